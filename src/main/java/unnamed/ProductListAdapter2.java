/*
 * Binds product rows in the investment selection list: spacing, divider, title, collect buttons,
 * tags, interest rate and duration. Most views are filled by static helpers on the widget, with
 * this adapter's style and position passed through where needed.
 */
package unnamed;

import android.view.View;

import com.mellebex.R;
import com.mellebex.model.Product;
import com.mellebex.module.investment.view.InvestProductSelectionWidget;
import com.lanrovan.android.financelib.widget.DoubleTextView;
import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;
import com.lanrovan.android.financelib.widget.base.BaseViewHolder;

import java.util.List;

public final class ProductListAdapter2 extends BaseRecyclerAdapter {
    public final InvestProductSelectionWidget widget;
    public final int style;

    public ProductListAdapter2(InvestProductSelectionWidget widget, int layoutId, List data, int style) {
        super(layoutId, data);
        this.widget = widget;
        this.style = style;
    }

    @Override
    public final void onBind(BaseViewHolder holder, int position, Object item) {
        Product product = (Product) item;
        // The first row gets 14dp of top padding and every other row 20dp, converted to pixels for
        // the item's context.
        holder.itemView.setPadding(0, ApiConfig.dp2px(holder.itemView.getContext(), position == 0 ? 14.0F : 20.0F), 0, 0);
        // The last row hides its divider with GONE; in a 3-item list, positions 0 and 1 show it
        // and position 2 does not.
        holder.setVisible(R.id.v_divider, position == getData().size() - 1 ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_product_title, product.getTitle());
        InvestProductSelectionWidget.bindCollectButtons(widget, holder, style, position, product);
        // 标签
        InvestProductSelectionWidget.bindHeaderTags(widget, holder, product);
        // 收益率
        InvestProductSelectionWidget.bindInterestRate(widget, holder, product);
        // 期限
        DoubleTextView tv = (DoubleTextView) holder.getView(R.id.dtv_product_desc);
        // The duration's label goes into the first text and its value text into the second.
        Product.ShowDuration showDuration = product.getShowDuration();
        tv.setOneText(showDuration.getLabel());
        tv.setTwoText(showDuration.getText());
    }
}
