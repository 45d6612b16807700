package com.ixtavio.cmn.func.dl.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one background executor that the SDK's work shares.
 */
public class ThreadPoolTool {
    /**
     * A single thread: tasks run in submission order, and one long task delays all the rest.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
