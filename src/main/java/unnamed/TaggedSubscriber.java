/*
 * RxJava subscriber whose behaviour in each callback is picked by an int kind fixed at
 * construction. target holds the object that kind works on and is cast to the matching type in
 * each branch. Some kinds update screens from results (binding status, deposit link, feedback,
 * paged trade records), some cache values with Hawk, and kinds 9, 11 and 14 forward every event to
 * a wrapped observer or subscriber. Kinds 1 and 4 also show state in onStart before results
 * arrive, and kinds 10 and 11 take over producer handling.
 */
package unnamed;

import com.quarevan.financial.widget.LoadingDialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.finance.asset.data.entity.TradeListBean;
import com.finance.asset.presentation.TransactionRecordActivity;
import com.finance.asset.presentation.record.FinanceRecordFragment;
import com.finance.asset.presentation.widget.loadmore.LoadMoreDefaultFooterView;
import com.finance.asset.presentation.widget.loadmore.LoadMoreListViewContainer;
import com.google.gson.Gson;
import com.quarevan.financial.activity.BindInfoActivity;
import com.quarevan.financial.activity.FeedBackActivity;
import com.quarevan.financial.activity.MoreActivity;
import com.quarevan.financial.data.entity.UserInfoStatusBean;
import com.quarevan.financial.net.bean.feedback.UploadFeedbackResultBean;
import com.quarevan.financial.net.bean.setting.DepositAuthBean;
import com.sdkfinanceasset.R;
import com.lanrovan.android.configsdk.vo.CurrentSDKInfo;
import com.lanrovan.android.configsdk.vo.SDKInfoManage;
import com.lanrovan.android.configsdk.vo.SdkInfo;
import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.vo.WaxInfos;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import com.orhanobut.hawk.Hawk;

import rx.Subscriber;
import rx.Observer;

