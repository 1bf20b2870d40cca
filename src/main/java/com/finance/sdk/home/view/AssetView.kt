/*
 * Renders a card with the user's total asset and daily income, an eye toggle that masks the
 * amounts, a refresh button, a logout placeholder and a closable transfer-info banner.
 * Construction inflates the layout, binds the child views and wires the click handlers that need
 * no data. The host then calls showHomeAssetInfo with data, or null while none is loaded. That
 * call switches which buttons are visible, renders the amounts through setAssetTextUI and binds
 * the clicks that need data. The mask choice is read from and written to SpUtil, and once the
 * banner is closed, transferInfoBeClose keeps it hidden for this view's lifetime.
 */
package com.finance.sdk.home.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.finance.sdk.home.R
import com.finance.sdk.home.model.HomeAssetInfo
import com.finance.sdk.home.skyline.SkyLineTrack
import com.finance.sdk.home.util.SpUtil
import com.lanrovan.android.financelib.widget.DoubleTextView

import unnamed.ImageFontUtils
import unnamed.ImageLoader2
import unnamed.Router2

class AssetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CardView(context, attrs) {

    private lateinit var mIvAssetLogoutPlaceholder: ImageView
    private lateinit var mIvAssetBg: ImageView
    private lateinit var mIvBtnLook: ImageView
    private lateinit var mIvBtnRefresh: ImageView

    private lateinit var mBtnMyAsset: TextView

    private lateinit var mDtvDailyIncomeLab: DoubleTextView
    private lateinit var mVDailyIncomeHotArea: View
    private lateinit var mTvDailyIncome: TextView

    private lateinit var mVTotalAssetHotArea: View
    private lateinit var mTvTotalAsset: TextView

    private lateinit var mVTransferInfoContainer: View
    private lateinit var mTvTransferInfo: TextView
    /**
     * Set only by closeTransferInfo and never reset in this class, so a dismissed banner stays
     * hidden even if the host later asks to show it.
     */
    private var transferInfoBeClose = false

    private var mOnAssetOnclickListener: OnAssetOnclickListener? = null

