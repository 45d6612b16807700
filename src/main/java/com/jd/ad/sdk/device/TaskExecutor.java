package com.jd.ad.sdk.device;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's background thread for work that must not hold up its caller.
 */
public class TaskExecutor {
    /**
     * There is one thread, so tasks run one at a time in the order they are submitted.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
