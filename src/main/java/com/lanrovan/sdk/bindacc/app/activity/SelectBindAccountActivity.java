/*
 * Screen where the user picks a bank or broker account to bind. onCreate reads the launch options
 * and wires the tab bar, banner pager and account list, then starts the banner and account loads,
 * each tied to the activity's lifetime by bindUntilEvent. Tapping a row runs an AccountItemData,
 * and actions that first need a login or phone verification are parked in pendingItem and rerun
 * from onResume. Bank and broker bind screens are started with request codes 0 and 1. On success,
 * onActivityResult closes this screen and forwards the bound entry and bank ids when
 * returnForResult is set.
 */
package com.lanrovan.sdk.bindacc.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MCSlowViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvotra.point.page.PageName;
import com.trello.rxlifecycle.ActivityEvent;
import com.lanrovan.lib.common.assist.Toaster;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.lib.extension.app.act.BaseActionBarActivity;
import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.lib.extension.rx.subjects.SubscriberHelper;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.vo.TDBindBrokerData;
import com.lanrovan.lib.link.vo.TDBindNbkBankData;
import com.lanrovan.lib.link.vo.TDBindTaoBaoData;
import com.lanrovan.lib.link.vo.TDChooseBindData;
import com.lanrovan.lib.link.vo.TDVerifyPhoneData;
import com.lanrovan.sdk.bindacc.BAASDK;
import com.lanrovan.sdk.bindacc.R;
import com.lanrovan.sdk.bindacc.app.dialog.BAALoadingDialog;
import com.lanrovan.sdk.bindacc.config.BAAActionRecord;
import com.lanrovan.sdk.bindacc.config.BAALink;
import com.lanrovan.sdk.bindacc.loader.BAABannerInfoLoader;
import com.lanrovan.sdk.bindacc.protocol.request.BAAUserPhoneBindStateRequest;
import com.lanrovan.sdk.bindacc.protocol.result.BAAUserPhoneBindStateResult;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABroker;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBank;
import com.lanrovan.sdk.bindacc.ui.view.BAACirclePageIndicator;
import com.lanrovan.sdk.bindacc.utils.BAAResUtil;
import com.lanrovan.sdk.bindacc.utils.load.BAABrokerLoadUtils;
import com.lanrovan.sdk.bindacc.utils.load.BAALoadUtils;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 选择绑定账户。
 */
@PageName(name = "SelectBindAccountActivity")
public class SelectBindAccountActivity extends BaseActionBarActivity {

  private BAABannerInfoLoader bannerLoader;

  private RelativeLayout actionBanner;
  private MCSlowViewPager bannerPager;
  private BAACirclePageIndicator bannerIndicator;

  private TextView bankTab;
  private TextView brokerTab;
  private View bankCheckedView;
  private View brokerCheckedView;
  private RecyclerView accountList;

  private BAALoadingDialog loadingDialog;

  Toaster toaster = null;

  /**
   * -1 means no tab was requested; 2 asks the load subscribers to scroll to brokers once they
   * exist, after which they reset it to -1.
   */
  int pendingTab = -1;
  /**
   * When true, bind screens are opened for a result, and onActivityResult passes their ids back to
   * the caller.
   */
  private boolean returnForResult = true;
  boolean showProvidentFund = false;
  boolean showEmailBind = false;
  boolean bankOnly = false;
  boolean brokerOnly = false;
  private String sourceId = null;
  /**
   * Action to run again on each onResume; execute sets it or clears it.
   */
  SelectBindAccountActivity$AccountItemData pendingItem;
  /**
   * Latest phone bind state query; handleBrokerTap unsubscribes it before starting another.
   */
  Subscription bindStateSubscription;
  /**
   * Cached phone bind state. Null means unknown, so the next broker tap queries again;
   * openPhoneVerify clears it.
   */
  BAAUserPhoneBindStateResult phoneBindState;

  SelectBindAccountActivity$AccountAdapter accountAdapter;
  SelectBindAccountActivity$BannerViewAdapter bannerAdapter;
  LinearLayoutManager layoutManager;

  // Lets the list item classes reach the private actions of this screen.
  static void callOpenGjjLoan(SelectBindAccountActivity activity, Activity target) {
    activity.openGjjLoan(target);
  }

  static void callHandleBrokerTap(SelectBindAccountActivity activity, BAABroker broker) {
    activity.handleBrokerTap(broker);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    setContentView(R.layout.baa_act_select_bind_acc);

    getWindow().setBackgroundDrawable(null);

    // readIntentData must run first, because bindViews and setupList read bankOnly and brokerOnly
    // to decide which tabs, listeners and loads to set up.
    this.readIntentData();
    this.bindViews();
    this.setupActionBar();
    this.setupList();
  }

