/*
 * Builds a vertical stack of titled product lists from a FinancialProduct, adding one child for
 * each classify that has products, each with a RecyclerView whose layout and item binding depend
 * on the classify's template type. showProduct rebuilds every child, records each child's classify
 * index in mChildClsPositions, gathers the products it shows, and asks the listener to query their
 * collect states. The host answers through updateCollectState, which fills the mCollectStates
 * cache and refreshes the add and delete buttons of the targeted lists. The steady and higher
 * adapters read the same cache on bind, and send button clicks to the listener, or request login
 * when the user is logged out.
 */
package com.finance.sdk.home.module.home.base.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.finance.sdk.home.R;
import com.finance.sdk.home.model.CollectState;
import com.finance.sdk.home.model.FinancialProduct;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.skyline.SkyLineTrack;
import com.finance.sdk.home.util.RateTextUtils;
import com.finance.sdk.home.util.ViewSpaceScaler;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;
import com.lanrovan.android.financelib.widget.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FeatureFlags2;
import unnamed.ImageFontUtils;
import unnamed.ImageLayoutParams;
import unnamed.ImageLoader2;
import unnamed.LoginState;
import unnamed.ParseUtils;
import unnamed.Router2;

/**
 * <p>
 * 投资理财分类列表容器
 * </p>
 */
public class FinanceProductSelectionWidget extends LinearLayoutCompat {
    // 模版类型：放松型
    private static final int TEMPLATE_TYPE_RELIEVED = 0;
    // 模版类型：稳健型
    private static final int TEMPLATE_TYPE_STEADY = 1;
    // 模版类型：进取型
    private static final int TEMPLATE_TYPE_HIGHER = 2;

    /**
     * Receives add, delete and query requests; while it is null, clicks and collect-state queries
     * are silently skipped.
     */
    private OnCollectOperateListener mCollectListener;
    /**
     * Cache of collect states, written under each state's product code in updateCollectState and
     * read under each product's fund code during binding; it is cleared in doUpdateCollectState
     * when logged out or when the app key has changed.
     */
    private final Map<String, CollectState> mCollectStates = new HashMap<>(12);
    // Classify index of each child view, in child order.
    private final List<Integer> mChildClsPositions = new ArrayList<>();

    /**
     * App key seen at construction or at the last detected change; hadLoginOperate compares the
     * current key against it.
     */
    private String mLastToken = ParseUtils.INSTANCE.getAppKey();

    public FinanceProductSelectionWidget(Context context) {
        this(context, null);
    }

