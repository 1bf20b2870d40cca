/*
 * Appends log bytes to a file through a memory-mapped window of 64 KiB. The file is opened lazily,
 * and the window is remapped forward whenever it runs out. position holds the file offset of the
 * next byte. After each write the buffer may unmap itself so that the next write opens a new file.
 * That happens when a flush is requested, or when mmap mode is on and the file has grown past 10
 * MiB. File names combine the current time and the provider's cached file count.
 */
package com.lanrovan.android.thana.storage.mmap;

import androidx.annotation.NonNull;

import com.lanrovan.android.thana.storage.ThanaStorage;
import com.lanrovan.android.thana.util.TLog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * 日志存储Buffer
 */
public class ThanaStorageBuffer {
    private static final String TAG = ThanaStorageBuffer.class.getSimpleName();

    /**
     * Name of the file being written; empty until the first file is opened.
     */
    private String currentFileName;
    /**
     * File offset of the next write. getChannel sets it to the file's length when it opens a file.
     */
    private long position;
    private MappedByteBuffer buffer;
    private FileChannel fileChannel;

    public ThanaStorageBuffer(String path) {
        position = 0;
        // Creates the log directory and any missing parents up front.
        ensureDirectory(path);
        currentFileName = "";
    }

    public boolean write(String log) {
        // Encodes with the platform default charset.
        return write(log.getBytes());
    }

    /**
     * @param data 保存的日志
     */
    public boolean write(@NonNull byte[] data) {
        // Maps a window lazily. On the first write this also opens the log file.
        if (!ensureMapped()) {
            TLog.error("prepare log file failed");
            return false;
        }
        boolean success = true;
        // The data fits in the current window, so it is copied and position advances.
        if (buffer.remaining() >= data.length) {
            buffer.put(data);
            position += data.length;
        } else {
            // Example: a window at 0 with position at 65500 has 36 bytes left, so a 100-byte log
            // triggers a new 65536-byte window mapped at 65500.
            MmapHelper.release(buffer);

            try {
                // Mapping past the end of the file extends the file to position + the window size
                // (65536 bytes, or the data length when larger).
                buffer = getChannel().map(FileChannel.MapMode.READ_WRITE, position,
                        Math.max(65536L, data.length));
            } catch (IOException e) {
                // A null buffer makes the next write try again through ensureMapped.
                buffer = null;
            } catch (NullPointerException e) {
                // The NullPointerException comes from getChannel returning null when the file
                // could not be opened.
                buffer = null;
            }
            if (buffer != null) {
                buffer.put(data);
                position += data.length;
            } else {
                success = false;
            }
        }
        // The rotation check runs after every write, whether it succeeded or not.
        rotateIfNeeded();
        return success;
    }

    /**
     * 需要时释放当前mmap映射，下次写入时创建新的log文件
     */
    private void rotateIfNeeded() {
        if (needsRotation()) {
            unmap();
        }
    }

    private boolean needsRotation() {
        // Example: with mmap mode on and position at 10485761, the file is closed out. A flush
        // request rotates at any size.
        return isFlushRequested() || (isMmapEnabled() && !isWithinSizeLimit());
    }

    private boolean isFlushRequested() {
        return MmapBufferProvider.getInstance().isFlushRequested();
    }

    private boolean ensureMapped() {
        if (buffer != null) {
            return true;
        }
        try {
            // getChannel runs before position is read as the argument, so a newly opened existing
            // file maps from its end and appends to it.
            buffer = getChannel().map(FileChannel.MapMode.READ_WRITE, position, 65536L);
        } catch (IOException e) {
            TLog.error("null MappedByteBuffer", e);
            position = 0;
        } catch (NullPointerException e) {
            TLog.error("null FileChannel", new NullPointerException(""));
            position = 0;
        }
        return buffer != null;
    }

    public boolean isMmapEnabled() {
        return MmapBufferProvider.getInstance().isEnabled();
    }

    private boolean isWithinSizeLimit() {
        // 10485760 bytes is 10 MiB, and the comparison includes the limit itself.
        return position <= 10485760L;
    }

    private FileChannel getChannel() throws IOException {
        // After unmap clears the channel, this opens a fresh file with a new name.
        if (fileChannel == null || !fileChannel.isOpen()) {
            RandomAccessFile file = openFile();
            if (file != null) {
                fileChannel = file.getChannel();
                // New files have length 0, so writing starts at the beginning.
                position = file.length();
            } else {
                TLog.error("null RandomAccessFile", new NullPointerException(""));
                fileChannel = null;
                position = 0L;
            }
        }
        return fileChannel;
    }

    /**
     * 打开Mmap Log文件，如果文件存在，则重新打开使用。
     */
    private RandomAccessFile openFile() {
        RandomAccessFile raf = null;
        // Each open builds a new name from the current time.
        File file = new File(ThanaStorage.getLogDir(), createLogFile());
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // "rw" mode is needed for the READ_WRITE mapping.
            raf = new RandomAccessFile(file, "rw");
        } catch (IOException e) {
            // Ignore.
        }
        return raf;
    }

    private String createLogFile() {
        this.currentFileName = buildFileName(getFileCount());
        logCreated(this.currentFileName);
        return this.currentFileName;
    }

    private int getFileCount() {
        return MmapBufferProvider.getInstance().getFileCount();
    }

    private void unmap() {
        MmapHelper.release(buffer);
        buffer = null;
        // Clearing the channel forces the next write to open a new file.
        fileChannel = null;
        position = 0;
    }

    private void logCreated(String fileName) {
        TLog.debug("onCreateNextLogFile: " + fileName);
    }

    private void ensureDirectory(String path) {
        File dir = new File(path);
        File parent = dir.getParentFile();
        // Recurses up to the first existing ancestor, then creates each level from the top down.
        if (!parent.exists()) {
            ensureDirectory(parent.getAbsolutePath());
        }
        dir.mkdir();
    }

    private String buildFileName(int count) {
        // Example: count 3 at time t gives mmap_t_3.log. The count is cached, so it stays the same
        // across rotations.
        return "mmap_" + System.currentTimeMillis() + "_" + count + ".log";
    }
}
