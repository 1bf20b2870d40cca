/*
 * Persists a list of UserAccount as a single msgpack blob in the app's files directory, through a
 * SafeFile that keeps a base file and a new file. read decodes the whole file, and save writes the
 * new file, syncs it and renames it over the base file. Both methods are synchronized on the
 * shared singleton, and both swallow failures, reporting them only as a null list or a false
 * result.
 */
package com.quarevan.financial.data.bean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

import org.msgpack.MessagePack;
import org.msgpack.template.Templates;

import unnamed.ApiFactory2;
import unnamed.SafeFile;
import unnamed.ToastUtils2;

class UserAccountListStore {

    /**
     * Used only after being passed through ApiFactory2.getSafeFileName.
     */
    private static final String FILE_NAME = "user_account_list";

    /**
     * A single MessagePack instance is shared by read and save. Both methods are synchronized, so
     * it is used by one thread at a time.
     */
    private final MessagePack pack = new MessagePack();
    private final SafeFile store;

    private UserAccountListStore() {
        this(new File(ToastUtils2.getContext().getFilesDir(), ApiFactory2.getSafeFileName(FILE_NAME)));
    }

    public UserAccountListStore(File file) {
        store = new SafeFile(file);
    }

    public static UserAccountListStore getInstance() {
        return SingletonHolder.getInstance2();
    }

    /**
     * Returns null for a missing or empty file and for any Throwable during open or decode. If
     * openRead fails, fromStream stays null, and the NullPointerException from close in finally is
     * caught as well.
     */
    public synchronized List<UserAccount> read() {
        List<UserAccount> accounts = null;
        FileInputStream fromStream = null;
        try {
            fromStream = store.openRead();
            // available() sets the buffer size, and the whole file is expected to arrive in one
            // read call.
            int size = fromStream.available();
            byte[] buffer = new byte[size];

            if (size > 0 && fromStream.read(buffer) > 0) {
                accounts = pack.read(buffer,
                        Templates.tList(pack.lookup(UserAccount.class)));
            }
        } catch (Throwable e) {
        } finally {
            try {
                fromStream.close();
            } catch (Exception e) {
            }
        }
        return accounts;
    }

    /**
     * Returns true only after the data has been written, synced, closed and renamed over the base
     * file. On any Throwable it deletes the partly written new file and returns false.
     */
    public synchronized boolean save(List<UserAccount> accounts) {
        FileOutputStream out = null;
        try {
            out = store.openWrite();
            byte[] buffer = pack.write(accounts);
            out.write(buffer);
            // flush to disk, close and move the new file over the base file
            try {
                out.getFD().sync();
            } catch (IOException e) {
            }
            try {
                out.close();
            } catch (IOException e) {
            }
            // The base file is replaced only at this point, after the full buffer has been written
            // and synced. Until then, read still sees the previous complete list.
            SafeFile.rename(store.newFile, store.baseFile);
            // Clearing out makes the outer finally's close hit null. The resulting
            // NullPointerException is caught there, so the stream closed above is not closed a
            // second time.
            out = null;
            return true;
        } catch (Throwable e) {
            if (out != null) {
                try {
                    // discard the partly written new file
                    File newFile = store.newFile;
                    try {
                        out.getFD().sync();
                    } catch (IOException e1) {
                    }
                    try {
                        out.close();
                    } catch (IOException e1) {
                    }
                    if (!newFile.delete()) {
                        Objects.toString(newFile);
                    }
                } finally {
                    try {
                        out.close();
                    } catch (Exception e2) {
                    }
                }
            }
        } finally {
            try {
                out.close();
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * Holder idiom: INSTANCE is built the first time getInstance2 triggers this class's
     * initialization, and the JVM makes that initialization thread-safe.
     */
    public static class SingletonHolder {
        private static final UserAccountListStore INSTANCE = new UserAccountListStore();

        private SingletonHolder() {
        }

        public static UserAccountListStore getInstance2() {
            return INSTANCE;
        }
    }
}
