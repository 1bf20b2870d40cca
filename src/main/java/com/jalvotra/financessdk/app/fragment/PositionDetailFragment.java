/*
 * Shows position details for the tab id in the fragment arguments, loading sources 1, 2 and 3 on
 * first load and source 3 on refresh. Beans are flattened into rows: a type-1 bean starts with a
 * head row (800), any other bean starts with a section row (1000) that carries the bean name, and
 * later products use 900. Type-1100 dividers separate products within a bean and type-700 dividers
 * separate beans. A null or empty result yields a single type-400 item, and the adapter swaps in a
 * position-specific empty layout. Item clicks are recorded as one of two event pairs, chosen by
 * the dataType argument.
 */
package com.jalvotra.financessdk.app.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.data.DisplayItem;
import com.jalvotra.financessdk.utils.BaseAdapterHelper;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.jalvotra.financessdk.widget.FpFundPositionHeadView;
import com.jalvotra.financessdk.widget.FpPositionDetailItemView;
import com.jalvotra.financessdk.widget.FpPositionSectionDetailItemView;
import com.sdk.finances.http.DataObservables;
import com.sdk.finances.http.model.FpClassifyBean;
import com.sdk.finances.http.model.FpItemBean;
import com.sdk.finances.http.model.FpTabDataBean;

import java.util.ArrayList;

import rx.Observable;

/**
 * 持仓详情
 */

public class PositionDetailFragment extends FpListFragment {

    @Override
    protected FpListFragment.FpListAdapter onCreateFpListAdapter() {
        return new PositionAdapter(this);
    }

    @Override
    protected Observable<FpTabDataBean> onBuildInitDataObservable() {
        // concat keeps the three sources in order 1, 2, 3, each starting after the previous one
        // completes.
        return Observable.concat(
                DataObservables.getPositionTabData(getTabIdFromArguments(), 1),
                DataObservables.getPositionTabData(getTabIdFromArguments(), 2),
                DataObservables.getPositionTabData(getTabIdFromArguments(), 3)
        );

    }

    @Override
    protected Observable<FpTabDataBean> onBuildRefreshDataObservable() {
        return DataObservables.getPositionTabData(getTabIdFromArguments(), 3);
    }

    @Override
    protected ArrayList<DisplayItem> onConvertRawDataToDisplayItems(
            ArrayList<FpClassifyBean> fpClassifyBeans) {
        ArrayList<DisplayItem> displayItems = new ArrayList<>();
        // Both null and empty input take this path; a non-empty list of beans whose products are
        // all empty or null returns an empty list instead.
        if (fpClassifyBeans == null || fpClassifyBeans.size() == 0) {
            displayItems.add(new DisplayItem(400, null)); // show empty
            return displayItems;
        }
        int itemViewType = 0;
        for (int i = 0, size = fpClassifyBeans.size(); i < size; i++) {
            FpClassifyBean bean = fpClassifyBeans.get(i);
            // The first product's type is chosen per bean; the loop below switches later products
            // to 900.
            itemViewType = 1 == bean.getType() ? 800 : 1000;
            ArrayList<FpItemBean> itemBeans = bean.getProducts();
            // A bean with null or no products adds no rows, not even a divider.
            int itemCount = itemBeans == null ? 0 : itemBeans.size();

            for (int j = 0; j < itemCount; j++) {
                FpItemBean itemBean = itemBeans.get(j);
                // Only section-start rows carry the bean name, as SectionDisplayItem.
                displayItems.add(itemViewType == 1000 ? new SectionDisplayItem(itemViewType, itemBean, bean.getName())
                        : new DisplayItem(itemViewType, itemBean));
                // Example: a type-1 bean with 2 products, then a type-2 bean with 1 product, gives
                // 800, 1100, 900, 700, 1000; the final bean gets no trailing divider.
                if (j == itemCount - 1) {
                    // last item
                    if (i != size - 1) {
                        displayItems.add(new DisplayItem(700, null)); // divider
                    }
                } else {
                    displayItems.add(new DisplayItem(1100, null));
                }

                // subsequent items of the section use view type 900
                itemViewType = 900;
            }
        }
        return displayItems;
    }

