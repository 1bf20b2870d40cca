package unnamed;

/** Picks the matcher for a share's media: stickers and non-text media get the empty one. */
public interface ItemMatcherFactory {
    ItemMatcher resolveMediaSource(boolean hasSticker, boolean hasTextMedia);
}
