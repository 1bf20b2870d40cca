package unnamed;

import com.quarevan.financial.module.base.BaseFrag;
import com.quarevan.financial.module.setting.account.info.AccountInfoFrag;
import com.quarevan.financial.network.api.UserApi;

public final class AccountInfoPresenter extends ResourceStore {
    /** The account info page, also held as the store. */
    public final AccountInfoFrag view;

    public AccountInfoPresenter(AccountInfoFrag accountInfoFrag) {
        super(accountInfoFrag);
        this.view = accountInfoFrag;
    }

    @Override
    public final void reset() {
        // Bind-info subscription and the login listener are set up only when logged in;
        // fetchUserInfo runs either way.
        if (Dialogs.isLoggedIn()) {
            subscribeUserBindInfo();
            LoginState.current.listener = new SwitchHolder(this, 3);
        }
        fetchUserInfo();
    }

    public final void fetchUserInfo() {
        // Request runs on xe1.b, delivers on z6.a(), and is disposed with the fragment.
        hv0 single = ((UserApi) WcbApiFactory.create(UserApi.class)).getUserBindInfo().i(xe1.b).e(z6.a());
        BaseFrag frag = (AccountInfoFrag) this.store;
        single.a(frag.bindAutoDispose()).E(new BindInfoConsumer(this, 1));
        // User model and avatar URL are fetched only for a logged-in user.
        if (Dialogs.isLoggedIn()) {
            UserModelCallback callback = new UserModelCallback(this);
            ToastUtils2.from(frag)
                    .call(frag.activity, "nt://sdk-user/fetchCurrentUserModel", callback);

            ResponseCallback5 callback2 = new ResponseCallback5(this, 0);
            NeutronService.getInstance();
            DataSource request = new DataSource("nt://sdk-user/fetchUserAvatarURL", null);
            request.setCallback(callback2);
            ApiConfig2.instance.dispatch(request, false);
        }
    }

    /**
     * Builds the chain by hand: source subscribed on xe1.b, observed on z6.a(), disposed through
     * the fragment's autoDispose.
     */
    public final void subscribeUserBindInfo() {
        DeferredTask task = new DeferredTask(0);
        bh1 source = new bh1(task, 1);
        ie1 subscribeScheduler = xe1.b;
        ry.r(subscribeScheduler, "scheduler is null");
        c70 scheduler = z6.a();
        az1 autoDispose = (az1) ((AccountInfoFrag) this.store).bindAutoDispose();
        CallbackDispatcher a = new CallbackDispatcher(this, 3);
        CallbackDispatcher consumer3 = new CallbackDispatcher(a, 4);
        ErrorHelper consumer = new ErrorHelper(5);
        ErrorHelper consumer2 = new ErrorHelper(consumer, 6);
        no0 upstream = (no0) autoDispose.b;
        in_2 observer = new in_2(consumer3, consumer2);
        // Each subscribe level rethrows a NullPointerException as is and wraps any other failure.
        try {
            sd autoDisposeObserver = new sd(upstream, observer);
            try {
                hh1 observeOnObserver = new fh1(autoDisposeObserver, scheduler);
                try {
                    mh1 subscribeOnObserver = new mh1(observeOnObserver, source);
                    // onSubscribe runs before the work is scheduled, so downstream holds the
                    // handle before the source can emit.
                    observeOnObserver.onSubscribe(subscribeOnObserver);
                    ct disposable = subscribeScheduler.b(subscribeOnObserver);
                    // The scheduled work's handle is stored in subscribeOnObserver.b.
                    dt.d(subscribeOnObserver.b, disposable);
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    // initCause keeps the original failure in the trace under the "subscribeActual
                    // failed" wrapper.
                    ToastUtils2.rethrowIfFatal(e);
                    NullPointerException npe = new NullPointerException("subscribeActual failed");
                    npe.initCause(e);
                    throw npe;
                }
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                ToastUtils2.rethrowIfFatal(e);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(e);
                throw npe;
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            ToastUtils2.rethrowIfFatal(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
    }
}
