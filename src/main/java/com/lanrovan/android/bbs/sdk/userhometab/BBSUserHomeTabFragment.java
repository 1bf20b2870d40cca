package com.lanrovan.android.bbs.sdk.userhometab;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalvotra.point.PointSDK;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSDensityUtil;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSSharedPreferencesUtils;
import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.BBSLibNeutronLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragment;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragmentActivity;
import com.lanrovan.android.bbs.lib.profession.config.BBSHostConfig;
import com.lanrovan.android.bbs.lib.profession.config.BBSLibConfig;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteResult;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSUserHomePageData;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSMarketCodeUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.sdk.BBSLaunchUtils;
import com.lanrovan.android.bbs.sdk.BBSNeutronLaunchUtils;
import com.lanrovan.android.bbs.sdk.duiba.CreditActivity;
import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * 我的（首页tab）
 */
public class BBSUserHomeTabFragment extends BBSBaseFragment {

    /**
     * Resolves to "BBSUserHomeTabFragmentKEY_CACHE". Renaming the class changes the key, so text
     * cached under the old name is no longer read.
     */
    private final static String cacheKey = BBSUserHomeTabFragment.class.getSimpleName() + "KEY_CACHE";
    /**
     * Built once when the class loads, so a host change after that point is not picked up here.
     */
    private static final String memberVerifyUrl = BBSHostConfig.getHost() + "/app/member-verify";

    private View rootView;
    private TextView messageUnreadCountView;

    private String titleText;
    private boolean userVisibility;
    private boolean settingVisibility;

    private TextView vipInviteVerifyStateView;
    private BBSUserHomePageData userHomePageData;

    private BBSLoginStateUtils.LoginStatusChangeListener loginStatusChangeListener;
    private static Gson gson = new Gson();

    private SimpleDraweeView avatarView;
    private TextView nickNameView;
    private View userInfoLayout;

    private TextView tagCountView;
    private View tagCountLayout;

    private View threadCountLayout;

    private TextView followedCountView;
    private View followedCountLayout;

    private TextView fansCountView;
    private View fansCountLayout;

    private View messageLayout;

    private View qaLayout;
    private View collectionLayout;

    private View jishiLayout;

    private View callbackLayout;

    private View brotherLayout;

    private View settingView;

    private TextView jishiMoneyView;

    private View vipDivideLine;
    private View vipVerifyLayout;

    private View visitHistoryLayout;

