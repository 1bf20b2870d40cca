/*
 * View setup hooks: inject a View, init views and listeners, set the presenter.
 */
package unnamed;

import android.view.View;

public interface MvpView extends ActivityHolder {
    void initListener();

    void initView();

    void injectView(View view);

    void setPresenter();
}
