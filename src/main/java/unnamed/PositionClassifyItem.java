/*
 * List item view model for a position classification entry. It keeps the bean's icon and event
 * code and reports fixed layout values: rank 4, view type 520 and span size 1.
 */
package unnamed;

import com.finance.asset.data.entity.PositionClassifyBean;
import com.finance.asset.presentation.viewmodel.BaseItemVM;

public final class PositionClassifyItem extends BaseItemVM {
    public final String icon;
    public final String eventCode;

    @Override // BaseItemVM
    public int rank() {
        return 4;
    }

    @Override // BaseItemVM
    public int viewType() {
        return 520;
    }

    @Override // BaseItemVM
    public int spanSize() {
        return 1;
    }

    public PositionClassifyItem(PositionClassifyBean positionClassifyBean) {
        super(positionClassifyBean);
        this.icon = positionClassifyBean.getIcon();
        this.eventCode = positionClassifyBean.eventCode;
    }
}
