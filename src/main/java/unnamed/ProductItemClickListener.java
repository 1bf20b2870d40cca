package unnamed;

import android.view.View;

import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;
import com.mellebex.model.Product;
import com.mellebex.model.ProductClassifyList;
import com.mellebex.module.investment.view.InvestProductSelectionWidget;
import com.mellebex.skyline.bean.FinanceWcbAppFinancialProduct;

/**
 * A tap on a product of a shelf group: the click is tracked and the product's detail page opens.
 */
public final class ProductItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    public final InvestProductSelectionWidget widget;
    public final int groupIndex;
    public final ProductClassifyList.Classify classify;

    public ProductItemClickListener(InvestProductSelectionWidget widget, int groupIndex, ProductClassifyList.Classify classify) {
        this.widget = widget;
        this.groupIndex = groupIndex;
        this.classify = classify;
    }

    @Override
    public final void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
        Product product = (Product) adapter.getData().get(position);
        // Group and position are one-based in the event.
        FinanceWcbAppFinancialProduct data = new FinanceWcbAppFinancialProduct();
        data.setGroup_name(classify.getClassifyName());
        data.setIndex_group(groupIndex + 1);
        data.setNew_index(position + 1);
        data.setNew_name(product.getTitle());
        data.setLc_product_code(product.getCode());
        data.setFund_product_code(product.getFundCode());
        BannerReporter.track("finance_wcb_app_financial_product", data);
        Product.RecommendInfo info = product.getRecommendInfo();
        if (info != null) {
            Router2.openPage(widget.getContext(), info.getProductDetail());
        }
    }
}
