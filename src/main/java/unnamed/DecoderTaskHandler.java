package unnamed;

/** Kind 7: hands out the given GIF decoder's current frame data; the decoder itself is the data. */
public final class DecoderTaskHandler implements CancellableTask {
    public final com.bumptech.glide.gifdecoder.GifDecoder decoder;
    public final int kind;

    public DecoderTaskHandler(com.bumptech.glide.gifdecoder.GifDecoder decoder, int kind) {
        this.decoder = decoder;
        this.kind = kind;
    }

    @Override
    public Object read(int priority) {
        return decoder;
    }

    @Override
    public void execute() {
    }

    @Override
    public void cancel() {
    }

    /** The decoder's current frame, so each frame has its own cache key. */
    @Override
    public String getId() {
        return String.valueOf(decoder.getCurrentFrameIndex());
    }
}
