package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.j;

/**
 * Recycler view layout params for a grid, holding the span index and span size.
 */
public final class GridLayoutParams extends j {

    /**
     * spanIndex starts at INITIAL_SPAN_INDEX (-1) and spanSize at 0. No constructor sets them, so
     * params copied from another source also start with these values.
     */
    public int spanIndex = INITIAL_SPAN_INDEX;

    public int spanSize = 0;

    /**
     * A field initializer can use this constant before its declaration because it is a
     * compile-time constant.
     */
    static final int INITIAL_SPAN_INDEX = -1;

    /**
     * Creates a new set of layout parameters with the specified width
     * and height.
     *
     * @param width the width,
     * either {@code #WRAP_CONTENT},
     * {@code #MATCH_PARENT}, or a fixed size in pixels
     * @param height the height, either {@code #WRAP_CONTENT},
     * {@code #MATCH_PARENT}, or a fixed size in pixels
     */
    public GridLayoutParams(int width, int height) {
        super(width, height);
    }

    /**
     * Creates a new set of layout parameters. The values are extracted from
     * the supplied attributes set and context.
     *
     * @param c the application environment
     * @param attrs the set of attributes from the XML resource file
     *              associated with an element used as a layout file.
     */
    public GridLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    /**
     * Creates a new set of layout parameters copied from the given margin layout params.
     *
     * @param source the layout params to copy from.
     */
    public GridLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    /**
     * Creates a new set of layout parameters copied from the given layout params.
     *
     * @param source The layout params to copy from.
     */
    public GridLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