  private void readIntentData() {

    if (this.getIntent() != null) {

      // All options come from this TDChooseBindData parcel; without it, the field defaults stay.
      TDChooseBindData data = this.getIntent().getParcelableExtra("_eKLinkData_");

      if (data != null) {

        if (data.tab != null) {

          this.pendingTab = data.tab;
        }

        if (data.forResult != null) {

          this.returnForResult = data.forResult;
        }

        // Email binding and broker-only mode are turned on only if a handler for their link is
        // registered.
        this.showEmailBind = data.showEmail && UrlDistributor.canHandle("lanrovan://bind_email");
        this.bankOnly = data.onlyBank;
        this.brokerOnly = data.onlyBroker && UrlDistributor.canHandle("lanrovan://bind_broker");
        this.showProvidentFund = data.showProvidentFund;
        this.sourceId = data.sourceId;

        // Non-null SDK bind options override the intent values, and the onlyBroker override is not
        // checked against a link handler. These overrides are read only when the intent carried
        // data.
        if (BAASDK.getBindOptions() != null) {

          if (BAASDK.getBindOptions().showEmail != null) {

            this.showEmailBind = BAASDK.getBindOptions().showEmail;
          }

          if (BAASDK.getBindOptions().onlyBank != null) {

            this.bankOnly = BAASDK.getBindOptions().onlyBank;
          }

          if (BAASDK.getBindOptions().onlyBroker != null) {

            this.brokerOnly = BAASDK.getBindOptions().onlyBroker;
          }

          if (BAASDK.getBindOptions().showProvidentFund != null) {

            this.showProvidentFund = BAASDK.getBindOptions().showProvidentFund;
          }
        }
      }
    }
  }

  private void bindViews() {

    this.bannerLoader = LoadManager.getInstance().getLoader(BAABannerInfoLoader.class);

    this.toaster = new Toaster(this);

    this.accountList = ViewUtils.findView(this, R.id.rvAccount);
    this.actionBanner = ViewUtils.findView(this, R.id.rlActionBanner);
    this.bannerPager = ViewUtils.findView(this, R.id.vpMarketingBanner);
    this.bannerIndicator = ViewUtils.findView(this, R.id.cpiGuidePagerIndicator);

    this.bankTab = ViewUtils.findView(this, R.id.tvTabBank);
    this.brokerTab = ViewUtils.findView(this, R.id.tvTabBroker);
    this.bankCheckedView = ViewUtils.findView(this, R.id.vBankChecked);
    this.brokerCheckedView = ViewUtils.findView(this, R.id.vBrokerChecked);

    // With a single kind of account there is nothing to switch between, so the tab container is
    // hidden.
    if (this.bankOnly || this.brokerOnly) {

      ViewUtils.setGone(this.findViewById(R.id.baa_TabContainer));

    } else {

      View.OnClickListener tabClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          if (v.getId() == R.id.llTabBank) {
            SelectBindAccountActivity.this.scrollToBankTab();
          } else if (v.getId() == R.id.llTabBroker) {
            SelectBindAccountActivity.this.scrollToBrokerTab();
          }
        }
      };

