package unnamed;

import android.widget.ImageView;

import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;
import com.lanrovan.android.financelib.widget.base.BaseViewHolder;
import com.mellebex.R;
import com.mellebex.model.Product;
import com.mellebex.module.investment.view.InvestProductSelectionWidget;

import java.util.List;

/**
 * Binds the fund-manager cards (classify type 2) of InvestProductSelectionWidget: the manager's
 * picture and introduction, the product's title and rate; the enter button opens the product.
 */
public final class ManagerStarAdapter extends BaseRecyclerAdapter {
    public final InvestProductSelectionWidget widget;

    public ManagerStarAdapter(InvestProductSelectionWidget widget, int layoutResId, List data) {
        super(layoutResId, data);
        this.widget = widget;
    }

    @Override
    public final void onBind(BaseViewHolder holder, int position, Object t) {
        Product item = (Product) t;
        holder.setText(R.id.tv_product_name, item.getTitle());
        InvestProductSelectionWidget.bindInterestRate(widget, holder, item);
        Product.RecommendInfo info = item.getRecommendInfo();
        if (info != null) {
            holder.setText(R.id.tv_desc, info.getIntroduction());
            int res = R.drawable.invest_manager_ic_avatar_placeholder;
            ImageLoader2.loadWithPlaceholder(info.getManagerPic(), (ImageView) holder.getView(R.id.iv_avatar), res, res);
            holder.setOnClickListener(R.id.iv_btn_enter, new ClickHandler2(14, holder, info));
        }
    }
}
