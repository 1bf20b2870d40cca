/*
 * Turns classified position data into a flat list of typed display rows and renders them.
 * onConvertRawDataToDisplayItems gives each product of a classify a row of type 800 when the
 * classify type is 1, or 900 otherwise, with 700 separator rows between products of one classify.
 * It adds one 1200 introduction row after the first non-empty type-1 classify. The nested adapter
 * then chooses a view per row type: 800 gets a head view, 1200 an intro view, and other types
 * passed to it a product view.
 */
package com.jalvotra.financessdk.app.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.data.DisplayItem;
import com.jalvotra.financessdk.utils.BaseAdapterHelper;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.jalvotra.financessdk.widget.FpLicaijinPositionDetailItemView;
import com.sdk.finances.http.model.FpClassifyBean;
import com.sdk.finances.http.model.FpItemBean;

import java.util.ArrayList;

public class LiCaiJinFragment extends PositionDetailFragment {

    @Override
    protected ArrayList<DisplayItem> onConvertRawDataToDisplayItems(ArrayList<FpClassifyBean> classifies) {
        ArrayList<DisplayItem> list = new ArrayList<>();

        // A null or empty input yields exactly one row of type 400 carrying no data.
        if (classifies == null || classifies.size() < 1) {
            list.add(new DisplayItem(400, null));
            return list;
        }

        // Keeps the introduction row to at most one, even when several type-1 classifies hold
        // products.
        boolean addIntroduction = false;

        for (int i = 0, size = classifies.size(); i < size; i++) {
            FpClassifyBean classify = classifies.get(i);


            int productType;           //产品分类

            // Every product row of a classify shares one type: type 1 maps to 800, any other value
            // (for example 2) to 900.
            if (1 == classify.getType()) {
                productType = 800;
            } else {
                productType = 900;
            }

            ArrayList<FpItemBean> products = classify.getProducts();
            // A null product list counts as zero products, so that classify adds no rows.
            int productsCount = products != null ? products.size() : 0;

            for (int k = 0; k < productsCount; k++) {
                FpItemBean item = products.get(k);
                list.add(new DisplayItem(productType, item));
                // Three products give P, 700, P, 700, P; no separator follows the last product,
                // nor appears between two classifies.
                if (k != productsCount - 1) {
                    //如果不是最后一条，就加一个分割线
                    list.add(new DisplayItem(700, null));
                }
            }


            //如果有理财金的持仓，那么就在尾部插入一个说明文字
            if (!addIntroduction && productsCount > 0) {
                // An empty type-1 classify leaves the flag unset, so the introduction lands after
                // the first type-1 classify that has products.
                if (productType == 800) {
                    //加一个说明文字
                    list.add(new DisplayItem(1200, null));
                    addIntroduction = true;
                }
            }

        }
        return list;
    }

    @Override
    protected void recordItemClickAction(String ordercode) {
        // The same order code is logged twice, once under a numeric id and once as a named event
        // with a parameter map.
        JalvotraFundEnv.getActionRecord().recordByIdWithName(5955, ordercode);
        JalvotraFundEnv.getActionRecord().recordByNameWithParams("client_position_click_licaijin_product", GlobalHelper.buildEventMap(ordercode));
    }

    @Override
    protected FpListFragment.FpListAdapter onCreateFpListAdapter() {
        return new LicaijinMoneyAdapter(this);
    }

    public static class LicaijinMoneyAdapter
            extends PositionDetailFragment.PositionAdapter {
        public LicaijinMoneyAdapter(LiCaiJinFragment fragment) {
            super(fragment);
        }

        @Override
        protected View createDefaultView(int viewType, View convertView, ViewGroup parent, DisplayItem displayItem) {
            switch (viewType) {
                case 800:
                    convertView = createHeadView(convertView, parent, displayItem);
                    break;
                case 1200:
                    convertView = createIntroView(convertView, parent);
                    break;
                default:
                    convertView = createProductView(convertView, parent, displayItem);
                    break;
            }
            return convertView;
        }

        @Override
        protected View createEmptyView(View convertView, ViewGroup parent, DisplayItem displayItem) {
            // The recycled convertView is ignored; the empty layout is built anew on each call.
            return new BaseAdapterHelper(parent.getContext(), parent, R.layout.fin_sdk_position_licaijin_empty).getView();
        }

        protected View createProductView(View convertView, ViewGroup parent, DisplayItem displayItem) {
            // A recycled view is rebound only if it is already an item view; otherwise a new one
            // is created for the parent.
            if ((convertView instanceof FpLicaijinPositionDetailItemView)) {
                return ((FpLicaijinPositionDetailItemView) convertView).bind(displayItem);
            }
            return new FpLicaijinPositionDetailItemView(parent).bind(displayItem);
        }

        protected View createIntroView(View convertView, ViewGroup parent) {
            int viewType;
            // The view-type tag tells whether a recycled view was built as an intro view; an
            // untagged or null view yields -1.
            if ((convertView != null) && (convertView.getTag(R.id.fin_sdk_view_type) != null)) {
                viewType = ((Integer) convertView.getTag(R.id.fin_sdk_view_type)).intValue();
            } else {
                viewType = -1;
            }

            //只有当type不匹配时，才会设置为null
            if (1200 != viewType) {
                convertView = null;
            }

            // Tagging the view with 1200 lets the check above accept it when it is recycled later.
            return BaseAdapterHelper.get(parent.getContext(),
                    convertView, parent, R.layout.fin_sdk_licaijin_intro_view)
                    .setTagWithKey(R.id.fin_sdk_view_type, 1200)
                    .getView();
        }
    }
}
