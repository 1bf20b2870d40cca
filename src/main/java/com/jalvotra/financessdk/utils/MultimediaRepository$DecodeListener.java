package com.jalvotra.financessdk.utils;

import android.graphics.Bitmap;

/**
 * Receives a decoded bitmap.
 */
public interface MultimediaRepository$DecodeListener {
    public void onDecoded(Bitmap result);
}