    public FinanceProductSelectionWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Vertical orientation makes the classify groups added in showProduct stack top to bottom.
     */
    public FinanceProductSelectionWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * clsPosition is the classify's index in the data's classify list, not the child index, and is
     * handed unchanged to the listener on button clicks.
     */
    private BaseRecyclerAdapter<Product> createHigherAdapter(
            final int clsPosition, List<Product> items) {
        return new BaseRecyclerAdapter<Product>(
                R.layout.home_recycler_item_higher_finance_product, items) {
            @Override
            public void onBind(BaseViewHolder holder, final int position, final Product item) {
                // 根据单位像素宽度计算空间
                if (FeatureFlags2.INSTANCE.isLargeScale()) {
                    // Under the large-scale flag, the margins of the four blocks are rescaled by
                    // ViewSpaceScaler on every bind.
                    ViewSpaceScaler.scaleMarin(holder.getView(R.id.title_container));
                    ViewSpaceScaler.scaleMarin(holder.getView(R.id.ll_rate_container));
                    ViewSpaceScaler.scaleMarin(holder.getView(R.id.vv_valuation));
                    ViewSpaceScaler.scaleMarin(holder.getView(R.id.v_analysis_container));
                }

                // The first row gets a smaller top gap; at density 2, 14dp becomes 28px on row 0
                // and 20dp becomes 40px on later rows.
                holder.itemView.setPadding(0,
                        dp2px(position == 0 ? 14 : 20), 0, 0);
                // The divider is hidden only under the last row, so the list ends without a
                // trailing line.
                holder.setVisible(R.id.v_divider,
                        position == getData().size() - 1 ? GONE : VISIBLE);
                holder.setText(R.id.tv_product_title, item.getTitle());
                holder.setText(R.id.tv_product_desc, item.getShowDuration().getLabel());

                String text = item.getShowDuration().getSellingPoint();
                holder.setText(R.id.tv_analysis, text);
                // The analysis block needs a non-empty selling point and no prdc level, while the
                // valuation view below needs a prdc level, so the two are never both visible.
                holder.setVisible(R.id.v_analysis_container,
                        !TextUtils.isEmpty(text) && item.getPrdcLevel() == null
                                ? VISIBLE : GONE);

                showItemCollectStateUI(holder, clsPosition, position, item);

                // The rate views are written only when a rate exists.
                Product.Rate rate = item.getRate();
                if (rate != null) {
                    TextView tv = holder.getView(R.id.tv_interest_rate);
                    CharSequence flag = RateTextUtils.setAndGetRateText1(rate, tv);
                    tv.setText(flag);
                    holder.setText(R.id.tv_interest_rate_desc, rate.getText());
                }

                // Held views are reused, so icon and label views added on an earlier bind are
                // stripped first; only children tagged under R.id.ll_header are removed, which
                // keeps the views defined in the layout.
                removeAddedTags(holder.getView(R.id.ll_header));
                Product.Icon icon = item.getIcon();
                if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
                    ImageView iconView = new ImageView(FinanceProductSelectionWidget.this.getContext());
                    ImageLayoutParams params = new ImageLayoutParams(
                            LayoutParams.WRAP_CONTENT, dp2px(15));
                    params.setMarginEnd(dp2px(4));
                    iconView.setLayoutParams(params);
                    iconView.setAdjustViewBounds(true);
                    ViewGroup header = holder.getView(R.id.ll_header);
                    // This tag marks the view as added here, so removeAddedTags can find it on the
                    // next bind.
                    iconView.setTag(R.id.ll_header, Boolean.TRUE);
                    header.addView(iconView);
                    ImageLoader2.load(FinanceProductSelectionWidget.this.getContext(), icon.getUrl(), iconView);
                }

                List<Product.Label> labels = item.getLabel();
                if (labels != null && !labels.isEmpty()) {
                    for (Product.Label label : labels) {
                        String labelText = label.getText();
                        // Labels that are null or contain only spaces are skipped; only the space
                        // character is removed before the emptiness check, so "  " is skipped but
                        // a tab is not.
                        if (labelText == null || TextUtils.isEmpty(labelText
                                .replaceAll(" ", ""))) {
                            continue;
                        }

                        TextView labelView = new TextView(FinanceProductSelectionWidget.this.getContext());
                        ImageLayoutParams params = new ImageLayoutParams(
                                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        params.setMarginEnd(dp2px(4));
                        labelView.setLayoutParams(params);
                        ViewGroup header = holder.getView(R.id.ll_header);
                        labelView.setTag(R.id.ll_header, Boolean.TRUE);
                        header.addView(labelView);
                        labelView.setPadding(dp2px(5), dp2px(2), dp2px(5), dp2px(2));
                        labelView.setSingleLine();
                        labelView.setEllipsize(TextUtils.TruncateAt.END);
                        labelView.setText(labelText);
                        labelView.setIncludeFontPadding(false);
                        labelView.setTextColor(ImageFontUtils.parseColor(Color.BLACK,
                                label.getColor()));
                        labelView.setBackgroundColor(ImageFontUtils.parseColor(Color.BLACK,
                                label.getBgColor()));
                        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                    }
                }

                Product.PlateLabel plateLabel = item.getPlateLabel();
                // The plate label badge is hidden when there is no plate label or when large scale
                // is on; its colors are still set whenever a plate label exists.
                holder.setVisible(R.id.iv_block_name, plateLabel == null
                        || FeatureFlags2.INSTANCE.isLargeScale() ? GONE : VISIBLE);
                if (plateLabel != null) {
                    CircleTextView tv = holder.getView(R.id.iv_block_name);
                    tv.setText(plateLabel.getText());
                    tv.setBorderColor(ImageFontUtils.parseColor(Color.BLACK,
                            plateLabel.getFrameColor()));
                    tv.setBgColor(ImageFontUtils.parseColor(Color.BLACK,
                            plateLabel.getBgColor()));
                    tv.setTextColor(ImageFontUtils.parseColor(Color.BLACK,
                            plateLabel.getColor()));
                }

                ValuationView valuationView = holder.getView(R.id.vv_valuation);
                Product.PrdcLevel prdcLevel = item.getPrdcLevel();
                if (prdcLevel != null) {
                    // productRate stays 0 when the rate or its min is missing or not a number: for
                    // example, a min of "abc" throws inside the try and leaves 0.
                    float productRate = 0;
                    try {
                        String rateMin = item.getRate().getMin();
                        productRate = Float.parseFloat(rateMin);
                    } catch (Exception ignore) {
                    }

                    // The thresholds are passed in fixed order: the low, middle and high level
                    // maxima.
                    valuationView.drawValuation(productRate,
                            new Integer[]{prdcLevel.getLowPrdc().getMax(),
                                    prdcLevel.getMiddlePrdc().getMax(),
                                    prdcLevel.getHighPrdc().getMax()});
                }
                // The valuation view shows only for products with a prdc level, and it is hidden
                // again on reuse when the level is absent.
                valuationView.setVisibility(prdcLevel == null ? GONE : VISIBLE);
            }
        };
    }

