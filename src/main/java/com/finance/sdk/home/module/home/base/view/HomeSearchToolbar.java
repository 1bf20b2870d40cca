/*
 * Renders the home search bar and its side controls (avatar, message button, customer-service
 * button) and turns each tap into a Router2 navigation plus tracking calls. Callers push state in
 * through the public show methods, while initView wires every click listener once during
 * construction, right after the layout is inflated. The login and VIP tips are one-time bubbles.
 * Closing a visible tip stores a flag through EmptyRunnable, and the show methods read that flag
 * back so a dismissed tip stays hidden on later calls.
 */
package com.finance.sdk.home.module.home.base.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.finance.sdk.home.R;
import com.finance.sdk.home.model.SearchWord;
import com.finance.sdk.home.net.HomeSiteConfig;
import com.finance.sdk.home.skyline.SkyLineTrack;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.AppContext;
import unnamed.EmptyRunnable;
import unnamed.ImageFontUtils;
import unnamed.ImageLoader2;
import unnamed.LoginState;
import unnamed.Router2;

public class HomeSearchToolbar extends FrameLayout {

    private ImageView mIvMsgLab;
    private ImageView mVVipMark;
    private View mVLoginMark;
    private TextView mTvSearchWord;
    private FrameLayout mFlBtnMsg;
    private View mViewLoginGuideContainer;
    private View mViewVipGuideContainer;
    private ImageView mIvUserAvatar;
    private ImageView mBtnCustomerService;

    public HomeSearchToolbar(Context context) {
        this(context, null);
    }