    /**
     * An empty Bundle is always attached so that onCreate can read getArguments() without a null
     * check. Absent flags then fall back to their defaults.
     */
    public static BBSUserHomeTabFragment newInstance() {

        Bundle bundle = new Bundle();
        BBSUserHomeTabFragment fragment = new BBSUserHomeTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarEnabled(true);
        Bundle arg = getArguments();
        // Both visibility flags default to true when the caller does not set them.
        userVisibility = arg.getBoolean("userhome_uservisibility", true);
        settingVisibility = arg.getBoolean("userhome_settingvisibility", true);
        titleText = arg.getString("userhome_titletxt");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Runs on every call, including when an existing rootView is reused, so the white status
        // bar is restored each time the view is requested again.
        setStatusBarColor(Color.WHITE);
        // The view is inflated and bound only once per fragment instance and then reused. The
        // cached page is rendered straight away, so content shows before the network reply
        // arrives.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.bbs_user_page_tab_fragment, null);
            avatarView = (SimpleDraweeView) rootView.findViewById(R.id.user_avatar);
            nickNameView = (TextView) rootView.findViewById(R.id.user_nick_name);
            userInfoLayout = rootView.findViewById(R.id.user_info_layout);

            tagCountView = (TextView) rootView.findViewById(R.id.user_tag_count);
            tagCountLayout = rootView.findViewById(R.id.user_tag_count_layout);

            threadCountLayout = rootView.findViewById(R.id.user_thread_count_layout);

            followedCountView = (TextView) rootView.findViewById(R.id.user_followed_count);
            followedCountLayout = rootView.findViewById(R.id.user_followed_count_layout);

            fansCountView = (TextView) rootView.findViewById(R.id.user_fans_count);
            fansCountLayout = rootView.findViewById(R.id.user_fans_count_layout);

            messageLayout = rootView.findViewById(R.id.user_message_layout);
            messageUnreadCountView = (TextView) rootView.findViewById(R.id.user_message_unread_count);
            messageUnreadCountView.setBackground(createUnreadBadgeBackground());

            qaLayout = rootView.findViewById(R.id.user_qa_layout);
            collectionLayout = rootView.findViewById(R.id.user_collection_layout);

            jishiLayout = rootView.findViewById(R.id.user_jishi_layout);
            jishiMoneyView = (TextView) rootView.findViewById(R.id.bbs_user_home_jishi_money);
            callbackLayout = rootView.findViewById(R.id.user_callback_layout);

            brotherLayout = rootView.findViewById(R.id.user_brother_layout);
            settingView = rootView.findViewById(R.id.user_setting);

            visitHistoryLayout = rootView.findViewById(R.id.user_visit_history_layout);

            vipVerifyLayout = rootView.findViewById(R.id.vip_verify_layout);
            vipInviteVerifyStateView = (TextView) rootView.findViewById(R.id.vip_invite_verify_state_txt);
            vipDivideLine = rootView.findViewById(R.id.bbs_vip_devide_line_layout);

            if (BBSMarketCodeUtils.isBrotherAppHidden()) {
                View brotherContainerLayout = rootView.findViewById(R.id.user_brother_layout_hide_container);
                brotherContainerLayout.setVisibility(View.GONE);
            }

            // Vip builds hide the message, jishi, brother, feedback and divider rows. The title
            // becomes "更多" unless the config keeps the layout's own title.
            if (BBSLibConfig.isForVip()) {
                View rmvUnderLineView = rootView.findViewById(R.id.user_message_layout_divider);
                rmvUnderLineView.setVisibility(View.GONE);

                jishiLayout.setVisibility(View.GONE);
                brotherLayout.setVisibility(View.GONE);
                messageLayout.setVisibility(View.GONE);
                vipDivideLine.setVisibility(View.GONE);
                callbackLayout.setVisibility(View.GONE);

                if (!BBSLibConfig.keepsPageTitle()) {
                    TextView titleTextView = rootView.findViewById(R.id.page_title);
                    titleTextView.setText("更多");
                }
            }

            // The flags are applied only when a title argument is present. Without a title, the
            // setting and user-info views keep their layout visibility whatever the flags say.
            if (titleText != null) {
                settingView.setVisibility(settingVisibility ? View.VISIBLE : View.GONE);
                userInfoLayout.setVisibility(userVisibility ? View.VISIBLE : View.GONE);
                TextView titleTextView = rootView.findViewById(R.id.page_title);
                titleTextView.setText(titleText);
            }

            View backIconView = rootView.findViewById(R.id.back_icon);
            // The back icon only shows when this fragment is hosted as a standalone page rather
            // than as a tab.
            if (BBSBaseFragmentActivity.isStandalonePage(this)) {
                backIconView.setVisibility(View.VISIBLE);
                backIconView.setOnClickListener(v -> {
                    onBackIconClick(v);
                });
            } else {
                backIconView.setVisibility(View.GONE);
            }


            bindClickListeners();

            userHomePageData = loadCachedUserHomePage();
            renderUserHomePage();
        }

