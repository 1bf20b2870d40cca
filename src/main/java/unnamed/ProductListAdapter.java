/*
 * Binds each Product row of an investment product list. It sets spacing, divider and title, the
 * collect buttons, tags and interest rate, a two-part duration label, and an optional manager
 * recommendation block. Much of the row comes from static helpers on InvestProductSelectionWidget,
 * which receive the widget, the holder and the product; type reaches only the collect-button
 * helper.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.mellebex.R;
import com.mellebex.model.Product;
import com.mellebex.module.investment.view.InvestProductSelectionWidget;
import com.lanrovan.android.financelib.widget.DoubleTextView;
import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;
import com.lanrovan.android.financelib.widget.base.BaseViewHolder;

import java.util.List;

public final class ProductListAdapter extends BaseRecyclerAdapter {

    public final InvestProductSelectionWidget widget;
    /**
     * Passed unchanged to bindCollectButtons, together with the row position.
     */
    public final int type;

    public ProductListAdapter(InvestProductSelectionWidget widget, int layoutResId, List data, int type) {
        super(layoutResId, data);
        this.widget = widget;
        this.type = type;
    }

    @Override
    public final void onBind(BaseViewHolder holder, int position, Object t) {
        Product item = (Product)t;
        // The first row gets 14dp top padding and every other row 20dp, converted to pixels.
        holder.itemView.setPadding(0, ImageFontUtils.dpToPx((float)(position == 0 ? 14 : 20)), 0, 0);
        int size = this.getData().size();
        // The last row hides its divider; in a list of 3, only position 2 gets GONE.
        holder.setVisible(R.id.v_divider, position == size - 1 ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_product_title, item.getTitle());
        int type = this.type;
        InvestProductSelectionWidget.bindCollectButtons(widget, holder, type, position, item);
        InvestProductSelectionWidget.bindHeaderTags(widget, holder, item);
        InvestProductSelectionWidget.bindInterestRate(widget, holder, item);
        DoubleTextView dtvProductDesc = (DoubleTextView)holder.getView(R.id.dtv_product_desc);
        // getShowDuration is used without a null check, so every product must carry one.
        Product.ShowDuration showDuration = item.getShowDuration();
        dtvProductDesc.setOneText(showDuration.getLabel());
        dtvProductDesc.setTwoText(showDuration.getText());
        Product.RecommendInfo recommendInfo = item.getRecommendInfo();
        // Without recommend info the star views are not rebound and keep whatever text they had,
        // but the container is hidden below.
        if (recommendInfo != null) {
            holder.setText(R.id.tv_star, recommendInfo.getRecommendName() + "主理");
            holder.setText(R.id.tv_star_intro, recommendInfo.getIntroduction());
            String managerPic = recommendInfo.getManagerPic();
            ImageView ivAvatar = (ImageView)holder.getView(R.id.iv_avatar);
            int res = R.drawable.invest_manager_ic_avatar_placeholder;
            ImageLoader2.loadWithPlaceholder(managerPic, ivAvatar, res, res);
            holder.setOnClickListener(R.id.v_star_container, new ClickHandler2(13, this, recommendInfo));
        }
        // The block shows only when recommend info exists and has a non-empty introduction. Info
        // with an empty introduction is still bound and given a click handler, yet stays hidden.
        boolean showStar = recommendInfo != null && !TextUtils.isEmpty(recommendInfo.getIntroduction());
        holder.setVisible(R.id.v_star_container, showStar ? View.VISIBLE : View.GONE);
    }

}
