/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor stores an
 * integer type and two payload objects, and onClick switches on the type, casting first and second
 * to whatever that branch expects. Types 0 to 23 each have a branch, and any other value falls to
 * the default branch, which treats first as a VideoItemView. A wrong payload for a type fails with
 * ClassCastException at click time, not at construction. Branches that do their own work end by
 * passing the clicked view to the auto-track helper, while branches that forward to a view's or
 * fragment's own click method hand it the view instead.
 */
package unnamed;

import com.evnotia.module.comment.view.CommentInputDialog;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.lanrovan.webview.app.nav.NavBarImpl;
import com.finance.sdk.home.model.FinancialProduct;
import com.finance.sdk.home.model.MarqueeInfoList;
import com.finance.sdk.home.model.ToolbarLogo;
import com.finance.sdk.home.skyline.SkyLineTrack;
import com.finance.sdk.home.module.home.base.HomeFrag;
import com.finance.sdk.home.module.home.base.view.BannerViewHolder;
import com.finance.sdk.home.module.home.base.view.FinancialStandardShelfGroupView;
import com.finance.sdk.home.module.home.base.view.FixedInvestShelfGroupView;
import com.finance.sdk.home.module.home.base.view.HomeTitleListGroupView;
import com.finance.sdk.home.module.home.base.view.HomeToolbar;
import com.finance.sdk.home.module.home.base.view.InvestOpportunityWidget;
import com.finance.sdk.home.module.home.base.view.ResearchShelfGroupViewV2;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.quarevan.financial.activity.BlinkActivity;
import com.quarevan.financial.activity.PermissionActivity;
import com.quarevan.financial.activity.UniversalLoginActivity;
import com.quarevan.financial.module.base.BaseFrag;
import com.quarevan.financial.module.setting.account.setting.AccountSettingFrag;
import com.quarevan.financial.widget.MainCouponTipView;
import com.evnotia.model.CommentInfo;
import com.evnotia.model.PostInfo;
import com.evnotia.module.comment.PostCommentFragDialog;
import com.evnotia.module.page.DiscoveryFrag;
import com.evnotia.module.post.PostListFrag;
import com.evnotia.module.video.view.VideoItemView;
import com.evnotia.network.api.DiscoveryApi;
import com.evnotia.network.dto.AttentionReq;
import com.evnotia.skyline.bean.FinanceWcbAppDiscoveryBanner;
import com.mellebex.model.Banner;
import com.mellebex.model.Product;
import com.mellebex.module.investment.view.InvestTitleListGroupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ClickHandler2 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. The type and both payloads are final, so one instance always
     * performs the same action.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public ClickHandler2(int type, Object first, Object second) {
        super();
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0: {
                // Logout queues the server request first and then clears local account state. It
                // opens the main page from the fragment's activity before finishing that activity,
                // so the router still has a live activity to start from.
                BaseFrag frag = (AccountSettingFrag) first;
                Dialog dialog = (NotifyDialogBuilder) second;
                ErrorHelper errorHelper = new ErrorHelper(8);
                ErrorLogListener errorListener = new ErrorLogListener(0);
                ApiRequests.addToQueue(new BusinessJsonRequest("/logout/out", null, errorHelper, errorListener, LogoutResponse.class));
                AccountUtils.logout();
                dialog.dismiss();
                ToastUtils2.getRouter(frag.activity).open(frag.activity, "nt://financeapp/main_page?tab=recommend", null);
                frag.activity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 1: {
                Banner banner = (Banner) first;
                Context context = (Context) second;
                String url = banner.getUrl();
                // An empty or null URL opens nothing, but the banner click is still reported
                // below.
                if (!TextUtils.isEmpty(url)) {
                    Router2.openUrl(context, url);
                }

                BannerReporter.reportBanner(true, banner);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 2:
                BannerViewHolder.onBannerClick((com.finance.sdk.home.model.Banner) first, (Context) second, view);
                return;
            case 3: {
                BlinkActivity activity = (BlinkActivity) first;
                String url = (String) second;
                ((SharedPreferences) PoolHolder.pool.wrappedValue).edit().putBoolean("KEY_HAD_SHOW_NEW_FEATURE5.5", true).apply();
                // The url payload is passed on under the "url" extra, and "from" marks the origin
                // for PermissionActivity. This screen then finishes, so back does not return to
                // it.
                Intent intent = new Intent(activity, PermissionActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("from", "BlinkScreen");
                activity.startActivity(intent);
                activity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 4: {
                CommentInputDialog inputDialog = (CommentInputDialog) first;
                ((PostCommentClickListener) second).onClick(inputDialog.editText);
                View input = inputDialog.editText;
                // "input_method" is the input method service name. The keyboard is hidden from the
                // field's window only after the comment listener has run, and this step is skipped
                // when the service is absent.
                InputMethodManager inputManager = (InputMethodManager) input.getContext().getApplicationContext().getSystemService("input_method");
                if (inputManager != null) {
                    inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 5: {
                DiscoveryAdapter adapter = (DiscoveryAdapter) first;
                com.evnotia.model.Banner banner = (com.evnotia.model.Banner) second;
                // The landing page opens from the activity of the adapter's owner, which must be a
                // DiscoveryFrag. The event then records a "C" behavior with the banner's creative
                // id, name and landing URL.
                Router2.openLandingPage(((DiscoveryFrag) adapter.owner).activity, banner.getLandingPageUrl());
                Gson gson = EventReporter.gson;
                FinanceWcbAppDiscoveryBanner event = new FinanceWcbAppDiscoveryBanner();
                event.setNew_behavior("C");
                event.setNew_id(banner.getCreative_id());
                event.setNew_name(banner.getName());
                event.setNew_url(banner.getLandingPageUrl());
                EventReporter.reportEvent("finance_wcb_app_discovery_banner", event);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 6:
                ((FinancialStandardShelfGroupView) first).onMoreClick((String) second, view);
                return;
            case 7:
                ((FixedInvestShelfGroupView) first).onMoreClick((String) second, view);
                return;
            case 8:
                ((HomeFrag) first).onMarqueeItemClick((MarqueeInfoList.MarqueeInfo) second, view);
                return;
            case 9:
                Router2.open(((HomeTitleListGroupView) first).getContext(), (String) second);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 10:
                ((HomeToolbar) first).checkAndOpenWebView(((ToolbarLogo.Logo) second).getLinkUrl());
                SkyLineTrack.trackFinanceWcbAppHomeHeader("C", ((ToolbarLogo.Logo) second).getLinkUrl());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 11:
                ((HomeToolbar) first).checkAndOpenWebView((String) second);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 12:
                ((InvestOpportunityWidget) first).onMoreClick((FinancialProduct) second, view);
                return;
            case 13: {
                ProductListAdapter adapter = (ProductListAdapter) first;
                Product.RecommendInfo info = (Product.RecommendInfo) second;
                // Cases 13 and 14 both open a page for a recommendation. Case 13 opens the manager
                // detail from the adapter's widget context, and case 14 opens the product detail
                // from the holder's item view context.
                Router2.openPage(adapter.widget.getContext(), info.getManagerDetailUrl());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 14: {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) first;
                Product.RecommendInfo info = (Product.RecommendInfo) second;
                Router2.openPage(holder.itemView.getContext(), info.getProductDetail());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 15: {
                View titleView = (InvestTitleListGroupView) first;
                String url = (String) second;
                int flag = InvestTitleListGroupView.DEFAULT_FLAG;
                Router2.openPage(titleView.getContext(), url);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 16: {
                MainCouponTipView tipView = (MainCouponTipView) first;
                HashMap params = (HashMap) second;
                int state = MainCouponTipView.DEFAULT_STATE;
                // The coupon is removed before the close event is tracked with the caller-supplied
                // params map.
                tipView.deleteCoupon();
                AppUtils2.trackEvent("finance_wcb_homeremind_close_click", params);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 17: {
                WebButton button = (WebButton) first;
                WebViewContract contract = (WebViewContract) second;
                int mode = NavBarImpl.DEFAULT_MODE;
                // Runs the button's script through the web view contract given as the second
                // payload.
                contract.runJs(button.script);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 18: {
                CommentAdapter adapter = (CommentAdapter) first;
                CommentInfo info = (CommentInfo) second;
                PostCommentFragDialog dialog = adapter.dialog;
                // The quote target is set from the tapped comment's pid and author nick before the
                // input dialog opens.
                dialog.setQuoteTarget(false, info.getPid(), info.getAuthorNick());
                dialog.showInputDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 19: {
                DiscoveryAdapter adapter = (DiscoveryAdapter) first;
                PostInfo info = (PostInfo) second;
                com.evnotia.module.base.BaseFrag frag = (PostListFrag) adapter.owner;
                // Logged-out users are sent to login, and only logged-in users reach the attention
                // request; both paths still track the click.
                if (!PostListFrag.isLoggedIn()) {
                    AppUtils4.navigateToLogin(frag.activity, new Logger2(26));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                } else {
                    PostListPresenter presenter = (PostListPresenter) frag.presenter;
                    // The attention request for the post's community uid runs on the io scheduler
                    // and its result is observed on the main thread. It is bound to the
                    // presenter's view for auto-disposal, and the outcome goes to a
                    // PostListCallback built with the presenter and 2.
                    com.evnotia.network.ApiFactory.create(DiscoveryApi.class).attention(new AttentionReq(info.getCommunityUid())).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).as(presenter.view.bindAutoDispose())
                            .subscribe(new PostListCallback(presenter, 2, (byte) 0));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
                return;
            }
            case 20:
                ResearchShelfGroupViewV2.forwardOnMoreClick((ResearchShelfGroupViewV2) first, (String) second, view);
                return;
            case 21: {
                UniversalLoginActivity activity = (UniversalLoginActivity) first;
                Dialog dialog = (LoginDialog) second;
                int seconds = UniversalLoginActivity.captchaCountdownSeconds;
                // The dialog closes first. The agreement box is then ticked before the send-code
                // handler runs, so that handler runs with the box checked.
                dialog.dismiss();
                activity.agreementCheckBox.setChecked(true);
                activity.onSendCodeClicked();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 22: {
                UniversalLoginActivity activity = (UniversalLoginActivity) first;
                Dialog dialog = (NotifyDialogBuilder) second;
                int seconds = UniversalLoginActivity.captchaCountdownSeconds;
                dialog.dismiss();
                // Sends the SMS code request with two empty strings, then starts the resend
                // countdown.
                activity.sendSmsCode("", "");
                int countdown = UniversalLoginActivity.captchaCountdownSeconds;
                // take() rejects a negative countdown. With 60 the timer stops after 60
                // ticks, and with 0 it completes at once.
                rx.Scheduler scheduler = Schedulers.computation();
                // ticks once per second, counting down from the captcha timeout
                rx.Subscription subscription = rx.Observable.interval(0L, 1L, TimeUnit.SECONDS, scheduler)
                        .take(countdown).map(new ReverseIndexFunction(countdown))
                        .subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new LoginCallback2(activity, 1), new LoginCallback2(activity, 2));
                // The subscription is kept in the activity's subscriptions so it can be
                // unsubscribed with the others. The interval has no initial delay, so the first
                // tick arrives at once and each later one a second apart.
                activity.subscriptions.add(subscription);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 23: {
                Activity activity = (Activity) first;
                Dialog dialog = (ProfitIntroDialog) second;
                // Computes the next check time: the current date moved three days ahead and then
                // advanced by nextDay. It is stored in seconds because toMillis is divided by
                // 1000, so 5,000 ms would be saved as 5.
                CalendarDate date = new CalendarDate(new Date());
                date.addDays(3);
                date.nextDay();
                AppUtils.putLongPreference(activity, "check_update_time", date.toMillis() / 1000L);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                // The default branch covers every type not listed, including negative ones. It
                // opens the post's home page from the item view's context.
                View itemView = (VideoItemView) first;
                PostInfo info = (PostInfo) second;
                int index = VideoItemView.DEFAULT_INDEX;
                Router2.openPage(itemView.getContext(), info.getHomePageUrl());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }

    /**
     * Shortcut for the type 3 branch; the owner argument is not stored, only the activity and URL.
     */
    public ClickHandler2(Object owner, BlinkActivity activity, String url) {
        this(3, activity, url);
    }
}
