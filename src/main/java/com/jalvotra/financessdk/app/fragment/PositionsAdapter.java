/*
 * Flattens a UserPositions into an ordered list of row objects and renders each row with a layout
 * chosen by the object's class. setPositions rebuilds the list from scratch: summary header,
 * account balance, the two optional balance products, then either an empty-tips row or a title
 * followed by one row per held position. Each position row carries a positionType that getView
 * uses to show the group name and to pick dividers. Clicks on summary rows go to the owning
 * fragment's onClick, while position rows open the product's detail URL in WebBaseActivity.
 */
package com.jalvotra.financessdk.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.activity.WebBaseActivity;
import com.jalvotra.financessdk.utils.BaseAdapterHelper;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.jalvotra.financessdk.utils.Helper;
import com.jalvotra.financessdk.utils.ViewUtils;
import com.lanrovan.finance.position.models.HuoqibaoBalance;
import com.lanrovan.finance.position.models.Position;
import com.lanrovan.finance.position.models.ShengxibaoBalance;
import com.lanrovan.finance.position.models.TypePosition;
import com.lanrovan.finance.position.models.UserPositions;
import com.lanrovan.finance.product.models.ProductTag;

import java.util.ArrayList;
import java.util.List;

class PositionsAdapter extends BaseAdapter {

    private Context context;

    /**
     * Mixed row objects; list order is display order, and getView dispatches on each object's
     * class.
     */
    private List<Object> items = new ArrayList<Object>();

    final MyAssetsFragment fragment;

    /**
     * The fragment is used as click listener, for string lookups and to start activities. A null
     * positions argument leaves the list empty.
     */
    public PositionsAdapter(MyAssetsFragment fragment, Context context, UserPositions positions) {
        this.fragment = fragment;
        this.context = context;
        setPositions(positions);
    }

    /**
     * Only rebuilds items; the caller must then call notifyDataSetChanged, as showPositions does.
     */
    public void setPositions(UserPositions positions) {
        items.clear();
        if (positions != null) {
            MyAssetsHeader header = new MyAssetsHeader(this.fragment);
            header.totalAsset = positions.totalAsset;
            header.totalIncome = positions.totalIncome;
            items.add(header);

            MyAssetsBalance balance = new MyAssetsBalance(this.fragment);
            balance.amountBalance = positions.amountBalance;
            items.add(balance);

            ShengxibaoData shengxibaoData = new ShengxibaoData(this.fragment);
            ShengxibaoBalance shengxiBalance = positions.shengxibaoBalance;
            // show is a boxed value, so the null check must come before comparing with 1 to avoid
            // an unboxing NullPointerException. Only a value of exactly 1 adds the row.
            if (shengxiBalance != null &&
                    shengxiBalance.show != null &&
                    shengxiBalance.show == 1) {
                shengxibaoData.yesterdayIncome = positions.shengxibaoBalance.yestardayIncome;
                shengxibaoData.amountBalance = positions.shengxibaoBalance.amountBalance;
                items.add(shengxibaoData);
            }

            HuoqibaoData huoqibaoData = new HuoqibaoData(this.fragment);
            HuoqibaoBalance huoqiBalance = positions.huoqibaoBalance;
            if (huoqiBalance != null &&
                    huoqiBalance.show != null &&
                    huoqiBalance.show == 1) {
                huoqibaoData.expectYearRate = positions.huoqibaoBalance.expectYearRate;
                huoqibaoData.yesterdayIncome = positions.huoqibaoBalance.yesterdayIncome;
                huoqibaoData.amountBalance = positions.huoqibaoBalance.amountBalance;
                items.add(huoqibaoData);
            }

            // With no groups, the empty-tips row ends the list and the title is never added.
            if (positions.typePositions == null ||
                    positions.typePositions.size() == 0) {
                PositionEmpty empty = new PositionEmpty(this.fragment);
                empty.tips = positions.tips;
                items.add(empty);
                return;
            }

            MyFinanceProductTitle title = new MyFinanceProductTitle(this.fragment);
            items.add(title);
            // Groups whose positions are null or empty add no rows, so the title can appear with
            // nothing after it.
            for (TypePosition typePosition : positions.typePositions) {
                List<Position> positionItems = typePosition.positions;
                if (positionItems == null || positionItems.size() == 0) {
                    continue;
                }
                for (int i = 0; i < positionItems.size(); i++) {
                    AssetsPosition assetsPosition = new AssetsPosition(this.fragment);
                    assetsPosition.position = positionItems.get(i);
                    assetsPosition.typeName = typePosition.typeName;
                    // 0: only item, 1: first, 2: middle, 3: last item of its type group
                    if (i == 0) {
                        if (positionItems.size() == 1) {
                            assetsPosition.positionType = 0;
                        } else {
                            assetsPosition.positionType = 1;
                        }
                    } else if (i == (positionItems.size() - 1)) {
                        assetsPosition.positionType = 3;
                    } else {
                        assetsPosition.positionType = 2;
                    }
                    items.add(assetsPosition);
                }
            }
        }
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // Uses the row index as id, so ids change whenever the list is rebuilt.
        return position;
    }

