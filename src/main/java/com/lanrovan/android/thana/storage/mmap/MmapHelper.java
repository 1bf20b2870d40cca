package com.lanrovan.android.thana.storage.mmap;

import java.nio.MappedByteBuffer;

/**
 * Releases a mapped log buffer: what was written is forced to the file; the mapping itself goes
 * when the buffer is collected.
 */
final class MmapHelper {
    private MmapHelper() {
    }

    static void release(MappedByteBuffer buffer) {
        if (buffer != null) {
            buffer.force();
        }
    }
}
