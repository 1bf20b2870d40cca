package unnamed;

import android.animation.ValueAnimator;

import com.android.lanrovan.webview.app.nav.NavBarImpl;

/**
 * Paints the navigation bar with each colour of a theme fade.
 */
public final class ThemeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final NavBarImpl navBar;

    public ThemeAnimatorListener(NavBarImpl navBar) {
        this.navBar = navBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        navBar.setActionBarColor((Integer) animation.getAnimatedValue());
    }
}