    public boolean isEmpty() {
        // Always false, so ListView never switches to an empty view, even when there are zero
        // items.
        return false;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // The instanceof checks run in order, and any item not matched by one of them must be an
        // AssetsPosition or the cast in the last branch fails.
        if (items.get(position) instanceof MyAssetsHeader) {
            MyAssetsHeader myAssetsHeader = (MyAssetsHeader) items.get(position);
            return new BaseAdapterHelper(context, parent, R.layout.fin_sdk_my_assets_header)
                    .setText2(R.id.tvPositionGains, myAssetsHeader.totalIncome)
                    .setText2(R.id.tvTotalAssets, myAssetsHeader.totalAsset)
                    .setOnClickListener2(R.id.tvTransactionRecord, this.fragment)
                    .getView();
        } else if (items.get(position) instanceof MyAssetsBalance) {
            MyAssetsBalance balance = (MyAssetsBalance) items.get(position);
            return new BaseAdapterHelper(context, parent, R.layout.fin_sdk_my_assets_balance)
                            .setText2(R.id.tvBalance, balance.amountBalance)
                            .setOnClickListener2(R.id.llBalance, this.fragment)
                            .getView();
        } else if (items.get(position) instanceof ShengxibaoData) {
            ShengxibaoData d = (ShengxibaoData) items.get(position);
            return new BaseAdapterHelper(context, parent, R.layout.fin_sdk_shengxibao_balance)
                    .setText2(R.id.tvBalanceProduct, d.amountBalance)
                    .setText2(R.id.tvYesterdayProfits, d.yesterdayIncome)
                    .setOnClickListener2(R.id.llShengxibao, this.fragment)
                    .getView();
        } else if (items.get(position) instanceof HuoqibaoData) {
            HuoqibaoData d = (HuoqibaoData) items.get(position);
            return new BaseAdapterHelper(context, parent, R.layout.fin_sdk_huoqibao_balance)
                    .setText2(R.id.tvBalanceProduct, d.amountBalance)
                    .setText2(R.id.tvYesterdayProfits, d.yesterdayIncome)
                    .setText2(R.id.tvExpectedYearRate, this.fragment.getString(R.string.fin_sdk_expected_year_rate_x, d.expectYearRate))
                    .setOnClickListener2(R.id.llHuoqibao, this.fragment)
                    .getView();
        } else if (items.get(position) instanceof PositionEmpty) {
            PositionEmpty empty = (PositionEmpty) items.get(position);
            return new BaseAdapterHelper(context, parent, R.layout.fin_sdk_my_assets_empty_position)
                    .setText2(R.id.tvTips, empty.tips)
                    .getView();
        } else if (items.get(position) instanceof MyFinanceProductTitle) {
            return new BaseAdapterHelper(context, parent, R.layout.fin_sdk_my_assets_item_title)
                    .getView();
        } else {
            final AssetsPosition assetsPosition = (AssetsPosition) getItem(position);
            BaseAdapterHelper baseAdapterHelper = new BaseAdapterHelper(context,
                    parent, R.layout.fin_sdk_position_listview_item, position);

            baseAdapterHelper
                    .setText2(R.id.tvProductName, assetsPosition.position.productName)
                    .setText2(R.id.tvProInfoDesc, assetsPosition.position.proInfoDesc)
                    .setText2(R.id.tvProInfoValue, assetsPosition.position.proInfoValue)
                    .setTextColor2(R.id.tvProInfoValue,
                            Color.parseColor(assetsPosition.position.proInfoColor))
                    .setText2(R.id.tvMarketValue, assetsPosition.position.marketValue)
                    .setText2(R.id.tvIncomeDesc, assetsPosition.position.incomeDesc)
                    .setText2(R.id.tvIncomeValue, assetsPosition.position.incomeValue)
                    .setTextColor2(R.id.tvIncomeValue,
                            Color.parseColor(assetsPosition.position.incomeColor));
            bindProductTag(assetsPosition.position.tags, baseAdapterHelper);

            TextView tvTypeName = (TextView) baseAdapterHelper.getView(R.id.tvTypeName);
            // The group name is drawn one character per line in a narrow column beside the group's
            // rows.
            String verticalTypeName = toVerticalText(assetsPosition.typeName);

            tvTypeName.getPaint().measureText(verticalTypeName);
            tvTypeName.setText(verticalTypeName);

            View fullDivider = baseAdapterHelper.getView(R.id.fullDivider);
            View halfDivider = baseAdapterHelper.getView(R.id.halfDivider);

            // The type name is visible only on a group's first or only row, and invisible
            // elsewhere so its space stays. The full divider goes under only and last rows, and
            // the half divider under first and middle rows.
            if (assetsPosition.positionType == 1) {
                ViewUtils.visible(tvTypeName);
                ViewUtils.gone(fullDivider);
                ViewUtils.visible(halfDivider);
            } else if (assetsPosition.positionType == 0){
                ViewUtils.visible(tvTypeName);
                ViewUtils.visible(fullDivider);
                ViewUtils.gone(halfDivider);
            } else if (assetsPosition.positionType == 3) {
                ViewUtils.invisible(tvTypeName);
                ViewUtils.visible(fullDivider);
                ViewUtils.gone(halfDivider);
            } else if (assetsPosition.positionType == 2) {
                ViewUtils.invisible(tvTypeName);
                ViewUtils.visible(halfDivider);
                ViewUtils.gone(fullDivider);
            }

            View rowView = baseAdapterHelper.getView();
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int typeId = assetsPosition.position.typeId;
                    String productCode = assetsPosition.position.productCode;
                    // Logs typeId and productCode joined by a semicolon; for example, typeId 3 and
                    // code X1 give "3;X1".
                    JalvotraFundEnv.getActionRecord().recordByIdWithName(5363, typeId + ";" + productCode);
                    JalvotraFundEnv.getActionRecord().recordByNameWithParams("client_my_assets_position",
                            GlobalHelper.buildTypeIdMap(String.valueOf(typeId), productCode));

                    Intent intent = Helper.createIntent(fragment.getActivity(), WebBaseActivity.class);
                    // The detail page URL is passed under the "from_url" extra.
                    intent.putExtra("from_url", assetsPosition.position.detailUrl);

                    fragment.startActivity(intent);
                }
            });
            return baseAdapterHelper.getView();
        }
    }

    // puts each character on its own line
    private String toVerticalText(String oneColumnText) {
        // For example, "ABC" becomes "A\nB\nC"; null or empty input returns an empty string.
        StringBuilder verticalText = new StringBuilder();
        if (TextUtils.isEmpty(oneColumnText)) {
            return verticalText.toString();
        }
        int cnt = oneColumnText.length();
        for (int i = 0; i < cnt; i++) {
            if (i != 0) {
                verticalText.append("\n");
            }
            verticalText.append(oneColumnText.charAt(i));
        }
        return verticalText.toString();
    }

    private void bindProductTag(List<ProductTag> productTags,
                                BaseAdapterHelper baseAdapterHelper) {
        // Shows only the first tag's name and hides the view when there are no tags.
        TextView tvProductTag = (TextView) baseAdapterHelper.getView(R.id.tvProductTag);
        if (productTags == null ||
                productTags.size() == 0) {
            tvProductTag.setVisibility(View.GONE);
        } else {
            tvProductTag.setText(productTags.get(0).tagName);
            tvProductTag.setVisibility(View.VISIBLE);
        }
    }
}
