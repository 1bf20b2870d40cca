package com.finance.asset.presentation.viewmodel;

import com.finance.asset.data.entity.PositionClassifyBean;

/**
 * One full-width position row of the asset list (view type 500), with its icon and tracking key.
 * typeCode is the classify type as text; "202" rows take the pending-transfer text as title.
 */
public class AssetVM extends BaseItemVM {
    public final String typeCode;
    public final String icon;
    public final String eventKey;

    public AssetVM(PositionClassifyBean bean) {
        super(bean);
        typeCode = String.valueOf(bean.getType());
        icon = bean.getIcon();
        eventKey = bean.eventCode;
    }

    @Override
    public int viewType() {
        return 500;
    }

    @Override
    public int spanSize() {
        return 2;
    }

    @Override
    public int rank() {
        return 4;
    }
}
