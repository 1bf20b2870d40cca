/*
 * Represents one decode job: a file path, the listeners waiting for it, and the bitmap that the
 * decoder fills in. Decoder calls setBitmap and then notifyListeners, so each listener receives
 * whatever bitmap was set, or null if nothing was loaded.
 */
package com.jalvotra.financessdk.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.util.ArrayList;

public class FileStorage {

    private ArrayList<MultimediaRepository.DecodeListener> listeners =
            new ArrayList<>();

    private Bitmap bitmap;

    private String path;

    public FileStorage(String path, MultimediaRepository.DecodeListener listener) {
        this.path = path;
        // A null listener is skipped, so a job may have no listeners at all.
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    /**
     * 获取存储对应的文件路径
     */
    public String getPath() {
        return path;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public synchronized void notifyListeners() {
        // All listeners receive the same bitmap instance, in the order they were added.
        for (MultimediaRepository.DecodeListener dplr : this.listeners) {
            dplr.onDecoded(this.bitmap);
        }
    }

    /**
     * 判断当前存储是否对应已存在的文件
     */
    public boolean exists() {
        boolean ret = false;
        if (path != null && path.length() > 0) {
            File file = new File(path);
            // A file of zero length counts as missing.
            ret = file.exists() && file.length() > 0;
        }
        return ret;
    }

}
