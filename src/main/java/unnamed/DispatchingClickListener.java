/*
 * A single click listener shared by several screens, which chooses its action by kind. The actions
 * are switching to a stored account, following a discovery post, opening a function entrance URL,
 * and forwarding banner, menu, product and notice clicks to static handlers on their widgets. The
 * extra field holds the owning object and param holds the clicked item, and each kind casts them
 * to the types it expects. A listener built with objects that do not match its kind therefore
 * fails with ClassCastException on click. The position is the clicked item's index and is passed
 * along to the handlers that take it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.finance.sdk.home.model.Banner;
import com.finance.sdk.home.model.FunctionMenu;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.module.home.base.view.FixedInvestShelfGroupView;
import com.finance.sdk.home.module.home.base.view.FundTaskBannerViewHolder;
import com.finance.sdk.home.module.home.base.view.InvestOpportunityWidget;
import com.finance.sdk.home.module.home.base.view.MsgNoticeWidget;
import com.finance.sdk.home.module.home.base.view.SuperFunctionEntranceBar;
import com.quarevan.financial.data.bean.UserAccount;
import com.quarevan.financial.module.base.BaseAct;
import com.quarevan.financial.module.setting.account.change.AccountSwitchAct;
import com.evnotia.model.PostInfo;
import com.evnotia.module.video.DiscoveryVideoFrag;
import com.evnotia.network.api.DiscoveryApi;
import com.evnotia.network.dto.AttentionReq;
import com.mellebex.model.Function;
import com.mellebex.module.investment.view.FunctionEntranceBar;
import com.mellebex.skyline.bean.FinanceWcbAppFinancialIcon;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.json.JSONObject;

public final class DispatchingClickListener implements View.OnClickListener {
   /**
    * Selects the branch in onClick. Any value other than 0 to 7 falls to the default, which
    * forwards to SuperFunctionEntranceBar.
    */
   public final int kind;
   /**
    * The owner the branch works through, such as the activity, adapter, widget or context.
    */
   public final Object extra;
   /**
    * The clicked item, such as an account, post, banner, function, menu, product or notice string.
    */
   public final Object param;
   public final int position;

   @Override
   public final void onClick(View view) {
      int position = this.position;
      Object param = this.param;
      Object extra = this.extra;
      switch(this.kind) {
      case 0: {
         BaseAct act = (AccountSwitchAct) extra;
         UserAccount account = (UserAccount) param;
         // Position 0 only tracks the click. Any other row starts a switch to that account.
         if(position != 0) {
            AccountSwitchAdapter presenter = (AccountSwitchAdapter) act.presenter;
            JSONObject query = new JSONObject();
            String userName;
            // Third-party logins send an empty account name, while others send the stored user
            // name.
            if(account.isThirdLogin()) {
               userName = "";
            } else {
               userName = account.getUserName();
            }

            // Any exception while building the query or navigating is reported as a failed switch
            // with no message.
            try {
               AccountSwitchAct host = (AccountSwitchAct) presenter.store;
               query.put("account", userName);
               query.put("loginType", account.getLoginType());
               query.put("token", account.getToken());
               // The account, loginType and token are encoded as a query and appended to the
               // tokenLogin route. LoginCallback is handed the name, the account and the presenter
               // for the outcome.
               String url = "nt://sdk-user/tokenLogin?".concat(QueryStringCodec.buildQuery(query));
               ToastUtils2.getRouter(host).open(host, url, new LoginCallback(userName, account, presenter));
            } catch (Exception error) {
               presenter.onSwitchFailed(account, null);
            }
         }

         // Tracking runs for every position, after any switch has been started.
         SensorsDataAutoTrackHelper.trackViewOnClick(view);
         return;
      }
      case 1: {
         DiscoveryAdapter adapter = (DiscoveryAdapter) extra;
         PostInfo info = (PostInfo) param;
         DiscoveryVideoFrag frag = (DiscoveryVideoFrag) adapter.owner;
         // When the login check fails, the click is only tracked. Otherwise the attention request
         // runs on io, delivers on the main thread and is bound to the fragment through
         // bindAutoDispose; a successful answer refreshes the current post.
         if(!DiscoveryVideoFrag.checkLogin(frag, 6)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
         } else {
            LoadVideoPostTask presenter = frag.presenter;
            com.evnotia.network.ApiFactory.create(DiscoveryApi.class).attention(new AttentionReq(info.getCommunityUid()))
                  .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                  .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                  .as(((DiscoveryVideoFrag) presenter.store).bindAutoDispose())
                  .subscribe(new DiscoveryVideoCallback(presenter, 1, (byte) 0));
            // The click is tracked as soon as the request is started, before any answer arrives.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
         }

         return;
      }
      case 2:
         // Kinds 2, 4, 5, 6, 7 and the default hand the view to the target handler and do not
         // track the click themselves here.
         FixedInvestShelfGroupView.onBannerClick((FixedInvestShelfGroupView) extra, (Banner) param, position, view);
         return;
      case 3: {
         View bar = (FunctionEntranceBar) extra;
         Function function = (Function) param;
         String url = function.getUrl();
         // An empty URL skips navigation, but the icon event is still reported.
         if(!TextUtils.isEmpty(url)) {
            Router2.open(bar.getContext(), url);
         }

         FinanceWcbAppFinancialIcon icon = new FinanceWcbAppFinancialIcon();
         icon.setNew_id(function.getCreative_id());
         // The reported index is one-based, so position 0 is sent as 1.
         icon.setNew_index(position + 1);
         icon.setNew_name(function.getName());
         icon.setNew_behavior("C");
         EventReporter.report("finance_wcb_app_financial_icon", icon);
         SensorsDataAutoTrackHelper.trackViewOnClick(view);
         return;
      }
      case 4:
         com.finance.sdk.home.module.home.base.view.FunctionEntranceBar.onMenuClick(
               (com.finance.sdk.home.module.home.base.view.FunctionEntranceBar) extra, (FunctionMenu) param, position, view);
         return;
      case 5:
         FundTaskBannerViewHolder.onProductClick((Context) extra, (Product) param, position, view);
         return;
      case 6:
         InvestOpportunityWidget.onProductClick((InvestOpportunityWidget) extra, (Product) param, position, view);
         return;
      case 7:
         MsgNoticeWidget.onNoticeClick((MsgNoticeWidget) extra, (String) param, position, view);
         return;
      default:
         SuperFunctionEntranceBar.forwardOnItemClick((SuperFunctionEntranceBar) extra, (FunctionMenu) param, position, view);
      }
   }

   /**
    * A shortcut for kind 0, with the activity as extra and the account as param.
    */
   public DispatchingClickListener(int position, AccountSwitchAct act, UserAccount account) {
      this.kind = 0;
      this.position = position;
      this.extra = act;
      this.param = account;
   }

   /**
    * The argument order is owner, item, position and then kind, which differs from the other
    * constructor.
    */
   public DispatchingClickListener(Object extra, Object param, int position, int kind) {
      this.kind = kind;
      this.extra = extra;
      this.param = param;
      this.position = position;
   }
}
