/*
 * Decodes an InputStream into a BitmapResource, scaled toward a target size and rotated by its
 * EXIF orientation. decode borrows two byte buffers from TempBytePool and a BitmapFactory.Options
 * from a shared queue, then reads the orientation from a marked stream. Next it decodes only the
 * bounds to learn the size, picks a power-of-two sample size, and decodes and rotates the image.
 * The finally block returns every borrowed object. getId builds a cache key once from the
 * downsampler id and the decode format.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class StreamBitmapDecoder implements DataDecoder {

    /**
     * Built on the first getId call without a lock, so concurrent first calls may each build it,
     * yielding equal strings.
     */
    public String cachedId;
    public final BitmapDownsampler downsampler;
    public final BitmapPool bitmapPool;
    /**
     * getId accepts only 1, 2 and 3. Any other value makes it throw a NullPointerException.
     */
    public final int decodeFormat;

    public StreamBitmapDecoder(BitmapPool bitmapPool, int decodeFormat) {
        BitmapDownsampler defaultDownsampler = BitmapDownsampler.DEFAULT;
        this.downsampler = defaultDownsampler;
        this.bitmapPool = bitmapPool;
        this.decodeFormat = decodeFormat;
    }

    @Override
    public final String getId() {
        if (this.cachedId == null) {
            StringBuilder sb = new StringBuilder("StreamBitmapDecoder" + ".com.bumptech.glide.load.resource.bitmap");
            sb.append(this.downsampler.getId());
            String format;

            int decodeFormat = this.decodeFormat;
            if (decodeFormat == 1) {
                format = "ALWAYS_ARGB_8888";
            } else if (decodeFormat == 2) {
                format = "PREFER_ARGB_8888";
            } else if (decodeFormat == 3) {
                format = "PREFER_RGB_565";
            } else {
                throw null;
            }
            sb.append(format);
            this.cachedId = sb.toString();
        }
        return this.cachedId;
    }

    @Override
    public final Resource decode(int targetWidth, int targetHeight, Object data) {
        Bitmap bitmap;
        InputStream inputStream = (InputStream) data;
        BitmapDownsampler downsampler = this.downsampler;
        BitmapPool bitmapPool = this.bitmapPool;
        int format = this.decodeFormat;
        TempBytePool bytePool = TempBytePool.INSTANCE;
        byte[] tempStorage = bytePool.obtain();
        byte[] streamBuffer = bytePool.obtain();
        BitmapFactory.Options options;
        // Reuse pooled decode options, or create fresh ones with defaults
        synchronized (BitmapDownsampler.class) {
            ArrayDeque queue = BitmapDownsampler.OPTIONS_QUEUE;
            synchronized (queue) {
                options = (BitmapFactory.Options) queue.poll();
            }
            if (options == null) {
                options = new BitmapFactory.Options();
                options.inTempStorage = null;
                options.inDither = false;
                options.inScaled = false;
                options.inSampleSize = 1;
                options.inPreferredConfig = null;
                options.inJustDecodeBounds = false;
                options.outWidth = 0;
                options.outHeight = 0;
                options.outMimeType = null;
                options.inBitmap = null;
                options.inMutable = true;
            }
        }
        RecyclableBufferedStream buffered = new RecyclableBufferedStream(inputStream, streamBuffer);
        PooledInputStream stream = PooledInputStream.obtain(buffered);
        MarkEnforcingStream holder = new MarkEnforcingStream(stream);
        try {
            // The mark limit of 5242880 bytes is 5 MiB. The EXIF read must stay within it for
            // reset to rewind to the start.
            stream.mark(5242880);
            int orientation;
            try {
                orientation = new ExifParser(stream).readOrientation();
            } catch (IOException e) {
                // A header that cannot be read counts as orientation 0, which means no rotation.
                Log.isLoggable("Downsampler", 5);
                orientation = 0;
            } finally {
                try {
                    stream.reset();
                } catch (IOException e) {
                    Log.isLoggable("Downsampler", 5);
                }
            }
            options.inTempStorage = tempStorage;
            // Read only the image bounds first
            options.inJustDecodeBounds = true;
            BitmapDownsampler.decodeStream(holder, buffered, options);
            options.inJustDecodeBounds = false;
            int[] dimensions = {options.outWidth, options.outHeight};
            int width = dimensions[0];
            int height = dimensions[1];

            int degrees = 0;
            // EXIF orientations 3 and 4 give 180 degrees, 5 and 6 give 90, and 7 and 8 give 270.
            // Any other value, including 0, leaves degrees at 0.
            switch (orientation) {
                case 3:
                case 4:
                    degrees = 180;
                    break;
                case 5:
                case 6:
                    degrees = 90;
                    break;
                case 7:
                case 8:
                    degrees = 270;
                    break;
            }

            // Integer.MIN_VALUE as a target means the source's own size in that dimension.
            if (targetHeight == Integer.MIN_VALUE) {
                targetHeight = height;
            }
            if (targetWidth == Integer.MIN_VALUE) {
                targetWidth = width;
            }
            int exactSampleSize;
            // A quarter turn swaps the sides. For example, a 4000x3000 image with orientation 6 is
            // sized as 3000x4000 against the target.
            if (degrees == 90 || degrees == 270) {
                exactSampleSize = downsampler.getSampleSize(height, width, targetWidth, targetHeight);
            } else {
                exactSampleSize = downsampler.getSampleSize(width, height, targetWidth, targetHeight);
            }
            // The sample size is rounded down to a power of two and kept at least 1. For example,
            // an exact value of 6 becomes 4, and 0 becomes 1.
            int sampleSize = Math.max(1, exactSampleSize == 0 ? 0 : Integer.highestOneBit(exactSampleSize));
            Bitmap decoded = BitmapDownsampler.downsampleWithSize(holder, buffered, options, bitmapPool, width, height, sampleSize, format);
            // An IOException recorded on the pooled stream is rethrown as a RuntimeException, and
            // the finally block still returns the borrowed objects.
            IOException iOException = stream.exception;
            if (iOException != null) {
                throw new RuntimeException(iOException);
            } else if (decoded != null) {
                bitmap = ImageFontUtils.rotateBitmap(decoded, bitmapPool, orientation);
                // When rotation produced a new bitmap, the unrotated one goes back to the pool, or
                // is recycled if the pool refuses it.
                if (!decoded.equals(bitmap) && !bitmapPool.put(decoded)) {
                    decoded.recycle();
                }
            } else {
                bitmap = null;
            }
        } finally {
            bytePool.release(tempStorage);
            bytePool.release(streamBuffer);
            stream.release();
            BitmapDownsampler.releaseOptions(options);
        }

        if (bitmap == null) {
            return null;
        }
        return new BitmapResource(bitmap, this.bitmapPool);
    }
}
