/*
 * A card on the home screen that shows an asset summary: yesterday's income, total income, total
 * amount and an income date, plus a dismissible transfer banner and a logged-out placeholder. The
 * constructors inflate the layout, bind the child views and set the click handlers that don't
 * depend on data, then read an optional label from XML attributes. Callers pass data through
 * showHomeAssetInfo, which switches controls on or off by null and sets the handlers that need the
 * data. The hide-amount choice is persisted through SpUtil and mirrored in the eye button's
 * selected state. Closing the banner sets a flag that keeps it hidden afterwards.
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

import unnamed.ImageFontUtils;
import unnamed.ImageLoader2;
import unnamed.Router2;

public final class AssetView4 extends CardView {
    private ImageView mIvBtnLook;
    private TextView mTvIncomeYesterday;
    private ImageView mIvHideIncomeYesterday;
    private TextView mTvTotalAssetAmount;
    private TextView mTvTotalIncome;
    private TextView mTvBtnAssetDetail;
    private View mBtnJumpIncomeDetail1;
    private View mBtnJumpIncomeDetail2;
    private View mBtnJumpIncomeDetail3;
    private TextView mTvIncomeDate;
    private ImageView mIvBtnRefresh;
    private ImageView mIvAssetBg;
    private ImageView mIvAssetLogoutPlaceholder;

    /**
     * Rotates a full turn around the icon's centre; its duration is set to 400 ms in initView.
     */
    private final Animation mRefreshRotateAnim = new RotateAnimation(0, 360,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);

    private TextView mTvTransferInfo;
    private View mVTransferInfoContainer;

    private OnAssetOnclickListener mOnAssetOnclickListener;

    /**
     * Set only by closeTransferInfo and never cleared here, so once the banner is closed it stays
     * GONE for the life of this view.
     */
    private boolean transferInfoBeClose;

    public AssetView4(Context context) {
        this(context, null);
    }

    public AssetView4(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated before initView looks up its children, and initAttrs runs
        // after initView because showDetailName writes to a view that initView binds.
        inflate(context, R.layout.home_home_asset_view, this);
        initView();
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        // Views created in code have no attributes to read
        if (attrs == null) {
            return;
        }
        TypedArray ta = getContext().getResources().obtainAttributes(attrs, R.styleable.AssetView);
        showDetailName(ta.getString(R.styleable.AssetView_assetDetailName));
        ta.recycle();
    }

    private void initView() {
        mIvAssetLogoutPlaceholder = findViewById(R.id.iv_asset_logout_placeholder);
        mIvAssetBg = findViewById(R.id.iv_asset_bg);
        mIvBtnLook = findViewById(R.id.iv_btn_look);
        mIvBtnRefresh = findViewById(R.id.iv_btn_refresh);
        mTvBtnAssetDetail = findViewById(R.id.tv_btn_asset_detail);
        mTvIncomeYesterday = findViewById(R.id.tv_income_yesterday);
        mIvHideIncomeYesterday = findViewById(R.id.iv_hide_income_yesterday);
        mTvTotalAssetAmount = findViewById(R.id.tv_total_asset_amount);
        mTvTotalIncome = findViewById(R.id.tv_total_income);
        mBtnJumpIncomeDetail1 = findViewById(R.id.v_income_yesterday);
        mBtnJumpIncomeDetail2 = findViewById(R.id.v_total_income);
        mBtnJumpIncomeDetail3 = findViewById(R.id.v_income_yesterday_lab);
        mTvIncomeDate = findViewById(R.id.tv_income_date);
        mVTransferInfoContainer = findViewById(R.id.tv_transfer_info_container);
        mTvTransferInfo = findViewById(R.id.tv_transfer_info);
        View btnCloseTransfer = findViewById(R.id.iv_btn_transfer_info_close);

        mRefreshRotateAnim.setDuration(400);

        // A selected eye button means amounts are hidden, so its start state comes from the
        // persisted flag.
        mIvBtnLook.setSelected(SpUtil.isHideAssetAmount());

        mIvBtnRefresh.setOnClickListener(v -> {
            // The icon spins on every tap, even when no listener is registered.
            mIvBtnRefresh.startAnimation(mRefreshRotateAnim);
            if (mOnAssetOnclickListener != null) {
                mOnAssetOnclickListener.onRefreshClick();
            }
        });

        // A tap anywhere else on the card opens the asset page and dismisses the banner.
        setOnClickListener(v -> {
            Router2.open(getContext(), "nt://sdk-finance-asset/open-asset");
            SkyLineTrack.track("finance_wcb_app_home_assets");
            closeTransferInfo();
        });

        mIvAssetLogoutPlaceholder.setOnClickListener(v -> ImageFontUtils.requestLogin(getContext(), null));

        btnCloseTransfer.setOnClickListener(v -> closeTransferInfo());
        // A clickable banner container takes the taps that land on it, so they don't reach the
        // card's own click handler.
        mVTransferInfoContainer.setClickable(true);
    }

    private void closeTransferInfo() {
        transferInfoBeClose = true;
        showTransferInfoView(false);
    }

    @SuppressLint("SetTextI18n")
    private void setAssetTextUI(boolean isHideAmount, HomeAssetInfo homeAssetInfo) {
        if (!isHideAmount) {
            mTvIncomeYesterday.setText(homeAssetInfo.getYesterdayIncome());
            mTvIncomeYesterday.setVisibility(View.VISIBLE);
            mIvHideIncomeYesterday.setVisibility(View.GONE);
            mTvTotalIncome.setText(homeAssetInfo.getTotalIncome());
            mTvTotalAssetAmount.setText(homeAssetInfo.getTotalAmount());
        } else {
            // Mask all amounts while hidden
            mTvIncomeYesterday.setVisibility(View.INVISIBLE);
            mIvHideIncomeYesterday.setVisibility(View.VISIBLE);
            mTvIncomeYesterday.setText("* * * *");
            mTvTotalAssetAmount.setText("* * * *");
            mTvTotalIncome.setText("* * * *");
        }
        mTvIncomeDate.setText("(" + homeAssetInfo.getIncomeDate() + ")");
    }

    private void showDetailName(String dateName) {
        // A null or empty label leaves the text from the layout in place.
        if (TextUtils.isEmpty(dateName)) {
            return;
        }
        mTvBtnAssetDetail.setText(dateName);
    }

    public void setOnAssetOnclickListener(OnAssetOnclickListener onAssetOnclickListener) {
        mOnAssetOnclickListener = onAssetOnclickListener;
    }

    public void showAssetLogoutPlaceholder(boolean isShow) {
        mIvAssetLogoutPlaceholder.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void showHomeAssetInfo(HomeAssetInfo homeAssetInfo) {
        // Null means no data: the detail and eye buttons are hidden and the refresh button is
        // shown instead. Non-null data reverses this.
        mTvBtnAssetDetail.setVisibility(homeAssetInfo != null ? VISIBLE : GONE);
        mIvBtnLook.setVisibility(homeAssetInfo != null ? VISIBLE : GONE);
        mIvBtnRefresh.setVisibility(homeAssetInfo != null ? GONE : VISIBLE);
        // An empty or null date hides the date view, so the bracketed text set later is not seen.
        mTvIncomeDate.setVisibility(homeAssetInfo != null && !TextUtils.isEmpty(homeAssetInfo.getIncomeDate()) ? VISIBLE : GONE);

        if (homeAssetInfo == null) {
            return;
        }
        // Each call replaces this listener, so it always uses the latest data. Example: the button
        // is not selected, so isHideAmount becomes true; the flag is saved, the amounts are masked
        // and the button becomes selected.
        mIvBtnLook.setOnClickListener(v -> {
            boolean isHideAmount = !v.isSelected();
            SpUtil.setHideAssetAmount(isHideAmount);
            setAssetTextUI(isHideAmount, homeAssetInfo);
            v.setSelected(isHideAmount);
            SkyLineTrack.trackFinanceWcbAppHomeEye(isHideAmount ? 1 : 0);
        });

        setAssetTextUI(SpUtil.isHideAssetAmount(), homeAssetInfo);

        mTvBtnAssetDetail.setOnClickListener(v -> {
            Router2.open(getContext(), "nt://sdk-finance-asset/open-asset");
            closeTransferInfo();
        });

        // The three income areas share one handler that opens the detail URL taken from this data.
        View.OnClickListener onIncomeDetailClick = v -> Router2.open(getContext(), homeAssetInfo.getPositionDetailUrl());
        mBtnJumpIncomeDetail1.setOnClickListener(onIncomeDetailClick);
        mBtnJumpIncomeDetail2.setOnClickListener(onIncomeDetailClick);
        mBtnJumpIncomeDetail3.setOnClickListener(onIncomeDetailClick);
        // The same red background is used while loading and if loading fails.
        ImageLoader2.loadImage(homeAssetInfo.getBgUrl(), mIvAssetBg,
                R.drawable.home_asset_bg_ic_red_bg, R.drawable.home_asset_bg_ic_red_bg);
    }

    public void showTransferInfo(CharSequence transferInfo) {
        // Only sets the text; whether the banner is seen depends on showTransferInfoView.
        mTvTransferInfo.setText(transferInfo);
    }

    public void showTransferInfoView(boolean isShow) {
        // Visible only when isShow is true and the banner has not been closed. A true argument
        // after a close still gives GONE.
        mVTransferInfoContainer.setVisibility(!transferInfoBeClose && isShow ? VISIBLE : GONE);
    }

    public interface OnAssetOnclickListener {
        void onRefreshClick();
    }
}
