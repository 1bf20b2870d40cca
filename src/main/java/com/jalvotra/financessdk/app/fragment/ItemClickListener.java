/*
 * Handles taps on product list rows: for a P2P or fund row it records two analytics events keyed
 * by the product code, then opens that product's detail URL through the fragment's openWebPage.
 */
package com.jalvotra.financessdk.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.jalvotra.financessdk.utils.PrimitiveTypeUtil;
import com.lanrovan.finance.product.models.AppFund;
import com.lanrovan.finance.product.models.AppP2pProduct;

import java.util.Map;

class ItemClickListener implements AdapterView.OnItemClickListener {
    private final PreviousSoldOutFragment fragment;

    ItemClickListener(PreviousSoldOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Header rows are ProductItems too, but they match neither branch below, so tapping one
        // does nothing.
        if (parent.getAdapter().getItem(position) instanceof ProductItem) {
            ProductItem t = (ProductItem) parent.getAdapter().getItem(position);
            if (t.type == ProductItem.TYPE_P2P) {
                AppP2pProduct product = (AppP2pProduct) t.data;
                String code = PrimitiveTypeUtil.toStr(product.code);
                // The numeric-id event and the named "client_market_detail" event both carry the
                // same code string.
                JalvotraFundEnv.getActionRecord().recordByIdWithName(0x14d4, code);

                Map map = GlobalHelper.buildEventMap(code);
                JalvotraFundEnv.getActionRecord().recordByNameWithParams("client_market_detail", map);

                fragment.openWebPage(product.detailUrl);

            } else if (t.type == ProductItem.TYPE_FUND || t.type == ProductItem.TYPE_STOCK_FUND) {
                AppFund fund = (AppFund) t.data;
                String code = PrimitiveTypeUtil.toStr(fund.code);

                JalvotraFundEnv.getActionRecord().recordByIdWithName(0x14d4, code);

                Map map = GlobalHelper.buildEventMap(code);
                JalvotraFundEnv.getActionRecord().recordByNameWithParams("client_market_detail", map);

                fragment.openWebPage(fund.detailUrl);
            }
        }
    }
}
