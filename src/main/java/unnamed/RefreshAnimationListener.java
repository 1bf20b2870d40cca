/*
 * Animator end listener for SmartRefreshLayout with two modes. Mode 0, from the flag constructor,
 * records the time in y0, passes Refreshing to o, calls j and notifies the progress listener in
 * q0. Mode 1 clears I0, then either passes None to o or calls setViceState. Both modes skip
 * animations whose duration is 0, while a null animation still goes ahead.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 动画监听
 */
public final class RefreshAnimationListener extends AnimatorListenerAdapter {
  public final SmartRefreshLayout layout;
  public final int mode;

  /**
   * flag is not read; this constructor always selects mode 0.
   */
  public RefreshAnimationListener(SmartRefreshLayout layout, boolean flag) {
    this.mode = 0;
    this.layout = layout;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    SmartRefreshLayout layout = this.layout;
    switch (this.mode) {
      case 0:
        if (animation != null && animation.getDuration() == 0) { // 持续时间为0时不处理
          return;
        }
        layout.y0 = System.currentTimeMillis();// 记录当前时间
        // 切换到刷新状态
        layout.o(RefreshState.Refreshing);
        // 设定刷新
        layout.j(3000, true, Boolean.FALSE);
        // 通知刷新开始
        OnRefreshProgressListener listener = layout.q0;
        if (listener != null) {
          // Example: with g0 = 100 and m0 = 2.5 the third argument is 250; the int cast truncates
          // any fraction.
          int i = layout.g0;
          listener.onRefreshStart(layout, i, (int) (layout.m0 * i));
          return;
        }
        return;
      default:
        if (animation != null && animation.getDuration() == 0) { // 持续时间为0时不处理
          return;
        }

        layout.I0 = null;
        // The reset to None happens only when b is 0 and w0 is neither None nor has e or d set;
        // otherwise control falls through to the vice-state check.
        if (layout.b == 0) {
          RefreshState refreshState = layout.w0;
          if (refreshState != RefreshState.None && !refreshState.e && !refreshState.d) {
            // 重置状态
            layout.o(RefreshState.None);
            return;
          }
        }
        RefreshState refreshState2 = layout.w0;
        if (refreshState2 != layout.x0) {
          layout.setViceState(refreshState2);
        }
    }
  }

  /**
   * Selects mode 1.
   */
  public RefreshAnimationListener(SmartRefreshLayout layout) {
    this.mode = 1;
    this.layout = layout;
  }
}
