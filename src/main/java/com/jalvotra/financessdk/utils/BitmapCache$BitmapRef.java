package com.jalvotra.financessdk.utils;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

/**
 * Soft reference registered with the owner's refQueue. key lets cleanupRefs find the refCache
 * entry once the bitmap is collected.
 */
class BitmapCache$BitmapRef extends SoftReference<Bitmap> {
    
    final BitmapCache owner;
    String key = "";

    public BitmapCache$BitmapRef(BitmapCache owner, String key, Bitmap referent, ReferenceQueue<? super Bitmap> q) {
        super(referent, q);
        this.owner = owner;
        this.key = key;
    }
    
}
