/*
 * Collects unrelated helpers behind several interfaces: a text direction estimate from the first
 * strong character, setters for view alpha, frame and flags, and matrix conversions between a view
 * and its ancestors. It also holds a callback that refreshes H5 resources after a result and a
 * Glide File decoder that always throws. Alpha falls back from transition alpha to plain alpha
 * after the first NoSuchMethodError. The frame and flag setters look up hidden View members by
 * reflection only once. The method, the field and their resolved flags live in static fields
 * shared by every instance.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils implements StateHolder, Identifiable, com.bumptech.glide.load.ResourceDecoder<InputStream, java.io.File> {
    public static Method setFrameMethod;
    /**
     * Marks that the lookup was tried, so a missing setFrame is not searched for again;
     * setFrameMethod then stays null and setViewFrame does nothing.
     */
    public static boolean setFrameResolved;
    public static Field viewFlagsField;
    public static boolean viewFlagsResolved;
    /**
     * Starts true and is cleared by the first NoSuchMethodError, after which both alpha methods go
     * straight to getAlpha or setAlpha.
     */
    public static boolean transitionAlphaSupported = true;
    public static final ViewUtils primary = new ViewUtils((byte) 0);
    public static final ViewUtils secondary = new ViewUtils((byte) 0);

    public ViewUtils(byte b) {

    }

    /**
     * The first strong character decides: 1 for left-to-right, 0 for right-to-left, 2 if none is found.
     */
    @Override
    public int estimateDirection(final CharSequence charSequence, final int n) {
        // Directionality 0 (LEFT_TO_RIGHT) and 14 or 15 (LRE, LRO) give 1. Directionality 1 and 2
        // (RIGHT_TO_LEFT, RIGHT_TO_LEFT_ARABIC) and 16 or 17 (RLE, RLO) give 0. Digits, spaces,
        // other neutrals and undefined characters keep 2 and the scan goes on. Only the first n
        // characters are read, so n must not exceed the length. For "12 ab" with n 5, the digits
        // and space leave 2 and 'a' ends the loop with 1.
        int n2 = 2;
        for (int i = 0; i < n && n2 == 2; ++i) {
            final byte directionality = Character.getDirectionality(charSequence.charAt(i));
            if (directionality != 0) {
                if (directionality == 1 || directionality == 2) {
                    n2 = 0;
                } else {
                    switch (directionality) {
                        default: {
                            n2 = 2;
                            continue;
                        }
                        case 14:
                        case 15: {
                            n2 = 1;
                            continue;
                        }
                        case 16:
                        case 17: {
                            n2 = 0;
                            continue;
                        }
                    }
                }
            }
            else {
                n2 = 1;
            }
        }
        return n2;
    }

    public float getViewAlpha(final View view) {
        if (ViewUtils.transitionAlphaSupported) {
            try {
                return view.getTransitionAlpha();
            }
            catch (NoSuchMethodError noSuchMethodError) {
                ViewUtils.transitionAlphaSupported = false;
            }
        }
        return view.getAlpha();
    }

    /**
     * Only a result with status 0 stores the installed record and drops its cached bundle by name. Failures are
     * printed and never propagated.
     */
    public void removeEntry(final Object o) {
        // A null result makes the status read throw, which is printed and ends the call; a nonzero
        // status returns without touching the H5Manager caches.
        final ResourceResult result = (ResourceResult) o;
        final int status;
        Throwable error;
        try {
            status = result.status;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        final WaxPackage record = result.record;
        if (status != 0) {
            return;
        }
        try {
            final H5Manager manager = H5Manager.INSTANCE;
            // The web view pool is refreshed with the record's sha256 and bean before the cache
            // entry under the bean's name is removed. An exception in the refresh skips the
            // removal. Any exception here, including one from a null record, is printed.
            manager.webViewPool.refreshResources(new PackageRecord[] { new PackageRecord(record.sha256, (PatchInfo) record.bean) });
            final String name = record.bean.getName();
            manager.resourceCache.resourceCache.remove(name);
            return;
        }
        catch (Exception ex) {
            error = ex;
        }
        error.printStackTrace();
    }

    public void setViewFrame(final View view, final int n, final int n2, final int n3, final int n4) {
        if (!ViewUtils.setFrameResolved) {
            try {
                final Class<Integer> type = Integer.TYPE;
                ViewUtils.setFrameMethod = View.class.getDeclaredMethod("setFrame", type, type, type, type);
                ViewUtils.setFrameMethod.setAccessible(true);
            }
            catch (NoSuchMethodException ex) {}
            ViewUtils.setFrameResolved = true;
        }
        if (ViewUtils.setFrameMethod != null) {
            try {
                ViewUtils.setFrameMethod.invoke(view, new Object[] { n, n2, n3, n4 });
            }
            catch (IllegalAccessException ex2) {}
            catch (InvocationTargetException ex3) {
                // Exceptions thrown inside setFrame are handed to DispatchHandler.wrapInRuntime,
                // while an access failure is ignored.
                DispatchHandler.wrapInRuntime(ex3.getCause());
            }
        }
    }

    public void setViewAlpha(final View view, final float n) {
        if (ViewUtils.transitionAlphaSupported) {
            try {
                view.setTransitionAlpha(n);
                return;
            }
            catch (NoSuchMethodError noSuchMethodError) {
                ViewUtils.transitionAlphaSupported = false;
            }
        }
        view.setAlpha(n);
    }

    public void setViewFlags(final int n, final View view) {
        if (!ViewUtils.viewFlagsResolved) {
            try {
                (ViewUtils.viewFlagsField = View.class.getDeclaredField("mViewFlags")).setAccessible(true);
            }
            catch (NoSuchFieldException ex) {}
            ViewUtils.viewFlagsResolved = true;
        }
        if (ViewUtils.viewFlagsField != null) {
            try {
                final int int1 = ViewUtils.viewFlagsField.getInt(view);
                // Clears the bits of mask 0xC in the view's flags and ORs in n unmasked; flags
                // 0x0D with n 4 give (0x0D & ~0xC) | 4 = 0x05.
                ViewUtils.viewFlagsField.setInt(view, (int1 & 0xFFFFFFF3) | n);
            }
            catch (IllegalAccessException ex2) {}
        }
    }

    /**
     * Recurses to the topmost View first, so the matrix is built from the top down. For each
     * ancestor it subtracts that ancestor's scroll, then adds this view's left and top and
     * pre-concatenates the view's own matrix when it is not identity. The result maps a point in
     * this view's local coordinates up through every View ancestor. For example, a view at left 10
     * in an untransformed parent at left 0 that is scrolled by 4 ends with an x shift of 6.
     */
    public void transformToRoot(final View view, final Matrix matrix) {
        final ViewParent parent = view.getParent();
        if (parent instanceof View) {
            final View view2 = (View)parent;
            this.transformToRoot(view2, matrix);
            matrix.preTranslate((float)(-view2.getScrollX()), (float)(-view2.getScrollY()));
        }
        matrix.preTranslate((float)view.getLeft(), (float)view.getTop());
        final Matrix matrix2 = view.getMatrix();
        if (!matrix2.isIdentity()) {
            matrix.preConcat(matrix2);
        }
    }

    @Override
    public String getId() {
        return "";
    }

    /**
     * Builds the reverse of transformToRoot with post-operations: scrolls are added back, offsets
     * subtracted and each view matrix inverted. A view matrix that cannot be inverted is left out.
     */
    public void transformFromRoot(final View view, final Matrix matrix) {
        final ViewParent parent = view.getParent();
        if (parent instanceof View) {
            final View view2 = (View)parent;
            this.transformFromRoot(view2, matrix);
            matrix.postTranslate((float)view2.getScrollX(), (float)view2.getScrollY());
        }
        matrix.postTranslate((float)(-view.getLeft()), (float)(-view.getTop()));
        final Matrix matrix2 = view.getMatrix();
        if (!matrix2.isIdentity()) {
            final Matrix matrix3 = new Matrix();
            if (matrix2.invert(matrix3)) {
                matrix.postConcat(matrix3);
            }
        }
    }

    @Override
    public com.bumptech.glide.load.engine.Resource<java.io.File> decode(final InputStream inputStream, final int i, final int j) {
        // Always throws Error, so this decoder must never be reached for File resources.
        throw new Error("You cannot decode a File from an InputStream by default, try either #diskCacheStratey(DiskCacheStrategy.SOURCE) to avoid this call or #decoder(ResourceDecoder) to replace this Decoder");
    }

    public ViewUtils() {

    }
}
