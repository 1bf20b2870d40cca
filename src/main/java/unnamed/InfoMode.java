package unnamed;

/** What an info row shows on its right: a text, or an image. */
public enum InfoMode {
    TEXT_INFO,
    IMG_INFO
}
