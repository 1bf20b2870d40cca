/*
 * Drives the home title bar from the user. loadTitle and refresh both run GetUser with a null
 * argument; loadTitle passes the observer and refresh passes its getDelegate() result. Each user
 * result sets title visibility from the login state and the SDK config debug flag. It then queries
 * the new-message count through a NeutronProviders route call, whose callback toggles the title's
 * loading indicator.
 */
package com.finance.home.presentation.presenter.home;

import com.finance.home.domain.interactor.GetUser;
import com.finance.home.domain.model.User;
import com.finance.home.presentation.presenter.HomePresenter;
import com.finance.home.presentation.presenter.refresh.RefreshSubscriber;
import com.finance.home.presentation.view.HomeView;
import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.lib.common.sdk.SDKManager;

import javax.inject.Inject;

import org.json.JSONObject;

public class HomeTitlePresenter implements HomePresenter {

    private HomeView view;

    private final GetUser getUser;

    @Inject
    public HomeTitlePresenter(GetUser getUser) {
        this.getUser = getUser;
    }

    public void setView(HomeView view) {
        this.view = view;
    }

    public void loadTitle() {
        this.getUser.execute(new HomeTitleObserver(), null);
    }

    @Override
    public void refresh() {
        this.getUser.execute(new HomeTitleObserver().getDelegate(), null);
    }

    private class HomeTitleObserver extends RefreshSubscriber<User> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(User user) {
            showTitle(user);
        }


        /**
         * Title visibility follows the login state and the SDK debug flag. The new-message query after
         * it runs on every user result.
         */
        public void showTitle(User user) {

            view.setTitleVisibility(user.getLoggedIn(), SDKManager.getInstance().getConfig().isDebug());

            try {
                // The route call uses the host activity both to look up the provider and as the
                // caller. An exception thrown while making the call is swallowed by the outer
                // catch, so the visibility update above still stands.
                NeutronProviders.get(view.getHostActivity()).call("nt://sdk-message/newmsgcount", view.getHostActivity(), new INeutronCallBack() {
                    @Override
                    public void onDone(String response) {
                        try {
                            JSONObject respData = NativeQS.toJson(response);
                            // The view is touched only when the parsed response is non-null and
                            // has a hasNew key. For example, a response that parses to
                            // {"hasNew":true} calls setTitleLoading(true), while a response
                            // without the key leaves the title unchanged.
                            if (null != respData && respData.has("hasNew")) {
                                boolean hasNew = respData.getBoolean("hasNew");
                                view.setTitleLoading(hasNew);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Route errors are ignored, so the loading indicator keeps its previous state.
                    @Override
                    public void onError(NeutronError neutronError) {
                    }
                });
            } catch (Exception ex) {
                // failures of the message count query are ignored
            }
        }
    }
}
