package unnamed;

/**
 * What a gallery pick asks for: the MIME type of the items and whether several may be picked.
 * DEFAULT picks one image.
 */
public final class PickerOptions {
    public static final PickerOptions DEFAULT = new PickerOptions("image/*", false);

    public final String mimeType;
    public final boolean multiple;

    public PickerOptions(String mimeType, boolean multiple) {
        this.mimeType = mimeType;
        this.multiple = multiple;
    }
}
