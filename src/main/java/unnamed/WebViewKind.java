package unnamed;

/** The kind of web view engine a web view screen builds; the app builds the system web view. */
public enum WebViewKind {
    SYSTEM
}
