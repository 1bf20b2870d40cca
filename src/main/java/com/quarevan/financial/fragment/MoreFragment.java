/*
 * Builds the "me" tab menu each time the fragment resumes: it wires six rows to one click handler,
 * shows either the logged-in user's name with a sign-in provider icon or a not-logged-in message,
 * shows the invitation row only when its feature switch is on, and shows red dots from two boolean
 * flags stored in ProfileUser. Each click logs an action code and a Flurry event, then opens a
 * native activity or a page in WebBaseActivity passed as "from_url". Opening invitations or
 * coupons clears that row's dot on screen and in storage. Coupons need a login: a logged-out user
 * is sent to LoginActivity_ with request code 100, and onActivityResult calls openCoupons again
 * after a successful login.
 */
package com.quarevan.financial.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.app.activity.WebBaseActivity;
import com.jalvotra.financessdk.app.fragment.BaseFragment;
import com.jalvotra.financessdk.data.ProfileUser;
import com.flurry.android.FlurryAgent;
import com.quarevan.financial.Frame;
import com.quarevan.financial.GlobalInfo;
import com.quarevan.financial.R;
import com.quarevan.financial.WcbSwitch;
import com.quarevan.financial.activity.LoginActivity_;
import com.quarevan.financial.activity.SettingActivity_;
import com.quarevan.financial.activity.LanrovanAccountActivity_;
import com.quarevan.financial.data.WcbAuthInfoCompat;
import com.quarevan.financial.model.UserInfo;
import com.quarevan.financial.util.GlobalHelper;
import com.quarevan.financial.util.Helper;
import com.quarevan.financial.util.UserActionLog;
import unnamed.AuthType;

public class MoreFragment extends BaseFragment implements View.OnClickListener {

