package unnamed;

import android.graphics.Bitmap;
import android.os.Looper;

/** Thread checks and small image-cache helpers: hex digits, bitmap byte size, target sizes. */
public final class ThreadUtil {
    /** Lower-case hex digits. */
    public static final char[] hexChars = "0123456789abcdef".toCharArray();
    /** Scratch buffer for a 64-digit hex digest. */
    public static final char[] chars = new char[64];

    private ThreadUtil() {
    }

    /** Throws IllegalArgumentException when called off the main thread. */
    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }

    /** Same as {@link #assertMainThread()}. */
    public static void checkThread() {
        assertMainThread();
    }

    /** The bytes as lower-case hex. */
    public static String bytesToHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            out[i * 2] = hexChars[v >>> 4];
            out[i * 2 + 1] = hexChars[v & 0x0F];
        }
        return new String(out);
    }

    /** Bytes held by the bitmap's pixels. */
    public static int getBitmapSize(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }

    /** Whether both sizes are positive or mean the original size (Integer.MIN_VALUE). */
    public static boolean isValidDimensions(int width, int height) {
        return (width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE);
    }
}
