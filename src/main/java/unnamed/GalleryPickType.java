package unnamed;

/** Picker kind: images from the gallery. */
public final class GalleryPickType {
    public static final GalleryPickType INSTANCE = new GalleryPickType();

    private GalleryPickType() {
    }
}