  /**
   * Runs on every onResume, so the login state, switch state and stored dot flags are read fresh
   * each time; setting the same listener again just replaces it.
   */
  protected void refreshMenuState() {
    findViewById(R.id.ll_lanrovan_account).setOnClickListener(this);
    findViewById(R.id.ll_bank_card).setOnClickListener(this);
    findViewById(R.id.ll_coupon).setOnClickListener(this);
    findViewById(R.id.ll_invitation).setOnClickListener(this);
    findViewById(R.id.ll_about_us).setOnClickListener(this);
    findViewById(R.id.ll_settings).setOnClickListener(this);

    // The user info row exists only for logged-in users.
    findViewById(R.id.ll_user_info_lanrovan).setVisibility(
      GlobalInfo.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
    ((TextView)findViewById(R.id.base_title_tv)).setText(R.string.main_tab_me);
    if (GlobalInfo.getInstance().isLoggedIn()) {
      ((TextView)findViewById(R.id.tv_login_name_msg)).setText(UserInfo.loadFromProfile().displayName);
      ((TextView)findViewById(R.id.tv_login_name_msg)).setCompoundDrawablesWithIntrinsicBounds(getAuthIconRes(), 0, R.drawable.ic_more_arrow, 0);
    } else {
      ((TextView)findViewById(R.id.tv_login_name_msg)).setText(getString(R.string.user_not_login));
      ((TextView)findViewById(R.id.tv_login_name_msg)).setTextColor(getResources().getColor(R.color.text_01));
      ((TextView)findViewById(R.id.tv_login_name_msg)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }
    ProfileUser profileUser = new ProfileUser(JalvotraFundEnv.getAppContext());
    // Both flags default to false when never written, so the dots stay hidden unless other code
    // set the keys to true.
    boolean showInvitationDot = profileUser.getBoolean("key_red_dot_invitation_result", false);
    boolean showBuyCouponSuccessDot = profileUser.getBoolean("key_red_dot_coupon_result", false);

    findViewById(R.id.ll_invitation).setVisibility(WcbSwitch.isInvitationEnabled() ? View.VISIBLE : View.GONE);

    findViewById(R.id.red_dot_coupon).setVisibility(showBuyCouponSuccessDot ? View.VISIBLE : View.GONE);
    findViewById(R.id.red_dot_invitation).setVisibility(showInvitationDot ? View.VISIBLE : View.GONE);
  }


  /**
   * Static, so it needs no fragment instance: the stored authTypeCode goes through
   * WcbAuthInfoCompat.toAuthType, and only TYPE_QQ, TYPE_SINA_WEIBO and TYPE_WEIXIN map to a
   * drawable; any other type yields 0.
   */
  public static int getAuthIconRes() {
    int id = 0;
    AuthType authType = WcbAuthInfoCompat.toAuthType(UserInfo.loadFromProfile().authTypeCode);
    if (AuthType.TYPE_QQ == authType) {
      id = R.drawable.auth_img_qq;
    } else if (AuthType.TYPE_SINA_WEIBO == authType) {
      id = R.drawable.auth_img_wb;
    } else if (AuthType.TYPE_WEIXIN == authType) {
      id = R.drawable.auth_img_wx;
    }
    return id;
  }

  @Override
  public void onClick(View v) {
    // View ids not listed here fall through to default and do nothing.
    switch (v.getId()) {
      case R.id.ll_lanrovan_account:
        openLanrovanAccount();
        break;
      case R.id.ll_bank_card:
        openBankCard();
        break;
      case R.id.ll_coupon:
        openCoupons();
        break;
      case R.id.ll_invitation:
        openInvitation();
        break;
      case R.id.ll_about_us:
        openAboutUs();
        break;
      case R.id.ll_settings:
        openSettings();
        break;
      default:
        break;
    }
  }

  private void openAboutUs() {
    UserActionLog.getInstance().saveAction(5356);
    FlurryAgent.logEvent("client_new_about_us");
    Intent intent = Helper.createIntentForClass(getActivity(), WebBaseActivity.class);
    intent.putExtra("from_url", Frame.baseUrl + "/fcactive/aboutUs/app/index.html?lanrovanClientNav=1&navTitle=云帆｜我的资产管家");
    // Only this page gets not_use_web_title; openWebPage passes no such extra.
    intent.putExtra("not_use_web_title", true);
    startActivity(intent);
  }


  private void openLanrovanAccount() {
    // Login state becomes "1" or "0" and goes to both the action log and the Flurry parameters.
    String source = GlobalInfo.getInstance().isLoggedIn() ? "1" : "0";
    UserActionLog.getInstance().saveAction(5351, source);
    FlurryAgent.logEvent("client_lanrovan_account", GlobalHelper.buildFlurryParams(source));
    startActivity(Helper.createIntentForClass(getActivity(), LanrovanAccountActivity_.class));
  }

  private void openSettings() {
    UserActionLog.getInstance().saveAction(5353);
    FlurryAgent.logEvent("client_setting");
    Intent intent = new Intent(getActivity(), SettingActivity_.class);
    startActivity(intent);
  }

  private void openInvitation() {
    UserActionLog.getInstance().saveAction(5355);
    FlurryAgent.logEvent("client_invite_friends");
    // The dot is hidden now and the flag stored as false, so the next refreshMenuState keeps it
    // hidden.
    findViewById(R.id.red_dot_invitation).setVisibility(View.GONE);
    new ProfileUser(JalvotraFundEnv.getAppContext()).edit().putBoolean("key_red_dot_invitation_result", false).apply();
    String url = Frame.baseUrl + "/finance/newInvitation/index.action?device=mob&ignore=1&need_login=1&lanrovanClientNav=0&platform=" + Frame.platform;
    openWebPage(url);
  }

  private void openBankCard() {
    UserActionLog.getInstance().saveAction(5352);
    FlurryAgent.logEvent("client_my_bank_card");
    // back_url is built with GlobalHelper.toQueryParam, and buildCommonParams is appended after a
    // literal "&".
    String url = Frame.baseUrl + "/m/wacpay/card/index.htm?" + GlobalHelper.toQueryParam("back_url", "lanrovan://close") + "&lanrovanClientNav=0&" + GlobalHelper.buildCommonParams();
    openWebPage(url);
  }


  private void openCoupons() {
    // The dot and its flag are cleared before the login check, so they stay cleared even if the
    // user then backs out of login.
    findViewById(R.id.red_dot_coupon).setVisibility(View.GONE);
    new ProfileUser(JalvotraFundEnv.getAppContext()).edit().putBoolean("key_red_dot_coupon_result", false).apply();
    if (!GlobalInfo.getInstance().isLoggedIn()) {
      Intent i = Helper.createIntentForClass(getActivity(), LoginActivity_.class);
      // Request code 100 must match the check in onActivityResult for the coupon page to open
      // after login.
      startActivityForResult(i, 100);
    } else {
      UserActionLog.getInstance().saveAction(5354);
      FlurryAgent.logEvent("client_my_coupon");
      String url = Frame.baseUrl + "/finance/h5/my-coupons.action?" + GlobalHelper.buildCommonParams();
      openWebPage(url);
    }
  }

  /**
   * Shared launcher for the invitation, bank card and coupon pages; it adds no extras beyond the
   * URL.
   */
  private void openWebPage(String url) {
    Intent intent = Helper.createIntentForClass(getActivity(), WebBaseActivity.class);
    intent.putExtra("from_url", url);
    startActivity(intent);
  }

  @Override
  public View onSuperCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_more, container, false);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent result) {
    super.onActivityResult(requestCode, resultCode, result);
    // 登录成功后继续打开我的优惠券
    if (resultCode == Activity.RESULT_OK && requestCode == 100) {
      openCoupons();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Refreshing here makes changes made in the login or settings screens show when the user
    // returns.
    refreshMenuState();
  }
}