    /**
     * Takes no classify index because its rows bind no collect buttons and so never call the
     * listener.
     */
    private BaseRecyclerAdapter<Product> createRelievedAdapter(List<Product> items) {
        return new BaseRecyclerAdapter<Product>(
                R.layout.home_recycler_item_relieved_finance_product, items) {
            @Override
            public void onBind(BaseViewHolder holder, final int position, Product item) {
                // Adjacent rows are separated by 2dp on each inner side and 0 at the outer edges;
                // with three items the paddings are first 0/2dp, middle 2dp/2dp, last 2dp/0.
                holder.itemView.setPadding(position == 0 ? 0 : dp2px(2),
                        holder.itemView.getPaddingTop(),
                        position == getData().size() - 1 ? 0 : dp2px(2),
                        holder.itemView.getPaddingBottom());

                holder.setText(R.id.tv_product_title, item.getShowDuration().getLabel());

                Product.Rate rate = item.getRate();
                if (rate != null) {
                    TextView tv = holder.getView(R.id.tv_interest_rate);
                    CharSequence flag = RateTextUtils.setAndGetRateText1(rate, tv);
                    tv.setText(flag);
                    holder.setText(R.id.tv_interest_rate_desc, rate.getText());
                }

                ViewGroup tagsContainer = holder.getView(R.id.ll_tags);
                // Everything in this container is added here, so it is fully cleared before each
                // bind.
                tagsContainer.removeAllViews();
                // tagCount caps the row at one tag view. With an icon the count is 1, and the
                // first label raises it to 2 and stops the loop. Without an icon only the first
                // label is tried, and a blank first label still uses up the slot.
                int tagCount = 0;

                Product.Icon icon = item.getIcon();
                if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
                    ImageView iconView = new ImageView(FinanceProductSelectionWidget.this.getContext());
                    ImageLayoutParams params = new ImageLayoutParams(
                            LayoutParams.WRAP_CONTENT, dp2px(15));
                    params.setMarginEnd(dp2px(4));
                    iconView.setLayoutParams(params);
                    iconView.setAdjustViewBounds(true);
                    tagsContainer.addView(iconView);
                    ImageLoader2.load(FinanceProductSelectionWidget.this.getContext(), icon.getUrl(), iconView);
                    tagCount++;
                }

                List<Product.Label> labels = item.getLabel();
                if (labels != null && !labels.isEmpty()) {
                    for (Product.Label label : labels) {
                        if (++tagCount > 1) {
                            break;
                        }

                        String labelText = label.getText();
                        if (labelText == null || TextUtils.isEmpty(labelText
                                .replaceAll(" ", ""))) {
                            continue;
                        }

                        TextView labelView = new TextView(FinanceProductSelectionWidget.this.getContext());
                        ImageLayoutParams params = new ImageLayoutParams(
                                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        params.setMarginEnd(dp2px(4));
                        labelView.setLayoutParams(params);
                        tagsContainer.addView(labelView);
                        labelView.setPadding(dp2px(5), dp2px(2), dp2px(5), dp2px(2));
                        labelView.setSingleLine();
                        labelView.setEllipsize(TextUtils.TruncateAt.END);
                        labelView.setText(labelText);
                        labelView.setIncludeFontPadding(false);
                        labelView.setTextColor(ImageFontUtils.parseColor(Color.BLACK,
                                label.getColor()));
                        labelView.setBackgroundColor(ImageFontUtils.parseColor(Color.BLACK,
                                label.getBgColor()));
                        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                    }
                }

                // The tags row collapses when neither an icon nor a label was added.
                tagsContainer.setVisibility(tagsContainer.getChildCount() == 0 ? GONE : VISIBLE);
            }
        };
    }

