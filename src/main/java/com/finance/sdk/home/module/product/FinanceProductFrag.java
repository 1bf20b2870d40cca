/*
 * Fragment that lists the financial products of one type tag as stacked item widgets. newInstance
 * puts the tag into the arguments, setPresenter reads it back to build the presenter, and
 * injectView finds the container. The presenter later calls showFinancialProducts with the list it
 * fetched. Each item opens its product link on click and sends a tracking event with the tag and
 * the product.
 */
package com.finance.sdk.home.module.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.android.lanrovan.webview.WebViewSDK;
import com.finance.sdk.home.R;
import com.finance.sdk.home.model.FinancialTypeTag;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.module.base.BaseFrag;
import com.finance.sdk.home.module.home.view.FinanceProductItemWidget;
import com.finance.sdk.home.skyline.SkyLineTrack;

import java.util.List;
import java.util.Objects;

public class FinanceProductFrag extends BaseFrag<IFinanceProduct.Presenter> implements IFinanceProduct.View {

    private static final String EXTRA_KEY_FINANCIAL_TAG = "EXTRA_KEY_FINANCIAL_TAG";

    private LinearLayoutCompat mLlProducts;

    @Override
    protected int layoutId() {
        return R.layout.home_frag_finance_products;
    }

    @Override
    public void setPresenter() {
        // Requires arguments, so a fragment created without newInstance fails here with a
        // NullPointerException; arguments without the tag entry give a null tag instead.
        FinancialTypeTag financialTypeTag = Objects.requireNonNull(getArguments()).getParcelable(EXTRA_KEY_FINANCIAL_TAG);
        presenter = new FinanceProductPresenter(this, financialTypeTag);
    }

    @Override
    public void init(Bundle savedInstanceState, Bundle arguments) {

    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void injectView(View rootView) {
        mLlProducts = rootView.findViewById(R.id.ll_products);
    }

    @Override
    public void showFinancialProducts(List<Product> financialProducts) {
        checkAndSwitchUiMode(!financialProducts.isEmpty());

        // Clearing first makes a repeated call replace the list instead of appending to it.
        mLlProducts.removeAllViews();
        final int size = financialProducts.size();
        for (int i = 0; i < size; i++) {
            Product info = financialProducts.get(i);
            FinanceProductItemWidget productView = new FinanceProductItemWidget(mContext);
            mLlProducts.addView(productView, new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
            productView.showProduct(info);
            // Only the last item hides its divider: with two products, i = 0 gives false and i = 1
            // gives true.
            productView.hideDivider(i >= size - 1);
            //子项点击
            productView.setOnClickListener(v -> {
                String productUrl = info.getUrl();
                if (!TextUtils.isEmpty(productUrl)) {
                    WebViewSDK.open(mContext, productUrl);
                }

                // The tag is read again from the arguments at click time, and tracking runs even
                // when the URL is empty and nothing opens.
                SkyLineTrack.trackFinanceWcbAppHomeRec("C",
                        Objects.requireNonNull(getArguments()).getParcelable(EXTRA_KEY_FINANCIAL_TAG),
                        info);
            });
        }
    }

    private void checkAndSwitchUiMode(boolean productsNotEmpty) {
    }

    /**
     * The creation path setPresenter depends on, since it expects the tag in the arguments.
     */
    public static FinanceProductFrag newInstance(FinancialTypeTag tag) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_KEY_FINANCIAL_TAG, tag);
        FinanceProductFrag fragment = new FinanceProductFrag();
        fragment.setArguments(args);
        return fragment;
    }
}
