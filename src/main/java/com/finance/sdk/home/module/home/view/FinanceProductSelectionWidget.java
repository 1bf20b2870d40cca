/*
 * Builds the product section of the home page. For each classify in a FinancialProduct it adds a
 * HomeCommonListView with the classify's title, an optional more button, an optional notice bar
 * and a list of FinanceProductItemWidget rows. Each showProduct call first clears all sections
 * added earlier, and it hides the whole widget when the data or its classify list is null. Item
 * and more-button clicks open URLs through WebViewSDK and report tracking events; each section
 * that gets a product list also reports one "D" event when it is built.
 */
package com.finance.sdk.home.module.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.android.lanrovan.webview.WebViewSDK;
import com.finance.sdk.home.model.FinancialProduct;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.skyline.SkyLineTrack;
import com.finance.sdk.home.util.DensityUtil;
import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;
import com.lanrovan.android.financelib.widget.base.BaseViewHolder;

import java.util.List;

/**
 * 表示一整个产品类型模块
 */
public class FinanceProductSelectionWidget extends LinearLayoutCompat {

    public FinanceProductSelectionWidget(Context context) {
        this(context, null);
    }

    public FinanceProductSelectionWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FinanceProductSelectionWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void showProduct(FinancialProduct financeProducts) {
        removeAllViews();

        boolean isVisible = financeProducts != null && financeProducts.getClassifies() != null;
        setVisibility(isVisible ? VISIBLE : GONE);
        if (!isVisible) {
            return;
        }

        List<FinancialProduct.Classifies> classifies = financeProducts.getClassifies();
        for (FinancialProduct.Classifies classifiesBean : classifies) {
            HomeCommonListView<Product> homeCommonListView = new HomeCommonListView<>(getContext());
            LayoutParams layoutParams =
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, DensityUtil.dp2px(10), 0, 0);
            homeCommonListView.setLayoutParams(layoutParams);
            addView(homeCommonListView);

            homeCommonListView.getListView().setNestedScrollingEnabled(false);// finance 子布局 listView 禁止滑动。

            String strProductType = classifiesBean.getClassifyName();
            homeCommonListView.setTitle(strProductType);

            // 更多按钮
            String moreUrl = classifiesBean.getUrl();
            // bindMoreButtonClick attaches a plain open-URL listener, but setMoreButtonClick below
            // replaces it with one that also tracks the click, so only the second listener runs.
            homeCommonListView.bindMoreButtonClick(moreUrl);
            homeCommonListView.setMoreButtonClick(v -> {
                if (TextUtils.isEmpty(moreUrl)) {
                    return;
                }
                WebViewSDK.open(getContext(), moreUrl);

                SkyLineTrack.trackFinanceWcbAppHomeProductMore(classifiesBean.getClassifyId(), strProductType,
                        moreUrl);
            });
            // The button is hidden when the URL is empty, and the listener also returns early in
            // that case.
            homeCommonListView.setMoreBtnVisible(!TextUtils.isEmpty(moreUrl));

            FinancialProduct.Classifies.ClassifyRemark classifyRemark = classifiesBean.getClassifyRemark();

            // 提示模块
            homeCommonListView.setNoticeVisible(classifyRemark != null);
            // A null remark hides the notice bar; a non-null one gets its text, image and click
            // bound even if some of those values are empty.
            if (classifyRemark != null) {
                homeCommonListView.setNoticeText(classifyRemark.getDesc());
                homeCommonListView.setNoticeImg(classifyRemark.getImg());
                homeCommonListView.bindNoticeClick(classifyRemark.getUrl());
            }

            List<Product> products = classifiesBean.getProducts();
            // A classify without products keeps its title, more button and notice, but gets no
            // adapter and reports no "D" event.
            if (products == null || products.isEmpty()) {
                continue;
            }
            // onBind casts itemView to FinanceProductItemWidget, matching the class handed to the
            // adapter here.
            homeCommonListView.setListAdapter(new BaseRecyclerAdapter<Product>(FinanceProductItemWidget.class, products) {
                @Override
                public void onBind(BaseViewHolder baseViewHolder, int position, Product productsBean) {
                    FinanceProductItemWidget itemView =
                            (FinanceProductItemWidget) baseViewHolder.itemView;
                    // Each bind switches to the flat non-card look before filling data, overriding
                    // the card mode the widget sets in its constructor.
                    itemView.switchCardModeUI(false);
                    itemView.showProduct(productsBean);
                    // Only the last row hides its divider; with 3 items, position 2 satisfies 2 >=
                    // 3 - 1, while positions 0 and 1 do not.
                    itemView.hideDivider(position >= getItemCount() - 1);

                    itemView.setOnClickListener(v -> {
                        String url = productsBean.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            WebViewSDK.open(FinanceProductSelectionWidget.this.getContext(), url);
                        }
                        // The click is tracked even when the product has no URL to open.
                        SkyLineTrack.trackFinanceWcbAppHomeProduct("C", strProductType, productsBean);
                    });
                }
            });

            SkyLineTrack.trackFinanceWcbAppHomeProduct("D", strProductType, null);
        }
    }
}
