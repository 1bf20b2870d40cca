package com.lanrovan.lib.extension.util;

import com.lanrovan.lib.extension.app.AppContextStatic;

import org.msgpack.MessagePack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps MessagePack-encoded objects in files under the app's files directory.
 */
public class MsgPackStorageUtils {

    private static final MessagePack MESSAGE_PACK = new MessagePack();

    public static MessagePack getMessagePack() {
        return MESSAGE_PACK;
    }

    private static File file(String dirName, String fileName) {
        return new File(new File(AppContextStatic.getContext().getFilesDir(), dirName), fileName);
    }

    /** Writes data to dirName/fileName; false when it can't be encoded or written. */
    public static boolean save(Object data, String dirName, String fileName) {
        if (data == null) {
            return false;
        }
        File file = file(dirName, fileName);
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            byte[] bytes = MESSAGE_PACK.write(data);
            out = new FileOutputStream(file);
            out.write(bytes);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    /**
     * Reads dirName/fileName as cls on an io thread and emits it on the main thread; emits null
     * when there is no such file or it can't be decoded.
     */
    public static <T> Observable<T> load(final Class<T> cls, final String dirName, final String fileName) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                T value = null;
                File file = file(dirName, fileName);
                if (file.isFile()) {
                    RandomAccessFile in = null;
                    try {
                        in = new RandomAccessFile(file, "r");
                        byte[] bytes = new byte[(int) in.length()];
                        in.readFully(bytes);
                        value = MESSAGE_PACK.read(bytes, cls);
                    } catch (IOException | RuntimeException e) {
                        value = null;
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException ignore) {
                            }
                        }
                    }
                }
                subscriber.onNext(value);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