        // Created and registered at most once per instance. It is removed in onDestroy, so it
        // outlives view recreation. Both callbacks drop the current data first so stale user data
        // is not rendered.
        if (loginStatusChangeListener == null) {
            loginStatusChangeListener = new BBSLoginStateUtils.LoginStatusChangeListener() {
                @Override
                public void onLogin() {
                    userHomePageData = null;
                    refreshUserHomePage();
                }

                @Override
                public void onLogout() {
                    userHomePageData = null;
                    showLoggedOutState();
                }
            };
            BBSLoginStateUtils.addListener(loginStatusChangeListener);
        }
        return rootView;
    }

    @SensorsDataInstrumented
    private void onBackIconClick(View v) {
        // The activity is finished before the click is reported to the analytics helper.
        getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BBSLoginStateUtils.removeListener(loginStatusChangeListener);
    }

    /**
     * 创建标记未读消息（枚、数目等)背景
     */
    private GradientDrawable createUnreadBadgeBackground() {

        GradientDrawable gdw = new GradientDrawable();
        gdw.setShape(GradientDrawable.RECTANGLE);
        gdw.setColor(Color.parseColor("#FE5E68"));
        // A 10dp corner radius on the badge background. Once the badge is widened to at least its
        // height, this gives a rounded badge.
        gdw.setCornerRadius(BBSDensityUtil.dip2px(getActivity(), 10.0F));
        return gdw;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The page is re-fetched on every resume and every time the tab is shown again, as well as
        // on login.
        refreshUserHomePage();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshUserHomePage();
        }
    }

    /**
     * 更新未读消息的数目
     */
    private void updateMessageUnreadCount(int count) {
        // A logged-out user or a count of 0 or less hides the badge. Counts above 99 are capped,
        // e.g. 150 shows "99+" and 7 shows "7".
        if (BBSLoginStateUtils.isLoggedIn() && count > 0) {
            messageUnreadCountView.setVisibility(View.VISIBLE);
            if (count > 99) {
                messageUnreadCountView.setText("99+");
            } else {
                messageUnreadCountView.setText(String.valueOf(count));
            }

            //为保证文本居中可拉长
            messageUnreadCountView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    // Removed on first call so it runs once per update. Each update adds a fresh
                    // listener.
                    messageUnreadCountView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int width = messageUnreadCountView.getWidth();
                    int height = messageUnreadCountView.getHeight();

                    // Widens a narrow badge to a square, e.g. 12x20 px becomes 20x20, so a single
                    // digit sits centred. Wider text such as "99+" is left alone.
                    if (height > width) {
                        messageUnreadCountView.setWidth(height);
                    }
                }
            });
        } else {
            messageUnreadCountView.setVisibility(View.GONE);
        }
    }

    private void refreshUserHomePage() {
        // Parsing also writes the raw JSON to the cache before the data reaches the UI. Errors are
        // swallowed, so the last rendered data stays on screen.
        BBSRemoteClient.getUserHomePage()
                .map(result -> this.parseUserHomePageResult(result))
                .subscribe(data -> this.setUserHomePageData(data), e -> onRequestError(e));
    }

    private BBSUserHomePageData parseUserHomePageResult(BBSRemoteResult result) {
        // The cached text is later parsed by Gson as BBSUserHomePageData, so json must have
        // that same shape.
        cacheUserHomePageJson(result.json);
        return (BBSUserHomePageData) result.data;
    }

    private static void onRequestError(Throwable e) {
    }

    private void setUserHomePageData(BBSUserHomePageData data) {
        userHomePageData = data;
        renderUserHomePage();
    }

    /**
     * Resets the views to placeholder values. Clearing userHomePageData is left to the caller.
     * Passing 0 hides the unread badge.
     */
    private void showLoggedOutState() {
        avatarView.setImageURI("");
        nickNameView.setText("");

        tagCountView.setText("0");
        followedCountView.setText("0");
        fansCountView.setText("0");
        jishiMoneyView.setText("0铜钱");
        vipInviteVerifyStateView.setText("");
        updateMessageUnreadCount(0);
    }

    /**
     * Each handler records a PointSDK event and, in most cases, a BBSPointUtils click before
     * navigating. The Sensors click is reported last.
     */
    private void bindClickListeners() {
        tagCountLayout.setOnClickListener(v -> onMyGroupClick(v));
        threadCountLayout.setOnClickListener(v -> onMyPostClick(v));
        followedCountLayout.setOnClickListener(v -> onMyAttentionClick(v));
        fansCountLayout.setOnClickListener(v -> onMyFansClick(v));
        messageLayout.setOnClickListener(v -> onMessageClick(v));
        qaLayout.setOnClickListener(v -> onQaClick(v));
        visitHistoryLayout.setOnClickListener(v -> onRecentViewClick(v));
        collectionLayout.setOnClickListener(v -> onCollectionClick(v));
        jishiLayout.setOnClickListener(v -> onJishiClick(v));
        callbackLayout.setOnClickListener(v -> onSuggestionClick(v));
        brotherLayout.setOnClickListener(v -> onBrotherAppClick(v));
        settingView.setOnClickListener(v -> onSettingClick(v));
        avatarView.setOnClickListener(v -> onAvatarAreaClick(v));
        vipVerifyLayout.setOnClickListener(v -> onApplyMasterClick(v));
    }

    @SensorsDataInstrumented
    private void onMyGroupClick(View v) {
        PointSDK.onEvent("my_group");
        BBSPointUtils.trackClick("my_group_click");

        BBSNeutronLaunchUtils.openMyGroup(getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onMyPostClick(View v) {
        PointSDK.onEvent("my_post");
        BBSPointUtils.trackClick("my_post_click");

        BBSNeutronLaunchUtils.openMyPost(getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onMyAttentionClick(View v) {
        PointSDK.onEvent("my_attention");
        BBSPointUtils.trackClick("my_attention_click");

        BBSNeutronLaunchUtils.openMyAttention(getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onMyFansClick(View v) {
        PointSDK.onEvent("my_fans");
        BBSPointUtils.trackClick("my_fans_click");

        BBSNeutronLaunchUtils.openMyFans(getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onMessageClick(View view) {
        PointSDK.onEvent("Click_My_Message");
        BBSPointUtils.trackClick("my_message_click");

        BBSNeutronLaunchUtils.openMessage(getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onQaClick(View v) {
        PointSDK.onEvent("my_qa");
        BBSPointUtils.trackClick("my_qa_click");
        BBSNeutronLaunchUtils.openMyQa(getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRecentViewClick(View view) {
        PointSDK.onEvent("my_recentview");
        BBSLaunchUtils.openVisitHistory(getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCollectionClick(View view) {
        PointSDK.onEvent("my_collection");
        BBSPointUtils.trackClick("my_collection_click");

        BBSNeutronLaunchUtils.openCollection(getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onJishiClick(View v) {
        PointSDK.onEvent("my_jishi");
        BBSPointUtils.trackClick("my_jishi_click");

        CreditActivity.launch(getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSuggestionClick(View v) {
        PointSDK.onEvent("my_suggestion");
        BBSPointUtils.trackClick("my_suggest_click");
        BBSNeutronLaunchUtils.openSuggestion(getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBrotherAppClick(View v) {
        PointSDK.onEvent("my_brother_app");
        BBSPointUtils.trackClick("my_brother_app_click");

        BBSNeutronLaunchUtils.openBrotherApp(getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSettingClick(View v) {
        PointSDK.onEvent("my_setting");
        BBSPointUtils.trackClick("my_setting_click");
        BBSNeutronLaunchUtils.openSetting(getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAvatarAreaClick(View v) {
        PointSDK.onEvent("my_header_with_info");
        BBSPointUtils.trackClick("my_avator_area_click");

        BBSNeutronLaunchUtils.openUserInfo(getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onApplyMasterClick(View v) {
        PointSDK.onEvent("apply_master");
        BBSPointUtils.trackClick("my_apply_master_click");

        BBSLibLaunchUtils.openUrl(getActivity(), memberVerifyUrl);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void renderUserHomePage() {
        // Null when nothing is cached yet, or after a login-state change. The views then keep
        // their current content.
        if (userHomePageData == null) {
            return;
        }

        avatarView.setImageURI(BBSUrlUtils.formatImageUrl(userHomePageData.userInfo.avatar));
        nickNameView.setText(userHomePageData.userInfo.nickName);

        tagCountView.setText(String.valueOf(userHomePageData.userInfo.tagCount));
        followedCountView.setText(String.valueOf(userHomePageData.userInfo.followedCount));
        fansCountView.setText(String.valueOf(userHomePageData.userInfo.fansCount));
        // The money value gets the "铜钱" suffix, e.g. 120 gives "120铜钱", matching the "0铜钱"
        // placeholder.
        jishiMoneyView.setText(String.valueOf(userHomePageData.userInfo.money) + "铜钱");

        updateMessageUnreadCount(userHomePageData.userInfo.unreadMessageCount);
        vipInviteVerifyStateView.setText(userHomePageData.userInfo.verifyStateText);

        // Bound only once data has been rendered, since the handler reads userId from
        // userHomePageData.
        userInfoLayout.setOnClickListener(v -> onNicknameAreaClick(v));
    }

    @SensorsDataInstrumented
    private void onNicknameAreaClick(View v) {
        PointSDK.onEvent("my_header_without_info");
        BBSPointUtils.trackClick("my_nickname_area_click");

        BBSLibNeutronLaunchUtils.openUserHomePage(getActivity(), userHomePageData.userInfo.userId);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private BBSUserHomePageData loadCachedUserHomePage() {
        // Defaults to null when nothing is stored. Gson returns null for null input, so
        // renderUserHomePage then skips rendering.
        String homePageJson = BBSSharedPreferencesUtils.getString(BBSSharedPreferencesUtils.getPreferences(SDKManager.getInstance().getEnvironment().getContext()), cacheKey, null);
        return gson.fromJson(homePageJson, BBSUserHomePageData.class);
    }

    private void cacheUserHomePageJson(String json) {
        // Null or empty replies are not written, so the previously cached page survives.
        if (!TextUtils.isEmpty(json)) {
            BBSSharedPreferencesUtils.putString(BBSSharedPreferencesUtils.getPreferences(SDKManager.getInstance().getEnvironment().getContext()), cacheKey, json);
        }
    }

    @Override
    protected String getPageName() {
        return "bbs_my_page";
    }
}