public final class TaggedSubscriber extends Subscriber {
    @Override
    public final void onCompleted() {
        // Kinds 0 to 8 other than 3, and kind 13, do nothing on completion; unknown kinds also
        // just return.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 13:
                return;
            case 3:
                ((ConfigHolder2) this.target).config.unsubscribe();
                return;
            case 9:
                ((Observer) this.target).onCompleted();
                return;
            case 10:
                ((ProducerTask) this.target).subscription.onCompleted();
                return;
            case 11:
                ((SubscriberWrapper) this.target).downstream.onCompleted();
                return;
            case 12:
                ((SessionState) this.target).timer = null;
                return;
            // Normal completion only drops the timer; the error path instead stamps sequence and
            // falls back to the cached whitelist.
            case 14:
                ((rx.Observer) this.target).onCompleted();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        switch (this.kind) {
            // fail receives only the message text, so a throwable with no message passes null.
            case 0:
                ((DelayedTask) this.target).fail(throwable.getMessage());
                return;
            // The loading dialog shown in onStart is dismissed first. The error then goes to the
            // observer returned by AuthStore.INSTANCE.takeAuth(), if there is one.
            case 1: {
                ActivityTask request = (ActivityTask) this.target;
                Dialog dialog = request.dialog;
                if (dialog != null && dialog.isShowing()) {
                    request.dialog.dismiss();
                }
                Observer observer = AuthStore.INSTANCE.takeAuth();
                if (observer != null) {
                    observer.onError(throwable);
                }
                return;
            }
            // Puts both rows into the same disabled state that onNext uses for an unknown status:
            // both flags false, both layouts disabled, icons removed, and text and colour reset.
            case 2: {
                BindInfoActivity activity = (BindInfoActivity) this.target;
                activity.bindingEnabled = false;
                activity.cardText.setText(2131821355);
                activity.accountLayout.setEnabled(false);
                activity.cardText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                activity.cardText.setTextColor(activity.getResources().getColor(2131100156));
                activity.statusLoaded = false;
                activity.bankText.setText(2131821355);
                activity.cardLayout.setEnabled(false);
                activity.bankText.setTextColor(activity.getResources().getColor(2131100156));
                activity.bankText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                return;
            }
            // throwIfFatal rethrows fatal errors such as VirtualMachineError before anything else
            // runs. Other errors release the config subscription and then go to the current
            // thread's uncaught exception handler.
            case 3: {
                ConfigHolder2 holder = (ConfigHolder2) this.target;
                rx.exceptions.Exceptions.throwIfFatal(throwable);
                holder.config.unsubscribe();
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, throwable);
                return;
            }
            case 4:
                return;
            // A WacError supplies its own message; any other throwable shows the activity's
            // default string.
            case 5: {
                String defaultMessage = ((FeedBackActivity) this.target).getString(2131821336);
                String message = throwable instanceof WacError ? ((WacError) throwable).getErrMsg() : defaultMessage;
                FinanceDbManager.getInstance().showErrorToast(message);
                return;
            }
            case 6:
                return;
            // Skipped once the host activity is finishing. Otherwise the load-more container is
            // marked as failed and not loading, and the error is shown on the footer when one is
            // set.
            case 7: {
                FinanceRecordFragment fragment = (FinanceRecordFragment) this.target;
                if (fragment.getActivity().isFinishing()) {
                    return;
                }
                LoadMoreListViewContainer container = fragment.loadMoreContainer;
                container.loading = false;
                container.loadError = true;
                com.finance.asset.presentation.widget.loadmore.LoadMoreUIHandler footer = container.footer;
                if (footer != null) {
                    container.showLoadError((LoadMoreDefaultFooterView) footer);
                }
                return;
            }
            case 8: {
                throwable.getMessage();
                return;
            }
            case 9:
                ((Observer) this.target).onError(throwable);
                return;
            case 10:
                ((ProducerTask) this.target).subscription.onError(throwable);
                return;
            case 11:
                ((SubscriberWrapper) this.target).downstream.onError(throwable);
                return;
            // An error still counts as activity, so sequence is stamped with the current time just
            // as on success.
            case 12: {
                SessionState state = (SessionState) this.target;
                state.sequence = System.currentTimeMillis();
                Object whitelist = Hawk.get("HTTP_DNS_WHITELIST");
                if (whitelist != null) {
                    // fall back to the cached whitelist; failures here are ignored
                    try {
                        ((ConsumerAdapter) state.host.holderA).call(whitelist);
                    } catch (Exception ignored) {
                    }
                }
                return;
            }
            // Kind 13 only prints the stack trace; onNext is where this kind does its work.
            case 13:
                throwable.printStackTrace();
                return;
            case 14:
                ((rx.Observer) this.target).onError(throwable);
                return;
            // Any unlisted kind handles load errors the same way as kind 7, but for
            // TransactionRecordActivity.
            default: {
                TransactionRecordActivity activity = (TransactionRecordActivity) this.target;
                if (!activity.isFinishing()) {
                    LoadMoreListViewContainer container = activity.loadMoreContainer;
                    container.loading = false;
                    container.loadError = true;
                    com.finance.asset.presentation.widget.loadmore.LoadMoreUIHandler footer = container.footer;
                    if (footer != null) {
                        container.showLoadError((LoadMoreDefaultFooterView) footer);
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onNext(Object object) {
        switch (this.kind) {
            // A null result fails at once. Otherwise the token, refresh token, expiry and source
            // account are copied into TokenInfo and sent as JSON. Any exception from serializing
            // or from the callback is reported with a second failure message.
            case 0: {
                AuthResult result = (AuthResult) object;
                DelayedTask callback = (DelayedTask) this.target;
                if (result == null) {
                    callback.fail("\u6253\u5f00\u5931\u8d25");
                } else {
                    TokenInfo info = new TokenInfo();
                    info.token = result.getToken();
                    info.refreshToken = result.getRefreshToken();
                    info.expiresTime = result.getExpiresTime();
                    info.sourceAccount = result.getSourceAccount();
                    Gson gson = new Gson();
                    try {
                        callback.callback(gson.toJson(info));
                    } catch (Exception e) {
                        callback.fail("\u6570\u636e\u89e3\u6790\u5931\u8d25");
                    }
                }
                return;
            }
            // If AuthStore still holds an auth subscriber, it is subscribed to the rows built from
            // the list before the loading dialog is dismissed. With none, the list is not used.
            case 1: {
                List list = (List) object;
                ActivityTask request = (ActivityTask) this.target;
                Subscriber subscriber = AuthStore.INSTANCE.takeAuth();
                if (subscriber != null) {
                    request.buildRows(list).subscribe(subscriber);
                }
                Dialog dialog = request.dialog;
                if (dialog != null && dialog.isShowing()) {
                    request.dialog.dismiss();
                }
                return;
            }
            // Card row: a bindCardStatus of 0 shows one message in the muted colour but leaves the
            // layout enabled, and 1 enables binding. Any other value disables the row as onError
            // does; for example, status 2 sets bindingEnabled false and disables accountLayout.
            case 2: {
                UserInfoStatusBean bean = (UserInfoStatusBean) object;
                BindInfoActivity activity = (BindInfoActivity) this.target;
                if (bean != null) {
                    activity.cardText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231066, 0);
                    activity.cardText.setTextColor(activity.getResources().getColor(2131099690));
                    int bindCardStatus = bean.getBindCardStatus();
                    if (bindCardStatus != 0) {
                        if (bindCardStatus != 1) {
                            activity.bindingEnabled = false;
                            activity.cardText.setText(2131821355);
                            activity.accountLayout.setEnabled(false);
                            activity.cardText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            activity.cardText.setTextColor(activity.getResources().getColor(2131100156));
                        } else {
                            activity.bindingEnabled = true;
                            activity.cardText.setText(2131821318);
                        }
                    } else {
                        activity.bindingEnabled = false;
                        activity.cardText.setText(2131821345);
                        activity.cardText.setTextColor(activity.getResources().getColor(2131100156));
                    }
                } else {
                }
                // The bank row follows the same three-way rule on realNameStatus, toggling
                // statusLoaded and cardLayout. A null bean leaves both rows as they were.
                if (bean != null) {
                    activity.bankText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231066, 0);
                    activity.bankText.setTextColor(activity.getResources().getColor(2131099690));
                    int realNameStatus = bean.getRealNameStatus();
                    if (realNameStatus != 0) {
                        if (realNameStatus != 1) {
                            activity.statusLoaded = false;
                            activity.bankText.setText(2131821355);
                            activity.cardLayout.setEnabled(false);
                            activity.bankText.setTextColor(activity.getResources().getColor(2131100156));
                            activity.bankText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        } else {
                            activity.statusLoaded = true;
                            activity.bankText.setText(2131820583);
                        }
                    } else {
                        activity.statusLoaded = false;
                        activity.bankText.setText(2131820954);
                        activity.bankText.setTextColor(activity.getResources().getColor(2131100156));
                    }
                } else {
                }
                return;
            }
            case 3:
                return;
            // A null bean hides the link. Otherwise the bean is cached under DEPOSIT_ACCEPT plus
            // the user id, the same key onStart reads, so the next start can show the link before
            // the request returns. A nonzero switch shows the link, and the jump URL is stored in
            // title.
            case 4: {
                DepositAuthBean bean = (DepositAuthBean) object;
                ServiceHub presenter = (ServiceHub) this.target;
                if (bean == null) {
                    ((MoreActivity) presenter.secondary).setLinkVisible(false);
                    return;
                }
                String key = "DEPOSIT_ACCEPT" + LoginState.INSTANCE.userInfo.uid;
                MoreActivity activity = (MoreActivity) presenter.secondary;
                Hawk.put(key, bean);
                activity.setLinkVisible(bean.getDepositAuthorizeSwitch() != 0);
                activity.title = bean.getJumpUrl();
                return;
            }
            // Shows the server's description, or the default string when it is null or empty, and
            // then closes the feedback screen.
            case 5: {
                UploadFeedbackResultBean bean = (UploadFeedbackResultBean) object;
                FeedBackActivity activity = (FeedBackActivity) this.target;
                String desc = bean.getDesc();
                FinanceDbManager.getInstance().showMessage(2131231079,
                        TextUtils.isEmpty(desc) ? activity.getResources().getString(2131821337) : desc);
                activity.finish();
                return;
            }
            // The emitted tick is not read. Each emission raises and shows the resource view, but
            // only while ready is true.
            case 6: {
                Long tick = (Long) object;
                FinanceDbManager toast = (FinanceDbManager) this.target;
                if (toast.ready) {
                    ((View) toast.resource).bringToFront();
                    ((View) toast.resource).setVisibility(View.VISIBLE);
                }
                return;
            }
            // setData gets true as its second argument only for page 1. With more pages the page
            // counter advances; otherwise load-more stops, and a no-more-data toast appears past
            // the first page. For example, page 1 with hasNextPage true moves to page 2, while
            // page 2 with false stays on page 2 and shows the toast.
            case 7: {
                TradeListBean bean = (TradeListBean) object;
                FinanceRecordFragment fragment = (FinanceRecordFragment) this.target;
                Activity activity = fragment.getActivity();
                AtomicBoolean hasNextPage = fragment.hasNextPage;
                if (!activity.isFinishing() && bean != null) {
                    hasNextPage.set(bean.isHasNextPage());
                    fragment.adapter.setData(bean, fragment.page == 1);
                    boolean hasMore = hasNextPage.get();
                    int page = fragment.page;
                    if (!hasMore) {
                        if (page != 1) {
                            Toast.makeText(fragment.getContext().getApplicationContext(),
                                    R.string.sdk_finance_asset_no_more_data, Toast.LENGTH_SHORT).show();
                        }
                        fragment.loadMoreContainer.loadMoreFinish(false);
                    } else {
                        fragment.page = page + 1;
                        fragment.loadMoreContainer.loadMoreFinish(true);
                    }
                }
                return;
            }
            // Stores the emitted flag per user under hive_synced plus the safeKey form of the uid.
            case 8: {
                Boolean synced = (Boolean) object;
                String key = "hive_synced" + KeyUtils.safeKey(LoginState.INSTANCE.userInfo.uid);
                Hawk.put(key, synced);
                return;
            }
            case 9:
                ((Observer) this.target).onNext(object);
                return;
            // Does nothing once unsubscribed. With outstanding demand the task state is scheduled
            // on the worker. With none, the owner flag is set, and compareAndSet leaves it alone
            // if it is already true.
            case 10: {
                ProducerTask task = (ProducerTask) this.target;
                if (!task.subscription.isUnsubscribed()) {
                    if (task.requested.get() > 0L) {
                        ((rx.Scheduler.Worker) task.source).schedule((ProducerTask) task.state);
                    } else {
                        ((AtomicBoolean) task.owner).compareAndSet(false, true);
                    }
                }
                return;
            }
            case 11:
                ((SubscriberWrapper) this.target).downstream.onNext(object);
                return;
            // Each result stamps sequence with the current time before it is passed to host's
            // holderA.
            case 12: {
                SessionState state = (SessionState) this.target;
                state.sequence = System.currentTimeMillis();
                ((ConsumerAdapter) state.host.holderA).call(object);
                return;
            }
            // target must be a non-null String name. waxList is searched before modList, and only
            // the first match builds a CurrentSDKInfo; a null manage or no match does nothing.
            case 13: {
                SDKInfoManage manage = (SDKInfoManage) object;
                String name = (String) this.target;
                if (manage != null) {
                    for (WaxInfo info : manage.waxList) {
                        if (name.equals(info.name)) {
                            new CurrentSDKInfo(info.name, info.version);
                            return;
                        }
                    }
                    for (SdkInfo info : manage.modList) {
                        if (name.equals(info.name)) {
                            new CurrentSDKInfo(info.name, info.version);
                            return;
                        }
                    }
                }
                return;
            }
            case 14:
                ((rx.Observer) this.target).onNext(object);
                return;
            // Same paging rule as kind 7, applied to TransactionRecordActivity.
            default: {
                TradeListBean bean = (TradeListBean) object;
                TransactionRecordActivity activity = (TransactionRecordActivity) this.target;
                boolean finishing = activity.isFinishing();
                AtomicBoolean hasNextPage = activity.hasNextPage;
                if (!finishing && bean != null) {
                    hasNextPage.set(bean.isHasNextPage());
                    activity.adapter.setData(bean, activity.page == 1);
                    boolean hasMore = hasNextPage.get();
                    int page = activity.page;
                    if (!hasMore) {
                        if (page != 1) {
                            Toast.makeText(activity.getApplicationContext(), R.string.sdk_finance_asset_no_more_data, Toast.LENGTH_SHORT)
                                    .show();
                        }
                        activity.loadMoreContainer.loadMoreFinish(false);
                    } else {
                        activity.page = page + 1;
                        activity.loadMoreContainer.loadMoreFinish(true);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onStart() {
        switch (this.kind) {
            // The loading dialog is created once and then reused. It is shown only if the activity
            // is not finishing and the dialog is not already showing.
            case 1: {
                super.onStart();
                ActivityTask request = (ActivityTask) this.target;
                Activity activity = request.activity;
                if (request.dialog == null) {
                    request.dialog = new LoadingDialog(activity);
                }
                if (!activity.isFinishing() && !request.dialog.isShowing()) {
                    request.dialog.show();
                }
                return;
            }
            // Restores the deposit state that onNext cached, so the link reflects the last known
            // value before the request returns; with nothing cached, the link is hidden.
            case 4: {
                super.onStart();
                ServiceHub presenter = (ServiceHub) this.target;
                String key = "DEPOSIT_ACCEPT" + LoginState.INSTANCE.userInfo.uid;
                DepositAuthBean bean = (DepositAuthBean) Hawk.get(key);
                MoreActivity activity = (MoreActivity) presenter.secondary;
                if (bean == null) {
                    activity.setLinkVisible(false);
                } else {
                    activity.setLinkVisible(bean.getDepositAuthorizeSwitch() != 0);
                    activity.title = bean.getJumpUrl();
                }
                return;
            }
        }
        // All other kinds get the default start behaviour.
        super.onStart();
    }

    @Override
    public void setProducer(rx.Producer timeChangeListener) {
        switch (this.kind) {
            // Kind 11 hands the producer to the wrapper's arbiter instead of this subscriber.
            case 11:
                ((SubscriberWrapper) this.target).arbiter.setProducer(timeChangeListener);
                return;
            // Kind 10 asks for unbounded demand at once, so it never applies backpressure.
            case 10:
                timeChangeListener.request(Long.MAX_VALUE);
                return;
        }
        // Other kinds keep the default producer handling.
        super.setProducer(timeChangeListener);
    }

    /**
     * Its runtime type depends on kind; a mismatched pair fails with ClassCastException on the
     * first callback that casts it.
     */
    public final Object target;
    public final int kind;
    /**
     * Kind 14 shares subscriptions with subscriber, and events are forwarded through a
     * SerializedSubscriber that wraps it.
     */
    public TaggedSubscriber(Subscriber subscriber) {
        super(subscriber, true);
        this.kind = 14;
        this.target = new rx.observers.SerializedSubscriber(subscriber);
    }

    /**
     * General form: target must match the type the chosen kind casts to, and no subscription is
     * shared.
     */
    public TaggedSubscriber(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    /**
     * Kind 9 forwards all three events to the observer unchanged.
     */
    public TaggedSubscriber(Observer resultObserver) {
        this.kind = 9;
        this.target = resultObserver;
    }

    /**
     * Kind 10 shares subscriber2's subscriptions, while target keeps the task whose subscription
     * and demand it checks.
     */
    public TaggedSubscriber(ProducerTask producerTask, Subscriber subscriber2) {
        super(subscriber2, true);
        this.kind = 10;
        this.target = producerTask;
    }
}
