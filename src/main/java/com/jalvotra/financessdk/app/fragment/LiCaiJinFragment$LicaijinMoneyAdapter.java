package com.jalvotra.financessdk.app.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.data.DisplayItem;
import com.jalvotra.financessdk.utils.BaseAdapterHelper;
import com.jalvotra.financessdk.widget.FpLicaijinPositionDetailItemView;

public class LiCaiJinFragment$LicaijinMoneyAdapter
        extends PositionDetailFragment$PositionAdapter {
    public LiCaiJinFragment$LicaijinMoneyAdapter(LiCaiJinFragment fragment) {
        super(fragment);
    }

    @Override
    protected View createDefaultView(int paramInt, View paramView, ViewGroup paramViewGroup, DisplayItem paramDisplayItem) {
        // 800 gets the head view and 1200 the intro; any other type reaching here, such as 900, is
        // built as a product view.
        switch (paramInt) {
            case 800:
                paramView = createHeadView(paramView, paramViewGroup, paramDisplayItem);
                break;
            case 1200:
                paramView = createIntroView(paramView, paramViewGroup);
                break;
            default:
                paramView = createProductView(paramView, paramViewGroup, paramDisplayItem);
                break;
        }
        return paramView;
    }

    @Override
    protected View createEmptyView(View paramView, ViewGroup paramViewGroup, DisplayItem paramDisplayItem) {
        return new BaseAdapterHelper(paramViewGroup.getContext(), paramViewGroup, R.layout.fin_sdk_position_licaijin_empty).getView();
    }

    protected View createProductView(View paramView, ViewGroup paramViewGroup, DisplayItem paramDisplayItem) {
        // A recycled view is rebound only if it is already a product item view; otherwise a new
        // one is created.
        if ((paramView instanceof FpLicaijinPositionDetailItemView)) {
            return ((FpLicaijinPositionDetailItemView) paramView).bind(paramDisplayItem);
        }
        return new FpLicaijinPositionDetailItemView(paramViewGroup).bind(paramDisplayItem);
    }

    protected View createIntroView(View paramView, ViewGroup paramViewGroup) {
        int i;
        // Views without the type tag count as -1, so they are never reused for the intro.
        if ((paramView != null) && (paramView.getTag(R.id.fin_sdk_view_type) != null)) {
            i = ((Integer) paramView.getTag(R.id.fin_sdk_view_type)).intValue();
        } else {
            i = -1;
        }

        //只有当type不匹配时，才会设置为null
        if (1200 != i) {
            paramView = null;
        }

        // Tagging 1200 here lets the next call recognise and reuse this view.
        return BaseAdapterHelper.get(paramViewGroup.getContext(),
                paramView, paramViewGroup, R.layout.fin_sdk_licaijin_intro_view)
                .setTagWithKey(R.id.fin_sdk_view_type, 1200)
                .getView();
    }
}