    private BaseRecyclerAdapter<Product> createSteadyAdapter(
            final int clsPosition, List<Product> items) {
        return new BaseRecyclerAdapter<Product>(
                R.layout.home_recycler_item_steady_finance_product, items) {
            @Override
            public void onBind(BaseViewHolder holder, final int position, final Product item) {
                // 根据单位像素宽度计算空间
                if (FeatureFlags2.INSTANCE.isLargeScale()) {
                    // Under large scale, the whole row's padding is rescaled on every bind.
                    ViewSpaceScaler.scalePadding(holder.itemView);
                }

                holder.setText(R.id.tv_product_title, item.getShowDuration().getLabel());
                holder.setText(R.id.tv_product_desc, item.getTitle());

                showItemCollectStateUI(holder, clsPosition, position, item);

                Product.Rate rate = item.getRate();
                if (rate != null) {
                    TextView tv = holder.getView(R.id.tv_interest_rate);
                    CharSequence flag = RateTextUtils.setAndGetRateText1(rate, tv);
                    tv.setText(flag);
                    holder.setText(R.id.tv_interest_rate_desc, rate.getText());
                }

                // The trend image is loaded even under large scale and then hidden, so the hidden
                // view still receives the image.
                ImageLoader2.load(FinanceProductSelectionWidget.this.getContext(), item.getTrendUrl(),
                        holder.getView(R.id.iv_trend));
                if (FeatureFlags2.INSTANCE.isLargeScale()) {
                    holder.setVisible(R.id.iv_trend, GONE);
                }
            }
        };
    }