      this.findViewById(R.id.llTabBank).setOnClickListener(tabClick);
      this.findViewById(R.id.llTabBroker).setOnClickListener(tabClick);
    }
  }

  private void setupActionBar() {

    this.getActionBarHelper().setTitle("关联账户");

    if (UrlDistributor.canHandle("lanrovan://security_statement")) {

      // The security menu is added only when its statement link can be handled.
      this.getActionBarHelper().getMenuManager().addMenu(this.getResources().getString(R.string.baa_security_hint), R.id.baaSecurityMenu)
          .setOnMenuClickListener(new SelectBindAccountActivity$2(this));
    }
  }

  private void setupList() {

    this.accountAdapter = new SelectBindAccountActivity$AccountAdapter(this, this);
    this.layoutManager = new LinearLayoutManager(this);

    this.accountList.setLayoutManager(this.layoutManager);
    this.accountList.setAdapter(this.accountAdapter);

    // The scroll listener drives the tab highlight, so it is skipped in single-kind modes, where
    // the tabs are hidden.
    if (!this.bankOnly && !this.brokerOnly) {

      this.accountList.addOnScrollListener(new SelectBindAccountActivity$3(this));
    }

    this.bannerAdapter = new SelectBindAccountActivity$BannerViewAdapter(this, this);
    this.bannerPager.setAdapter(this.bannerAdapter);
    this.bannerIndicator.setViewPager(this.bannerPager);

    // Hidden first; loadBanners shows it again unless the screen is broker-only.
    ViewUtils.setGone(this.actionBanner);
    this.loadBanners();

    this.loadAccounts();
  }

  private void loadBanners() {

    if (!this.brokerOnly) {

      ViewUtils.setVisible(this.actionBanner);

      this.bannerLoader.load()
          .compose(bindUntilEvent(ActivityEvent.DESTROY))
          .subscribe(new SelectBindAccountActivity$4(this));
    }
  }

  @Override
  public void onBackPressed() {

    super.onBackPressed();

    // Removal from the SDK activity manager follows the normal back handling.
    BAASDK.getActivityManager().remove(this);
  }

  /**
   * Brokers of the second type skip the phone check. For the others, a cached state decides at
   * once: bound or unknown links the broker, and an explicit false opens verification. With no
   * cached state, a query runs and SelectBindAccountActivity$5 decides.
   */
  private void handleBrokerTap(BAABroker broker) {

    if (broker != null) {

      if (BAAResUtil.isSecondType(broker.brokerId)) {

        this.linkBroker(broker);

      } else {

        if (this.phoneBindState == null) {

          SubscriberHelper.unsubscribe(this.bindStateSubscription);

          this.bindStateSubscription = queryPhoneBindState()
              .compose(bindUntilEvent(ActivityEvent.DESTROY))
              .subscribe(new SelectBindAccountActivity$5(this, broker));

        } else if (this.phoneBindState.isBind == null || this.phoneBindState.isBind) {

          this.linkBroker(broker);

        } else {

          this.openPhoneVerify(broker);
        }
      }
    }
  }

  final void showLoading() {

    // The dialog is created once and reused.
    if (this.loadingDialog == null) {

      this.loadingDialog = new BAALoadingDialog(this, false);
    }

    this.loadingDialog.show();
  }

  final void hideLoading() {

    if (this.loadingDialog != null) {

      this.loadingDialog.dismiss();
    }
  }

  final void openPhoneVerify(BAABroker broker) {
    // Clearing the cache makes the state be queried again once the user returns from verification.
    this.phoneBindState = null;
    // Resumed from onResume once the phone verification screen returns.
    this.pendingItem = new SelectBindAccountActivity$AccountItemData(this, broker, 5);

    TDVerifyPhoneData data = new TDVerifyPhoneData();
    if (this.phoneBindState != null) {
      data.phoneBound = this.phoneBindState.isBind != null && this.phoneBindState.isBind;
      data.phone = this.phoneBindState.associatedPhone;
    }

    BAALink.openVerifyPhone(this, data);
  }

  /**
   * Converts the broker to its link form, and a null conversion shows an error toast and opens
   * nothing. Second-type brokers open the virtual broker screen; the others open the bind screen
   * with request code 1, which onActivityResult accepts.
   */
  final void linkBroker(BAABroker broker) {

    TDBindBrokerData data = new TDBindBrokerData();
    data.forResult = this.returnForResult;
    data.broker = BAALink.toTDBroker(broker);

    if (data.broker == null) {

      this.toaster.showText("数据错误，无法跳转");

    } else {

      data.brokerId = data.broker.brokerId;

      if (BAAResUtil.isSecondType(broker.brokerId)) {

        BAAActionRecord.logEvent(110);

        BAALink.openVirtualBroker(this, data);

      } else {

        BAAActionRecord.logEventText(103, broker.brokerId);

        BAALink.openBindBroker(this, data, 1);
      }
    }
  }

  final void scrollToBankTab() {

    this.layoutManager.scrollToPosition(0);

    this.showBankTab();
  }

  final void scrollToBrokerTab() {

    // Position bankCount is the first row after the bank section, the broker label, and it is
    // placed at the top.
    this.layoutManager.scrollToPositionWithOffset(this.accountAdapter.bankCount(), 0);

    this.showBrokerTab();
  }

  final void showBankTab() {

    // Both tab methods do nothing in bank-only mode, where the tab views are hidden.
    if (!this.bankOnly) {

      ViewUtils.setVisible(this.bankCheckedView);
      ViewUtils.setInvisible(this.brokerCheckedView);

      this.bankTab.setTextColor(this.getResources().getColor(R.color.baaGlobalBgRed));
      this.brokerTab.setTextColor(this.getResources().getColor(R.color.baaGlobalColorBlack1));
    }
  }

  final void showBrokerTab() {

    if (!this.bankOnly) {

      // Logged on every call, so the scroll listener logs it on each scroll step while broker rows
      // lead the list.
      BAAActionRecord.logEvent(102);

      ViewUtils.setInvisible(this.bankCheckedView);
      ViewUtils.setVisible(this.brokerCheckedView);

      this.bankTab.setTextColor(this.getResources().getColor(R.color.baaGlobalColorBlack1));
      this.brokerTab.setTextColor(this.getResources().getColor(R.color.baaGlobalBgRed));
    }
  }

  private void loadAccounts() {
    // Each mode uses its own subscriber; all three set the adapter data and honour pendingTab.
    if (this.bankOnly) {
      BAALoadUtils.loadBankList(true)
          .compose(bindUntilEvent(ActivityEvent.DESTROY))
          .subscribe(new SelectBindAccountActivity$6(this));
    } else if (this.brokerOnly) {
      BAABrokerLoadUtils.loadBrokers(true)
          .compose(bindUntilEvent(ActivityEvent.DESTROY))
          .subscribe(new SelectBindAccountActivity$7(this));
    } else {
      // Both loads run in parallel and zip waits for one item from each. onErrorReturn turns a
      // failed source into null, so the other list is still shown.
      Observable
          .zip(
              BAALoadUtils.loadBankList(true).onErrorReturn(SelectBindAccountActivity.nullErrorFallback()),
              BAABrokerLoadUtils.loadBrokers(true).onErrorReturn(SelectBindAccountActivity.nullErrorFallback()),
              zipAccountLists()
          )
          .compose(bindUntilEvent(ActivityEvent.DESTROY))
          .subscribe(new SelectBindAccountActivity$8(this));
    }
  }

  private static <T> Func1<Throwable, T> nullErrorFallback() {
    return new SelectBindAccountActivity$9<T>();
  }

  private static Func2<List<BAANbkBank>, List<BAABroker>, SelectBindAccountActivity$BindAccountData> zipAccountLists() {
    return new SelectBindAccountActivity$10();
  }

  private void openGjjLoan(Activity activity) {

    // The host is chosen by BAASDK.isTestEnv, and the loan page path is appended to it.
    String url = BAASDK.isTestEnv() ? "http://staging.example" : "https://app.example";

    BAALink.jump(activity, url + "/loan/gjj/requestNew51Gjj.action?appClientNav=0&need_login=1", null);
  }

  final boolean linkBank(Activity activity, BAANbkBank bank) {

    boolean result = false;

    if (bank != null && activity != null) {

      // Bank id 97 takes a separate bind screen, always opened for result with request code 0
      // whatever returnForResult is.
      if (bank.bankId == 97L) {

        TDBindTaoBaoData data = new TDBindTaoBaoData();
        data.forResult = this.returnForResult;
        data.sourceId = this.sourceId;

        result = BAALink.openBindTaoBaoForResult(activity, data, 0);

      } else {

        TDBindNbkBankData data = new TDBindNbkBankData();
        data.forResult = this.returnForResult;
        data.bank = BAALink.toTDNbkBank(bank);
        data.sourceId = this.sourceId;

        // The result is false when the bank cannot be converted or the link was not opened, so the
        // caller skips its log event.
        if (this.returnForResult) {

          result = data.bank != null && BAALink.openBindNbkBankForResult(activity, data, 0);

        } else {

          result = data.bank != null && BAALink.openBindNbkBank(activity, data);
        }
      }
    }

    return result;
  }

  /**
   * Stays on this screen and opens login; onResume then reruns pendingItem.
   */
  final void promptLogin() {

    this.toaster.showText(this.getString(R.string.baa_please_login));

    BAALink.openLogin(this);
  }

  @Override
  protected void onResume() {

    super.onResume();

    // This also runs on the first resume after onCreate, but pendingItem is still null then.
    if (this.pendingItem != null) {

      this.pendingItem.execute();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    super.onActivityResult(requestCode, resultCode, data);

    // Only OK results for request codes 0, 1 and 2 close this screen; any other result leaves it
    // open.
    if (resultCode == RESULT_OK && (requestCode == 0 || requestCode == 1 || requestCode == 2)) {

      if (this.returnForResult) {

        Intent result = new Intent();

        if (data != null) {

          // Only a non-empty entry id and a positive bank id are forwarded; the result is still OK
          // when neither is present.
          String entryId = data.getStringExtra("ekNbkEntryId");

          if (!TextUtils.isEmpty(entryId)) {

            result.putExtra("ekNbkEntryId", entryId);
          }

          long bankId = data.getLongExtra("ekNbkBankId", -1L);

          if (bankId > 0L) {

            result.putExtra("ekNbkBankId", bankId);
          }
        }

        this.setResult(RESULT_OK, result);
        this.finish();

        BAASDK.getActivityManager().remove(this);

      } else {

        this.finish();

        BAASDK.getActivityManager().remove(this);
      }
    }
  }

  /**
   * Static so the row subscriber in AccountItemData can start the same query; flatMap runs each
   * response through SelectBindAccountActivity$11.
   */
  static Observable<BAAUserPhoneBindStateResult> queryPhoneBindState() {
    return BAASDK.getMsgPackRemoteClient().checkUserPhoneBind(new BAAUserPhoneBindStateRequest()).flatMap(new SelectBindAccountActivity$11());
  }
}
