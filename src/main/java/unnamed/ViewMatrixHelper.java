/*
 * Maps a matrix between a view's coordinates and global coordinates with the View transform
 * methods. If a method is missing at runtime, its static flag is cleared so later calls on any
 * instance skip it and leave the matrix unchanged.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

public class ViewMatrixHelper extends ViewMatrixBase {
    public static boolean useGlobalTransform = true;
    public static boolean useLocalTransform = true;

    public ViewMatrixHelper() {
    }

    @Override
    public void transformToRoot(View view, Matrix matrix) {
        if (useGlobalTransform) {
            try {
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                useGlobalTransform = false;
            }
        }
    }

    @Override
    public void transformFromRoot(View view, Matrix matrix) {
        if (useLocalTransform) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                useLocalTransform = false;
            }
        }
    }
}
