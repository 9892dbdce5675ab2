package com.taltalia.eye.publico.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's download threads: a pool per window and one shared single thread. */
public class ThreadPool {
    private static final ThreadPool INSTANCE = new ThreadPool();
    private final ExecutorService downloadSingleExecutor = Executors.newSingleThreadExecutor();

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public static ExecutorService createDownloadExecutor(int threads) {
        return Executors.newFixedThreadPool(threads);
    }

    public ExecutorService getDownloadSingleExecutor() {
        return downloadSingleExecutor;
    }
}
