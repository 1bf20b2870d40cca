/*
 * Loads the data shown on the account info page and hands each result to a helper callback built
 * on this presenter. reset starts the work, and the fragment passed in serves as both view and
 * store. When logged in, reset also loads the stored avatar from disk and installs a callback on
 * LoginState. fetchUserInfo always requests bind info, and when logged in it also asks two routes
 * for the current user model and the avatar URL. The reactive requests run on io, deliver on the
 * main thread and are disposed with the fragment.
 */
package unnamed;

import android.graphics.Bitmap;

import com.quarevan.financial.data.bean.UserStatusInfo;
import com.quarevan.financial.module.base.BaseFrag;
import com.quarevan.financial.module.setting.account.info.AccountInfoFrag;
import com.quarevan.financial.network.api.UserApi;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class AccountInfoPresenter extends ResourceStore {
    /** The account info page, also held as the store. */
    public final AccountInfoFrag view;

    public AccountInfoPresenter(AccountInfoFrag accountInfoFrag) {
        super(accountInfoFrag);
        this.view = accountInfoFrag;
    }

    @Override
    public final void reset() {
        // The avatar load and the LoginState callback happen only for a logged-in user; a
        // logged-out user gets only the bind-info request from fetchUserInfo.
        if (Dialogs.isLoggedIn()) {
            subscribeUserBindInfo();
            // This overwrites whatever callback the shared LoginState singleton held before, so
            // the most recent presenter to reset is the one it keeps.
            LoginState.INSTANCE.callback = new SwitchHolder(this, 3);
        }
        fetchUserInfo();
    }

    public final void fetchUserInfo() {
        // Request runs on io, delivers on the main thread, and is disposed with the fragment.
        Observable<UserStatusInfo> single = WcbApiFactory.create(UserApi.class).getUserBindInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // store is the same fragment as view, cast back to reach bindAutoDispose and its activity.
        AccountInfoFrag frag = (AccountInfoFrag) this.store;
        single.as(frag.<UserStatusInfo>bindAutoDispose()).subscribe(new MultiCaseSubscriber(this, 1));
        if (Dialogs.isLoggedIn()) {
            // The two calls below go through different routing paths: one through ToastUtils2 with
            // the fragment's activity, the other through a bundle routed by NeutronManage.
            UserModelCallback callback = new UserModelCallback(this);
            ToastUtils2.from(frag)
                    .call(frag.activity, "nt://sdk-user/fetchCurrentUserModel", callback);

            ResponseCallback5 callback2 = new ResponseCallback5(this, 0);
            IBundle bundle = BundleFactory.getInstance().create("nt://sdk-user/fetchUserAvatarURL");
            // Adapts the routing callback to ResponseCallback5, turning a NeutronError into an
            // ApiError with the same code and message.
            bundle.setCallBack(new INeutronCallBack() {
                @Override
                public void onDone(String result) {
                    callback2.onDone(result);
                }

                @Override
                public void onError(NeutronError error) {
                    callback2.onError(new ApiError(error.getCode(), error.getMessage()));
                }
            });
            NeutronManage.getInstance().route(bundle);
        }
    }

    /**
     * Reads the stored avatar off the main thread and shows it; subscribed on io, observed on
     * the main thread, disposed through the fragment's autoDispose. Errors are dropped.
     */
    public final void subscribeUserBindInfo() {
        // The success consumer wraps a dispatcher built on this presenter, and the error consumer
        // wraps another ErrorHelper.
        CallbackDispatcher a = new CallbackDispatcher(this, 3);
        CallbackDispatcher consumer3 = new CallbackDispatcher(a, 4);
        ErrorHelper consumer = new ErrorHelper(5);
        ErrorHelper consumer2 = new ErrorHelper(consumer, 6);
        // The avatar path is looked up inside the callable, so the file lookup and the bitmap read
        // both run on the io thread at subscription time.
        Observable.fromCallable(() -> MediaManager.fetchBitmap(AvatarStorage.getAvatarFile().getAbsolutePath()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(((AccountInfoFrag) this.store).<Bitmap>bindAutoDispose())
                .subscribe(consumer3::accept, consumer2::accept);
    }
}
