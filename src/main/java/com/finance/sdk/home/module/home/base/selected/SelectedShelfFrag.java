/*
 * Shows a list of financial products passed in the fragment arguments, with one row per product:
 * title, labels, rate columns, an optional report strip and add/remove-collect buttons.
 * newInstance packs the products and category name into a Bundle, and initBase reads them back.
 * injectView and initView set up the RecyclerView and adapter. init then binds the data and, when
 * the user is logged in, asks the presenter for collect states. Answers arrive in
 * updateCollectState, which caches them by product code in mCollectStates and then refreshes one
 * row or all rows.
 */
package com.finance.sdk.home.module.home.base.selected;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.finance.sdk.home.R;
import com.finance.sdk.home.model.CollectState;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.module2.base.BaseFrag;
import com.finance.sdk.home.skyline.SkyLineTrack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.financelib.tools.ImageUtil;
import com.lanrovan.android.financelib.util.ColorUtil;
import com.lanrovan.android.financelib.util.DensityUtil;
import com.lanrovan.android.financelib.widget.DoubleTextView;
import com.lanrovan.android.financelib.widget.SelectorBtn;
import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;
import com.lanrovan.android.financelib.widget.base.BaseViewHolder;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ImageFontUtils;

public class SelectedShelfFrag extends BaseFrag<ISelectedShelf.Presenter>
        implements ISelectedShelf.View {
    /**
     * These Bundle keys are written by newInstance and read in initBase, so both sides must use
     * the same key.
     */
    private static final String EXTRA_KEY_PRODUCT_LIST = "EXTRA_KEY_PRODUCT_LIST";
    private static final String EXTRA_KEY_CAT_NAME = "EXTRA_KEY_CAT_NAME";

    private RecyclerView mRvList;

    private BaseRecyclerAdapter<Product> mAdapter;

    /**
     * Holds the products from the arguments, or null when the key is absent. Row positions index
     * into this list.
     */
    private List<Product> mProducts;

    /**
     * Caches the collect flag per product code. updateCollectState fills it, and onBind and the
     * in-place row refresh read it; a missing entry is shown as not collected.
     */
    final Map<String, Boolean> mCollectStates = new HashMap<>(4);

    /**
     * Holds the host token seen when this fragment was created. hadLoginOperate compares it with
     * the current token to detect an account change.
     */
    private String mLastToken = SDKManager.getInstance().getHostInfoExtractor().getToken();

    String mSelectedName;

    @Override
    public void initBase(Bundle arguments, Bundle savedInstanceState) {
        mProducts = arguments.getParcelableArrayList(EXTRA_KEY_PRODUCT_LIST);
        mSelectedName = arguments.getString(EXTRA_KEY_CAT_NAME);
    }

    @Override
    protected int layoutId() {
        return R.layout.home_frag_selected_shelf_list;
    }

    private void initListAdapter() {
        mAdapter = new BaseRecyclerAdapter<Product>(
                R.layout.home_recycler_item_selected_finance_product,
                Collections.emptyList()) {

            @Override
            public void onBind(BaseViewHolder holder, final int position, final Product item) {
                holder.setText(R.id.tv_product_title, item.getTitle());

                final boolean logged = isLogged();
                Boolean collectState = mCollectStates.get(item.getFundCode());
                // A row counts as collected only when the user is logged in and the cached flag is
                // exactly TRUE. A null (not yet queried) or FALSE flag shows the add button.
                boolean collected = logged && Boolean.TRUE == collectState;
                holder.setVisible(R.id.btn_add_collect, collected ? View.GONE : View.VISIBLE);
                holder.setVisible(R.id.btn_del_collect, collected ? View.VISIBLE : View.GONE);

                // Tracking runs before the login check, so a tap is tracked even when it only
                // opens the login prompt. Login state is read again at tap time, not taken from
                // the bind.
                holder.setOnClickListener(R.id.btn_add_collect, v -> {
                    SkyLineTrack.trackSelectedAddChoice(position, item, null, mSelectedName);
                    if (!isLogged()) {
                        ImageFontUtils.requestLogin(mContext, null);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // The row position goes along with the request, and updateCollectState treats
                    // a non-negative position as the one row to refresh.
                    presenter.addCollect(position, item);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

                holder.setOnClickListener(R.id.btn_del_collect, v -> {
                    if (!isLogged()) {
                        ImageFontUtils.requestLogin(mContext, null);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    presenter.delCollect(position, item);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

                final LinearLayoutCompat labContainer = holder.getView(R.id.v_lab_container);
                // Rows are recycled, so the labels of the previously bound item must be removed or
                // they would pile up.
                labContainer.removeAllViews();

                String chooseDayStyle = item.getChooseDayStyle();
                // checkNotEmpty rejects text made only of spaces, so a blank style adds no empty
                // label. The style is HTML and is rendered through Html.fromHtml.
                if (checkNotEmpty(chooseDayStyle)) {
                    createAndAddLabView(labContainer, Html.fromHtml(chooseDayStyle));
                }

                Product.ShowDuration showDuration = item.getShowDuration();
                if (null != showDuration) {
                    String type = showDuration.getLabel();
                    if (checkNotEmpty(type)) {
                        createAndAddLabView(labContainer, type);
                    }
                }

                Product.Icon icon = item.getIcon();
                // An icon with a URL replaces the text label: when it is present the label list is
                // ignored, and otherwise only the first label is shown.
                if (null != icon && !TextUtils.isEmpty(icon.getUrl())) {
                    ImageView iconView = new ImageView(getContext());
                    // The height is fixed and the width wraps, while setAdjustViewBounds lets the
                    // loaded image scale its width to keep its aspect ratio.
                    LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            getSize(R.dimen.home_size16));
                    params.setMarginEnd(getSize(R.dimen.home_size5));
                    iconView.setLayoutParams(params);
                    iconView.setAdjustViewBounds(true);
                    labContainer.addView(iconView);
                    ImageUtil.load(icon.getUrl(), iconView);
                } else {
                    List<Product.Label> labels = item.getLabel();
                    if (labels != null && !labels.isEmpty()) {
                        Product.Label label = labels.get(0);
                        String typeStr = label.getText();
                        if (checkNotEmpty(typeStr)) {
                            SelectorBtn labelView = new SelectorBtn(mContext);
                            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMarginEnd(getSize(R.dimen.home_size5));
                            labelView.setLayoutParams(params);
                            labelView.setPadding(
                                    getSize(R.dimen.home_size5),
                                    getSize(R.dimen.home_size2),
                                    getSize(R.dimen.home_size5),
                                    getSize(R.dimen.home_size2));
                            labelView.setSingleLine();
                            labelView.setEllipsize(TextUtils.TruncateAt.END);
                            labelView.setText(typeStr);

                            int bgColor = ColorUtil.parseColor(label.getBgColor());
                            // Normal and pressed states get the same colour, so the label gives no
                            // press feedback.
                            labelView.setNormalColorInt(bgColor, bgColor);
                            labelView.setPressColorInt(bgColor, bgColor);
                            labelView.setIncludeFontPadding(false);
                            labelView.setCornersRadius(getSize(R.dimen.home_size1));
                            labelView.setTextColor(ColorUtil.parseColor(label.getColor()));
                            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    getSize(R.dimen.home_size10));

                            labContainer.addView(labelView);
                        }
                    }
                }

                List<Product.Rate> rates = item.getExtRates();
                final LinearLayoutCompat extRateContainer = holder.getView(R.id.ll_ext_rate_container);
                // This container is cleared on every bind for the same recycling reason as the
                // label container.
                extRateContainer.removeAllViews();
                if (rates != null && !rates.isEmpty()) {

                    final int rateSize = rates.size();
                    for (int rIdx = 0; rIdx < rateSize; rIdx++) {
                        Product.Rate rate = rates.get(rIdx);
                        DoubleTextView rateView = new DoubleTextView(mContext);
                        rateView.setOrientation(LinearLayout.VERTICAL);
                        TextView topTextView = rateView.getOneTextView();
                        topTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                getSize(R.dimen.home_size23));
                        topTextView.setEllipsize(TextUtils.TruncateAt.END);
                        topTextView.setSingleLine();
                        CharSequence rateStr = getRateStr(rate, topTextView);
                        rateView.setOneText(rateStr);

                        TextView bottomTextView = rateView.getTwoTextView();
                        bottomTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                getSize(R.dimen.home_size12));
                        rateView.setTwoText(rate.getText());
                        bottomTextView.setEllipsize(TextUtils.TruncateAt.END);
                        bottomTextView.setSingleLine();
                        bottomTextView.setTextColor(getResources().getColor(R.color.home_text_gray2));

                        // Width 0 with weight 1 splits the container evenly; for example, three
                        // rates each take a third of the width.
                        extRateContainer.addView(rateView,
                                new LinearLayoutCompat.LayoutParams(
                                        0,
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        1));
                        // Every column except the last gets end padding, which leaves gaps between
                        // neighbours but none at the end.
                        if (rIdx != rateSize - 1) {
                            rateView.setPadding(0, 0, getSize(R.dimen.home_size2), 0);
                        }
                    }
                }

                holder.setVisible(R.id.v_report_container, null == showDuration ? View.GONE : View.VISIBLE);
                // The old listener is cleared first so that a recycled row whose item has no
                // showDuration keeps no handler from its previous item.
                holder.setOnClickListener(R.id.v_report_container, null);
                if (null != showDuration) {
                    holder.setText(R.id.tv_report_title, showDuration.getMarketLabel());
                    holder.setText(R.id.tv_report_desc, showDuration.getSellingPoint());
                    final String sellingPointUrl = showDuration.getSellingPointUrl();
                    holder.setOnClickListener(R.id.v_report_container, v -> {
                        FinanceLink.open(mContext, sellingPointUrl);
                        SkyLineTrack.trackSelectedReport(position, item.getTitle(), mSelectedName);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });

                    Drawable rightDrawable = null;
                    // The arrow appears only when there is a URL to open. setCompoundDrawables
                    // uses the drawable's own bounds, hence setBounds, and passing null removes an
                    // arrow left over from a recycled row.
                    if (!TextUtils.isEmpty(sellingPointUrl)) {
                        rightDrawable = getResources().getDrawable(
                                R.drawable.home_wac_selected_ic_report_enter_arrow);
                        rightDrawable.setBounds(0, 0,
                                rightDrawable.getMinimumWidth(),
                                rightDrawable.getMinimumHeight());
                    }
                    TextView reportDesc = holder.getView(R.id.tv_report_desc);
                    reportDesc.setCompoundDrawables(null, null, rightDrawable, null);
                }

                holder.setVisible(R.id.v_bottom_divider,
                        position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);

                holder.itemView.setOnClickListener(v -> {
                    FinanceLink.open(mContext, item.getUrl());
                    SkyLineTrack.trackSelectedProduct(position, item, null, mSelectedName);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }

            @Override
            public long getItemId(int position) {
                // Ids come from the fund code's hash, and setHasStableIds relies on each item
                // keeping the same id. Every product therefore needs a fund code, and two codes
                // with equal hashes would share an id.
                return getData().get(position).getFundCode().hashCode();
            }
        };
        mAdapter.setHasStableIds(true);
        mRvList.setAdapter(mAdapter);
    }

    @Override
    public void init() {
        // Binding the data first guarantees the adapter exists before any collect states come back
        // and refresh rows.
        doUiRefresh();
        doUpdateCollectState();
    }

    private void doUiRefresh() {
        if (null == mAdapter) {
            initListAdapter();
        }
        mAdapter.setNewData(mProducts);
    }

    private void doUpdateCollectState() {
        if (mProducts == null || mProducts.isEmpty()) return;

        boolean logged = isLogged();
        // Cached flags are dropped when the user is logged out or the token has changed, so one
        // account's flags are never shown for another. Because of short-circuiting,
        // hadLoginOperate, which updates mLastToken, runs only while the user is logged in. With
        // the same login, the old flags stay until the query answers.
        if (!logged || hadLoginOperate()) {
            mCollectStates.clear();
        }
        if (logged) {
            // Position -1 asks for every row to be refreshed when the states arrive.
            presenter.queryCollectState(-1, mProducts);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void updateCollectState(int position, List<CollectState> result) {
        // A null or empty result changes nothing, and products missing from a result keep their
        // previous flag.
        if (result == null || result.isEmpty()) return;
        for (CollectState state : result) {
            // Flags are stored under getProductCode but looked up under getFundCode, so both must
            // hold the same value for a row to show as collected.
            mCollectStates.put(state.getProductCode(), state.isCollect());
        }
        notifyUpdateCollectStateUI(position);
    }

    // A negative position refreshes every item.
    private void notifyUpdateCollectStateUI(int changedProductPosition) {
        if (changedProductPosition < 0) {
            for (int i = 0; i < mProducts.size(); i++) {
                notifyUpdateItemCollectStateUI(i);
            }
        } else {
            notifyUpdateItemCollectStateUI(changedProductPosition);
        }
    }

    private void notifyUpdateItemCollectStateUI(int position) {
        // The cast requires a LinearLayoutManager. When no layout manager is set yet, nothing is
        // refreshed.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvList.getLayoutManager();
        if (null == layoutManager) return;
        View itemView = layoutManager.findViewByPosition(position);
        // A row that is not laid out is only marked changed, so it rebinds with the new flag when
        // shown. A laid-out row has just its two buttons toggled in place, without a full rebind.
        // This path reads the map without the login check that onBind uses.
        if (null == itemView) {
            mAdapter.notifyItemChanged(position);
            return;
        }

        Boolean collectState = mCollectStates.get(mProducts.get(position).getFundCode());
        boolean collected = Boolean.TRUE == collectState;
        itemView.findViewById(R.id.btn_add_collect).setVisibility(collected ? View.GONE : View.VISIBLE);
        itemView.findViewById(R.id.btn_del_collect).setVisibility(collected ? View.VISIBLE : View.GONE);
    }

    final int getSize(@DimenRes int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    /**
     * Builds the large rate text and sets its colour on rateView. A non-empty price is returned as
     * is. Otherwise, when min is non-empty, the result is the HTML string
     * home_placeholder_interest_rate_big_to_small filled with min and a suffix: "+plus%" when plus
     * is set, else "-max%" when max is set, else empty. For example, min "3.5" with no plus and
     * max "4.2" gives the arguments "3.5" and "-4.2%". With neither price nor min, the result is
     * empty.
     */
    @NonNull
    final CharSequence getRateStr(Product.Rate item, @NonNull TextView rateView) {
        CharSequence rateText = "";
        final String overfulfillColor = item.getColor();
        final boolean overfulfillColorIsEmpty = TextUtils.isEmpty(overfulfillColor);
        final int overfulfillColorInt = ColorUtil.parseColor(overfulfillColor);
        // The item's own colour wins when it is set. Otherwise the default is red, which is
        // switched to green below when min is negative.
        rateView.setTextColor(overfulfillColorIsEmpty ?
                getResources().getColor(R.color.home_text_red1) : overfulfillColorInt);

        String price = item.getPrice();
        final boolean priceIsEmpty = TextUtils.isEmpty(price);
        rateText = priceIsEmpty ? rateText : price;

        String min = item.getMin();
        final boolean hasRate;
        if (priceIsEmpty) {
            hasRate = !TextUtils.isEmpty(min);
        } else {
            hasRate = false;
        }
        if (hasRate) {
            // A min that does not parse as a number keeps the current colour but still goes into
            // the text.
            try {
                if (Double.parseDouble(min) < 0) {
                    rateView.setTextColor(overfulfillColorIsEmpty ?
                            getResources().getColor(R.color.home_text_green1) : overfulfillColorInt);
                }
            } catch (Exception ignore) {
            }
            CharSequence subStr = "";
            String plus = item.getPlus();
            final boolean hasPlus = !TextUtils.isEmpty(plus);
            if (hasPlus) {
                subStr = "+" + plus + "%";
            }
            String max = item.getMax();
            // plus takes precedence, and max is used only when plus gave no suffix.
            if (TextUtils.isEmpty(subStr) && !TextUtils.isEmpty(max)) {
                subStr = "-" + max + "%";
            }
            rateText = Html.fromHtml(getResources().getString(
                    R.string.home_placeholder_interest_rate_big_to_small,
                    min, subStr));
        }
        return rateText;
    }

    /**
     * Adds a white, thinly outlined text label with an end margin to the container; it is used for
     * the choose-day and duration labels.
     */
    final void createAndAddLabView(
            @NonNull LinearLayoutCompat container,
            @NonNull CharSequence labText) {
        SelectorBtn labView = new SelectorBtn(mContext);
        labView.setGravity(Gravity.CENTER);
        labView.setIncludeFontPadding(false);
        labView.setPadding(
                getSize(R.dimen.home_size5), getSize(R.dimen.home_size2),
                getSize(R.dimen.home_size5), getSize(R.dimen.home_size2));
        labView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(R.dimen.home_size10));
        labView.setNormalColor(R.color.white, R.color.white);
        labView.setPressColor(R.color.white, R.color.white);
        labView.setStrokeNormalColorInt(Color.parseColor("#66979797"));
        labView.setStrokeWidth(DensityUtil.dp2px(0.5f));
        labView.setTextColor(getResources().getColor(R.color.home_text_gray3));
        labView.setCornersRadius(getSize(R.dimen.home_size1));
        labView.setText(labText);
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginEnd(getSize(R.dimen.home_size5));
        container.addView(labView, params);
    }

    /**
     * Returns false for null, empty or spaces-only text. Only the space character is stripped, so
     * "  " gives false, while " a " and a tab-only string both give true.
     */
    final boolean checkNotEmpty(String str) {
        return !TextUtils.isEmpty(str) && !TextUtils.isEmpty(str.replaceAll(" ", ""));
    }

    /**
     * Asks the host on every call instead of caching, so bind and tap handlers always see the
     * current login state.
     */
    final boolean isLogged() {
        return SDKManager.getInstance().getHostInfoExtractor().isLogin();
    }

    /**
     * Returns true once per token change and stores the new token. For example, with stored token
     * A and host token B, the first call returns true and the next returns false.
     */
    private boolean hadLoginOperate() {
        String newToken = SDKManager.getInstance().getHostInfoExtractor().getToken();
        if (TextUtils.equals(mLastToken, newToken)) {
            return false;
        } else {
            mLastToken = newToken;
            return true;
        }
    }

    @Override
    public void setPresenter() {
        presenter = new SelectedShelfPresenter(this);
    }

    @Override
    public void injectView(android.view.View v) {
        mRvList = v.findViewById(R.id.rv_list);
    }

    @Override
    public void initView() {
        mRvList.setNestedScrollingEnabled(false);

        // initListAdapter sets the adapter on mRvList, so injectView must have run before this.
        initListAdapter();
    }

    /**
     * Puts the products and category name into the arguments bundle that initBase reads. The list
     * type is ArrayList because Bundle stores Parcelable lists that way.
     */
    public static SelectedShelfFrag newInstance(ArrayList<Product> products, String catName) {
        SelectedShelfFrag frag = new SelectedShelfFrag();
        Bundle args = new Bundle();
        args.putParcelableArrayList(EXTRA_KEY_PRODUCT_LIST, products);
        args.putString(EXTRA_KEY_CAT_NAME, catName);
        frag.setArguments(args);
        return frag;
    }
}
