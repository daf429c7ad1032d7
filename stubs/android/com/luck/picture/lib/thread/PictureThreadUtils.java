// Stand-in for PictureSelector (not served by any registry): shared fixed-size thread pools, one per size.
package com.luck.picture.lib.thread;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PictureThreadUtils {

    private static final Map<Integer, ExecutorService> fixedPools = new HashMap<>();

    private PictureThreadUtils() {
    }

    public static synchronized ExecutorService getFixedPool(int size) {
        ExecutorService pool = fixedPools.get(size);
        if (pool == null || pool.isShutdown()) {
            pool = Executors.newFixedThreadPool(size);
            fixedPools.put(size, pool);
        }
        return pool;
    }
}