    /**
     * An empty list returns before touching the cache or the listener. Because of the
     * short-circuit, hadLoginOperate and its key update run only while logged in. The cache is
     * cleared when the user is logged out or the key changed, so states from a previous session
     * are dropped before the new query.
     */
    private void doUpdateCollectState(List<Product> items) {
        if (items.isEmpty()) {
            return;
        }

        if (!isLogged() || hadLoginOperate()) {
            mCollectStates.clear();
        }

        if (mCollectListener != null) {
            mCollectListener.onQueryCollectState(items);
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example, 15dp at density
     * 2.75 gives 41.25 + 0.5 = 41.75, which becomes 41px.
     */
    private int dp2px(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Has a side effect: it stores the new key, so a single change reports true once and false on
     * later calls.
     */
    private boolean hadLoginOperate() {
        String token = ParseUtils.INSTANCE.getAppKey();
        if (TextUtils.equals(mLastToken, token)) {
            return false;
        }
        mLastToken = token;
        return true;
    }

    private boolean isLogged() {
        return LoginState.instance.isLoggedIn();
    }

    /**
     * Walks backwards so that removing a child does not shift the indices of children not yet
     * checked.
     */
    private void removeAddedTags(ViewGroup header) {
        for (int i = header.getChildCount() - 1; i >= 0; i--) {
            if (header.getChildAt(i).getTag(R.id.ll_header) != null) {
                header.removeViewAt(i);
            }
        }
    }

    /**
     * clsPosition here is a child index; an out-of-range value, including -1 from a failed
     * indexOf, does nothing. A negative position refreshes every item of that list.
     */
    private void notifyUpdateClassCollectStateUI(int clsPosition, int position) {
        if (clsPosition >= getChildCount() || clsPosition < 0) {
            return;
        }

        // The cast relies on showProduct being the only place that adds children, and it adds only
        // HomeTitleListGroupView instances.
        HomeTitleListGroupView target = (HomeTitleListGroupView) getChildAt(clsPosition);
        RecyclerView rv = target.getListView();
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) rv.getAdapter();
        if (adapter == null) {
            return;
        }

        if (position < 0) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                notifyUpdateItemCollectStateUI(rv, i);
            }
        } else {
            notifyUpdateItemCollectStateUI(rv, position);
        }
    }

    /**
     * A negative clsPosition refreshes every child; otherwise the classify index is mapped to a
     * child index. For example, if classify 0 was skipped as empty, the list is [1, 2] and
     * classify 2 maps to child 1. A classify that was not shown maps to -1 and is ignored.
     */
    private void notifyUpdateClassesCollectStateUI(int clsPosition, int position) {
        if (clsPosition < 0) {
            for (int i = 0, count = getChildCount(); i < count; i++) {
                notifyUpdateClassCollectStateUI(i, position);
            }
        } else {
            notifyUpdateClassCollectStateUI(mChildClsPositions.indexOf(clsPosition), position);
        }
    }

    private void notifyUpdateItemCollectStateUI(RecyclerView listView, int position) {
        RecyclerView.LayoutManager layoutManager = listView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        // The grid layouts also pass this cast, since GridLayoutManager extends
        // LinearLayoutManager.
        LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) listView.getAdapter();
        if (adapter == null || adapter.getData().isEmpty()) {
            return;
        }

        // An item with no attached view is only marked changed, so its next bind reads the updated
        // cache through showItemCollectStateUI.
        View itemView = llm.findViewByPosition(position);
        if (itemView == null) {
            adapter.notifyItemChanged(position);
            return;
        }

        Product item = (Product) adapter.getItem(position);
        // Items with no cached state keep whatever buttons they currently show.
        CollectState collectState = mCollectStates.get(item.getFundCode());
        if (collectState == null) {
            return;
        }

        View btnCollect = itemView.findViewById(R.id.btn_add_collect);
        View btnCancelCollect = itemView.findViewById(R.id.btn_del_collect);
        // Rows whose layout lacks either button, such as rows whose adapter binds no collect
        // buttons, are left untouched.
        if (btnCollect == null || btnCancelCollect == null) {
            return;
        }

        if (collectState.disabled()) {
            btnCollect.setVisibility(GONE);
            btnCancelCollect.setVisibility(GONE);
            return;
        }

