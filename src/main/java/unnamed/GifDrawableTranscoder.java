/*
 * Transcodes a resource that wraps an h40 value. When its b field holds a resource, that resource
 * goes through the given i50 transcoder; otherwise its a field is returned unchanged.
 */
package unnamed;

public final class GifDrawableTranscoder implements ra1 {
    public final i50 transcoder;

    public GifDrawableTranscoder(i50 bitmapTranscoder) {
        transcoder = bitmapTranscoder;
    }

    @Override
    public final ja1 a(ja1 resource) {
        h40 decodedFrameWrapper = (h40) resource.get();
        ja1 bitmap = decodedFrameWrapper.b;
        if (bitmap != null) {
            return transcoder.a(bitmap);
        }
        return decodedFrameWrapper.a;
    }

    @Override
    public final String getId() {
        return "GifBitmapWrapperDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
    }
}
