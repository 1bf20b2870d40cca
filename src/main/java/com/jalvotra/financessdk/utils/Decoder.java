/*
 * Worker thread that takes FileStorage jobs from a DecodePipe and loads each bitmap through
 * BitmapCache, reading from disk on a miss. It then hands the job back through deliver and
 * notifies its listeners. The pipe serves as both the lock and the wait condition, so a producer
 * has to call notify on the pipe after adding work, or an idle thread keeps waiting.
 */
package com.jalvotra.financessdk.utils;

import android.graphics.Bitmap;

final class Decoder extends Thread {

    private DecodePipe pipe;
    private boolean stopped = false;

    Decoder(DecodePipe decodePipe) {
        this.pipe = decodePipe;
    }


    @Override
    public void run() {
        while (true) {
            FileStorage fd = null;
            // 当队列中没有可解码的位图文件时，暂停线程
            synchronized (pipe) {
                if (!stopped) {
                    fd = pipe.take();
                }
                // take runs while holding the pipe's lock, and wait releases that lock until the
                // thread is notified.
                if (fd == null) {
                    try {
                        pipe.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (fd != null) {
                // Passing true makes a cache miss decode the file from disk; get does not store
                // the decoded bitmap.
                Bitmap bitmap = BitmapCache.getInstance().get(fd.getPath(), true);
                fd.setBitmap(bitmap);
                // deliver is called before the listeners, and both run on this thread outside the
                // pipe's lock.
                pipe.deliver(fd);
                fd.notifyListeners();
                continue;
            }

            if (stopped) {
                return;
            }
        }

    }

    public interface DecodePipe {

        /**
         * 解码器调用以获取下一个文件存储对象
         */
        FileStorage take();

        /**
         * 解码器调用以在处理完成之后，发送回包含位图数据的文件存储对象
         */
        void deliver(FileStorage fileStorage);
    }


}
