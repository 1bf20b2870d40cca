/*
 * Renders a home-page card that shows up to three product classifies as tabs, each displaying the
 * first product of its classify as either a fund-manager highlight or an investment point, plus
 * shared fund details, an add/remove collect toggle and an enter button. show() builds the tabs
 * and selects the tab whose first product matches the product shown before. It renders that tab
 * through showTabCard, asks the listener to query collect states and starts auto-rotation. A
 * Handler reposts mLoopRunnable every 5000 ms to advance cyclically through two or more tabs, and
 * touches pause or restart it. Collect states come back through updateCollectState, are cached by
 * product code and decide which collect button is visible for the current product.
 */
package com.finance.sdk.home.module.home.base.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.finance.sdk.home.R;
import com.finance.sdk.home.model.CollectState;
import com.finance.sdk.home.model.FinancialProduct;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.skyline.SkyLineTrack;
import com.finance.sdk.home.util.RateTextUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanrovan.android.financelib.widget.DoubleTextView;
import com.lanrovan.android.financelib.widget.SelectorBtn;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppContext;
import unnamed.ImageFontUtils;
import unnamed.ImageLayoutParams;
import unnamed.ImageLoader2;
import unnamed.LoginState;
import unnamed.ParseUtils;
import unnamed.Router2;
import unnamed.StringUtils;

public class InvestOpportunityWidget extends LinearLayoutCompat {

    /**
     * Prefix and separator are joined in getTabCardRes with the tab count and 1-based tab index,
     * giving names such as home_invest_opportunity_ic_tab_part_3_2 for the second of three tabs.
     */
    private final static String PART_DRAWABLE_PREFIX = "home_invest_opportunity_ic_tab_part_";
    private final static String PART_DRAWABLE_SPLIT = "_";
    private final int mLoopDuration = 5000;

    /**
     * The widget only reports user intents and queries through these callbacks; query results are
     * expected back through updateCollectState.
     */
    public interface OnInvestOpportunityOperateListener {
        void onAddCollect(Product product);

        void onDelCollect(Product product);

        void onQueryCollectState(List<Product> products);
    }

    /**
     * Keyed by CollectState.getProductCode(), but showCollectState looks entries up by the current
     * product's fund code, so a state only applies when the two codes are equal.
     */
    private final Map<String, CollectState> mCollectStates = new HashMap<>(3);
    private OnInvestOpportunityOperateListener mCollectListener;
    /**
     * Account app key seen at construction or at the last hadLoginOperate call; a different key
     * marks an account change.
     */
    private String mLastToken;

    private DoubleTextView mDtvClassTitle;
    private TextView mTvBtnMore;
    private ViewGroup mVTabContainer;
    private ViewGroup mVCardContainer;
    private CircleImageView mIvAvatar;
    private View mBtnAddCollect;
    private View mBtnDelCollect;
    private ViewGroup mVManagerStarContainer;
    private ViewGroup mVInvestPointContainer;
    private ViewGroup mFlProductContainer;

    private TextView mTvPointLab;
    private ViewGroup mVPointLabContainer;

    private TextView mTvPointTitle;
    private TextView mTvPointDesc;

    private TextView mTvStarName;
    private TextView mTvStarIntro;
    private TextView mTvDesc;

    private TextView mTvProductName;
    private LinearLayoutCompat mLlTags;
    private DoubleTextView mDtvInterestRate;
    private DoubleTextView mDtvDateline;
    private SelectorBtn mIvBtnEnter;

    /**
     * Classifies actually shown (at most three); start() and the loop runnable read its size to
     * decide whether rotation applies.
     */
    private List<FinancialProduct.Classifies> mActClassifies;
    private Product mCurrentProduct;
    /**
     * Index of the tab now shown; showTabCard sets it and the loop advances it.
     */
    private int mCurrentPosition;
    private String mModuleName;

