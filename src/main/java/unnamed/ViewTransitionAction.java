/*
 * SafeViewUpdater that calls View's own transition methods directly. It covers transition alpha,
 * frame bounds and matrix mapping, maps matrices to the root with transformMatrixToGlobal and back
 * with transformMatrixToLocal, and passes flags through ViewFlagsHelper.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

public final class ViewTransitionAction extends SafeViewUpdater {
    @Override // SafeViewUpdater
    public final float getViewAlpha(View view) {
        // Transition alpha is kept separately from View.getAlpha, so the alpha read and written
        // here does not change the view's normal alpha.
        return view.getTransitionAlpha();
    }

    @Override // SafeViewUpdater
    public final void setViewFrame(View view, int i, int i2, int i3, int i4) {
        // Sets all four edges in one call, in the order left, top, right, bottom.
        view.setLeftTopRightBottom(i, i2, i3, i4);
    }

    @Override // SafeViewUpdater
    public final void setViewAlpha(View view, float f) {
        view.setTransitionAlpha(f);
    }

    @Override // SafeViewUpdater
    public final void setViewFlags(int i, View view) {
        ViewFlagsHelper.setViewFlags(i, view);
    }

    @Override // SafeViewUpdater
    public final void transformToRoot(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override // SafeViewUpdater
    public final void transformFromRoot(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }
}
