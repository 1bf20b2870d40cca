/*
 * Calls the callback once each time the list comes to rest after it has actually moved.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollStateListener extends RecyclerScrollListener {
  public boolean hasScrolled = false;
  public final ScrollCallback callback;

  public ScrollStateListener(ScrollCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onScrolled(RecyclerView rv, int dx, int dy) {
    if (dx != 0 || dy != 0) {
      this.hasScrolled = true;
    }
  }

  @Override
  public final void onScrollStateChanged(RecyclerView rv, int newState) {
    // State 0 is RecyclerView.SCROLL_STATE_IDLE. The flag is reset so that later idle states
    // without movement do not fire again.
    if (newState == 0 && this.hasScrolled) {
      this.hasScrolled = false;
      this.callback.onScrollSettled();
    }
  }
}
