package unnamed;

/**
 * Constants of the image picker.
 */
public final class ImageConstants {
    /** The default save mode: a JPEG file under the app's folder on external storage. */
    public static final int DEFAULT_MODE = 0;
}
