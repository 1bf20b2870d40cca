package com.jalvotra.financessdk.app.fragment;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.data.DisplayItem;
import com.jalvotra.financessdk.utils.GlobalHelper;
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
    protected FpListFragment$FpListAdapter onCreateFpListAdapter() {
        return new PositionDetailFragment$PositionAdapter(this);
    }

    @Override
    protected Observable<FpTabDataBean> onBuildInitDataObservable() {
        // The initial load requests the tab from the arguments for 1, 2 and 3, while the refresh
        // only requests 3.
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
        // Null or empty data yields a single 400 row and nothing else.
        if (fpClassifyBeans == null || fpClassifyBeans.size() == 0) {
            displayItems.add(new DisplayItem(400, null)); // show empty
            return displayItems;
        }
        int itemViewType = 0;
        for (int i = 0, size = fpClassifyBeans.size(); i < size; i++) {
            FpClassifyBean bean = fpClassifyBeans.get(i);
            // A type 1 section starts with an 800 head item. Any other type starts with a 1000
            // item carrying the section name. After the first product, the rest of the section
            // uses 900.
            itemViewType = 1 == bean.getType() ? 800 : 1000;
            ArrayList<FpItemBean> itemBeans = bean.getProducts();
            // A null products list counts as zero, so that section adds no rows and no divider.
            int itemCount = itemBeans == null ? 0 : itemBeans.size();

            for (int j = 0; j < itemCount; j++) {
                FpItemBean itemBean = itemBeans.get(j);
                displayItems.add(itemViewType == 1000 ? new PositionDetailFragment$SectionDisplayItem(itemViewType, itemBean, bean.getName())
                        : new DisplayItem(itemViewType, itemBean));
                // Rows get 1100 between products of a section and 700 after the last product of
                // every section except the final one. Example: type 1 sections of 2 and 1 products
                // give 800, 1100, 900, 700, 800.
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
        // dataType 1, which is also the value used when there are no arguments, records the period
        // product click. Any other value records the fund position click.
        if (1 == getDataType()) {
            JalvotraFundEnv.getActionRecord().recordByIdWithName(5948, productCode);
            JalvotraFundEnv.getActionRecord().recordByNameWithParams("client_position_click_period_product_detail", GlobalHelper.buildEventMap(productCode));
        } else {
            JalvotraFundEnv.getActionRecord().recordByIdWithName(5952, productCode);
            JalvotraFundEnv.getActionRecord().recordByNameWithParams("client_position_click_fund_position_detail", GlobalHelper.buildEventMap(productCode));
        }
    }

    private int getDataType() {
        // When arguments exist but lack dataType, Bundle.getInt returns 0, not 1.
        return (getArguments() != null) ? getArguments().getInt("dataType") : 1;
    }
}
