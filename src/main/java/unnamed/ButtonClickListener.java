package unnamed;

import android.view.View;

import com.mellebex.model.Product;
import com.mellebex.module.investment.view.InvestProductSelectionWidget;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * The watch-list buttons of a product row: kind 0 adds the product, 1 removes it.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final InvestProductSelectionWidget widget;
    public final int groupId;
    public final int productId;
    public final Product product;
    public final int kind;

    public ButtonClickListener(InvestProductSelectionWidget widget, int groupId, int productId, Product product, int kind) {
        this.widget = widget;
        this.groupId = groupId;
        this.productId = productId;
        this.product = product;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        widget.updateCollect(kind == 0, groupId, productId, product);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
