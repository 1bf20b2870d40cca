/*
 * Card that shows the user's asset summary (yesterday's income, total amount, total income and
 * income date), a transfer-info banner and a logged-out placeholder. The host fills it through
 * showHomeAssetInfo, showTransferInfo, showTransferInfoView and showAssetLogoutPlaceholder. Clicks
 * reach the private handlers through AssetViewClickListener and AssetViewClickListener2 objects,
 * which call the static dispatch methods. The hide-amounts choice is saved in SpUtil and mirrored
 * by the eye button's selected state, and refresh clicks go to an optional OnAssetOnclickListener.
 */
package com.finance.sdk.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.finance.sdk.home.R;
import com.finance.sdk.home.model.HomeAssetInfo;
import com.finance.sdk.home.skyline.SkyLineTrack;
import com.finance.sdk.home.util.SpUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.AssetViewClickListener;
import unnamed.AssetViewClickListener2;
import unnamed.ImageLoader2;
import unnamed.ImageFontUtils;
import unnamed.Router2;

public class AssetView2 extends CardView {

    private TextView mTvBtnAssetDetail;
    private TextView mTvIncomeYesterday;
    private ImageView mIvHideIncomeYesterday;
    private TextView mTvTotalAssetAmount;
    private TextView mTvTotalIncome;
    private ImageView mIvAssetBg;
    private ImageView mIvBtnLook;
    private ImageView mIvAssetLogoutPlaceholder;
    private ImageView mIvBtnRefresh;
    private TextView mTvIncomeDate;
    private View mVTransferInfoContainer;
    private TextView mTvTransferInfo;
    /**
     * Once true, the transfer banner stays gone for the life of this view, whatever
     * showTransferInfoView is later asked.
     */
    private boolean transferInfoBeClose;
    private View mBtnJumpIncomeDetail1;
    private View mBtnJumpIncomeDetail2;
    private View mBtnJumpIncomeDetail3;

    public AssetView2(Context context) {
        this(context, null);
    }

    public AssetView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this card before initView looks up its children. initView
        // must run before initAttrs because showDetailName writes to mTvBtnAssetDetail.
        inflate(context, R.layout.home_home_asset_view, this);

