package com.ixtavio.mobad.service.report;

import com.ixtavio.cmn.an.log.LogTool;

/**
 * The SDK's reports. There is no report server here: each report is written to the log.
 */
public class ReportService {
    public static final String TAG = "ReportService";
    /**
     * Created eagerly with the class. Its single Reporter is shared by every caller.
     */
    private static final ReportService INSTANCE = new ReportService();
    private final Reporter reporter = new Reporter();

    public static ReportService getInstance() {
        return INSTANCE;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public static class Reporter {
        /**
         * Only logs at debug level. Nothing is sent anywhere.
         */
        public void reportMissingTemplate(int adType, int supplier) {
            LogTool.debug(TAG, "missing template: type " + adType + ", supplier " + supplier);
        }
    }
}
