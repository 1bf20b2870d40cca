package com.quavovia.multimedia;

/**
 * Memory budget of the old image cache; answers bigger than a quarter of it are spooled to a file.
 */
public class BitmapCache {

    public static final long MAX_CACHE_SIZE = Runtime.getRuntime().maxMemory() / 4;
}
