/*
 * Loads the current user for the home view in two steps. GetUser reports a user, and a logged-in
 * user is then fetched again through RefreshUser before being shown. RefreshUserObserver sends
 * each result either to view.showUser or to view.trackHomeEntry, depending on its refreshing flag.
 * loadUser needs the view to be set and a network connection; when offline it shows a toast and
 * ends the refresh indicator.
 */
package com.finance.home.presentation.presenter.home;

import android.widget.Toast;

import com.blankj.utilcode.util.NetworkUtils;
import com.finance.home.domain.interactor.GetUser;
import com.finance.home.domain.interactor.RefreshUser;
import com.finance.home.domain.model.User;
import com.finance.home.presentation.view.HomeView;

import javax.inject.Inject;

import rx.Subscriber;

public class HomeRefreshUserPresenter {

    private HomeView view;

    private final RefreshUser refreshUser;
    private final GetUser getUser;

    @Inject
    HomeRefreshUserPresenter(RefreshUser refreshUser, GetUser getUser) {
        this.refreshUser = refreshUser;
        this.getUser = getUser;
    }

    public void setView(HomeView view) {
        this.view = view;
    }

    public void refresh() {
        RefreshUserObserver observer = new RefreshUserObserver();
        // With refreshing set to false, the refreshed user goes to trackHomeEntry rather than
        // showUser, so this path does not redraw the user section.
        observer.refreshing = false;
        this.refreshUser.execute(observer, true);
    }

    public void loadUser() {
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(view.getHostActivity(), "网络不给力，请下拉重试", Toast.LENGTH_SHORT).show();
            view.refreshComplete();
            return;
        }
        this.getUser.execute(new Subscriber<User>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(User user) {
                handleUser(user);
            }

            public void handleUser(User user) {
                // A logged-out user is shown directly. A logged-in user is shown only after
                // RefreshUser returns, with refreshing set to true so the result reaches showUser.
                if (!user.getLoggedIn()) {
                    view.showUser(user);
                } else {
                    RefreshUserObserver observer = new RefreshUserObserver();
                    observer.refreshing = true;
                    refreshUser.execute(observer, false);
                }
            }
        }, null);
    }


    private class RefreshUserObserver extends Subscriber<User> {

        /**
         * Chooses where onNext sends the user; it is set before execute and read on each result.
         */
        boolean refreshing;

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(User user) {
            showUser(user);
        }

        public void showUser(User user) {
            if (refreshing) {
                view.showUser(user);
                return;
            }
            view.trackHomeEntry(user);
        }
    }
}