    /**
     * Each tick advances one tab and wraps: with three tabs position 2 becomes 3, exceeds size-1
     * and resets to 0. It reposts itself only while two or more classifies exist, and stops
     * posting once the hosting Activity is finishing.
     */
    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
                return;
            }
            if (mActClassifies != null && mActClassifies.size() >= 2) {
                mCurrentPosition++;
                if (mCurrentPosition > (mActClassifies.size() - 1)) {
                    mCurrentPosition = 0;
                }
                showTabCard(mActClassifies, mCurrentPosition, mActClassifies.size());
                mLoopHandler.postDelayed(this, 5000);
            }
        }
    };
    /**
     * A Handler built without a Looper binds to the thread creating the widget, so ticks run on
     * that thread.
     */
    private final Handler mLoopHandler = new Handler();

    public InvestOpportunityWidget(Context context) {
        this(context, null);
    }

    public InvestOpportunityWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Stores the starting app key so the first hadLoginOperate call compares against it rather
        // than against null.
        mLastToken = ((ParseUtils) AppContext.getInstance().getAccountProvider()).getAppKey();
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.home_common_module_white_to_gray_gradient_bg_style);
        // The layout must be inflated before initView, because every findViewById there looks up
        // its children.
        View.inflate(getContext(), R.layout.home_invest_opportunity_view, this);
        initView();
    }

    private void initView() {
        mDtvClassTitle = findViewById(R.id.dtv_title);
        mTvBtnMore = findViewById(R.id.tv_btn_more);
        mVTabContainer = findViewById(R.id.v_tab_container);
        mVCardContainer = findViewById(R.id.v_card_container);
        mTvPointLab = findViewById(R.id.tv_point_lab);
        mVPointLabContainer = findViewById(R.id.v_point_lab_container);
        mTvPointTitle = findViewById(R.id.tv_point_title);
        mTvPointDesc = findViewById(R.id.tv_point_desc);
        mVInvestPointContainer = findViewById(R.id.v_invest_point_container);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvStarName = findViewById(R.id.tv_star_name);
        mTvStarIntro = findViewById(R.id.tv_star_intro);
        mTvDesc = findViewById(R.id.tv_desc);
        mVManagerStarContainer = findViewById(R.id.v_manager_star_container);
        mTvProductName = findViewById(R.id.tv_product_name);
        mLlTags = findViewById(R.id.ll_tags);
        mDtvInterestRate = findViewById(R.id.dtv_interest_rate);
        mDtvDateline = findViewById(R.id.dtv_dateline);
        mBtnAddCollect = findViewById(R.id.btn_add_collect);
        mBtnDelCollect = findViewById(R.id.btn_del_collect);
        mIvBtnEnter = findViewById(R.id.iv_btn_enter);
        mFlProductContainer = findViewById(R.id.fl_product_container);
        // Bound once; both handlers read mCurrentProduct at click time, so they follow tab changes
        // without rebinding.
        mBtnAddCollect.setOnClickListener(v -> onAddCollectClick(v));
        mBtnDelCollect.setOnClickListener(v -> onDelCollectClick(v));
    }

    /**
     * dispatchTouchEvent sees touches before any child, so rotation pauses for presses anywhere in
     * the widget. The event is still passed on, so child clicks keep working.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stop();
                break;
            case MotionEvent.ACTION_MOVE:
                stop();
                break;
            case MotionEvent.ACTION_UP:
                // start() restarts the full 5000 ms delay after the finger lifts rather than
                // resuming the remaining time.
                start();
                break;
            case MotionEvent.ACTION_CANCEL:
                start();
                break;
            case MotionEvent.ACTION_OUTSIDE:
                stop();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setCollectListener(OnInvestOpportunityOperateListener collectListener) {
        mCollectListener = collectListener;
    }

    public void show(FinancialProduct product) {
        // Null input or an empty classify list returns before stop(), so the previous content and
        // its rotation stay as they were.
        if (product == null) {
            return;
        }
        List<FinancialProduct.Classifies> classifies = product.getClassifies();
        if (classifies == null || classifies.isEmpty()) {
            return;
        }
        // Cancelling any pending tick first keeps the loop from showing a tab while the tab list
        // is being rebuilt.
        stop();
        mModuleName = product.getCateName();

        // The title view is always hidden, although its texts are still filled in.
        mDtvClassTitle.setVisibility(GONE);
        mDtvClassTitle.getOneTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mDtvClassTitle.setOneText(product.getCateName());
        mDtvClassTitle.setTwoText(product.getCateTags());

        mTvBtnMore.setText(product.getCateUrlDesc());
        // The "more" link is shown only when the category URL is non-empty; its label comes from
        // getCateUrlDesc.
        mTvBtnMore.setVisibility(TextUtils.isEmpty(product.getUrl()) ? GONE : VISIBLE);
        mTvBtnMore.setOnClickListener(v -> onMoreClick(product, v));

        // At most three tabs are built, matching the tab background drawables looked up per count.
        final int size = Math.min(classifies.size(), 3);

        final List<FinancialProduct.Classifies> actClassifies = new ArrayList<>(size);
        // With a single classify the tab strip is hidden and a single-card background is used,
        // though one tab view is still created for showTabCard to style.
        mVCardContainer.setBackgroundResource(size < 2 ? R.drawable.home_invest_opportunity_bg_card1 : R.drawable.home_invest_opportunity_bg_card_others);
        mVTabContainer.setVisibility(size < 2 ? GONE : VISIBLE);
        mVTabContainer.removeAllViews();
        final List<Product> actProducts = new ArrayList<>(size);
        int defSelectTabPosition = 0;
        for (int index = 0; index < size; index++) {
            final FinancialProduct.Classifies classify = classifies.get(index);
            actClassifies.add(classify);

            // 添加tab
            TextView text = new TextView(getContext());
            text.setText(classify.getClassifyName());
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.home_size14));
            text.setGravity(Gravity.CENTER);
            text.setCompoundDrawablePadding(dp2px(5));

            // Each tab is a FrameLayout whose child 0 is the label and child 1 a thin divider on
            // its end edge; showTabCard addresses them by these indexes.
            final FrameLayout tabContainer = new FrameLayout(getContext());
            FrameLayout.LayoutParams textLp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textLp.gravity = Gravity.CENTER;
            tabContainer.addView(text, textLp);

            View lineSmall = new View(getContext());
            lineSmall.setBackgroundColor(ImageFontUtils.parseColor(Color.BLACK, "#E6EAF6"));
            FrameLayout.LayoutParams lineSmallLp = new FrameLayout.LayoutParams(dp2px(0.6f), LayoutParams.MATCH_PARENT);
            lineSmallLp.gravity = Gravity.END;
            tabContainer.addView(lineSmall, lineSmallLp);

            ImageLayoutParams lp = new ImageLayoutParams(LayoutParams.MATCH_PARENT);
            mVTabContainer.addView(tabContainer, lp);
            final int position = index;
            // A tab click shows that tab and updates mCurrentPosition, so the next rotation tick
            // continues from the clicked tab; the touch-up already restarted the timer.
            tabContainer.setOnClickListener(v -> {
                showTabCard(classifies, position, size);

                SkyLineTrack.trackFinanceWcbAppHomeRecTab(classify, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // 记录要更新的基金code
            final List<Product> products = classify.getProducts();
            // Only each classify's first product is shown and queried. A classify with no products
            // adds nothing, so actProducts can be shorter than size.
            if (products != null && !products.isEmpty()) {
                actProducts.add(products.get(0));
                // Keeps the previously shown product selected across refreshes. If several tabs
                // match, the loop leaves the last match; with no match, tab 0 is used.
                if (mCurrentProduct != null && TextUtils.equals(mCurrentProduct.getFundCode(), products.get(0).getFundCode())) {
                    defSelectTabPosition = index;
                }
            }
        }

        mActClassifies = actClassifies;
        // Rendering first sets mCurrentProduct, so the collect buttons shown afterwards refer to
        // the new product.
        showTabCard(classifies, defSelectTabPosition, size);
        doUpdateCollectState(actProducts);
        start();
    }

    /**
     * If the chosen classify has no products this returns before touching anything, leaving the
     * previous tab styling, current product and position in place.
     */
    private void showTabCard(List<FinancialProduct.Classifies> classifies, final int clickTabPosition, final int count) {
        FinancialProduct.Classifies classifies1 = classifies.get(clickTabPosition);
        List<Product> products1 = classifies1.getProducts();
        if (products1 == null || products1.isEmpty()) {
            return;
        }
        final Product product = products1.get(0);
        mCurrentProduct = product;
        mCurrentPosition = clickTabPosition;
        // Every tab is reset: its divider is hidden, the text is recoloured, only the selected tab
        // gets the hot icon, and only it gets a background. With count 3 and tabIndex 1,
        // getTabCardRes(3, 2) resolves ..._part_3_2.
        for (int tabIndex = 0; tabIndex < count; tabIndex++) {
            final boolean tabIsChecked = clickTabPosition == tabIndex;
            FrameLayout tabContainer = (FrameLayout) mVTabContainer.getChildAt(tabIndex);
            tabContainer.getChildAt(1).setVisibility(GONE);
            TextView tabText = (TextView) tabContainer.getChildAt(0);
            tabText.setTextColor(getResources().getColor(tabIsChecked ? R.color.home_text_gray5 : R.color.home_text_black2));
            tabText.setCompoundDrawablesWithIntrinsicBounds(tabIsChecked ? R.drawable.home_invest_opportunity_ic_hot : 0, 0, 0, 0);
            tabContainer.setBackgroundResource(tabIsChecked ? getTabCardRes(count, tabIndex + 1) : 0);
        }

        // With three tabs, a divider appears only between the two unselected tabs. Selecting tab 0
        // shows the divider at the end of tab 1, selecting tab 2 shows the one at the end of tab
        // 0, and selecting tab 1 shows none.
        if (count == 3) {
            if (clickTabPosition == 0) {
                FrameLayout tabContainer = (FrameLayout) mVTabContainer.getChildAt(1);
                tabContainer.getChildAt(1).setVisibility(VISIBLE);
            } else if (clickTabPosition == 2) {
                FrameLayout tabContainer = (FrameLayout) mVTabContainer.getChildAt(0);
                tabContainer.getChildAt(1).setVisibility(VISIBLE);
            }
        }

        // Classify type 1 selects the manager layout; any other value selects the investment-point
        // layout.
        boolean isManagerStar = classifies1.getClassifyType() == 1;
        mVManagerStarContainer.setVisibility(isManagerStar ? VISIBLE : GONE);
        mVInvestPointContainer.setVisibility(isManagerStar ? GONE : VISIBLE);

        // 基金经理
        if (isManagerStar) {
            Product.RecommendInfo recommendInfo = product.getRecommendInfo();
            final String avatar = recommendInfo.getManagerPic();
            final String name = recommendInfo.getRecommendName();
            // The manager intro and description reuse the showDuration selling-point title and
            // text, the same fields the investment layout shows.
            final String intro = product.getShowDuration().getSellingPointTitle();
            final String desc = product.getShowDuration().getSellingPoint();

            ImageLoader2.loadWithPlaceholder(avatar, mIvAvatar, R.drawable.home_manager_ic_avatar_placeholder, R.drawable.home_manager_ic_avatar_placeholder);
            mTvStarName.setText(name);
            mTvStarIntro.setText(intro);

            // An empty description hides its view instead of leaving a blank line.
            mTvDesc.setVisibility(TextUtils.isEmpty(desc) ? GONE : VISIBLE);
            mTvDesc.setText(desc);
        } else {
            // 投资机会
            Product.ShowDuration showDuration = product.getShowDuration();
            final String lab = showDuration.getMarketLabel();
            final String title = showDuration.getSellingPointTitle();
            final String desc = showDuration.getSellingPoint();

            // An empty market label hides its whole container.
            mVPointLabContainer.setVisibility(TextUtils.isEmpty(lab) ? GONE : VISIBLE);
            mTvPointLab.setText(lab);
            mTvPointTitle.setText(title);

            mTvPointDesc.setVisibility(TextUtils.isEmpty(desc) ? GONE : VISIBLE);
            mTvPointDesc.setText(desc);
        }

        // 基金卡片相同部分
        int childCount = 0;
        mLlTags.removeAllViews();
        Product.Icon productIcon = product.getIcon();
        if (productIcon != null && !TextUtils.isEmpty(productIcon.getUrl())) {
            ImageView ivIcon = new ImageView(getContext());
            ImageLayoutParams lp = new ImageLayoutParams(LayoutParams.WRAP_CONTENT, dp2px(15));
            lp.setMarginStart(dp2px(2));
            ivIcon.setLayoutParams(lp);
            ivIcon.setAdjustViewBounds(true);
            mLlTags.addView(ivIcon);
            ImageLoader2.load(productIcon.getUrl(), ivIcon);
            childCount += 1;
        }
        List<Product.Label> labels = product.getLabel();
        if (labels != null && !labels.isEmpty()) {
            // The loop stops as soon as one tag view exists, and also at the first label whose
            // text is empty once spaces are removed, so later labels are never reached.
            for (Product.Label label : labels) {
                if (childCount > 0) {
                    break;
                }

                String labelText = label.getText();
                if (labelText == null || TextUtils.isEmpty(labelText.replaceAll(" ", ""))) {
                    break;
                }

                childCount++;
                TextView textView = new TextView(getContext());
                ImageLayoutParams lp = new ImageLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMarginStart(dp2px(2));
                textView.setLayoutParams(lp);
                mLlTags.addView(textView);

                textView.setPadding(dp2px(5), dp2px(2), dp2px(5), dp2px(2));
                textView.setSingleLine();
                textView.setText(labelText);
                textView.setMaxLines(1);
                textView.setIncludeFontPadding(false);
                textView.setTextColor(ImageFontUtils.parseColor(Color.BLACK, label.getColor()));
                textView.setBackgroundColor(ImageFontUtils.parseColor(Color.BLACK, label.getBgColor()));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
        }

        mTvProductName.setText(product.getTitle());
        // 利率和到期日
        final boolean subscribe = product.isSubscribe();
        mDtvInterestRate.setVisibility(subscribe ? GONE : VISIBLE);
        mDtvDateline.setVisibility(subscribe ? VISIBLE : GONE);
        if (subscribe) {
            mDtvDateline.setOneText(product.getIssEndDateTime());
            mDtvDateline.setTwoText("认购截止");
        } else {
            Product.Rate rate = product.getRate();
            if (rate != null) {
                mDtvInterestRate.setOneText(RateTextUtils.setAndGetRateText2(rate, mDtvInterestRate.getOneTextView()));
                mDtvInterestRate.setTwoText(rate.getText());
            }
        }
        // 按钮
        Product.Button button = product.getButton();
        // A product without a button configuration shows no enter button.
        mIvBtnEnter.setVisibility(button == null ? GONE : VISIBLE);
        if (button != null) {
            // The same parsed colour is used for the normal and pressed states, so the button does
            // not change colour when pressed.
            final int bgColor = ImageFontUtils.parseColor(Color.BLACK, button.getBgColor());
            mIvBtnEnter.setNormalColorInt(bgColor, bgColor);
            mIvBtnEnter.setPressColorInt(bgColor, bgColor);
            mIvBtnEnter.setTextColor(ImageFontUtils.parseColor(Color.BLACK, button.getColor()));
            mIvBtnEnter.setText(button.getText());
        }

        // Both listeners are rebound on each render and capture this product and tab position for
        // routing and tracking.
        mFlProductContainer.setOnClickListener(v -> onProductCardClick(product, clickTabPosition, v));
        // A card click opens the manager detail URL for manager tabs and the product URL
        // otherwise, each with its own tracking call.
        mVCardContainer.setOnClickListener(v -> {
            String url = isManagerStar ? product.getRecommendInfo().getManagerDetailUrl() : product.getUrl();
            Router2.open(getContext(), url);

            if (isManagerStar) {
                SkyLineTrack.trackFinanceWcbAppHomeRecFundMgr(product, clickTabPosition);
            } else {
                SkyLineTrack.trackFinanceWcbAppHomeRecV5("C", product, clickTabPosition, mModuleName);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Shows the cached collect state for the new current product; without a cached entry the
        // buttons keep their previous visibility.
        showCollectState();
    }

    // 根据tab数量和位置查找选中tab的背景资源
    private int getTabCardRes(int size, int position) {
        return getContext().getResources().getIdentifier(PART_DRAWABLE_PREFIX + size + PART_DRAWABLE_SPLIT + position, "drawable", getContext().getPackageName());
    }

    /**
     * Rounds to the nearest pixel: 0.6 dp at density 3 gives 1.8 + 0.5 = 2.3, which truncates to 2
     * px; 5 dp at density 2.75 gives 13.75 + 0.5, which truncates to 14 px.
     */
    private int dp2px(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Returns true once per key change and stores the new key, so a second call with the same key
     * returns false. TextUtils.equals treats two nulls as equal.
     */
    private boolean hadLoginOperate() {
        // 仅当token状态发生变化时，才需要特殊处理星标接口缓存及展示星标
        final String newToken = ((ParseUtils) AppContext.getInstance().getAccountProvider()).getAppKey();
        if (TextUtils.equals(mLastToken, newToken)) {
            return false;
        }
        mLastToken = newToken;
        return true;
    }

    private boolean isLogged() {
        return LoginState.FeatureToggle.isLoggedIn();
    }

    /**
     * Opens the category URL; the button is hidden when that URL is empty.
     */
    public void onMoreClick(FinancialProduct product, View view) {
        Router2.open(getContext(), product.getUrl());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Tracking fires before the login check, so taps by logged-out users are tracked too. They get
     * a login request and the listener is not notified.
     */
    private void onAddCollectClick(View view) {
        SkyLineTrack.trackFinanceWcbAppHomeRecAddChoice(mCurrentProduct, mCurrentPosition, mModuleName);
        if (!isLogged()) {
            ImageFontUtils.requestLogin(getContext(), null);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        if (mCollectListener != null) {
            mCollectListener.onAddCollect(mCurrentProduct);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Unlike add, this has no extra tracking call; logged-out taps only request login.
     */
    private void onDelCollectClick(View view) {
        if (!isLogged()) {
            ImageFontUtils.requestLogin(getContext(), null);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        if (mCollectListener != null) {
            mCollectListener.onDelCollect(mCurrentProduct);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Static entry point for DispatchingClickListener.
    public static void onProductClick(InvestOpportunityWidget widget, Product product, int position, View view) {
        widget.onProductCardClick(product, position, view);
    }

    /**
     * Opens the product URL and tracks it with the same "C" event and module name used for card
     * clicks on investment tabs.
     */
    private void onProductCardClick(Product product, int position, View view) {
        Router2.open(getContext(), product.getUrl());

        SkyLineTrack.trackFinanceWcbAppHomeRecV5("C", product, position, mModuleName);

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Cancelling first keeps at most one tick queued, however often start() is called.
     */
    public void start() {
        stop();
        if (mActClassifies != null && mActClassifies.size() >= 2) {
            mLoopHandler.postDelayed(mLoopRunnable, 5000);
        }
    }

    public void stop() {
        mLoopHandler.removeCallbacks(mLoopRunnable);
    }

    /**
     * Merges rather than replaces: an entry with an existing code overwrites it, and other cached
     * codes stay. Null or empty input leaves both the cache and the buttons unchanged.
     */
    public void updateCollectState(List<CollectState> collectStates) {
        if (collectStates == null || collectStates.isEmpty()) {
            return;
        }
        for (CollectState collectState : collectStates) {
            mCollectStates.put(collectState.getProductCode(), collectState);
        }
        showCollectState();
    }

    /**
     * Runs after rendering, so clearing the cache here does not change buttons already shown.
     * hadLoginOperate is evaluated only when logged in, so the stored key is not updated while
     * logged out.
     */
    private void doUpdateCollectState(List<Product> products) {
        if (products.isEmpty()) {
            return;
        }
        boolean isLogged = isLogged();
        final boolean needUpdate = !isLogged || hadLoginOperate();
        if (needUpdate) {
            mCollectStates.clear();
        }

        // When logged out the cache is emptied and no query is sent. When logged in with an
        // unchanged key, cached states are kept and a fresh query is still requested.
        if (!isLogged) {
            return;
        }

        if (mCollectListener != null) {
            mCollectListener.onQueryCollectState(products);
        }
    }

    /**
     * No current product shows only the add button. A missing cache entry leaves the buttons
     * untouched, a disabled state hides both, and otherwise delete is shown only when the user is
     * logged in and the product is collected.
     */
    private void showCollectState() {
        if (mCurrentProduct == null) {
            mBtnAddCollect.setVisibility(View.VISIBLE);
            mBtnDelCollect.setVisibility(View.GONE);
            return;
        }
        final boolean isLogged = isLogged();
        final String fundCode = mCurrentProduct.getFundCode();
        CollectState collectState = mCollectStates.get(fundCode);
        if (collectState == null) {
            return;
        }
        if (collectState.disabled()) {
            mBtnAddCollect.setVisibility(GONE);
            mBtnDelCollect.setVisibility(GONE);
            return;
        }
        final boolean isCollect = isLogged && collectState.isCollect();
        mBtnAddCollect.setVisibility(isCollect ? GONE : VISIBLE);
        mBtnDelCollect.setVisibility(isCollect ? VISIBLE : GONE);
    }
}
