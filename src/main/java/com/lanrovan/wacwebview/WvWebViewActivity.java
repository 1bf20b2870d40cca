/*
 * Hosts a WvWebViewFragment under a custom title bar and configures that bar from the start URL's
 * query parameters and the intent extras. onCreate finishes at once when there is no network or no
 * usable URL. Otherwise it sets the layout, builds the bar, and installs or reuses the fragment.
 * Back presses go to the fragment first, and plain startActivity calls are sent through
 * startActivityForResult so each result code returns to the fragment as a JS callback. Buttons
 * that the page describes are inflated into the bar, send bridge messages when clicked, and get
 * the last bar style re-applied.
 */
package com.lanrovan.wacwebview;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.jalvotra.point.page.ParamValue;
import com.lanrovan.wacwebview.jsbridge.bridge.WebViewJavascriptBridge;
import com.lanrovan.wacwebview.util.WvDensityUtil;
import com.lanrovan.wacwebview.util.WvImageManager;
import com.lanrovan.wacwebview.util.WvNetUtil;
import com.lanrovan.wacwebview.vo.WebBtnData;

import java.util.List;

/**
 * @desc WebView容器
 */
public class WvWebViewActivity extends FragmentActivity implements IFragmentCallback {

    /**
     * Extra holding the page address. A null, empty or whitespace-only value makes onCreate finish
     * without showing anything.
     */
    public static final String FROM_URL = "from_url";

    /**
     * Int extra passed to the fragment's setLoadingMode. It defaults to 3 when absent.
     */
    public static final String LOAD_STYLE = "WvWebViewLoadStyle";

    /**
     * Extra: whether to show the close button on the right
     */
    public static final String SHOW_CLOSE = "show_close";

    /**
     * Extra: title
     */
    public static final String TITLE = "title";

    /**
     * Also used as the fragment tag, so installWebViewFragment can find a fragment the
     * FragmentManager restored after recreation.
     */
    private static final String TAG = WvWebViewActivity.class.getSimpleName();
    /**
     * Trimmed FROM_URL value. Its query parameters drive the bar's visibility, the close button,
     * the title and the page id.
     */
    protected String mOriginUrl;

    private WvWebViewFragment mWebFragment;

    // 标题
    private View mActionBar;
    private TextView mLeftTitleView;
    private TextView mRightTitleView;
    private TextView mTitleView;
    private TextView mSubTitleView;
    /**
     * Style last passed to setActionBarStyle(String), which the no-argument overload replays.
     */
    private String mLastStyle;