        // When logged out, the add button shows even if the cached state says collected.
        boolean isCollect = isLogged() && collectState.isCollect();
        btnCollect.setVisibility(isCollect ? GONE : VISIBLE);
        btnCancelCollect.setVisibility(isCollect ? VISIBLE : GONE);
    }

    /**
     * isCollect selects add (true) or delete (false); without a listener the click has no effect.
     */
    private void operateCollect(boolean isCollect, final int clsPosition,
                                int position, Product item) {
        OnCollectOperateListener listener = this.mCollectListener;
        if (listener == null) {
            return;
        }

        if (isCollect) {
            listener.onAddCollect(clsPosition, position, item);
        } else {
            listener.onDelCollect(clsPosition, position, item);
        }
    }

    /**
     * The click handlers capture this bind's classify index, row position and product, and they
     * are replaced on every rebind. A disabled state returns early, so no new handlers are set for
     * it.
     */
    private void showItemCollectStateUI(BaseViewHolder holder, final int clsPosition,
                                        final int position, final Product item) {
        boolean isLogged = isLogged();
        String price = item.getFundCode();
        CollectState state = mCollectStates.get(price);
        // Without a cached state, the add button shows and the delete button hides. A disabled
        // state hides both buttons and returns before any click listener is attached.
        if (state != null) {
            if (state.disabled()) {
                holder.setVisible(R.id.btn_add_collect, GONE);
                holder.setVisible(R.id.btn_del_collect, GONE);
                return;
            } else {
                boolean isCollect = isLogged && state.isCollect();
                holder.setVisible(R.id.btn_add_collect, isCollect ? GONE : VISIBLE);
                holder.setVisible(R.id.btn_del_collect, isCollect ? VISIBLE : GONE);
            }
        } else {
            holder.setVisible(R.id.btn_add_collect, VISIBLE);
            holder.setVisible(R.id.btn_del_collect, GONE);
        }

        // When logged out, a click only requests login and records the click; the listener is not
        // called.
        holder.setOnClickListener(R.id.btn_add_collect, view -> {
            if (!isLogged()) {
                ImageFontUtils.requestLogin(getContext(), null);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            operateCollect(true, clsPosition, position, item);
            // Only adding sends this SkyLineTrack event; deleting sends just the generic click
            // event.
            SkyLineTrack.trackFinanceWcbAppHomeProductAddChoice(item);

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        holder.setOnClickListener(R.id.btn_del_collect, view -> {
            if (!isLogged()) {
                ImageFontUtils.requestLogin(getContext(), null);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            operateCollect(false, clsPosition, position, item);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public void setCollectListener(OnCollectOperateListener listener) {
        this.mCollectListener = listener;
    }

    /**
     * 展示商品信息
     *
     * @param data 商品整体布局信息
     */
    public void showProduct(final FinancialProduct data) {
        // Old children and the index mapping are cleared first, so null or empty data leaves the
        // widget empty.
        removeAllViews();
        mChildClsPositions.clear();
        if (data == null || data.getClassifies() == null || data.getClassifies().isEmpty()) {
            return;
        }

        BaseRecyclerAdapter adapter;
        List<Product> items;
        // Collects only the products actually handed to adapters, after truncation, so the collect
        // query covers what is shown.
        List<Product> allItems = new ArrayList<>(12);

        List<FinancialProduct.Classifies> classifies = data.getClassifies();
        for (int i = 0; i < classifies.size(); i++) {
            final FinancialProduct.Classifies classify = classifies.get(i);
            items = classify.getProducts();
            if (items == null || items.isEmpty()) {
                continue;
            }

            HomeTitleListGroupView target = new HomeTitleListGroupView(getContext());
            ViewGroup.LayoutParams params = new ImageLayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            target.setLayoutParams(params);
            RecyclerView rv = target.getListView();
            rv.setNestedScrollingEnabled(false);

            final String title = classify.getClassifyName();
            target.setTitle(title);
            // The remark is dereferenced without a check.
            target.setDesc(classify.getClassifyRemark().getDesc());

            final String url = classify.getUrl();
            target.setMoreButtonClick(view -> {
                Router2.open(getContext(), url);
                SkyLineTrack.trackFinanceWcbAppHomeProductMoreV5_4(title);

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            // The more button appears only when the classify has a URL.
            target.setMoreBtnVisible(!TextUtils.isEmpty(url));

            // This is the original count, used only to decide whether truncation is needed.
            int canDisplayCount = items.size();
            switch (classify.getTemplateType()) {
                case TEMPLATE_TYPE_STEADY:
                    // Steady shows at most two products side by side, with one grid column per
                    // product; five products become two columns.
                    if (canDisplayCount > 2) {
                        List<Product> limitItems = new ArrayList<>(2);
                        for (int j = 0; j < 2; j++) {
                            limitItems.add(items.get(j));
                        }
                        items = limitItems;
                    }

                    rv.setLayoutManager(new GridLayoutManager(getContext(), items.size()));
                    int paddingValue = (int) getResources().getDimension(
                            R.dimen.home_size10);
                    if (FeatureFlags2.INSTANCE.isLargeScale()) {
                        // Large scale shrinks the padding to about five sixths and truncates; for
                        // example, 24px becomes 19 because 24 × 0.83333 is just under 20.
                        paddingValue = (int) (paddingValue * 0.83333F);
                    }
                    rv.setPadding(paddingValue, 0, paddingValue, 0);
                    adapter = createSteadyAdapter(i, items);
                    break;
                case TEMPLATE_TYPE_HIGHER:
                    // The higher template lists all of the classify's products vertically, without
                    // truncation.
                    rv.setLayoutManager(new LinearLayoutManager(getContext()));
                    adapter = createHigherAdapter(i, items);
                    break;
                // Template type 0 and any unrecognized type use the relieved layout, showing up to
                // three products in one row.
                case TEMPLATE_TYPE_RELIEVED:
                default:
                    if (canDisplayCount > 3) {
                        List<Product> limitItems = new ArrayList<>(3);
                        for (int j = 0; j < 3; j++) {
                            limitItems.add(items.get(j));
                        }
                        items = limitItems;
                    }

                    rv.setLayoutManager(new GridLayoutManager(getContext(), items.size()));
                    int padding = (int) getResources().getDimension(R.dimen.home_size20);
                    if (FeatureFlags2.INSTANCE.isLargeScale()) {
                        padding = (int) (padding * 0.83333F);
                    }
                    rv.setPadding(padding, 0, padding, 0);
                    adapter = createRelievedAdapter(items);
                    break;
            }

            // A final copy is needed so the lambda can read items from this classify's adapter.
            final BaseRecyclerAdapter mAdapter = adapter;
            // A row click opens the product's URL and tracks it with the data's category name and
            // this classify's title.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                Product model = (Product) mAdapter.getItem(position);
                String url1 = model.getUrl();
                Router2.open(getContext(), url1);
                SkyLineTrack.trackFinanceWcbAppHomeProductV5_4(data.getCateName(), model, title);
            });

            addView(target);
            // Storing the classify index i alongside each addView keeps this list aligned with the
            // child order, which notifyUpdateClassesCollectStateUI relies on.
            mChildClsPositions.add(i);
            target.setListAdapter(adapter);
            allItems.addAll(items);
        }

        // A single collect query is sent after all lists are built, covering the products of every
        // displayed classify.
        doUpdateCollectState(allItems);
    }

    /**
     * 更新商品收藏状态
     *
     * @param clsPosition 指定分类位置
     * @param position    指定位置
     * @param states      商品状态
     */
    public void updateCollectState(int clsPosition, int position, List<CollectState> states) {
        // A null or empty list changes nothing and triggers no refresh.
        if (states == null || states.isEmpty()) {
            return;
        }

        for (CollectState state : states) {
            // A later state for the same product code replaces the earlier one, and entries for
            // other products are kept.
            mCollectStates.put(state.getProductCode(), state);
        }

        // A negative clsPosition targets every list, and a negative position targets every item in
        // each targeted list.
        notifyUpdateClassesCollectStateUI(clsPosition, position);
    }

    /**
     * Implemented by the host: onQueryCollectState receives the displayed products after
     * showProduct, and the answer is expected back through updateCollectState. In onAddCollect and
     * onDelCollect, clsPosition is the classify index and position is the row within that list.
     */
    public interface OnCollectOperateListener {

        void onAddCollect(int clsPosition, int position, Product item);

        void onDelCollect(int clsPosition, int position, Product item);

        void onQueryCollectState(List<Product> items);

    }

}
