/*
 * Keeps one lazily created repository that owns a Decoder, started in the constructor, and feeds
 * it through a DecodePipe. The pipe takes FileStorage items from the head of pendingStorages and,
 * on delivery, drops the item's path from storageMap. Both collections are guarded by the
 * storageMap monitor. getBitmap serves a bitmap from BitmapCache only when a file exists at the
 * path.
 */
package com.jalvotra.financessdk.utils;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.LinkedList;

public class MultimediaRepository {
    private static MultimediaRepository instance;
    private final Decoder decoder;
    LinkedList<FileStorage> pendingStorages = new LinkedList<>();
    HashMap<String, FileStorage> storageMap = new HashMap<>();
    private Decoder.DecodePipe decodePipe = new Decoder.DecodePipe() {

        @Override
        public FileStorage take() {
            MultimediaRepository repository = MultimediaRepository.getInstance();

            FileStorage fileStorage = null;
            // pendingStorages is locked through storageMap as well, so the list and the map change
            // under one monitor; an empty queue yields null.
            synchronized (repository.storageMap) {
                if (repository.pendingStorages.size() > 0) {
                    fileStorage = repository.pendingStorages.get(0);
                    repository.pendingStorages.remove(0);
                }
            }
            return fileStorage;
        }

        @Override
        public void deliver(FileStorage fileStorage) {
            if (null != fileStorage) {
                MultimediaRepository repository = MultimediaRepository.getInstance();
                synchronized (repository.storageMap) {
                    repository.storageMap.remove(fileStorage.getPath());
                }
            }
        }
    };

    private MultimediaRepository() {
        // The decoder is started as soon as the singleton is built, still inside the synchronized
        // getInstance call.
        decoder = new Decoder(decodePipe);
        decoder.start();
    }

    public static synchronized MultimediaRepository getInstance() {
        if (instance == null) {
            instance = new MultimediaRepository();
        }
        return instance;
    }

    public Bitmap getBitmap(String path, boolean append) {
        Bitmap bitmap = null;
        // A null or empty path is logged and returns null; a path with no file behind it returns
        // null without logging.
        if (path != null && path.length() > 0) {
            if (new FileStorage(path, null).exists()) {// 本底文件存在
                bitmap = BitmapCache.getInstance().get(path, append);
            }
        } else {
            SDKLog.e("MultimediaRepository", "getBitmap but path is illegal!");
        }

        return bitmap;
    }

    public interface DecodeListener {
        public void onDecoded(Bitmap result);
    }
}