    // H5页面自定义控件
    private LinearLayout mWebBtnContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so on this early exit the views and mWebFragment stay null.
        if (!WvNetUtil.isNetworkAvailable(this)) {
            WVSdkApplication.showToast(R.string.wv_txtNoNetworkPrompt);
            finish();
            return;
        }
        // The layout brings its own title bar, so the platform one is hidden; getActionBar only
        // exists from Honeycomb on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && getActionBar() != null) {
            getActionBar().hide();
        }
        // A missing or empty extra becomes "", otherwise the value is trimmed, so "  " ends up
        // empty and finishes below.
        String _url = TextUtils.isEmpty(getIntent().getStringExtra(FROM_URL)) ? "" : getIntent().getStringExtra(FROM_URL)
                .trim();
        if (TextUtils.isEmpty(_url)) {
            finish();
            return;
        }
        mOriginUrl = _url;

        // initActionBar looks up views from this layout, so the layout has to be set first.
        setContentView(R.layout.wv_custom_title);
        initActionBar();

        mWebFragment = installWebViewFragment();
        mWebFragment.setLoadingMode(getIntent().getIntExtra(LOAD_STYLE, 3));
    }

    private void initActionBar() {
        mActionBar = findViewById(R.id.wv_actionBar);
        // On this early return the title, left, right and container views stay null, which is why
        // the setters and initWebBtn check for null.
        if (!isShowActionBar()) {
            mActionBar.setVisibility(View.GONE);
            return;
        }
        mActionBar.setVisibility(View.VISIBLE);

        mTitleView = (TextView) findViewById(R.id.wv_titleMain);
        mSubTitleView = (TextView) findViewById(R.id.wv_titleSub);

        // The URL's navTitle wins over the TITLE extra; with navTitle=Pay and TITLE "Home", the
        // bar shows "Pay".
        String h5Title = getTitleFromUrl();
        String intentTitle = getIntent().getStringExtra(TITLE);
        if (!TextUtils.isEmpty(h5Title)) {
            setCustomTitle(h5Title);
        } else if (!TextUtils.isEmpty(intentTitle)) {
            setCustomTitle(intentTitle);
        }

        mLeftTitleView = (TextView) findViewById(R.id.wv_head_left_text);
        mLeftTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(5)
            public void onClick(View v) {
                WvWebViewActivity.this.onBackPressed();
            }
        });

        //右
        mRightTitleView = (TextView) findViewById(R.id.wv_close_text);
        mRightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCloseClick();
            }
        });
        // The close button shows if either the SHOW_CLOSE extra is true or the URL carries
        // navClose=1.
        boolean isShowClose = getIntent().getBooleanExtra(SHOW_CLOSE, false) || isShowCloseBtn();
        mRightTitleView.setVisibility(isShowClose ? View.VISIBLE : View.GONE);

        mWebBtnContainer = (LinearLayout) findViewById(R.id.wv_web_btn_container);
    }

    protected WvWebViewFragment installWebViewFragment() {
        WvWebViewFragment fragment;
        // Reuses a fragment restored under TAG, otherwise creates one for mOriginUrl; replace
        // swaps whatever currently sits in wv_content.
        Fragment existFragment = getSupportFragmentManager().findFragmentByTag(TAG);
        if (existFragment != null && existFragment instanceof WvWebViewFragment) {
            fragment = (WvWebViewFragment) existFragment;
        } else {
            fragment = WvWebViewFragment.newInstance(mOriginUrl);
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.wv_content, fragment, TAG);
        fragmentTransaction.commit();

        return fragment;
    }

    public void setActionBarStyle() {
        // Does nothing until some style has been set.
        if (TextUtils.isEmpty(mLastStyle)) {
            return;
        }
        setActionBarStyle(mLastStyle);
    }

    /**
     * 设置 actionbar 的样式
     */
    public void setActionBarStyle(String style) {
        mLastStyle = style;
        // Only "red" and "white" assign colours and a back icon.
        int actionBarBackground = 0, text = 0, backBtnDrawableId = 0;
        boolean hasDivider = false;
        if (style.equals("red")) {
            actionBarBackground = getResources().getColor(R.color
                    .wv_actionbar_background);
            text = Color.WHITE;
            backBtnDrawableId = R.drawable.wv_btn_back2;
        } else if (style.equals("white")) {
            // White style: blue text (0x1A99FC) on a white background, with the divider shown.
            text = Color.rgb(0x1A, 0x99, 0xFC);
            actionBarBackground = Color.WHITE;
            backBtnDrawableId = R.drawable.wv_btn_back3;

            hasDivider = true;
        }
        findViewById(R.id.wv_actionBar).setBackgroundColor(actionBarBackground);

        Drawable drawable = getResources().getDrawable(backBtnDrawableId);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
        ((TextView) findViewById(R.id.wv_head_left_text)).setCompoundDrawables(drawable, null, null, null);

        // Recolours every TextView in the bar, including web buttons added to the container.
        setTextColor((ViewGroup) findViewById(R.id.wv_actionBar), text);
        findViewById(R.id.action_divider).setVisibility(hasDivider ? View.VISIBLE : View.GONE);
    }

    /**
     * Walks the view tree depth-first and sets the colour on each TextView at any depth.
     */
    private void setTextColor(ViewGroup group, int color) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            }
            if (view instanceof ViewGroup) {
                setTextColor((ViewGroup) view, color);
            }
        }
    }

    public WebView getWebView() {
        // Returns null when onCreate exited early, since no fragment was installed.
        return null == mWebFragment ? null : mWebFragment.webView;
    }

    // 如果url中含关键字 lanrovanClientNav 且值不等于 1 则不显示标题栏
    private boolean isShowActionBar() {
        try {
            String url = mOriginUrl;
            if (!TextUtils.isEmpty(url)) {
                // A second parameter name is checked when the first is missing. Matching is
                // case-insensitive, so lanrovanClientNav=0 hides the bar, and a missing parameter
                // or a parse error keeps it shown.
                String nav = Uri.parse(url).getQueryParameter("lanrovanClientNav");
                if (TextUtils.isEmpty(nav)) {
                    nav = Uri.parse(url).getQueryParameter("wacaiclientNav");
                }
                if (!TextUtils.isEmpty(nav)) {
                    return "1".equalsIgnoreCase(nav);
                }
            }
        } catch (Throwable e) {

        }
        return true;
    }

    // 如果url中含关键字 navClose 且值等于 1 则显示标题栏上的关闭按钮
    private boolean isShowCloseBtn() {
        // A parse error gives false. The empty-URL branch can't be reached from onCreate, which
        // finishes on an empty URL.
        try {
            String url = mOriginUrl;
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            return "1".equalsIgnoreCase(Uri.parse(url).getQueryParameter("navClose"));
        } catch (Throwable e) {

        }
        return false;
    }

    public String getTitleFromUrl() {
        String url = mOriginUrl;
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Returns null when navTitle is absent; callers test it with TextUtils.isEmpty, which
        // accepts null.
        return Uri.parse(url).getQueryParameter("navTitle");
    }

    /**
     * 外部点击back键
     */
    @Override
    public void onBackPressed() {
        // The fragment gets the first chance; true means it consumed the press. With no fragment,
        // the press is ignored.
        if (mWebFragment == null || mWebFragment.handleBackPress()) {
            return;
        }
        onMyBackPressed();
    }

    /**
     * 在{@link #onBackPressed}中，fragment未消费返回事件时调用
     */
    protected void onMyBackPressed() {
        // Skipped while finishing; exceptions from the default handling are swallowed.
        if (!isFinishing()) {
            try {
                super.onBackPressed();
            } catch (Exception e) {

            }
        }
    }

    /**
     * 点击关闭
     */
    protected void onCloseClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mWebFragment != null) {
            // Only the result code reaches the fragment; requestCode and data are dropped.
            mWebFragment.notifyJsCallback(resultCode);
        }
    }

    /**
     * 统一以 startActivityForResult 启动，结果在 onActivityResult 中回传
     */
    @Override
    public void startActivity(Intent intent) {
        // Every startActivity call on this activity uses the fixed request code 10000, so its
        // result comes back through onActivityResult.
        startActivityForResult(intent, 10000);
    }

    /**
     * 设置页面打点id
     *
     * @return 页面打点id的值
     */
    @ParamValue
    public String getBIPageStartParam() {
        String pageId;
        try {
            Uri uri = Uri.parse(mOriginUrl);
            // Authority plus path, without scheme or query: host "h5.host" with path "/pay/index"
            // gives "h5.host/pay/index". A parse failure gives "".
            pageId = uri.getAuthority() + uri.getPath();
        } catch (Exception e) {
            pageId = "";
        }
        return pageId;
    }

    protected void setCustomTitle(CharSequence title) {
        // Only String titles are shown. It returns quietly before initActionBar has run or when
        // the bar was hidden.
        if (TextUtils.isEmpty(title) || !(title instanceof String) || null == mTitleView
                || null == mSubTitleView) {
            return;
        }
        // "Bills - March" becomes title "Bills" (16sp) and subtitle "March" (13sp), and parts
        // after the second are dropped. "A-" splits to one part, since trailing empties are
        // removed, so it shows "A-" at 18sp.
        String[] sections = ((String) title).split("-");
        if (sections.length >= 2) {
            mTitleView.setTextSize(16);
            mSubTitleView.setTextSize(13);
            mTitleView.setText(sections[0].trim());
            mSubTitleView.setText(sections[1].trim());
            mSubTitleView.setVisibility(View.VISIBLE);
        } else {
            mTitleView.setTextSize(18);
            mTitleView.setText(((String) title).trim());
            mSubTitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Keeps the activity's own title in sync and also updates the custom bar.
        super.setTitle(title);
        setCustomTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the resource and routes through setTitle(CharSequence) so the custom bar
        // updates too.
        setTitle(getText(titleId));
    }

    public void setBackFinish(boolean isFinish) {
        if (mWebFragment != null) {
            // Has no effect if onCreate exited before installing the fragment.
            mWebFragment.setCloseOnBack(isFinish);
        }
    }

    // 仅设置左侧标题
    protected void setLeftTitle(CharSequence title) {
        if (null == mLeftTitleView || TextUtils.isEmpty(title)) {
            return;
        }
        mLeftTitleView.setText(title);
    }

    /**
     * 隐藏title bar
     */
    protected void hideActionBar() {
        if (null != mActionBar) {
            mActionBar.setVisibility(View.GONE);
        }
    }

    /**
     * 展现actionBar
     */
    protected void showActionBar() {
        if (null != mActionBar) {
            mActionBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置TitleBar的背景资源
     *
     * @param drawableRes 背景资源
     */
    protected void setTitleBarBackgroundResource(int drawableRes) {
        if (null != mActionBar) {
            mActionBar.setBackgroundResource(drawableRes);
        }
    }

    /**
     * 设置TitleBar的高度
     *
     * @param height 高度的dimen资源id
     */
    protected void setTitleBarHeight(int height) {
        if (null != mActionBar) {
            // The argument is a dimen resource id, converted to pixels here.
            mActionBar.getLayoutParams().height = getResources().getDimensionPixelSize(height);
        }
    }

    /**
     * 设置TitleBar的背景颜色
     *
     * @param color 背景颜色
     */
    protected void setTitleBarBackgroundColor(int color) {
        if (null != mActionBar) {
            mActionBar.setBackgroundColor(color);
        }
    }

    /**
     * 设置标题文字样式
     *
     * @param resId 文字样式
     */
    protected void setTitleTextAppearance(int resId) {
        if (null != mLeftTitleView && null != mTitleView) {
            // Applies the same appearance to the left text and the main title.
            mLeftTitleView.setTextAppearance(mLeftTitleView.getContext(), resId);
            mTitleView.setTextAppearance(mTitleView.getContext(), resId);
        }
    }

    /**
     * 设置副标题文字样式
     *
     * @param resId 文字样式
     */
    protected void setSubTitleTextAppearance(int resId) {
        if (null != mSubTitleView) {
            mSubTitleView.setTextAppearance(mSubTitleView.getContext(), resId);
        }
    }

    /**
     * 设置TitleBar左侧文字样式
     *
     * @param resId 文字样式
     */
    protected void setLeftTextAppearance(int resId) {
        if (null != mLeftTitleView) {
            mLeftTitleView.setTextAppearance(mLeftTitleView.getContext(), resId);
        }
    }

    /**
     * 设置TitleBar右侧文字样式
     *
     * @param resId 文字样式
     */
    protected void setRightTextAppearance(int resId) {
        if (null != mRightTitleView) {
            mRightTitleView.setTextAppearance(mRightTitleView.getContext(), resId);
        }
    }

    /**
     * 设置返回按钮图标
     *
     * @param resId drawable resource id
     */
    protected void setBackButtonDrawable(int resId) {
        if (null != mLeftTitleView) {
            // Uses intrinsic bounds, so no manual setBounds is needed, unlike in
            // setActionBarStyle.
            mLeftTitleView.setCompoundDrawablesWithIntrinsicBounds(mLeftTitleView.getContext().getResources().getDrawable(resId), null, null, null);
        }
    }

    protected void showRightClose() {
        if (null != mRightTitleView) {
            mRightTitleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onInitWebBtn(List<WebBtnData> btnData, WebViewJavascriptBridge bridge) {
        // Callback from the fragment; delegates to the overridable initWebBtn.
        initWebBtn(btnData, bridge);
    }

    protected void initWebBtn(List<WebBtnData> btnData, final WebViewJavascriptBridge bridge) {
        // Old buttons are cleared first, so each call replaces the whole set, and a null or empty
        // list just clears it.
        if (mWebBtnContainer != null) {
            mWebBtnContainer.removeAllViews();
        }
        if (btnData == null || btnData.size() == 0 || mWebBtnContainer == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        for (final WebBtnData data : btnData) {
            View view = null;
            WebBtnData.Type type = data.getType();
            LinearLayout.LayoutParams params = null;

            // TEXT buttons wrap their width, and IMAGE buttons are 47dp wide, with the inflated
            // root cast to NetworkImageView. NULL or other types add nothing.
            switch (type) {
                case TEXT:
                    view = inflater.inflate(getWebTextBtnRes(), null);
                    ((TextView) view).setText(data.getText());

                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    break;
                case IMAGE:
                    View layout = inflater.inflate(getWebImageBtnRes(), null);
                    WvImageManager.getInstance().displayImage((NetworkImageView) layout, data.getIconUrl());
                    view = layout;

                    params = new LinearLayout.LayoutParams(WvDensityUtil.dip2px(this, 47), LinearLayout.LayoutParams.MATCH_PARENT);
                    break;
                case NULL:
                default:
                    break;
            }

            if (view != null) {
                mWebBtnContainer.addView(view, params);
                // Each button sends its own WebBtnData message over the bridge when clicked.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bridge.sendMessage(data.getMessage());
                    }
                });
                // 新添加的按钮需重新应用当前样式
                setActionBarStyle();
            }
        }
    }

    /**
     * Subclasses may override this, but the layout's root must be a NetworkImageView because
     * initWebBtn casts it.
     */
    protected int getWebImageBtnRes() {
        return R.layout.wv_web_image_btn;
    }

    /**
     * The root of this layout is cast to TextView in initWebBtn.
     */
    protected int getWebTextBtnRes() {
        return R.layout.wv_web_text_btn;
    }
}
