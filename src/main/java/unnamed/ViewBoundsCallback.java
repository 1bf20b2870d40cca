package unnamed;

import android.view.View;

/**
 * The parent's inner edges and a child's decorated edges, for checking which children are in view.
 */
public interface ViewBoundsCallback {
    View getChildAt(int position);

    int getParentStart();

    int getParentEnd();

    int getChildStart(View view);

    int getChildEnd(View view);
}