    public HomeSearchToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating must come before initView, because initView looks up child views that only exist
     * once the layout has been merged into this FrameLayout.
     */
    public HomeSearchToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_home_search_toolbar, this);
        initView();
    }

    /**
     * Stores the login-tip flag under the key that getShowedLoginGuide reads back, with a default
     * of false, so that showLoginGuide keeps the tip hidden from then on.
     */
    private void cacheShowedLoginGuide() {
        EmptyRunnable.putCacheBoolean("home_sdk_login_tip_showed", true);
    }

    /**
     * Same pattern as the login flag, under the VIP key. It is only written from closeVipGuide,
     * and only when the tip was on screen.
     */
    private void cacheShowedVipGuide() {
        EmptyRunnable.putCacheBoolean("home_sdk_vip_tip_showed", true);
    }

    private boolean getShowedLoginGuide() {
        return EmptyRunnable.getCacheBoolean("home_sdk_login_tip_showed", false);
    }

    private boolean getShowedVipGuide() {
        return EmptyRunnable.getCacheBoolean("home_sdk_vip_tip_showed", false);
    }

    /**
     * Builds the search URL from the keyword currently displayed, so it reflects the last
     * showSearchWord call. The type becomes searchAction: 2 from the search box, 1 from the search
     * button. Example: "gold etf" is encoded by Uri.encode to "gold%20etf", giving fundSite +
     * "/extension/search?lanrovanClientNav=0&word=gold%20etf&searchAction=1".
     */
    private void goSearchUrlPage(int type) {
        String word = mTvSearchWord.getText().toString();
        String url = HomeSiteConfig.fundSite() + "/extension/" + "search" + "?lanrovanClientNav=0"
                + "&word=" + Uri.encode(word) + "&searchAction=" + type;
        Router2.open(getContext(), url);
    }

    /**
     * Passed as the boolean callback to requestLogin from the avatar tap. It maps true to 1 and
     * false to 2 in the last tracking argument, with a fixed first argument of 2.
     */
    public static void reportLoginSource(boolean isLogged) {
        SkyLineTrack.trackLoginSource(2, null, null, isLogged ? 1 : 2);
    }

    private void initView() {
        mIvMsgLab = findViewById(R.id.iv_msg_lab);
        mVLoginMark = findViewById(R.id.v_login_mark);
        mFlBtnMsg = findViewById(R.id.fl_btn_msg);
        mIvUserAvatar = findViewById(R.id.iv_user_avatar);
        mVVipMark = findViewById(R.id.vip_mark);
        mTvSearchWord = findViewById(R.id.tv_search_word);
        mBtnCustomerService = findViewById(R.id.iv_btn_customer_service);
        mViewLoginGuideContainer = findViewById(R.id.login_guide_container);
        // Clickable with no listener, so taps on the login tip are consumed here and do not reach
        // views beneath it. Only close_login_tip dismisses it.
        mViewLoginGuideContainer.setClickable(true);
        mViewVipGuideContainer = findViewById(R.id.vip_guide_container);
        // Tapping the VIP tip opens the profile page and then dismisses it. Because the tip is
        // visible at that moment, closeVipGuide also stores its shown flag.
        mViewVipGuideContainer.setOnClickListener(v -> {
            openMyPage();
            closeVipGuide();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Any avatar tap dismisses the VIP tip first. Logged-in users then go to the profile page,
        // and others get a login request whose result goes to reportLoginSource.
        mIvUserAvatar.setOnClickListener(v -> {
            closeVipGuide();
            if (isLogged()) {
                openMyPage();
            } else {
                ImageFontUtils.requestLogin(getContext(), HomeSearchToolbar::reportLoginSource);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.cv_btn_search).setOnClickListener(v -> {
            goSearchUrlPage(2);
            SkyLineTrack.track("finance_wcb_app_home_search");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Both search entries send the displayed keyword, but only this button also tracks the
        // keyword text itself.
        findViewById(R.id.btn_search).setOnClickListener(v -> {
            goSearchUrlPage(1);
            SkyLineTrack.trackFinanceWcbAppHomeSearchKeywords(mTvSearchWord.getText().toString());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.close_login_tip).setOnClickListener(v -> {
            closeLoginGuide();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.close_vip_tip).setOnClickListener(v -> {
            closeVipGuide();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mFlBtnMsg.setOnClickListener(v -> {
            Router2.open(getContext(), "nt://sdk-wcb-home/msgcenter");
            EmptyRunnable.trackEventWithDefaults("finance_wcb_home_message_click", false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mBtnCustomerService.setOnClickListener(v -> {
            Router2.open(getContext(), HomeSiteConfig.getCustomerCenterUrl());
            SkyLineTrack.track("finance_wcb_app_home_service");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Login state is read fresh on each call, so the avatar tap and showUserAvatar see the current
     * state.
     */
    private boolean isLogged() {
        AppContext.getInstance().getParseUtils();
        return LoginState.instance.isLoggedIn();
    }

    private void openMyPage() {
        Router2.open(getContext(), HomeSiteConfig.mainSite() + "/finance/mesh/" + "my");
        SkyLineTrack.track("finance_wcb_app_home_profile");
    }

    /**
     * Shows the VIP tip only for VIP users whose flag is not yet stored. Every other case,
     * including isVip false, hides it without touching the flag.
     */
    private void showVipGuide(boolean isVip) {
        if (isVip && !getShowedVipGuide()) {
            mViewVipGuideContainer.setVisibility(View.VISIBLE);
        } else {
            mViewVipGuideContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike closeVipGuide, this stores the login flag even if the tip was never displayed.
     */
    public void closeLoginGuide() {
        showLoginGuide(false);
        cacheShowedLoginGuide();
    }

    /**
     * The flag is stored only when the tip is visible. An avatar tap while it is hidden (for
     * example for a non-VIP user) therefore does not suppress a tip the user never saw.
     */
    public void closeVipGuide() {
        boolean isShowing = mViewVipGuideContainer.getVisibility() == View.VISIBLE;
        if (isShowing) {
            cacheShowedVipGuide();
        }
        showVipGuide(false);
    }

    public void showCustomerServiceView(boolean show) {
        mBtnCustomerService.setVisibility(show ? View.VISIBLE : GONE);
    }

    /**
     * Shows the login tip only for new users who have not closed it. Once closed, it stays hidden
     * on every later call.
     */
    public void showLoginGuide(boolean isNewUser) {
        if (isNewUser && !getShowedLoginGuide()) {
            mViewLoginGuideContainer.setVisibility(View.VISIBLE);
        } else {
            mViewLoginGuideContainer.setVisibility(View.GONE);
        }
    }

    public void showLoginMark(boolean showLoginMark) {
        mVLoginMark.setVisibility(showLoginMark ? VISIBLE : GONE);
        requestLayout();
    }

    public void showMsgLab(boolean open) {
        mIvMsgLab.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    public void showMsgUI(boolean show) {
        mFlBtnMsg.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * A null or empty list keeps the current keyword. Only the first entry is shown, and that text
     * is what both search taps send.
     */
    public void showSearchWord(List<SearchWord> words) {
        if (words == null || words.isEmpty()) {
            return;
        }

        mTvSearchWord.setText(words.get(0).getKeyword());
    }

    /**
     * The fallback image depends on login state. A null or empty avatar sets that fallback
     * directly; otherwise the fallback is passed to loadImage together with the URL.
     */
    public void showUserAvatar(String avatar) {
        int defAvatar = isLogged() ? R.drawable.home_avatar_ic_avatar_loged_def
                : R.drawable.home_avatar_ic_avatar_def;

        if (TextUtils.isEmpty(avatar)) {
            mIvUserAvatar.setImageResource(defAvatar);
        } else {
            ImageLoader2.loadImage(avatar, mIvUserAvatar, defAvatar, defAvatar);
        }
    }

    /**
     * Updating the badge also re-evaluates the VIP tip, so callers need no separate tip call.
     */
    public void showVipMark(boolean isVip) {
        mVVipMark.setVisibility(isVip ? View.VISIBLE : View.GONE);
        showVipGuide(isVip);
    }
}