        initView();
        initAttrs(attrs);
    }

    // Entry points used by the click listener classes
    public static void dispatchToggleAssetAmountClick(AssetView2 view, HomeAssetInfo data, View it) {
        view.handleToggleAssetAmountClick(data, it);
    }

    public static void dispatchOpenAssetPageFromInfoClick(AssetView2 view, View it) {
        view.handleOpenAssetPageFromInfoClick(it);
    }

    public static void dispatchOpenPositionDetailClick(AssetView2 view, HomeAssetInfo data, View it) {
        view.handleOpenPositionDetailClick(data, it);
    }

    public static void dispatchCloseTransferInfoClick(AssetView2 view, View it) {
        view.handleCloseTransferInfoClick(it);
    }

    public static void dispatchRefreshClick(AssetView2 view, View it) {
        view.handleRefreshClick(it);
    }

    public static void dispatchOpenAssetPageClick(AssetView2 view, View it) {
        view.handleOpenAssetPageClick(it);
    }

    public static void dispatchLogoutPlaceholderClick(AssetView2 view, View it) {
        view.handleLogoutPlaceholderClick(it);
    }

    /**
     * Reads the optional assetDetailName attribute and recycles the TypedArray once it is read.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().getResources()
                .obtainAttributes(attrs, R.styleable.AssetView);
        String tmpString = typedArray.getString(R.styleable.AssetView_assetDetailName);
        showDetailName(tmpString);
        typedArray.recycle();
    }

    private void initView() {
        mIvAssetLogoutPlaceholder = findViewById(R.id.iv_asset_logout_placeholder);
        mIvAssetBg = (ImageView) findViewById(R.id.iv_asset_bg);
        mIvBtnLook = (ImageView) findViewById(R.id.iv_btn_look);
        mIvBtnRefresh = (ImageView) findViewById(R.id.iv_btn_refresh);
        mTvBtnAssetDetail = (TextView) findViewById(R.id.tv_btn_asset_detail);
        mTvIncomeYesterday = (TextView) findViewById(R.id.tv_income_yesterday);
        mIvHideIncomeYesterday =  findViewById(R.id.iv_hide_income_yesterday);
        mTvTotalAssetAmount = (TextView) findViewById(R.id.tv_total_asset_amount);
        mTvTotalIncome = (TextView) findViewById(R.id.tv_total_income);
        mBtnJumpIncomeDetail1 = findViewById(R.id.v_income_yesterday);
        mBtnJumpIncomeDetail2 = findViewById(R.id.v_total_income);
        mBtnJumpIncomeDetail3 = findViewById(R.id.v_income_yesterday_lab);
        mTvIncomeDate = findViewById(R.id.tv_income_date);
        mVTransferInfoContainer = findViewById(R.id.tv_transfer_info_container);
        mTvTransferInfo = findViewById(R.id.tv_transfer_info);
        View btnTransferInfoClose = findViewById(R.id.iv_btn_transfer_info_close);

        // mRefreshRotateAnim is set by a field initializer, which Java runs before the constructor
        // body, so it already exists here; one spin takes 400 ms.
        mRefreshRotateAnim.setDuration(400);

        // Selected means amounts are hidden, and the toggle handler relies on this to know the
        // current state.
        mIvBtnLook.setSelected(SpUtil.isHideAssetAmount());

        // Each listener gets this view and an integer code; the mapping from code to handler lives
        // in those listener classes.
        mIvBtnRefresh.setOnClickListener(new AssetViewClickListener2(this, 1));
        setOnClickListener(new AssetViewClickListener2(this,2));
        mIvAssetLogoutPlaceholder.setOnClickListener(new AssetViewClickListener2(this,3));
        btnTransferInfoClose.setOnClickListener(new AssetViewClickListener2(this,4));
        // The banner is made clickable so it consumes taps itself and they do not trigger the
        // card's own click listener.
        mVTransferInfoContainer.setClickable(true);
    }

    @SensorsDataInstrumented
    private final void handleLogoutPlaceholderClick(View it) {
        ImageFontUtils.requestLogin(getContext(), null);
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    @SensorsDataInstrumented
    private final void handleOpenAssetPageClick(View it) {
        // Opens the asset page, records the tap, and dismisses the transfer banner for good.
        Router2.open(getContext(), "nt://sdk-finance-asset/open-asset");
        SkyLineTrack.track("finance_wcb_app_home_assets");
        closeTransferInfo();
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    private void closeTransferInfo() {
        transferInfoBeClose = true;
        showTransferInfoView(false);
    }

    @SensorsDataInstrumented
    private final void handleCloseTransferInfoClick(View it) {
        closeTransferInfo();
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    @SensorsDataInstrumented
    private final void handleRefreshClick(View it) {
        // Starts the spin first, then calls onRefreshClick on the listener if one is set.
        mIvBtnRefresh.startAnimation(mRefreshRotateAnim);
        OnAssetOnclickListener mOnAssetOnclickListener = this.mOnAssetOnclickListener;
        if (mOnAssetOnclickListener != null) {
            mOnAssetOnclickListener.onRefreshClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    public void setOnAssetOnclickListener(OnAssetOnclickListener onAssetOnclickListener) {
        this.mOnAssetOnclickListener = onAssetOnclickListener;
    }

    @SensorsDataInstrumented
    private final void handleOpenPositionDetailClick(HomeAssetInfo data, View it) {
        // The URL comes from the data bound by the latest showHomeAssetInfo call.
        Router2.open(
                getContext(),
                data.getPositionDetailUrl()
                );
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }


    @SensorsDataInstrumented
    private final void handleOpenAssetPageFromInfoClick(View it) {
        Router2.open(getContext(), "nt://sdk-finance-asset/open-asset");
        closeTransferInfo();
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    @SensorsDataInstrumented
    private final void handleToggleAssetAmountClick(HomeAssetInfo data, View view) {
        // Flips the hidden state. A view that is not selected (amounts shown) stores hide = true,
        // masks the amounts, becomes selected and tracks 1. A selected view does the reverse and
        // tracks 0.
        boolean isSelected = view.isSelected();
        SpUtil.setHideAssetAmount(!isSelected);
        setAssetTextUI(!isSelected, data);
        view.setSelected(!isSelected);
        SkyLineTrack.trackFinanceWcbAppHomeEye(isSelected ? 0 : 1);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void showHomeAssetInfo(HomeAssetInfo data) {
        // With null data the detail and eye buttons are hidden and the refresh button shows; with
        // data, refresh is hidden.
        boolean invisible = (data == null);
        mTvBtnAssetDetail.setVisibility(invisible ? View.GONE : View.VISIBLE);
        mIvBtnLook.setVisibility(invisible ? View.GONE : View.VISIBLE);
        mIvBtnRefresh.setVisibility(invisible ? View.VISIBLE : View.GONE);

        // The income date shows only when the data carries a non-empty date.
        invisible = (data == null || TextUtils.isEmpty(data.getIncomeDate()));
        mTvIncomeDate.setVisibility(invisible ? View.GONE : View.VISIBLE);

        // Null data stops here, leaving earlier listeners and texts in place.
        if (data == null) {
            return;
        }

        // Listeners are created on each call so they hold this call's data rather than an earlier
        // one.
        mIvBtnLook.setOnClickListener(new AssetViewClickListener(this, data, 0));
        setAssetTextUI(SpUtil.isHideAssetAmount(), data);
        mTvBtnAssetDetail.setOnClickListener(new AssetViewClickListener2(this, 0));

        AssetViewClickListener jumpToIncomeDetailListener = new AssetViewClickListener(this, data, 1);
        mBtnJumpIncomeDetail1.setOnClickListener(jumpToIncomeDetailListener);
        mBtnJumpIncomeDetail2.setOnClickListener(jumpToIncomeDetailListener);
        mBtnJumpIncomeDetail3.setOnClickListener(jumpToIncomeDetailListener);

        // The same red drawable is passed for both fallback arguments of the loader.
        ImageLoader2.loadImage(getContext(),
                data.getBgUrl(),
                mIvAssetBg,
                R.drawable.home_asset_bg_ic_red_bg,
                R.drawable.home_asset_bg_ic_red_bg);


    }

    public void showTransferInfo(CharSequence info) {
        mTvTransferInfo.setText(info);
    }

    public void showTransferInfoView(boolean show) {
        // A closed banner takes priority over show: after closeTransferInfo this is GONE even when
        // show is true.
        mVTransferInfoContainer.setVisibility(transferInfoBeClose ? GONE : show ? VISIBLE : GONE);
    }

    public void showAssetLogoutPlaceholder(boolean show) {
        mIvAssetLogoutPlaceholder.setVisibility(show ? VISIBLE : GONE);
    }

    @SuppressLint("SetTextI18n")
    private void setAssetTextUI(boolean isHide, HomeAssetInfo data) {
        if (isHide) {
            // INVISIBLE rather than GONE keeps the hidden income's layout space while the mask
            // image shows in its place.
            mTvIncomeYesterday.setVisibility(View.INVISIBLE);
            mIvHideIncomeYesterday.setVisibility(View.VISIBLE);
            mTvIncomeYesterday.setText("* * * *");
            mTvTotalAssetAmount.setText("* * * *");
            mTvTotalIncome.setText("* * * *");
        } else {
            mTvIncomeYesterday.setText(data.getYesterdayIncome());
            mTvIncomeYesterday.setVisibility(View.VISIBLE);
            mIvHideIncomeYesterday.setVisibility(View.GONE);
            mTvTotalIncome.setText(data.getTotalIncome());
            mTvTotalAssetAmount.setText(data.getTotalAmount());
        }

        // The date is written in both cases. Java string concatenation turns a null date into
        // "(null)", though showHomeAssetInfo hides this view when the date is null or empty.
        mTvIncomeDate.setText("(" + data.getIncomeDate() + ")");
    }

    private void showDetailName(String tmpString) {
        // An empty or missing attribute keeps the text from the layout.
        if (TextUtils.isEmpty(tmpString)) {
            return;
        }
        mTvBtnAssetDetail.setText(tmpString);
    }

    public interface OnAssetOnclickListener {
        void onRefreshClick();
    }

    /**
     * Rotates one full turn about the view's centre.
     */
    private final Animation mRefreshRotateAnim = new RotateAnimation(
            0, 360,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
    );
    private AssetView2.OnAssetOnclickListener mOnAssetOnclickListener;

}
