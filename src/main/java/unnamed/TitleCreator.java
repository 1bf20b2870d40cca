package unnamed;

/**
 * Gives the title shown for one item.
 */
public interface TitleCreator {
    CharSequence create_2(Object item);
}