    @Override
    protected void recordItemClickAction(String productCode) {
        // Each click records both an id-based event and a named event with parameters from
        // buildEventMap; type 1 uses one pair and any other value uses the other.
        if (1 == getDataType()) {
            JalvotraFundEnv.getActionRecord().recordByIdWithName(5948, productCode);
            JalvotraFundEnv.getActionRecord().recordByNameWithParams("client_position_click_period_product_detail", GlobalHelper.buildEventMap(productCode));
        } else {
            JalvotraFundEnv.getActionRecord().recordByIdWithName(5952, productCode);
            JalvotraFundEnv.getActionRecord().recordByNameWithParams("client_position_click_fund_position_detail", GlobalHelper.buildEventMap(productCode));
        }
    }

    private int getDataType() {
        // Without arguments this returns 1; with arguments but no dataType key, Bundle.getInt
        // returns 0, which selects the other branch.
        return (getArguments() != null) ? getArguments().getInt("dataType") : 1;
    }

    public static class PositionAdapter extends FpListFragment.FpListAdapter {
    
    
        final PositionDetailFragment fragment;
    
        public PositionAdapter(PositionDetailFragment fragment){
            super(fragment);
            this.fragment = fragment;
         }
    
    
        @Override
        protected View createDefaultView(int viewType, View convertView, ViewGroup parent, DisplayItem displayItem) {
            View view;
            // 900 and any other type not listed fall to the detail item view.
            switch (viewType) {
                case 800:
                    view = createHeadView(convertView, parent, displayItem);
                    break;
                case 1000:
                    view = createSectionItemView(convertView, parent, displayItem);
                    break;
                case 1100:
                    view = createDividerView(convertView, parent);
                    break;
                default:
                    view = createDetailItemView(convertView, parent, displayItem);
            }
            return view;
        }
    
        protected View createHeadView(View convertView, ViewGroup parent, DisplayItem displayItem) {
            return (convertView instanceof FpFundPositionHeadView) ?
                    ((FpFundPositionHeadView) convertView).bindData(displayItem) : new FpFundPositionHeadView(parent).bindData(displayItem);
        }
    
        @Override
        protected View createEmptyView(View convertView, ViewGroup parent, DisplayItem displayItem) {
            // Always inflates a new view, ignoring convertView.
            return new BaseAdapterHelper(parent.getContext(), parent, R.layout.fin_sdk_position_detail_empty).getView();
        }
    
        protected View createDividerView(View convertView, ViewGroup parent) {
            // A recycled view is reused only if its view-type tag says 1100; with no tag, -1 is
            // compared and the view is discarded.
            if (convertView != null &&
                    1100 != (convertView.getTag(R.id.fin_sdk_view_type) != null
                            ? ((Integer) convertView.getTag(R.id.fin_sdk_view_type)).intValue() : -1)) {
                // not divider view
                convertView = null;
            }
            // The tag is set here so this view passes the reuse check above when it is recycled.
            return BaseAdapterHelper.get(parent.getContext(), convertView, parent, R.layout.fin_sdk_list_short_divider)
                    .setTagWithKey(R.id.fin_sdk_view_type, 1100)
                    .getView();
        }
    
        protected View createDetailItemView(View convertView, ViewGroup parent, DisplayItem displayItem) {
            return (convertView instanceof FpPositionDetailItemView) ?
                    ((FpPositionDetailItemView) convertView).bindData(displayItem) : new FpPositionDetailItemView(parent).bindData(displayItem);
        }
    
        protected View createSectionItemView(View convertView, ViewGroup parent, DisplayItem displayItem) {
            return (convertView instanceof FpPositionSectionDetailItemView) ?
                    ((FpPositionSectionDetailItemView) convertView).bindData(displayItem) : new FpPositionSectionDetailItemView(parent).bindData(displayItem);
        }
    }

    /**
     * Display item carrying the name of its section.
     */
    public static class SectionDisplayItem extends DisplayItem {
        private String sectionName;

        /**
         * The section name comes from the classify bean's name in onConvertRawDataToDisplayItems.
         */
        public SectionDisplayItem(int viewType, Object data, String sectionName) {
            super(viewType, data);
            this.sectionName = sectionName;
        }

        public String getSectionName() {
            return sectionName;
        }
    }
}
