/*
 * Base for RecyclerView item decorations. The newer overloads forward to the deprecated ones, so a
 * subclass may override either form. By default offsets are zero and nothing is drawn.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerItemDecoration {
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerViewState state) {
        // Takes the view's layout position from its RecyclerView.LayoutParams, so the view's
        // params must be of that type or the cast fails.
        getItemOffsets(rect, ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition(), recyclerView);
    }

    @Deprecated
    public void getItemOffsets(Rect rect, int i, RecyclerView recyclerView) {
        rect.set(0, 0, 0, 0);
    }

    @Deprecated
    public void onDraw(Canvas canvas, RecyclerView recyclerView) {
    }

    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerViewState state) {
        onDraw(canvas, recyclerView);
    }

    @Deprecated
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView) {
    }

    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerViewState state) {
        onDrawOver(canvas, recyclerView);
    }
}
