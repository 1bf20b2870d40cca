/*
 * A FrameLayout that inflates a fixed layout and shows a category title, an optional "more" link
 * and a wrapping row of tappable hot-word chips for one FinancialProduct. The init block binds the
 * three child views once, and showHotWord fills them. showHotWord can be called again because it
 * clears the chip container before adding new chips. Tapping the link or a chip opens its URL
 * through Router, and a chip tap also sends a SkyLineTrack event.
 */
package com.finance.sdk.home.module.home.base.view

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.finance.sdk.home.R
import com.finance.sdk.home.model.FinancialProduct
import com.finance.sdk.home.skyline.SkyLineTrack
import com.google.android.flexbox.FlexboxLayout
import com.lanrovan.android.financelib.widget.DoubleTextView
import com.lanrovan.android.financelib.widget.ImageTextView
import unnamed.FeatureFlags
import unnamed.Router2 as Router

/**
 * 首页卡片 顶部基金大家搜索词汇
 */
class HotFundWordsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {


    /**
     * These lateinit fields are assigned in initView during init, so they are ready before any
     * public call.
     */
    private lateinit var mDtvClassTitle: DoubleTextView
    private lateinit var mFlWords: FlexboxLayout
    private lateinit var mTvBtnMore: TextView

    init {
        View.inflate(context, R.layout.home_hot_fund_words_view, this)
        initView()
    }

    private fun initView() {

        mDtvClassTitle = findViewById(R.id.dtv_title)
        mTvBtnMore = findViewById(R.id.tv_btn_more)

        mFlWords = findViewById(R.id.fl_words)

        // When the flag is on, the inset is home_size20 × 0.83333, truncated. For example, 24px
        // gives 19.99 and becomes 19. Only the outer edges change: the title's start, both sides
        // of the chip row and the more button's end.
        if (FeatureFlags.FE_V5_4_CLIENT.isEnabled()) {
            val padding = (resources.getDimension(R.dimen.home_size20) * 0.83333f).toInt()
            mDtvClassTitle.apply {
                setPadding(padding,paddingTop,paddingEnd,paddingBottom)
            }
            mFlWords.apply {
                setPadding(padding,paddingTop,padding,paddingBottom)
            }
            mTvBtnMore.apply {
                setPadding(paddingStart,paddingTop,padding,paddingBottom)
            }


        }

    }


    /**
     * Returns without changes when the product or its classifies are null or the list is empty, so
     * the previously shown content remains.
     */
    fun showHotWord(product: FinancialProduct?) {
        product?.also {
            it.classifies?.also { classifies ->
                if (classifies.isEmpty()) return
                mDtvClassTitle.apply {
                    visibility = if (TextUtils.isEmpty(product.cateName)) View.GONE else View.VISIBLE
                    oneTextView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    setOneText(product.cateName)
                    setTwoText(product.cateTags)
                }
                mTvBtnMore.apply {
                    text = product.cateUrlDesc
                    // Both the link's visibility and its arrow depend on url, not on whether
                    // cateUrlDesc has text.
                    visibility = if (TextUtils.isEmpty(product.url)) View.GONE else View.VISIBLE
                    setOnClickListener {
                        Router.open(this@HotFundWordsView.context, product.url)
                    }
                    setCompoundDrawables(null, null, if (TextUtils.isEmpty(product.url)) null else this@HotFundWordsView.resources.getDrawable(R.drawable.home_wac_selected_ic_header_enter_arrow).apply {
                        // setCompoundDrawables draws nothing without explicit bounds, so the arrow
                        // is sized to its minimum dimensions.
                        setBounds(0, 0, this.minimumWidth, this.minimumHeight)
                    }, null)
                }

                mFlWords.also {
                    // Clearing first keeps repeated calls from stacking chips.
                    it.removeAllViews()
                    for (classify in classifies) {
                        // Entries with empty names are skipped, so there can be fewer chips than
                        // classifies.
                        if (TextUtils.isEmpty(classify.classifyName)) continue

                        // The cast requires the item layout's root to be an ImageTextView. The
                        // view is inflated unattached and added to the flex row below.
                        val view = LayoutInflater.from(context).inflate(R.layout.home_recycle_item_fund_word_view, this, false) as ImageTextView
                        view.also {
                            it.setText(classify.classifyName)
                            // Long names stay on one line and are cut off with an end ellipsis.
                            it.textView.setSingleLine()
                            it.textView.setEllipsize(TextUtils.TruncateAt.END)
                            it.setOnClickListener {
                                Router.open(context, classify.url)
                                SkyLineTrack.trackHotCondition(classify.classifyName,classify.url)
                            }
                        }
                        it.addView(view)
                    }
                }
            }
        }



    }
}
