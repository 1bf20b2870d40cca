/*
 * Flattens a tab's product groups into one list of rows and renders each row by its type for a
 * ListView. buildItems walks tab.typeProducts and adds a header row per group, followed by that
 * group's P2P or fund rows. For each P2P product whose sale has not begun, it also starts a
 * countdown timer and stores it in the fragment's countDownTimers under that row's index. getView
 * picks a layout by row type and attaches the stored timer to the countdown text of rows that have
 * not started. updateTab rebuilds all rows from a new tab and refreshes the list.
 */
package com.jalvotra.financessdk.app.fragment;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.utils.BaseAdapterHelper;
import com.jalvotra.financessdk.utils.PrimitiveTypeUtil;
import com.jalvotra.financessdk.widget.ProportionPieChart;
import com.lanrovan.finance.product.models.AppFund;
import com.lanrovan.finance.product.models.AppP2pProduct;
import com.lanrovan.finance.product.models.ProductTag;
import com.lanrovan.finance.product.models.TypeProduct;
import com.lanrovan.finance.product.models.WcbTypeTab;

import java.util.ArrayList;
import java.util.List;

class ListViewAdapter extends BaseAdapter {
    final PreviousSoldOutFragment fragment;
    /**
     * Source of the rows; updateTab replaces it, and SaleStartCountDown passes it back to
     * updateTab when a sale starts.
     */
    WcbTypeTab tab;
    /**
     * Flattened rows; the index of a P2P row here is also its key in the fragment's
     * countDownTimers.
     */
    List<ProductItem> items = new ArrayList<ProductItem>();
    private Context context;

    /**
     * Returns the ProductItem at the position, which ItemClickListener checks and casts.
     */
    public Object getItem(int position) {
        return getProductItem(position);
    }

    public ListViewAdapter(PreviousSoldOutFragment fragment, Context context, WcbTypeTab tab) {
        this.fragment = fragment;
        this.context = context;
        this.tab = tab;
        // Rows are built at construction, so tab and its typeProducts must already be non-null.
        buildItems();
    }


    /**
     * Clears and refills items from tab. Each non-null group adds one header row, then its P2P
     * products if that list is non-null, otherwise its funds; null groups add nothing. For
     * example, a group with two funds yields header, fund, fund, with the second fund marked last.
     */
    private void buildItems() {
        List<TypeProduct> typeProducts = tab.typeProducts;
        items.clear();

        for (int i = 0; i < typeProducts.size(); i ++) {
            TypeProduct tp = typeProducts.get(i);
            if (tp != null) {
                Header header = new Header(fragment);
                header.title = tp.typeName;
                header.tags = tp.typeTags;
                items.add(new ProductItem(fragment,ProductItem.TYPE_HEADER, header));

                if (tp.appP2pProductList != null) {
                    for (AppP2pProduct p2p : tp.appP2pProductList) {
                        items.add(new ProductItem(fragment, ProductItem.TYPE_P2P, p2p));
                        // sale not started yet: count down to the start
                        if (p2p.saleState == 0) {
                            // The index passed is the row just added, items.size() - 1, so the
                            // timer's key matches the position getView later looks up.
                            startCountDown(p2p, items.size() - 1);
                        }
                    }
                } else if (tp.appFundList != null) {
                    for (AppFund fund : tp.appFundList) {
                        // typeId 1 becomes a TYPE_FUND row showing percentServenDay; any other
                        // typeId becomes TYPE_STOCK_FUND showing avgYear.
                        if (tp.typeId == 1) {
                            items.add(new ProductItem(fragment, ProductItem.TYPE_FUND, fund));
                        } else {
                            items.add(new ProductItem(fragment, ProductItem.TYPE_STOCK_FUND, fund));
                        }
                    }
                }
                // Marks the group's final row so getView hides its divider; if the group had no
                // products, that row is its own header.
                items.get(items.size()-1).setLast(true);

            }
        }

    }

    /**
     * Goes through buildItems again, which starts new timers for any P2P rows still in sale state
     * 0 and keys them by their new indices.
     */
    public void updateTab(WcbTypeTab tab) {
        this.tab = tab;
        this.buildItems();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }


    public ProductItem getProductItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not used: every call builds its row through a new BaseAdapterHelper, and
        // any type outside the four row types throws.
        View v;

