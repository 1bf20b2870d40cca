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
import com.finance.sdk.home.module.home.base.view.ResearchShelfGroupView;
import com.finance.sdk.home.module.home.base.view.SuperFunctionEntranceBar;
import com.quarevan.financial.activity.UniversalLoginActivity;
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

import java.util.List;

import org.json.JSONObject;

/**
 * kind picks the branch in onClick. extra and param must have the types that branch casts to, or
 * the click throws ClassCastException.
 */
public final class DispatchingClickListener implements View.OnClickListener {
   public final int kind;
   public final Object extra;
   public final Object param;
   public final int position;

   public DispatchingClickListener(DiscoveryAdapter adapter, int position, UserAccount account) {
      this.kind = 9;
      this.extra = adapter;
      this.position = position;
      this.param = account;
   }

   @Override
   public final void onClick(View view) {
      int position = this.position;
      Object param = this.param;
      Object extra = this.extra;
      switch(this.kind) {
      case 0: {
         BaseAct act = (AccountSwitchAct) extra;
         UserAccount account = (UserAccount) param;
         // At position 0 the click is only tracked.
         if(position != 0) {
            AccountSwitchPresenter presenter = (AccountSwitchPresenter) act.presenter;
            JSONObject query = new JSONObject();
            String userName;
            // Third-party logins send an empty account name.
            if(account.isThirdLogin()) {
               userName = "";
            } else {
               userName = account.getUserName();
            }

            // Any exception while building the query or navigating is reported as a failed login
            // through onLoginResult with null.
            try {
               AccountSwitchAct host = (AccountSwitchAct) presenter.view;
               query.put("account", userName);
               query.put("loginType", account.getLoginType());
               query.put("token", account.getToken());
               String url = "nt://sdk-user/tokenLogin?".concat(QueryStringHelper.build(query));
               RouterHub.get(host).navigate(host, url, new TokenLoginCallback(userName, account, presenter));
            } catch (Exception error) {
               presenter.onLoginResult(account, null);
            }
         }

         SensorsDataAutoTrackHelper.trackViewOnClick(view);
         return;
      }
      case 1: {
         DiscoveryAdapter adapter = (DiscoveryAdapter) extra;
         PostInfo info = (PostInfo) param;
         DiscoveryVideoFrag frag = (DiscoveryVideoFrag) adapter.target;
         // When checkAction fails, the click is only tracked. Otherwise the attention request runs
         // on io, delivers on the main thread and is bound to the fragment through
         // bindAutoDispose.
         if(!DiscoveryVideoFrag.checkAction(frag, 6)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
         } else {
            ResourceStore presenter = (DiscoveryVideoPresenter) frag.presenter;
            ((DiscoveryApi) ApiServices.get()).attention(new AttentionReq(info.getCommunityUid()))
                  .subscribeOn(IoSchedulers.io)
                  .observeOn(MainSchedulers.mainThread())
                  .as(((DiscoveryVideoFrag) presenter.store).bindAutoDispose())
                  .subscribe(new AttentionConsumer(presenter, position, 0));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
         }

         return;
      }
      case 2:
         FixedInvestShelfGroupView.onBannerClick((FixedInvestShelfGroupView) extra, (Banner) param, position, view);
         return;
      case 3: {
         View bar = (FunctionEntranceBar) extra;
         Function function = (Function) param;
         String url = function.getUrl();
         if(!TextUtils.isEmpty(url)) {
            Router2.open(bar.getContext(), url);
         }

         // Tracking runs even when url is empty. The reported index is 1-based, so position 0 is
         // sent as 1.
         FinanceWcbAppFinancialIcon icon = new FinanceWcbAppFinancialIcon();
         icon.setNew_id(function.getCreative_id());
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
      case 8:
         ResearchShelfGroupView.onBannerClick((ResearchShelfGroupView) extra, (Banner) param, position, view);
         return;
      case 9: {
         DiscoveryAdapter adapter = (DiscoveryAdapter) extra;
         UserAccount account = (UserAccount) param;
         AccountPickerDialog dialog = (AccountPickerDialog) adapter.target;
         AccountPickerHost host = dialog.host;
         // Without a host nothing is filled in, but the dialog is still dismissed.
         if(host != null) {
            UniversalLoginActivity activity = (UniversalLoginActivity) host.activity;
            List accounts = (List) host.accounts;
            // The last entry keeps the current login mode instead of filling in a saved account.
            if(position >= accounts.size() - 1) {
               boolean smsLogin = activity.smsLoginMode;
               activity.focusInputs(smsLogin ? activity.smsAccountInput : activity.accountInput,
                     smsLogin ? activity.smsCodeInput : activity.passwordInput);
            } else {
               // The saved account's login mode replaces the current one before refreshLoginMode
               // runs.
               boolean smsLogin = activity.smsLoginMode = account.isSmsLogin();
               activity.refreshLoginMode();
               if(smsLogin) {
                  activity.smsAccountInput.setText(account.getUserName());
                  View codeInput = activity.smsCodeInput;
                  // The code or password input gets Action2 100 ms later, after the user name has
                  // been set.
                  codeInput.postDelayed(new Action2(codeInput, 9), 100L);
               } else {
                  activity.accountInput.setText(account.getUserName());
                  View passwordInput = activity.passwordInput;
                  passwordInput.postDelayed(new Action2(passwordInput, 9), 100L);
               }
            }
         }

         dialog.dismiss();
         SensorsDataAutoTrackHelper.trackViewOnClick(view);
         return;
      }
      // Any kind not listed above is handled as a SuperFunctionEntranceBar menu click.
      default:
         SuperFunctionEntranceBar.forwardOnItemClick((SuperFunctionEntranceBar) extra, (FunctionMenu) param, position, view);
      }
   }

   public DispatchingClickListener(int position, AccountSwitchAct act, UserAccount account) {
      this.kind = 0;
      this.position = position;
      this.extra = act;
      this.param = account;
   }

   /**
    * kind must match the types of extra and param.
    */
   public DispatchingClickListener(Object extra, Object param, int position, int kind) {
      this.kind = kind;
      this.extra = extra;
      this.param = param;
      this.position = position;
   }
}
