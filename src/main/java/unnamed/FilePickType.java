package unnamed;

/** Picker kind: any file from the document picker. */
public final class FilePickType {
    public static final FilePickType INSTANCE = new FilePickType();

    private FilePickType() {
    }
}
