/*
 * Factory whose kind decides what buildData returns for a model; width and height are ignored.
 */
package unnamed;

public final class ModelLoaderFactory implements Font2 {

    public final int kind;

    public ModelLoaderFactory(int i) {
        this.kind = i;
    }

    @Override
    public final CancellableTask buildData(int width, int height, Object model) {
        switch (this.kind) {
            case 0:
                // Kind 0 must never be asked to build data; calling it throws NoSuchMethodError.
                throw new NoSuchMethodError("This should never be called!");
            case 1:
                return new DecoderTaskHandler((com.bumptech.glide.gifdecoder.GifDecoder) model, 7);
            // Kind 1 wraps a GifDecoder. Any other kind treats the model as a byte array, and a
            // model of the wrong type fails the cast.
            default:
                return new MultiActionHandler((byte[]) model, 6);
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                // Only kind 0 has a fixed name; the others use Object's default.
                return "NULL_MODEL_LOADER";
            default:
                return super.toString();
        }
    }
}
