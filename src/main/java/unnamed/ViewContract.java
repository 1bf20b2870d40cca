/*
 * Screen contract for injecting a root view and wiring presenter, views, listeners.
 */
package unnamed;

import android.view.View;

public interface ViewContract extends PostListContext {
  void injectView(View rootView);

  void setPresenter();

  void initView();

  void initListener();
}
