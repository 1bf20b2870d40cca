package unnamed;

/**
 * Told which list row a post view belongs to (PostItemView.setOnItemTouchListener).
 */
public interface OnItemTouchListener {
}
