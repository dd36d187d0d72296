/*
 * Shared thread pool created on the first getInstance call through the holder class.
 */
package com.ixleno.aigwxz.account;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 任务线程池
 */

public final class TaskExecutor extends ThreadPoolExecutor {
    private static class InstanceHolder {
        private static final TaskExecutor INSTANCE = new TaskExecutor();
    }

    public static TaskExecutor getInstance() {
       return InstanceHolder.INSTANCE;
    }

    private TaskExecutor() {
        // On an 8-core device the pool runs 16 core threads, queues up to 1000 tasks, adds up to
        // 80 threads only after the queue is full, and then throws on further submissions.
        super(Runtime.getRuntime().availableProcessors() * 2, Runtime.getRuntime().availableProcessors() * 10, 60L,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(1000), new ThreadPoolExecutor.AbortPolicy());

    }
}
