package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import android.util.Log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** The app's logging, crash and error reporting set-up, and the global consumer of undeliverable errors. */
public final class ErrorLogger {
    private static final String TAG = "FinanceApp";
    private static volatile ValueConsumer logger;
    /** While set, a page stop neither arms the gesture lock check nor records its time. */
    public static boolean skipStopCheck;

    private ErrorLogger() {
    }

    public static void initLogging(Context context) {
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    /** Logs every uncaught exception before the previous handler takes it. */
    public static void initCrash(Context context) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, th) -> {
            Log.e(TAG, "uncaught in " + thread.getName(), th);
            if (previous != null) {
                previous.uncaughtException(thread, th);
            }
        });
    }

    public static void initAnalytics(Context context) {
        Log.i(TAG, "analytics for " + context.getPackageName());
    }

    public static ValueConsumer getLogger() {
        return logger;
    }

    public static void setLogger(ValueConsumer consumer) {
        logger = consumer;
    }

    /** Pages lay out edge to edge (their own insets handling) from Android 15 on. */
    public static boolean isEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM;
    }

    /** Pads the page's content for the system bars and keyboard on every insets pass. */
    public static void apply(Activity activity) {
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        ViewCompat.setOnApplyWindowInsetsListener(content, (v, insets) -> applyInsets(content, insets));
    }

    public static WindowInsetsCompat applyInsets(ViewGroup container, WindowInsetsCompat insets) {
        recordInitialPadding(container);
        androidx.core.graphics.Insets navInsets = insets.getInsets(135);
        int navInsetTop = navInsets.top;
        androidx.core.graphics.Insets imeInsets = insets.getInsets(8);
        int imeInsetBottom = imeInsets.bottom;
        int navInsetBottom = navInsets.bottom;
        // The keyboard counts as open when its bottom inset is taller than the navigation inset.
        boolean imeOverlapsNav = imeInsetBottom > navInsetBottom;
        // Insets go on the first child, or on the container itself if it has no children. A
        // separate child means the container padding is zeroed so insets are not applied twice.
        final View contentView = container.getChildCount() != 0 ? container.getChildAt(0) : container;
        if (contentView != container) {
            applyPadding(container, 0, 0, 0, 0, false, false);
        }

        // Top views are the header's children when the header is a ViewGroup, otherwise the top
        // view found under the content.
        ArrayList topViews = new ArrayList();
        View pageHeader = ((View) container).findViewById(2131296645);
        if (pageHeader instanceof ViewGroup) {
            ViewGroup headerGroup = (ViewGroup) pageHeader;
            int headerChildCount = headerGroup.getChildCount();
            for (int i = 0; i < headerChildCount; ++i) {
                View headerChild = headerGroup.getChildAt(i);
                View headerTopChild = findTopView(headerChild, headerChild);
                if (headerTopChild != null) {
                    headerChild = headerTopChild;
                }
                addIfPresent(headerChild, topViews);
            }
        } else {
            View topChild = findTopView(container, contentView);
            if (topChild == null) {
                topChild = contentView;
            }
            addIfPresent(topChild, topViews);
        }

        int[] bottomViewIds = new int[]{2131296887, 2131296886, 2131297108, 2131297107, 2131296872};
        ArrayList bottomViews = new ArrayList(5);

        for (int id : bottomViewIds) {
            View bottomView = ((View) container).findViewById(id);
            addIfPresent(bottomView, bottomViews);
        }

        // Fallback order: listed bottom ids, then the scroll view id, then bottomBar, each tried
        // only if nothing was found before.
        if (bottomViews.isEmpty()) {
            View scrollView = container.findViewById(2131296431);
            addIfPresent(scrollView, bottomViews);
            if (bottomViews.isEmpty()) {
                View bottomBar = container.findViewById(com.finance.sdk.home.R.id.bottomBar);
                addIfPresent(bottomBar, bottomViews);
            }
        }

        // Content gets the top inset only when no separate top view will take it, or when content
        // is itself a top view.
        int contentTopPadding;
        if (!topViews.isEmpty() && !topViews.contains(contentView)) {
            contentTopPadding = 0;
        } else {
            contentTopPadding = navInsetTop;
        }

        // Example with the keyboard open: ime 800 and nav 48 pad the content bottom by 800. With
        // it closed and no bottom views, the content gets 48. With bottom views present, the
        // content gets 0 and they take 48.
        final int containerBottomPadding;
        if (imeOverlapsNav) {
            containerBottomPadding = imeInsetBottom;
        } else if (bottomViews.isEmpty()) {
            containerBottomPadding = navInsetBottom;
        } else {
            containerBottomPadding = 0;
        }

        applyPadding(contentView, navInsets.left, contentTopPadding, navInsets.right, containerBottomPadding, false, false);
        Iterator topIterator = topViews.iterator();

        while (topIterator.hasNext()) {
            Object viewObj = topIterator.next();
            View view = (View) viewObj;
            // Content was already padded above, so it is skipped here.
            if (view != contentView) {
                final int viewId = view.getId();
                final int topInset = navInsets.top;

                if (viewId == com.finance.sdk.home.R.id.navbar) {
                    // The tag guard adds the layout listener only once, so repeated inset passes
                    // do not stack listeners.
                    view.setTag(2131296589, topInset);
                    Object tagValue = view.getTag(2131296588);
                    if (!Boolean.TRUE.equals(tagValue)) {
                        view.setTag(2131296588, Boolean.TRUE);
                        view.addOnLayoutChangeListener((navbar, l, t, r, b, oldL, oldT, oldR, oldB) -> updateNavbar(navbar));
                    }

                    updateNavbar(view);
                } else {
                    applyPadding(view, 0, topInset, 0, 0, true, false);
                    // The search toolbar is matched by class name, and two more views then get the
                    // top inset.
                    if (view.getClass().getName().equals("com.finance.sdk.home.module.home.base.view.HomeSearchToolbar")) {
                        applyTopInset(navInsetTop, container.findViewById(2131296812));
                        applyTopInset(navInsetTop, container.findViewById(2131297261));
                    }
                }
            }
        }

        int bottomInset;
        // While the keyboard is open, the content padding already covers the bottom, so bottom
        // views get 0.
        if (imeOverlapsNav) {
            bottomInset = 0;
        } else {
            bottomInset = navInsetBottom;
        }

        Iterator bottomIterator = bottomViews.iterator();
        while (bottomIterator.hasNext()) {
            Object viewObj = bottomIterator.next();
            View view = (View) viewObj;
            if (view != contentView) {
                applyPadding(view, 0, 0, 0, bottomInset, false, true);
            }
        }

                return insets;
    }

    /** Each view's own padding, taken the first time the insets touch it. */
    private static final Map<View, int[]> initialPadding = new WeakHashMap<>();

    private static int[] initialPaddingOf(View view) {
        int[] padding = initialPadding.get(view);
        if (padding == null) {
            padding = new int[]{view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()};
            initialPadding.put(view, padding);
        }
        return padding;
    }

    public static void recordInitialPadding(ViewGroup container) {
        initialPaddingOf(container);
        for (int i = 0; i < container.getChildCount(); i++) {
            initialPaddingOf(container.getChildAt(i));
        }
    }

    /**
     * Sets the padding to the given values. With addTop (or addBottom) only that side changes, to the
     * view's own padding plus the value.
     */
    public static void applyPadding(View view, int left, int top, int right, int bottom, boolean addTop, boolean addBottom) {
        int[] own = initialPaddingOf(view);
        if (addTop) {
            view.setPadding(view.getPaddingLeft(), own[1] + top, view.getPaddingRight(), view.getPaddingBottom());
        } else if (addBottom) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), own[3] + bottom);
        } else {
            view.setPadding(left, top, right, bottom);
        }
    }

    /** The navbar under root, or null. */
    public static View findTopView(View root, View content) {
        return root.findViewById(com.finance.sdk.home.R.id.navbar);
    }

    public static void addIfPresent(View view, List views) {
        if (view != null) {
            views.add(view);
        }
    }

    /** Pads the navbar by the top inset stored on it. */
    public static void updateNavbar(View navbar) {
        Object inset = navbar.getTag(2131296589);
        if (inset instanceof Integer) {
            applyPadding(navbar, 0, (Integer) inset, 0, 0, true, false);
        }
    }

    public static void applyTopInset(int inset, View view) {
        if (view != null) {
            applyPadding(view, 0, inset, 0, 0, true, false);
        }
    }
}
