package unnamed;

import com.finance.asset.data.entity.PositionClassifyBean;

public final class PositionClassifyItem extends ItemBase {
    public final String icon;
    public final String eventCode;

    @Override // ItemBase
    public int rank() {
        return 4;
    }

    @Override // ItemBase
    public int viewType() {
        return 520;
    }

    @Override // ItemBase
    public int spanSize() {
        return 1;
    }

    public PositionClassifyItem(PositionClassifyBean positionClassifyBean) {
        super(positionClassifyBean);
        this.icon = positionClassifyBean.getIcon();
        this.eventCode = positionClassifyBean.eventCode;
    }
}
