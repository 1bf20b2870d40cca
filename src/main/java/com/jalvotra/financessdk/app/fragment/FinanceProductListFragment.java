/*
 * Shows one tab of finance products as a pull-to-refresh list. The tab arrives as bytes in the
 * "tab_data" argument and is deserialized by MsgPackStorageUtils; a pull re-fetches the tab from
 * the remote service and hands it to the adapter. ListViewAdapter flattens the tab into
 * ProductItem rows, with a header per product type followed by its p2p products or funds, and
 * picks a layout by row type and sale state. Warm-up p2p products get a ProductCountDownTimer
 * stored in the fragment's countDownTimers under their row index. createProductView binds each
 * warm-up row's countdown text to that timer, and when the timer finishes the list is rebuilt so
 * the product shows as on sale. Tapping a product row records analytics events and opens its
 * detail URL in WebBaseActivity.
 */
package com.jalvotra.financessdk.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.SDKGlobalConfig;
import com.jalvotra.financessdk.app.activity.WebBaseActivity;
import com.jalvotra.financessdk.service.ResponseHandle;
import com.jalvotra.financessdk.utils.BaseAdapterHelper;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.jalvotra.financessdk.utils.Helper;
import com.jalvotra.financessdk.utils.MsgPackStorageUtils;
import com.jalvotra.financessdk.utils.PrimitiveTypeUtil;
import com.jalvotra.financessdk.widget.ProportionPieChart;
import com.jalvotra.financessdk.widget.PullToRefreshHeader;
import com.lanrovan.finance.product.models.AppFund;
import com.lanrovan.finance.product.models.AppP2pProduct;
import com.lanrovan.finance.product.models.ProductTag;
import com.lanrovan.finance.product.models.TypeProduct;
import com.lanrovan.finance.product.models.WcbTypeTab;
import com.lanrovan.idl.service.ResultError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class FinanceProductListFragment extends BaseFragment {

    /**
     * Null until initViews runs, which happens only when "tab_data" deserializes to a non-null
     * tab; the refresh callbacks assume it is set.
     */
    PtrClassicFrameLayout refreshFrame;
    FinanceProductListFragment.ListViewAdapter adapter;
    WcbTypeTab tab;
    /**
     * Running warm-up timers keyed by row index in the adapter's items; buildItems swaps in a new
     * array on every rebuild, carrying over timers that still match, and onDestroyView cancels
     * whatever is left.
     */
    SparseArray<CountDownTimer> countDownTimers = new SparseArray();

    public FinanceProductListFragment() {
    }

    @Override
    public View onSuperCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fin_sdk_product_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.loadArguments();
    }

    @Override
    public void onDestroyView() {
        // Every timer is cancelled before the views go away so no further ticks or finishes run
        // against rows of a destroyed list.
        for(int i = 0; i < this.countDownTimers.size(); ++i) {
            this.countDownTimers.valueAt(i).cancel();
        }
        this.countDownTimers.clear();
        super.onDestroyView();
    }

    private void loadArguments() {
        // Missing arguments, a missing or empty "tab_data" array, or a null deserialization result
        // all leave the fragment without views wired up: no adapter and no refresh handler.
        if(this.getArguments() != null) {
            byte[] tabData = this.getArguments().getByteArray("tab_data");
            if(tabData != null && tabData.length != 0) {
                this.tab = MsgPackStorageUtils.deserialize(tabData, WcbTypeTab.class);
                if(this.tab != null) {
                    this.initViews();
                }
            }

        }
    }

    private void initViews() {
        this.refreshFrame = (PtrClassicFrameLayout) this.findViewById(R.id.pull_refresh_view_frame);
        ListView listView = (ListView) this.findViewById(R.id.pull_refresh_listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows (type 0) are ignored; p2p rows (type 3) and fund rows (types 1 and
                // 2) log the same two analytics events with the product code, then open the
                // product's detail URL.
                if(parent.getAdapter().getItem(position) instanceof FinanceProductListFragment.ProductItem) {
                    FinanceProductListFragment.ProductItem productItem = (FinanceProductListFragment.ProductItem)parent.getAdapter().getItem(position);
                    if(productItem.type == 3) {
                        AppP2pProduct appP2pProduct = (AppP2pProduct)productItem.data;
                        String productCode = PrimitiveTypeUtil.toStr(appP2pProduct.code);
                        JalvotraFundEnv.getActionRecord().recordByIdWithName(5332, productCode);
                        JalvotraFundEnv.getActionRecord().recordByNameWithParams("client_market_detail", GlobalHelper.buildEventMap(productCode));
                        FinanceProductListFragment.this.openUrl(appP2pProduct.detailUrl);
                    } else if(productItem.type == 1 || productItem.type == 2) {
                        AppFund appFund = (AppFund)productItem.data;
                        String productCode = PrimitiveTypeUtil.toStr(appFund.code);
                        JalvotraFundEnv.getActionRecord().recordByIdWithName(5332, productCode);
                        JalvotraFundEnv.getActionRecord().recordByNameWithParams("client_market_detail", GlobalHelper.buildEventMap(productCode));
                        FinanceProductListFragment.this.openUrl(appFund.detailUrl);
                    }
                }

            }
        });
        // The header is both set as the frame's header view and registered as a UI handler, so it
        // is drawn and also follows the pull and refresh states.
        PullToRefreshHeader header = new PullToRefreshHeader(this.getActivity());
        this.refreshFrame.setHeaderView(header);
        this.refreshFrame.addPtrUIHandler(header);
        this.refreshFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list content can be pulled down, per the
                // library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Re-fetches the same tab by id; the response handler stops the refresh animation
                // on both success and error.
                FinanceProductListFragment.this.requestTypeTab(FinanceProductListFragment.this.tab.tabId.intValue());
            }
        });
        // The adapter builds its rows, and starts warm-up timers, inside its constructor, so
        // countDownTimers is filled by the time the list is attached.
        this.adapter = new FinanceProductListFragment.ListViewAdapter(this.getActivity(), this.tab);
        listView.setAdapter(this.adapter);
    }

    private void openUrl(String url) {
        // The URL travels under the "from_url" key, the same key FinanceWebFragment.newInstance
        // uses for its argument.
        Intent intent = Helper.createIntent(this.getActivity(), (Class<?>) WebBaseActivity.class);
        intent.putExtra("from_url", url);
        this.startActivity(intent);
    }

    private void requestTypeTab(int tabId) {
        ResponseHandle<WcbTypeTab> responseHandle = new ResponseHandle<WcbTypeTab>() {
            @Override
            public void onResult(WcbTypeTab wcbTypeTab) {
                this.onTabLoaded(wcbTypeTab);
            }

            public void onTabLoaded(WcbTypeTab wcbTypeTab) {
                // Results can arrive after the fragment was removed or hidden, so views are
                // touched only while it is added and shown; otherwise the result is dropped.
                if(FinanceProductListFragment.this.isFragmentAddedAndShown()) {
                    // A null tab keeps the current rows but still ends the refresh animation.
                    if(wcbTypeTab != null) {
                        FinanceProductListFragment.this.tab = wcbTypeTab;
                        FinanceProductListFragment.this.adapter.updateTab(FinanceProductListFragment.this.tab);
                    }

                    FinanceProductListFragment.this.refreshFrame.refreshComplete();
                }

            }

            @Override
            public void onError(ResultError error, Throwable throwable) {
                if(FinanceProductListFragment.this.isFragmentAddedAndShown()) {
                    // ResponseHandle's default error handling runs only while the fragment is
                    // shown, followed by ending the refresh.
                    super.onError(error, throwable);
                    FinanceProductListFragment.this.refreshFrame.refreshComplete();
                }

            }
        };
        SDKGlobalConfig.getRemoteService().getTypeTab(Integer.valueOf(tabId), responseHandle);
        this.addResponseHandle(responseHandle);
    }

    /**
     * Flattens a WcbTypeTab into one list of ProductItem rows and builds a row view for each; it
     * also starts, reuses and cancels the warm-up countdown timers.
     */
    private class ListViewAdapter extends BaseAdapter {
        private Context context;
        WcbTypeTab tab;
        List<FinanceProductListFragment.ProductItem> items = new ArrayList();

        public ListViewAdapter(Context context, WcbTypeTab tab) {
            this.context = context;
            this.tab = tab;
            this.buildItems();
        }

        /**
         * Each non-null TypeProduct adds a header row and then its products; when it has a p2p
         * list its fund list is not read. Example: type A with 2 p2p products and type B with 3
         * funds give header A at 0, p2p rows at 1 and 2, header B at 3, funds at 4 to 6, with rows
         * 2 and 6 marked selected.
         */
        private void buildItems() {
            List<TypeProduct> typeProducts = this.tab.typeProducts;
            this.items.clear();
            // The old map is detached first so matching timers can be moved over one by one;
            // whatever stays in it is cancelled at the end.
            SparseArray<CountDownTimer> oldTimers = FinanceProductListFragment.this.countDownTimers;
            FinanceProductListFragment.this.countDownTimers = new SparseArray<CountDownTimer>();

            for(int i = 0; i < typeProducts.size(); ++i) {
                TypeProduct typeProduct = typeProducts.get(i);
                if(typeProduct != null) {
                    FinanceProductListFragment.Header header = new FinanceProductListFragment.Header();
                    header.typeName = typeProduct.typeName;
                    header.tags = typeProduct.typeTags;
                    this.items.add(new FinanceProductListFragment.ProductItem(0, header));
                    if(typeProduct.appP2pProductList != null) {
                        Iterator<AppP2pProduct> productIterator = typeProduct.appP2pProductList.iterator();

                        while(productIterator.hasNext()) {
                            AppP2pProduct item = productIterator.next();
                            this.items.add(new FinanceProductListFragment.ProductItem(3, item));
                            // Only warm-up products (saleState 0) get a timer, keyed by this row's
                            // index in items.
                            if(item.saleState.intValue() == 0) {
                                CountDownTimer previous = oldTimers.get(this.items.size() - 1);
                                // A timer is reused only when the old map holds one at the very
                                // same index whose product is the identical object (==), so moved
                                // rows or equal but distinct product objects get a fresh timer;
                                // removing it from oldTimers keeps it from being cancelled below.
                                if(previous instanceof ProductCountDownTimer && ((ProductCountDownTimer)previous).product == item) {
                                    FinanceProductListFragment.this.countDownTimers.put(this.items.size() - 1, previous);
                                    oldTimers.remove(this.items.size() - 1);
                                } else {
                                    this.startCountDown(item, this.items.size() - 1);
                                }
                            }
                        }
                    } else if(typeProduct.appFundList != null) {
                        Iterator<AppFund> fundIterator = typeProduct.appFundList.iterator();

                        while(fundIterator.hasNext()) {
                            AppFund item1 = fundIterator.next();
                            // Funds of a type with typeId 1 become money fund rows (type 1); any
                            // other typeId gives equity fund rows (type 2).
                            if(typeProduct.typeId.intValue() == 1) {
                                this.items.add(new FinanceProductListFragment.ProductItem(1, item1));
                            } else {
                                this.items.add(new FinanceProductListFragment.ProductItem(2, item1));
                            }
                        }
                    }

                    // Marks the group's last row; when a type has neither list, that row is its
                    // own header.
                    this.items.get(this.items.size() - 1).setSelected(true);
                }
            }

            // Timers not carried over belong to rows that moved, disappeared or left warm-up, so
            // they are stopped.
            for(int i = 0; i < oldTimers.size(); ++i) {
                oldTimers.valueAt(i).cancel();
            }
        }

        /**
         * The rebuild keeps the running timer of a product still at saleState 0 at the same
         * position, starts a new timer for any other warm-up product, and cancels the rest.
         */
        public void updateTab(WcbTypeTab tab) {
            this.tab = tab;
            this.buildItems();
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.getItemAt(position);
        }

        public FinanceProductListFragment.ProductItem getItemAt(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return (long)position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is never used; each row type maps to its own layout, and an unknown type
            // throws IllegalArgumentException.
            Object productConvertView;
            if(this.getItemAt(position).type == 0) {
                FinanceProductListFragment.Header appP2pProduct = (FinanceProductListFragment.Header)this.getItemAt(position).data;
                productConvertView = (new BaseAdapterHelper(this.context, parent, R.layout.fin_sdk_product_list_title)).setText2(R.id.tvTitleName, appP2pProduct.typeName).setText2(R.id.tvDescription,this.formatTagNames(appP2pProduct.tags)).getView();
            } else if(this.getItemAt(position).type == 1) {
                AppFund appP2pProduct1 = (AppFund)this.getItemAt(position).data;
                BaseAdapterHelper fundViewHolder = (new BaseAdapterHelper(this.context, parent, R.layout.fin_sdk_amazing_life_money_fund_item)).setText2(R.id.tvName, appP2pProduct1.name).setText2(R.id.tvExpectYield,appP2pProduct1.percentServenDay + "%").setTextColor2(R.id.tvExpectYield,this.getColorForChange(appP2pProduct1.percentServenDay)).setText2(R.id.tvInvestmentHorizon, appP2pProduct1.incomeTenKWithHorizon).setText2(R.id.tvPurchaseNumber, appP2pProduct1.buyQuantityWithHorizon);
                LinearLayout llTitle = (LinearLayout)fundViewHolder.getView().findViewById(R.id.llTitle);
                this.addTagViews(appP2pProduct1.tags, llTitle);
                fundViewHolder.getView(R.id.halfDivider).setVisibility(this.getItemAt(position).selected?View.GONE: View.VISIBLE);
                productConvertView = fundViewHolder.getView();
            } else if(this.getItemAt(position).type == 2) {
                AppFund appP2pProduct2 = (AppFund)this.getItemAt(position).data;
                // Equity funds show avgYear as the yield, coloured by its sign, and increaseRate
                // in the horizon slot via bindFundHorizon.
                BaseAdapterHelper fundViewHolder1 = (new BaseAdapterHelper(this.context, parent, R.layout.fin_sdk_amazing_life_equity_fund_item)).setText2(R.id.tvName, appP2pProduct2.name).setText2(R.id.tvExpectYield,appP2pProduct2.avgYear + "%").setTextColor2(R.id.tvExpectYield, this.getColorForChange(appP2pProduct2.avgYear)).setText2(R.id.tvPurchaseNumber,appP2pProduct2.buyQuantityWithHorizon);
                this.bindFundHorizon(appP2pProduct2, fundViewHolder1);
                LinearLayout llTitle1 = (LinearLayout)fundViewHolder1.getView().findViewById(R.id.llTitle);
                this.addTagViews(appP2pProduct2.tags, llTitle1);
                fundViewHolder1.getView(R.id.halfDivider).setVisibility(this.getItemAt(position).selected?View.GONE:View.VISIBLE);
                productConvertView = fundViewHolder1.getView();
            } else {
                if(this.getItemAt(position).type != 3) {
                    throw new IllegalArgumentException("have not such type");
                }

                AppP2pProduct appP2pProduct3 = (AppP2pProduct)this.getItemAt(position).data;
                productConvertView = this.createProductView(this.context, parent, appP2pProduct3, position);
            }

            return (View)productConvertView;
        }

        /**
         * Writes increaseRate followed by a percent sign into the horizon text, e.g. "3.2" shows
         * "3.2%".
         */
        private void bindFundHorizon(AppFund appFund, BaseAdapterHelper helper) {
            TextView tvInvestmentHorizon = (TextView)helper.getView(R.id.tvInvestmentHorizon);
            StringBuilder sb = new StringBuilder(10);
            sb.append(appFund.increaseRate).append("%");
            tvInvestmentHorizon.setText(sb.toString());
        }

        // Negative rates are shown in green, all others in red.
        private int getColorForChange(String rate) {
            int color = FinanceProductListFragment.this.getResources().getColor(R.color.fin_sdk_red_text);
            // Only a leading minus counts: "-0.5" is green, while "0.5", an empty string and null
            // stay red.
            if(!TextUtils.isEmpty(rate) && rate.startsWith("-")) {
                color = FinanceProductListFragment.this.getResources().getColor(R.color.fin_sdk_green);
            }

            return color;
        }

        /**
         * Counts down from beginSaleTime minus nowTime, both taken from the product rather than
         * the device clock, ticking once per second; e.g. 1,000,000 minus 940,000 gives 60,000 ms,
         * a one-minute countdown that starts at 00:01:00.
         */
        private void startCountDown(final AppP2pProduct appP2pProduct, final int position) {
            long beginSaleMils = PrimitiveTypeUtil.toLong(appP2pProduct.beginSaleTime).longValue();
            long nowTimeMils = PrimitiveTypeUtil.toLong(appP2pProduct.nowTime).longValue();
            FinanceProductListFragment.ListViewAdapter.ProductCountDownTimer counter = new FinanceProductListFragment.ListViewAdapter.ProductCountDownTimer(beginSaleMils - nowTimeMils, 1000L) {
                @Override
                public void onFinish() {
                    // Only while the fragment is shown, the product is switched to on sale and the
                    // whole list is rebuilt from the same tab; since saleState is now 1,
                    // buildItems keeps no timer for it and this finished timer is cancelled with
                    // the other leftovers.
                    if(FinanceProductListFragment.this.isFragmentAddedAndShown()) {
                        appP2pProduct.saleState = Integer.valueOf(1);
                        ListViewAdapter.this.items.set(position, new FinanceProductListFragment.ProductItem(3, appP2pProduct));
                        FinanceProductListFragment.this.adapter.updateTab(ListViewAdapter.this.tab);
                    }

                }
            };
            // The product reference lets buildItems recognise this timer on the next rebuild.
            counter.product = appP2pProduct;
            counter.start();
            // Stored under the row index so createProductView finds it when building the warm-up
            // row at that position.
            FinanceProductListFragment.this.countDownTimers.put(position, counter);
        }

        // saleState: 0 warm-up, 1 on sale, 2 sold out
        private View createProductView(Context context, ViewGroup parent, AppP2pProduct p2pProduct, int position) {
            BaseAdapterHelper viewHolder;
            // In every state the yield text is minimumRate with a percent sign, coloured by
            // minimumRate's sign; any other saleState throws IllegalArgumentException.
            switch(p2pProduct.saleState.intValue()) {
            case 0:
                viewHolder = (new BaseAdapterHelper(context, parent, R.layout.fin_sdk_amazing_life_warm_up_item, position)).setText2(R.id.tvName, p2pProduct.name).setText2(R.id.tvExpectYield, this.formatRate(p2pProduct)).setTextColor2(R.id.tvExpectYield, this.getColorForChange(p2pProduct.minimumRate)).setText2(R.id.tvInvestmentHorizon, p2pProduct.investMentWithHorizon);
                TextView productCountDownTimer = (TextView)viewHolder.getView(R.id.tvCountDown);
                // Relies on buildItems having stored a timer at this index for every warm-up row;
                // bindView points the timer at this row's text and shows the remaining time at
                // once instead of waiting for the next tick.
                FinanceProductListFragment.ListViewAdapter.ProductCountDownTimer productCountDownTimer1 = (FinanceProductListFragment.ListViewAdapter.ProductCountDownTimer)FinanceProductListFragment.this.countDownTimers.get(position);
                productCountDownTimer1.bindView(productCountDownTimer);
                break;
            case 1:
                // On-sale products with showStep use the pie chart layout filled to amountPercent;
                // the others use the daily layout with the purchase count.
                if(p2pProduct.showStep) {
                    viewHolder = (new BaseAdapterHelper(context, parent, R.layout.fin_sdk_amazing_life_limited_sale_item, position)).setText2(R.id.tvName, p2pProduct.name).setText2(R.id.tvExpectYield, this.formatRate(p2pProduct)).setTextColor2(R.id.tvExpectYield, this.getColorForChange(p2pProduct.minimumRate)).setText2(R.id.tvInvestmentHorizon, p2pProduct.investMentWithHorizon);
                    ProportionPieChart chart = (ProportionPieChart)viewHolder.getView(R.id.proportionPieChart);
                    chart.setProportionValue(PrimitiveTypeUtil.toInt(p2pProduct.amountPercent).intValue());
                } else {
                    viewHolder = (new BaseAdapterHelper(context, parent, R.layout.fin_sdk_amazing_life_daily_item, position)).setText2(R.id.tvName, p2pProduct.name).setText2(R.id.tvExpectYield, this.formatRate(p2pProduct)).setTextColor2(R.id.tvExpectYield, this.getColorForChange(p2pProduct.minimumRate)).setText2(R.id.tvInvestmentHorizon, p2pProduct.investMentWithHorizon).setText2(R.id.tvPurchaseNumber, p2pProduct.buyQuantityWithHorizon);
                }
                break;
            case 2:
                // Sold-out products reuse the limited-sale layout with the pie chart set to 100.
                viewHolder = (new BaseAdapterHelper(context, parent, R.layout.fin_sdk_amazing_life_limited_sale_item, position)).setText2(R.id.tvName, p2pProduct.name).setText2(R.id.tvExpectYield, this.formatRate(p2pProduct)).setTextColor2(R.id.tvExpectYield, this.getColorForChange(p2pProduct.minimumRate)).setText2(R.id.tvInvestmentHorizon, p2pProduct.investMentWithHorizon);
                ProportionPieChart proportionPieChart = (ProportionPieChart)viewHolder.getView(R.id.proportionPieChart);
                proportionPieChart.setProportionValue(100);
                break;
            default:
                throw new IllegalArgumentException("have not this type");
            }

            LinearLayout llTitle = (LinearLayout)viewHolder.getView().findViewById(R.id.llTitle);
            this.addTagViews(p2pProduct.tag, llTitle);
            viewHolder.getView(R.id.halfDivider).setVisibility(this.getItemAt(position).selected? View.GONE :View.VISIBLE);
            return viewHolder.getView();
        }

        /**
         * A null product gives an empty string; otherwise minimumRate followed by "%", e.g. "8.5"
         * becomes "8.5%".
         */
        private String formatRate(AppP2pProduct p2pProduct) {
            StringBuilder sb = new StringBuilder(10);
            if(p2pProduct == null) {
                return sb.toString();
            } else {
                sb.append(p2pProduct.minimumRate).append("%");
                return sb.toString();
            }
        }

        /**
         * Appends one styled label TextView per tag to the row's title layout, each with a left
         * margin of size6 and horizontal padding of size4; a null or empty list adds nothing.
         */
        private void addTagViews(List<ProductTag> tags, LinearLayout products) {
            if(tags != null && tags.size() != 0) {
                Iterator<ProductTag> tagIterator = tags.iterator();

                while(tagIterator.hasNext()) {
                    ProductTag tag = tagIterator.next();
                    TextView tvTag = new TextView(FinanceProductListFragment.this.getActivity());
                    tvTag.setText(tag.tagName);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(FinanceProductListFragment.this.getResources().getDimensionPixelSize(R.dimen.fin_sdk_size6), 0, 0, 0);
                    tvTag.setBackgroundResource(R.drawable.fin_sdk_product_list_label);
                    tvTag.setGravity(Gravity.CENTER);
                    // The size is given in raw pixels because getDimensionPixelSize has already
                    // converted the dimension to pixels.
                    tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)FinanceProductListFragment.this.getResources().getDimensionPixelSize(R.dimen.fin_sdk_txtSize10));
                    tvTag.setTextColor(FinanceProductListFragment.this.getResources().getColor(R.color.fin_sdk_white));
                    tvTag.setPadding(FinanceProductListFragment.this.getResources().getDimensionPixelSize(R.dimen.fin_sdk_size4), 0, FinanceProductListFragment.this.getResources().getDimensionPixelSize(R.dimen.fin_sdk_size4), 0);
                    tvTag.setLayoutParams(lp);
                    products.addView(tvTag);
                }

            }
        }

        /**
         * Joins tag names with single spaces, e.g. tags "New" and "Hot" give "New Hot"; a null or
         * empty list gives an empty string.
         */
        private String formatTagNames(List<ProductTag> productTags) {
            StringBuffer sb = new StringBuffer(10);
            if(productTags == null) {
                return sb.toString();
            } else {
                for(int i = 0; i < productTags.size(); ++i) {
                    if(i == 0) {
                        sb.append(productTags.get(i).tagName);
                    } else {
                        sb.append(" ").append(productTags.get(i).tagName);
                    }
                }

                return sb.toString();
            }
        }

        /**
         * Countdown that remembers its latest remaining time so a row view created later can be
         * attached with bindView and show the current value straight away; each subclass supplies
         * onFinish.
         */
        private abstract class ProductCountDownTimer extends CountDownTimer {
            /**
             * Zero until the first tick, so a view bound before then shows 00:00:00.
             */
            private long millisLeft;
            private TextView textView;
            AppP2pProduct product;

            public ProductCountDownTimer(long millisInFuture, long countDownInterval) {
                super(millisInFuture, countDownInterval);
            }

            public void bindView(TextView textView) {
                this.textView = textView;
                this.onTick(this.millisLeft);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                this.millisLeft = millisUntilFinished;
                // With no view bound yet, a tick only updates millisLeft.
                if(this.textView != null) {
                    this.textView.setText(this.formatTime(millisUntilFinished));
                }

            }

            private String twoDigits(long n) {
                // Pads only single digits: 5 gives "05", while 100 stays "100".
                return n < 10L?"0" + n:String.valueOf(n);
            }

            // Formats milliseconds as HH:mm:ss
            private String formatTime(long millis) {
                // Example: 3,725,000 ms is 3,725 s, 62 min and 1 h, printed as "01:02:05"; hours
                // are not wrapped at 24.
                long seconds = millis / 1000L;
                long minutes = seconds / 60L;
                long hours = minutes / 60L;
                return this.twoDigits(hours) + ":" + this.twoDigits(minutes % 60L) + ":" + this.twoDigits(seconds % 60L);
            }
        }
    }

    /**
     * Payload of a header row: the type's name and tags, shown as the title and the space-joined
     * description.
     */
    private class Header {
        String typeName;
        List<ProductTag> tags;
    }

    private class ProductItem {
        // 0 header, 1 money fund, 2 equity fund, 3 p2p product
        int type;
        Object data;
        // set on the last item of a group; hides its half divider
        boolean selected;

        public ProductItem(int type, Object data, boolean isSelect) {
            this.selected = false;
            this.type = type;
            this.data = data;
            this.selected = isSelect;
        }

        public ProductItem(int type, Object data) {
            // The selected flag starts from the fragment's isInLayout(); buildItems then sets it
            // to true on the last row of each group.
            this(type, data, FinanceProductListFragment.this.isInLayout());
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