        if (getProductItem(position).type == ProductItem.TYPE_HEADER) {
            Header header = ((Header) getProductItem(position).data);
            // The header description is the group's tag names joined by single spaces.
            v = new BaseAdapterHelper(context, parent, R.layout.fin_sdk_product_list_title).setText2(R.id.tvTitleName, header.title)
                    .setText2(R.id.tvDescription, joinTagNames(header.tags)).getView();

        } else if (getProductItem(position).type == ProductItem.TYPE_FUND) {
            AppFund fund = (AppFund) getProductItem(position).data;

            BaseAdapterHelper helper = new BaseAdapterHelper(context, parent, R.layout.fin_sdk_amazing_life_money_fund_item).setText2(R.id.tvName, fund.name)
                    .setText2(R.id.tvExpectYield, fund.percentServenDay + "%")
                    .setTextColor2(R.id.tvExpectYield, getChangeColor(fund.percentServenDay))
                    .setText2(R.id.tvInvestmentHorizon, fund.incomeTenKWithHorizon)
                    .setText2(R.id.tvPurchaseNumber, fund.buyQuantityWithHorizon);

            LinearLayout llTitle = (LinearLayout) helper.getView().findViewById(R.id.llTitle);
            addTagViews(fund.tags, llTitle);

            // The half divider separates rows within a group and is hidden on the group's last
            // row.
            helper.getView(R.id.halfDivider)
                    .setVisibility(getProductItem(position).isLast ? View.GONE : View.VISIBLE);

            v = helper.getView();

        } else if (getProductItem(position).type == ProductItem.TYPE_STOCK_FUND) {
            AppFund fund = (AppFund) getProductItem(position).data;

            BaseAdapterHelper helper = new BaseAdapterHelper(context, parent, R.layout.fin_sdk_amazing_life_equity_fund_item).setText2(R.id.tvName, fund.name)
                    .setText2(R.id.tvExpectYield, fund.avgYear + "%")
                    .setTextColor2(R.id.tvExpectYield, getChangeColor(fund.avgYear))
                    .setText2(R.id.tvPurchaseNumber, fund.buyQuantityWithHorizon);

            // For this row type the horizon slot shows increaseRate as a percentage rather than a
            // horizon text.
            bindIncreaseRate(fund, helper);

            LinearLayout llTitle = (LinearLayout) helper.getView().findViewById(R.id.llTitle);
            addTagViews(fund.tags, llTitle);

            helper.getView(R.id.halfDivider)
                    .setVisibility(!getProductItem(position).isLast ? View.VISIBLE : View.GONE);

            v = helper.getView();

        } else if (getProductItem(position).type == ProductItem.TYPE_P2P) {
            AppP2pProduct product = (AppP2pProduct) getProductItem(position).data;
            v = getP2pView(context, parent, product, position);

        } else {
            throw new IllegalArgumentException("have not such type");
        }
        return v;
    }

    /**
     * Writes increaseRate followed by "%" into the horizon TextView, so "3.5" becomes "3.5%".
     */
    private void bindIncreaseRate(AppFund fund, BaseAdapterHelper helper) {
        TextView view = (TextView) helper.getView(R.id.tvInvestmentHorizon);
        StringBuilder sb = new StringBuilder(10);
        sb.append(fund.increaseRate).append("%");
        view.setText(sb.toString());
    }


    /**
     * Chooses the yield colour from the sign of the rate string. A leading "-" gives green;
     * anything else, including empty or null, gives red. So "-0.8" is green and "4.1" is red.
     */
    private int getChangeColor(String rate) {
        int upColor = fragment.getResources().getColor(R.color.fin_sdk_red_text);
        if (!TextUtils.isEmpty(rate) && rate.startsWith("-")) {
            return fragment.getResources().getColor(R.color.fin_sdk_green);
        }
        return upColor;
    }

    /**
     * Counts from nowTime to beginSaleTime, both parsed as long milliseconds, ticking once a
     * second. For example, a start of 1,000,000 and a now of 940,000 give 60,000 ms, which is
     * sixty ticks. The timer starts at once and is keyed by row position so getP2pView can find
     * it.
     */
    private void startCountDown(AppP2pProduct p2p, int position) {
        long millisInFuture = PrimitiveTypeUtil.toLong(p2p.beginSaleTime);
        long now = PrimitiveTypeUtil.toLong(p2p.nowTime);
        CountDownTimer countDownTimer = new SaleStartCountDown(this, millisInFuture - now, 1000, p2p, position);
        countDownTimer.start();
        fragment.countDownTimers.put(position, countDownTimer);

    }

    /**
     * Chooses the layout by saleState. State 0 is the warm-up row with a live countdown. State 1
     * is the stepped row with a progress pie when showStep is true, otherwise the daily row with a
     * purchase count. State 2 shows the pie fixed at 100, and any other state throws.
     */
    private View getP2pView(Context context, ViewGroup parent, AppP2pProduct product, int position) {
        BaseAdapterHelper helper;
        switch (product.saleState) {
            case 0: {
                helper = new BaseAdapterHelper(context, parent, R.layout.fin_sdk_amazing_life_warm_up_item, position);
                // The cast relies on buildItems having stored a SaleStartCountDown at this
                // position, which it does for each P2P product it saw in sale state 0.
                TextView tvCountDown = (TextView) helper.getView(R.id.tvCountDown);
                ((ProductCountDownTimer) fragment.countDownTimers.get(position)).bindTextView(tvCountDown);

                helper.setText2(R.id.tvName, product.name)
                        .setText2(R.id.tvExpectYield, formatRate(product))
                        .setTextColor2(R.id.tvExpectYield, getChangeColor(product.minimumRate))
                        .setText2(R.id.tvInvestmentHorizon, product.investMentWithHorizon);
                break;
            }
            case 1: {
                if (product.showStep) {
                    helper = new BaseAdapterHelper(context, parent, R.layout.fin_sdk_amazing_life_limited_sale_item, position);
                    ProportionPieChart chart = (ProportionPieChart) helper.getView(R.id.proportionPieChart);
                    // amountPercent is parsed to an int and sets how much of the pie is filled.
                    chart.setProportionValue(PrimitiveTypeUtil.toInt(product.amountPercent));
                    helper.setText2(R.id.tvName, product.name).setText2(R.id.tvExpectYield, formatRate(product))
                            .setTextColor2(R.id.tvExpectYield, getChangeColor(product.minimumRate))
                            .setText2(R.id.tvInvestmentHorizon, product.investMentWithHorizon);
                } else {
                    helper = new BaseAdapterHelper(context, parent, R.layout.fin_sdk_amazing_life_daily_item, position);
                    helper.setText2(R.id.tvName, product.name)
                            .setText2(R.id.tvExpectYield, formatRate(product))
                            .setTextColor2(R.id.tvExpectYield, getChangeColor(product.minimumRate))
                            .setText2(R.id.tvInvestmentHorizon, product.investMentWithHorizon)
                            .setText2(R.id.tvPurchaseNumber, product.buyQuantityWithHorizon);
                }

                break;

            }
            case 2: {
                helper = new BaseAdapterHelper(context, parent, R.layout.fin_sdk_amazing_life_limited_sale_item, position);
                ProportionPieChart chart = (ProportionPieChart) helper.getView(R.id.proportionPieChart);
                chart.setProportionValue(100);
                helper.setText2(R.id.tvName, product.name)
                        .setText2(R.id.tvExpectYield, formatRate(product))
                        .setTextColor2(R.id.tvExpectYield, getChangeColor(product.minimumRate))
                        .setText2(R.id.tvInvestmentHorizon, product.investMentWithHorizon);
                break;
            }
            default:
                throw new IllegalArgumentException("have not this type"); 
        }

        //标签
        LinearLayout llTitle = (LinearLayout) helper.getView().findViewById(R.id.llTitle);
        // Tags and the divider rule are applied the same way to all three sale states after the
        // switch.
        addTagViews(product.tag, llTitle);
        helper.getView(R.id.halfDivider)
                .setVisibility(getProductItem(position).isLast ? View.GONE : View.VISIBLE);

        return helper.getView();
    }

    /**
     * Returns minimumRate followed by "%", so "6.8" gives "6.8%"; a null product gives an empty
     * string.
     */
    private String formatRate(AppP2pProduct product) {
        StringBuilder builder = new StringBuilder(10);
        if (product == null) {
            return builder.toString();
        }

        builder.append(product.minimumRate).append("%");
        return builder.toString();
    }

    /**
     * Appends one white, centred label TextView per tag to llTitle, each with a fin_sdk_size6 left
     * margin and fin_sdk_size4 horizontal padding; a null or empty list adds nothing.
     */
    private void addTagViews(List<ProductTag> tagArray, LinearLayout llTitle) {
        if (tagArray == null || tagArray.size() == 0) {
            return;
        }
        for (ProductTag tag : tagArray) {
            TextView tv = new TextView(fragment.getActivity());
            tv.setText(tag.tagName);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(fragment.getResources()
                    .getDimensionPixelSize(R.dimen.fin_sdk_size6), 0, 0, 0);
            tv.setBackgroundResource(R.drawable.fin_sdk_product_list_label);
            tv.setGravity(Gravity.CENTER);
            // getDimensionPixelSize already returns pixels, so the size is set in COMPLEX_UNIT_PX
            // to avoid scaling it again.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    fragment.getResources().getDimensionPixelSize(R.dimen.fin_sdk_txtSize10));
            tv.setTextColor(fragment.getResources().getColor(R.color.fin_sdk_white));
            tv.setPadding(fragment.getResources()
                    .getDimensionPixelSize(R.dimen.fin_sdk_size4), 0, fragment.getResources().getDimensionPixelSize(R.dimen.fin_sdk_size4), 0);
            tv.setLayoutParams(lp);
            llTitle.addView(tv);
        }
    }


    /**
     * Joins tag names with single spaces and no trailing separator, so tags A, B, C give "A B C";
     * null gives an empty string.
     */
    private String joinTagNames(List<ProductTag> tags) {
        StringBuffer sb = new StringBuffer(10);
        if (tags == null) {
            return sb.toString();
        }

        for (int i = 0; i < tags.size(); i ++) {
            if (i == 0) sb.append(tags.get(i).tagName);
            else sb.append(" ").append(tags.get(i).tagName);
        }
        return sb.toString();
    }
}