    /**
     * Both pivots are 0.5f relative to the view itself, so the icon spins one full turn around its
     * own centre; the duration is set in initView.
     */
    private val mRefreshRotateAnim: Animation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)

    /**
     * initView must run after inflate because findViewById needs the inflated children, and every
     * later call reads the lateinit fields it assigns.
     */
    init {
        View.inflate(context, R.layout.home_home_asset_view2, this)
        initView()
        initAttrs(attrs)
    }


    /**
     * The flag is set before hiding, so this call and any later showTransferInfoView(true) both
     * resolve to GONE.
     */
    private fun closeTransferInfo() {
        transferInfoBeClose = true
        showTransferInfoView(false)
    }
    private fun initAttrs(attrs: AttributeSet?) {
        val obtainStyledAttributes = context.resources.obtainAttributes(
            attrs, R.styleable.AssetView
        )
        showDetailName(obtainStyledAttributes.getString(R.styleable.AssetView_assetDetailName))
        obtainStyledAttributes.recycle()
    }

    private fun initView() {
        mIvAssetLogoutPlaceholder = findViewById(R.id.iv_asset_logout_placeholder)
        mIvAssetBg = findViewById(R.id.iv_asset_bg)
        mIvBtnLook = findViewById(R.id.iv_btn_look)
        mIvBtnRefresh = findViewById(R.id.iv_btn_refresh)

        mBtnMyAsset = findViewById(R.id.my_asset)
        mDtvDailyIncomeLab = findViewById(R.id.dtv_daily_income_lab)
        mVDailyIncomeHotArea = findViewById(R.id.v_daily_income_hot_area)
        mTvDailyIncome = findViewById(R.id.tv_daily_income)
        mVTotalAssetHotArea = findViewById(R.id.v_total_asset_hot_area)
        mTvTotalAsset = findViewById(R.id.tv_total_asset)

        mVTransferInfoContainer = findViewById(R.id.tv_transfer_info_container)
        mTvTransferInfo = findViewById(R.id.tv_transfer_info)

        val ivTransferInfoClose = findViewById<View>(R.id.iv_btn_transfer_info_close)

        mRefreshRotateAnim.duration = 400L

        // Restores the eye icon from the stored hide flag, so a selected icon means the amounts
        // are masked.
        mIvBtnLook?.isSelected = SpUtil.isHideAssetAmount()
        // Refresh only plays the spin and notifies the listener; the new data must come back
        // through showHomeAssetInfo.
        mIvBtnRefresh.setOnClickListener {
            mIvBtnRefresh.startAnimation(mRefreshRotateAnim)
            mOnAssetOnclickListener?.onRefreshClick()
        }
        mBtnMyAsset?.setOnClickListener {
            Router2.openUrl(context, "nt://sdk-finance-asset/open-asset")
            SkyLineTrack.track("finance_wcb_app_home_assets")
            // Opening the asset page from either entry point also dismisses the transfer banner.
            closeTransferInfo()
        }
        mVTotalAssetHotArea?.setOnClickListener {
            Router2.openUrl(context, "nt://sdk-finance-asset/open-asset")
            SkyLineTrack.track("finance_wcb_app_home_totalassets")
            closeTransferInfo()
        }
        mIvAssetLogoutPlaceholder?.setOnClickListener {
            ImageFontUtils.requestLogin(context, null)
        }
        ivTransferInfoClose.setOnClickListener {
            closeTransferInfo()
        }

        // A clickable container consumes taps so they don't reach views beneath the banner; only
        // the close icon dismisses it.
        mVTransferInfoContainer.isClickable = true
    }

    @SuppressLint("SetTextI18n")
    private fun setAssetTextUI(isHideAmount: Boolean, info: HomeAssetInfo) {
        // A masked view gets a top margin of home_size3 pixels and an unmasked view gets 0, so
        // each call resets the margin rather than stacking it.
        val marginTop = if (isHideAmount) resources.getDimensionPixelSize(R.dimen.home_size3) else 0
        (mTvTotalAsset?.layoutParams as ViewGroup.MarginLayoutParams).topMargin = marginTop
        (mTvDailyIncome?.layoutParams as ViewGroup.MarginLayoutParams).topMargin = marginTop
        if (!isHideAmount) {
            mTvTotalAsset?.text = info.totalAmount
            mTvDailyIncome?.text = info.yesterdayIncome
        } else {
            mTvTotalAsset?.text = "* * * *"
            mTvDailyIncome?.text = "* * * *"
        }
        // The date label is set in both modes, with incomeDate wrapped in parentheses.
        mDtvDailyIncomeLab?.setTwoText("(" + info.incomeDate + ")")
    }

    private fun showDetailName(detailName: String?) {
        if (TextUtils.isEmpty(detailName)) return
    }

    fun setOnAssetOnclickListener(listener: OnAssetOnclickListener?) {
        mOnAssetOnclickListener = listener
    }

    fun showAssetLogoutPlaceholder(show: Boolean) {
        mIvAssetLogoutPlaceholder.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showHomeAssetInfo(info: HomeAssetInfo?) {
        // Null info hides the eye and shows refresh, and real data does the reverse, so exactly
        // one of the two buttons is visible.
        mIvBtnLook.visibility = if (info == null) View.GONE else View.VISIBLE
        mIvBtnRefresh.visibility = if (info == null) View.VISIBLE else View.GONE
        // The date label is hidden both for null info and for info whose incomeDate is empty.
        val isFirstGet = info == null || TextUtils.isEmpty(info.incomeDate)
        mDtvDailyIncomeLab.visibility = if (isFirstGet) View.GONE else View.VISIBLE
        // Null info returns here, leaving earlier amounts, listeners and background as they were.
        if (info == null) return

        // The listener captures this info, and each call replaces it. Starting unselected, a tap
        // reads false, stores hide=true, renders the masked text, selects the icon and tracks 1.
        // The next tap stores false and tracks 0.
        mIvBtnLook.setOnClickListener {
            val isSelected = it.isSelected
            SpUtil.setHideAssetAmount(!isSelected)
            setAssetTextUI(!isSelected, info)
            it.isSelected = !isSelected

            SkyLineTrack.trackFinanceWcbAppHomeEye(if (isSelected) 0 else 1)
        }

        setAssetTextUI(SpUtil.isHideAssetAmount(), info)

        mVDailyIncomeHotArea.setOnClickListener {
            // 点击昨日收益上跳转昨日收益页
            Router2.openUrl(context, info.positionDetailUrl)
            SkyLineTrack.track("finance_wcb_app_home_dailyincome")
        }

        // The same red drawable serves as both placeholder and error image for bgUrl.
        ImageLoader2.loadImage(info.bgUrl, mIvAssetBg,
                R.drawable.home_asset_bg_ic_red_bg, R.drawable.home_asset_bg_ic_red_bg)
    }

    fun showTransferInfo(transferInfo: CharSequence?) {
        mTvTransferInfo.text = transferInfo
    }

    /**
     * The banner shows only when requested and not yet dismissed; false always hides it.
     */
    fun showTransferInfoView(show: Boolean) {
        mVTransferInfoContainer.visibility = if (!transferInfoBeClose && show) VISIBLE else View.GONE
    }

    interface OnAssetOnclickListener {
        fun onRefreshClick()
    }
}
