/*
 * Click handler for one menu entry: tells the owning MenuPopup's listener which index was tapped,
 * if a listener is set, then plays the popup's exit animation with its animation listener attached
 * and reports the click to Sensors Data.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 菜单项点击：通知回调并播放退出动画
 */
public final class AnimatedClickListener implements View.OnClickListener {
    public final int index;
    public final MenuPopup owner;

    public AnimatedClickListener(MenuPopup owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        final MenuPopup menu = owner;
        MenuClickListener clickListener = menu.listener;
        if (clickListener != null) {
            clickListener.onLoginMenuClick(index);
        }
        menu.exitAnimation.setAnimationListener(menu.animationListener);
        menu.contentView.startAnimation(menu.exitAnimation);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
