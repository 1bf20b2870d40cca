/*
 * Builds the home page's top bar: a search box, a message button with a badge, a customer-service
 * button and a user avatar. All wiring happens once in initView, where each click opens a page
 * through FinanceLink or a Neutron route and then records a tracking event. The avatar's click
 * checks login state when it fires, while showUserAvatar only picks the picture. Callers toggle
 * the message button and its badge with showMsgUI and showMsgUI's companion showMsgLab.
 */
package com.finance.sdk.home.module2.home.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.finance.sdk.home.R;
import com.finance.sdk.home.net.Constants;
import com.finance.sdk.home.skyline.SkyLineTrack;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.financelib.tools.neutron.SimpleNeutronCallBack;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.lib.common.sdk.SDKManager;

public class HomeSearchToolbar extends LinearLayoutCompat {

    private ImageView mIvMsgLab;
    private FrameLayout mFlBtnMsg;
    private ImageView mIvUserAvatar;

    public HomeSearchToolbar(@NonNull Context context) {
        this(context, null);
    }

    public HomeSearchToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeSearchToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_home_search_toolbar, this);
        initView();
    }

    /**
     * An empty or null URL falls back to a bundled drawable chosen by the current login state.
     * Otherwise Glide loads the URL and shows the not-logged-in default if loading fails.
     */
    public void showUserAvatar(final String avatar) {
        if (TextUtils.isEmpty(avatar)) {
            int defaultRes;
            //加载默认头像
            final boolean isLogin = SDKManager.getInstance().getUserProvider().isLoggedIn();
            if (isLogin) {
                defaultRes = R.drawable.home_avatar_ic_avatar_loged_def;
            } else {
                defaultRes = R.drawable.home_avatar_ic_avatar_def;
            }
            mIvUserAvatar.setImageResource(defaultRes);
            return;
        }
        //有头像URL，优先加载头像URL
        Glide.with(getContext())
                .load(avatar)
                .error(R.drawable.home_avatar_ic_avatar_def)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mIvUserAvatar);

    }

    private void initView() {
        mIvMsgLab = findViewById(R.id.iv_msg_lab);
        mFlBtnMsg = findViewById(R.id.fl_btn_msg);
        mIvUserAvatar = findViewById(R.id.iv_user_avatar);
        // Login state is read on every click, so a user who logs in after the view is built goes
        // straight to the profile page without rebuilding it. The login route casts the context to
        // Activity, so the view must be hosted with an Activity context or the click throws
        // ClassCastException.
        mIvUserAvatar.setOnClickListener(v -> {
            final boolean isLogin = SDKManager.getInstance().getUserProvider().isLoggedIn();
            if (isLogin) {
                openMyPage();
                return;
            }
            //打开登录页面
            NeutronProviders.of((Activity) getContext())
                    .start("nt://sdk-user/login", (Activity) getContext(), new SimpleNeutronCallBack(){
                        @Override
                        public void onDone(String result) {
                            // The route result is expected to be JSON with an integer "code". A
                            // code of 0 counts as success and is tracked as 1, and any other code
                            // is tracked as 2. Unparseable text or a missing field throws inside
                            // the try, so no event is recorded.
                            try {
                                JsonObject resultObj = new JsonParser()
                                        .parse(result)
                                        .getAsJsonObject();
                                int code = resultObj.get("code").getAsInt();
                                boolean success = code == 0;
                                //首页区分入口埋点
                                SkyLineTrack.trackLoginSource(2, null, null, success ? 1 : 2);
                            } catch (Exception ignored) {
                            }
                        }
                    });
        });
        View searchView = findViewById(R.id.cv_btn_search);
        searchView.setOnClickListener(v -> {
            // The search path is appended to the configured fund H5 site, and the event is tracked
            // after the page opens.
            FinanceLink.open(getContext(), Constants.sFundH5Site + "/extension/search");
            SkyLineTrack.track("finance_wcb_app_home_search");
        });
        mFlBtnMsg.setOnClickListener(v -> {
            // Passes no callback, so the message page returns nothing to this view; the same
            // Activity-context cast applies.
            NeutronProviders.of((Activity)getContext())
                    .start("nt://sdk-message/showmessages", (Activity)getContext(), (INeutronCallBack) null);
            SkylineHelper.track("finance_wcb_home_message_click");
        });
        ImageView customerServiceButton = findViewById(R.id.iv_btn_customer_service);
        customerServiceButton.setOnClickListener(v -> {
            FinanceLink.open(getContext(), Constants.getNewerHomeBottom());
            SkyLineTrack.track("finance_wcb_app_home_service");
        });
    }

    private void openMyPage() {
        // Reached only from the avatar click, and only when the user is logged in.
        FinanceLink.open(getContext(), Constants.sMyPageSite + "/finance/mesh/my");
        SkyLineTrack.track("finance_wcb_app_home_profile");
    }

    public void showMsgLab(boolean show) {
        mIvMsgLab.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showMsgUI(boolean show) {
        mFlBtnMsg.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
