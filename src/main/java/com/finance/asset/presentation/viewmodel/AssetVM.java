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
    /** The "more yield" strip under the row; the position list carries none, so it stays hidden. */
    public BaseItemVM.YieldInfoVo yieldInfo;

    public AssetVM(PositionClassifyBean bean) {
        super(bean);
        typeCode = String.valueOf(bean.getType());
        icon = bean.getIcon();
        eventKey = bean.eventCode;
    }

    /** The amount's size in sp; smaller when a change line shows beside it. */
    public int getValueTextSize() {
        return 20;
    }

    public int getDiffValueTextSize() {
        return 16;
    }

    /** The change line (text3), e.g. "+12.30". */
    public CharSequence getDiffMessage() {
        return extraValue;
    }

    /** Gains red, losses green, anything else grey. */
    public int getDiffColor() {
        String diff = extraValue == null ? "" : extraValue;
        return RED_TEXT_PATTERN.matcher(diff).matches() ? 0xFFF25A5A
                : GREEN_TEXT_PATTERN.matcher(diff).matches() ? 0xFF3DB86F : 0xFF999999;
    }

    /** The line over the description (tag1) and the one under it (text2). */
    public CharSequence getSubTop() {
        return mainDesc;
    }

    public CharSequence getSubBottom() {
        return subValue;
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
