/*
 * Builds the layout manager and the item adapter for one shelf list, picking one of many row
 * templates from a template number fixed at construction. makeAdapter configures the manager's
 * RecyclerView, creates an adapter whose onBind fills each row from a Product, and attaches one
 * item click that opens the product URL and then notifies the manager's module listener. Binding
 * reads shared state from the manager each time a row binds: the collect-state map keyed by fund
 * code and the login toggle decide which collect button a row shows. The two static click handlers
 * ask for login first, and forward an add or delete to the listener only when logged in. Point
 * taps and item clicks go to the listener directly.
 */
package com.finance.sdk.home.module.home.base.base_shelf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.finance.sdk.home.R;
import com.finance.sdk.home.model.CollectState;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.module.home.base.view.CircleTextView;
import com.finance.sdk.home.module.home.base.view.ValuationView;
import com.finance.sdk.home.util.RateTextUtils;
import com.finance.sdk.home.util.ViewSpaceScaler;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.widget.DoubleTextView;
import com.lanrovan.android.financelib.widget.SelectorBtn;
import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;
import com.lanrovan.android.financelib.widget.base.BaseViewHolder;

import java.util.Collections;
import java.util.List;

import unnamed.FeatureFlags2;
import unnamed.ImageFontUtils;
import unnamed.ImageLayoutParams;
import unnamed.ImageLoader2;
import unnamed.LoginState;
import unnamed.Router2;

final class ShelfListAdapterCreator{
    /**
     * Context of the manager's list view. It is package-visible so the static click handlers can
     * hand it to the login request. Every dimension, color and string lookup in this class
     * resolves against it.
     */
    final Context mContext;
    /**
     * Supplies the RecyclerView, the module click listener and the collect-state map. The listener
     * and the map are read from it each time a row binds or a click arrives, so a change on the
     * manager shows up on the next bind or tap without rebuilding the adapter.
     */
    private final ShelfListViewManager mManager;
    /**
     * Fixed at construction, so every makeAdapter call on this instance builds the same row
     * template.
     */
    private final int mTemplateType;

    public ShelfListAdapterCreator(ShelfListViewManager manager,
                            int templateType) {
        mManager = manager;
        // The manager's mListView must already be set when this runs, because a null list view
        // would throw here before any adapter exists.
        mContext = mManager.mListView.getContext();
        mTemplateType = templateType;
    }

    /**
     * Each call reconfigures the shared list view and returns a new adapter holding an empty list.
     * The layout manager is set on every call, and the horizontal padding is set only by the two
     * grid templates. This method never calls setAdapter, so the caller must attach the returned
     * adapter and supply its data.
     */
    public BaseRecyclerAdapter<Product> makeAdapter() {
        final RecyclerView listView = mManager.mListView;

        final BaseRecyclerAdapter<Product> adapter;
        // Template numbers map to builders: 0 to A1, 1 to A2, 2 to A3, 4 to B2, 5 to B3, 6 to C1,
        // 7 to C2, 8 to C3, 9 to the research V2 row, 10 to D1, 11 to D2, 12 to D3 and -11 to the
        // research row. Any other number, 3 included, reaches default and gets B1 in a vertical
        // list.
        switch (mTemplateType) {
            case 0:
                // A1 places products three to a row and fills each row left to right, so position
                // 4 lands in the second row, second column.
                listView.setLayoutManager(new GridLayoutManager(mContext, 3));
                // Only the left and right padding come from dimensions here, and top and bottom
                // become zero in place of what the layout gave. The linear templates below do not
                // touch padding, so they keep whatever the list view already had.
                listView.setPadding(getSize(R.dimen.home_size20), 0, getSize(R.dimen.home_size20), 0);
                adapter = createA1Adapter();
                break;
            case 1:
                // A2 uses two columns with the smaller home_size10 padding at each side of the
                // list.
                listView.setLayoutManager(new GridLayoutManager(mContext, 2));
                listView.setPadding(getSize(R.dimen.home_size10), 0, getSize(R.dimen.home_size10), 0);
                adapter = createA2Adapter();
                break;
            case 2:
                // Every template except A1 and A2 uses a vertical LinearLayoutManager and lets the
                // row layout handle its own spacing.
                listView.setLayoutManager(new LinearLayoutManager(mContext));
                adapter = createA3Adapter();
                break;
            case 4:
                listView.setLayoutManager(new LinearLayoutManager(mContext));
                adapter = createB2Adapter();
                break;
            case 5:
                listView.setLayoutManager(new LinearLayoutManager(mContext));
                adapter = createB3Adapter();
                break;
            case 6:
                listView.setLayoutManager(new LinearLayoutManager(mContext));
                adapter = createC1Adapter();
                break;
            case 7:
                listView.setLayoutManager(new LinearLayoutManager(mContext));
                adapter = createC2Adapter();
                break;
            case 8:
                listView.setLayoutManager(new LinearLayoutManager(mContext));
                adapter = createC3Adapter();
                break;
            case 10:
                listView.setLayoutManager(new LinearLayoutManager(mContext));
                adapter = createD1Adapter();
                break;
            case 11:
                listView.setLayoutManager(new LinearLayoutManager(mContext));
                adapter = createD2Adapter();
                break;
            case 12:
                listView.setLayoutManager(new LinearLayoutManager(mContext));
                adapter = createD3Adapter();
                break;
            case -11:
                listView.setLayoutManager(new LinearLayoutManager(mContext));
                adapter = createWacResearchAdapter();
                break;
            case 9:
                listView.setLayoutManager(new LinearLayoutManager(mContext));
                adapter = createWacResearchV2Adapter();
                break;
            // The fallback branch also serves any template number added elsewhere before a case
            // exists for it here.
            default:
                listView.setLayoutManager(new LinearLayoutManager(mContext));
                adapter = createB1Adapter();
                break;
        }
        // One listener serves every template. The adapter passed to the callback returns the
        // Product at the tapped position, which is cast back to Product.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            final Product item = (Product) adapter1.getItem(position);

            // The router is opened before the module listener is told, so the listener's
            // onItemClick runs after navigation has been requested for the product's URL.
            Router2.open(mContext, item.getUrl());
            onItemClick(position, item);
        });

        return adapter;
    }

    @SensorsDataInstrumented
    public static void onDelCollectClick(ShelfListAdapterCreator creator, int position, Product product, View view) {
        if (!creator.isLogged()) {
            ImageFontUtils.requestLogin(creator.mContext, null);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        creator.onDelCollect(position, product);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static void onAddCollectClick(ShelfListAdapterCreator creator, int position, Product product, View view) {
        if (!creator.isLogged()) {
            ImageFontUtils.requestLogin(creator.mContext, null);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        creator.onAddCollect(position, product);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * A1 grid cell: the duration label as title, the rate value and its text, and a tag strip that
     * holds at most one entry, either the icon or the first label.
     */
    private BaseRecyclerAdapter<Product> createA1Adapter() {
        final BaseRecyclerAdapter<Product> adapter = new BaseRecyclerAdapter<Product>(
                R.layout.home_recycler_item_shelf_product_template_a1,
                Collections.<Product>emptyList()) {

            @Override
            public void onBind(BaseViewHolder holder, int position, Product item) {
                // Only the outer items lose their outer side padding. With three products,
                // position 0 gets start 0 and end home_size2, position 1 gets home_size2 on both
                // sides, and position 2 gets home_size2 at the start and 0 at the end. The check
                // uses the list position, not the grid column, so with five products position 2
                // keeps its end padding even though it ends the first row.
                holder.itemView.setPadding(
                        position == 0 ? 0 : getSize(R.dimen.home_size2),
                        holder.itemView.getPaddingTop(),
                        position == getData().size() - 1 ? 0 : getSize(R.dimen.home_size2),
                        holder.itemView.getPaddingBottom()
                );

                // getShowDuration() is dereferenced without a check, so this template needs each
                // Product to carry a show duration.
                holder.setText(R.id.tv_product_title, item.getShowDuration().getLabel())
                ;

                Product.Rate rate = item.getRate();
                // With no rate, both rate fields are set to empty, so a recycled cell does not
                // keep the previous product's numbers.
                if (rate != null) {
                    final TextView tvRate = (TextView) holder.getView(R.id.tv_interest_rate);

                    // The helper receives both the rate and the target TextView, and its return
                    // value becomes the view's text.
                    tvRate.setText(RateTextUtils.setAndGetRateText1(rate, tvRate));
                    holder.setText(R.id.tv_interest_rate_desc, rate.getText());
                } else {
                    holder.setText(R.id.tv_interest_rate, "");
                    holder.setText(R.id.tv_interest_rate_desc, "");
                }

                // tagNum counts the icon and each label the loop visits, and it caps the strip at
                // a single entry.
                int tagNum = 0;

                final ViewGroup tagsContainer = (ViewGroup) holder.getView(R.id.ll_tags);
                // Tag views are created anew on each bind, so the container is emptied first.
                // Without this, a recycled cell would keep the previous product's tags and gain
                // more on every rebind.
                tagsContainer.removeAllViews();
                Product.Icon icon = item.getIcon();
                // An icon counts only when its URL is non-empty. It is added before any label, so
                // it takes the single slot.
                if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
                    tagNum++;
                    final ImageView ivIcon = new ImageView(mContext);

                    // The icon's height is fixed at home_size15 and its width wraps.
                    // adjustViewBounds lets the width follow the aspect ratio of the loaded image.
                    final ViewGroup.MarginLayoutParams params = new ImageLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            getSize(R.dimen.home_size15)
                    );
                    params.setMarginEnd(getSize(R.dimen.home_size4));
                    ivIcon.setLayoutParams(params);
                    ivIcon.setAdjustViewBounds(true);
                    tagsContainer.addView(ivIcon);

                    ImageLoader2.load(icon.getUrl(), ivIcon);
                }

                final List<Product.Label> productTags = item.getLabel();
                if (productTags != null && !productTags.isEmpty()) {
                    // How the cap works. With an icon present, tagNum is already 1, so the first
                    // label raises it to 2 and the loop breaks, leaving only the icon. With no
                    // icon, the first label makes tagNum 1 and is shown, and the second label
                    // raises it to 2 and ends the loop.
                    for (Product.Label tag : productTags) {
                        tagNum++;
                        if (tagNum > 1)
                            break;
                        final String tagText = tag.getText();
                        // A null label text, or one made only of spaces, ends the loop through
                        // break rather than continue, so later labels are not tried. Spaces are
                        // stripped before the emptiness check, so a text of three spaces counts as
                        // blank.
                        if (tagText == null || TextUtils.isEmpty(tagText.replaceAll(" ", "")))
                            break;

                        final TextView tvTag = new TextView(mContext);

                        ViewGroup.MarginLayoutParams params = new ImageLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        params.setMarginEnd(getSize(R.dimen.home_size4));
                        tvTag.setLayoutParams(params);
                        tagsContainer.addView(tvTag);

                        tvTag.setPadding(getSize(R.dimen.home_size5), getSize(R.dimen.home_size2), getSize(R.dimen.home_size5), getSize(R.dimen.home_size2));

                        tvTag.setSingleLine();
                        tvTag.setEllipsize(TextUtils.TruncateAt.END);
                        tvTag.setText(tagText);
                        tvTag.setIncludeFontPadding(false);
                        tvTag.setTextColor(ImageFontUtils.parseColor(Color.BLACK, tag.getColor()));
                        tvTag.setBackgroundColor(ImageFontUtils.parseColor(Color.BLACK, tag.getBgColor()));
                        // getSize already returns pixels, so the size is set with COMPLEX_UNIT_PX.
                        // Using the default sp unit would scale the value a second time.
                        tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(R.dimen.home_size10));
                    }
                }

                // Visibility follows the real child count, so the strip collapses when neither an
                // icon nor a usable label was added.
                tagsContainer.setVisibility(tagsContainer.getChildCount() == 0 ? View.GONE : View.VISIBLE);
            }
        };

        return adapter;
    }

    /**
     * A2 grid cell: the duration label as title, the product title as description, the collect
     * buttons, the rate, and a trend image.
     */
    private BaseRecyclerAdapter<Product> createA2Adapter() {
        final BaseRecyclerAdapter<Product> adapter = new BaseRecyclerAdapter<Product>
                (R.layout.home_recycler_item_shelf_product_template_a2, Collections.<Product>emptyList()) {
            @Override
            public void onBind(BaseViewHolder holder, int position, Product item) {
                holder.setText(R.id.tv_product_title, item.getShowDuration().getLabel());
                holder.setText(R.id.tv_product_desc, item.getTitle());

                // Sets the add and delete collect buttons from the shared state map and the login
                // toggle, and attaches their click listeners for this position.
                showItemCollectStateUI(holder, position, item);

                Product.Rate rate = item.getRate();
                if (rate != null) {
                    final TextView tvRate = (TextView) holder.getView(R.id.tv_interest_rate);

                    tvRate.setText(RateTextUtils.setAndGetRateText1(rate, tvRate));
                    holder.setText(R.id.tv_interest_rate_desc, rate.getText());
                } else {
                    holder.setText(R.id.tv_interest_rate, "");
                    holder.setText(R.id.tv_interest_rate_desc, "");
                }

                // The trend image load starts before the flag check. When the flag is on, the view
                // is then hidden; when it is off, this bind does not change its visibility.
                final ImageView ivTrend = (ImageView) holder.getView(R.id.iv_trend);
                ImageLoader2.load(item.getTrendUrl(), ivTrend);
                if (FeatureFlags2.INSTANCE.isEnabled()) {
                    holder.setVisible(R.id.iv_trend, View.GONE);
                }
            }
        };

        return adapter;
    }

    /**
     * A3 list row: title, duration label, collect buttons, an optional selling-point box, the
     * rate, a header of icon and labels, a plate-label badge, and a valuation gauge.
     */
    private BaseRecyclerAdapter<Product> createA3Adapter() {
        final BaseRecyclerAdapter<Product> adapter = new BaseRecyclerAdapter<Product>
                (R.layout.home_recycler_item_shelf_product_template_a3, Collections.<Product>emptyList()) {
            @Override
            public void onBind(BaseViewHolder holder, int position, Product item) {
                // The first row gets the smaller home_size14 top padding and every later row gets
                // home_size20, so the space between rows comes from top padding alone. Side and
                // bottom padding are set to zero.
                holder.itemView.setPadding(
                        0,
                        position == 0 ? getSize(R.dimen.home_size14) : getSize(R.dimen.home_size20),
                        0,
                        0
                );

                // The divider is hidden only on the last position, for example position 4 of a
                // list of 5.
                holder.setVisible(R.id.v_divider, position == getData().size() - 1 ? View.GONE : View.VISIBLE);

                holder.setText(R.id.tv_product_title, item.getTitle());
                holder.setText(R.id.tv_product_desc, item.getShowDuration().getLabel());

                showItemCollectStateUI(holder, position, item);

                final String analysis = item.getShowDuration().getSellingPoint();
                holder.setText(R.id.tv_analysis, analysis);
                // Because && binds tighter than ?:, the box shows only when the selling point is
                // non-empty and the product has no PrdcLevel. A product with a PrdcLevel shows the
                // valuation gauge further down instead, so the two never appear together. The
                // selling-point text is still written when the box is hidden.
                holder.setVisible(R.id.v_analysis_container, !TextUtils.isEmpty(analysis)
                                && item.getPrdcLevel() == null ? View.VISIBLE : View.GONE);

                Product.Rate rate = item.getRate();
                if (rate != null) {
                    final TextView tvRate = (TextView) holder.getView(R.id.tv_interest_rate);

                    tvRate.setText(RateTextUtils.setAndGetRateText1(rate, tvRate));
                    holder.setText(R.id.tv_interest_rate_desc, rate.getText());
                } else {
                    holder.setText(R.id.tv_interest_rate, "");
                    holder.setText(R.id.tv_interest_rate_desc, "");
                }

                // Views added to the header by an earlier bind carry a tag and are removed before
                // the header is filled again.
                final ViewGroup llHeader = (ViewGroup) holder.getView(R.id.ll_header);
                // Walking from the last child down keeps the indices of children not yet visited
                // stable while views are removed. Only tagged children are removed, so the views
                // declared in the layout stay.
                for (int i = llHeader.getChildCount() - 1; i >= 0; i--) {
                    if (llHeader.getChildAt(i).getTag(R.id.ll_header) != null) {
                        llHeader.removeViewAt(i);
                    }
                }
                Product.Icon icon = item.getIcon();
                if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
                    final ImageView ivIcon = new ImageView(mContext);

                    ViewGroup.MarginLayoutParams params = new ImageLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            getSize(R.dimen.home_size15)
                    );
                    params.setMarginEnd(getSize(R.dimen.home_size4));
                    ivIcon.setLayoutParams(params);
                    ivIcon.setAdjustViewBounds(true);
                    // The cleanup above looks only for this marker, so a view added here without
                    // it would pile up across rebinds.
                    ivIcon.setTag(R.id.ll_header, Boolean.TRUE);
                    ((ViewGroup)holder.getView(R.id.ll_header)).addView(ivIcon);

                    ImageLoader2.load(icon.getUrl(), ivIcon);
                }

                final List<Product.Label> productTags = item.getLabel();
                if (productTags != null && !productTags.isEmpty()) {
                    // Unlike A1, this loop adds every usable label and skips blank ones with
                    // continue. For example, the labels 'New', three spaces and 'Hot' give two tag
                    // views.
                    for (Product.Label tag : productTags) {
                        final String tagText = tag.getText();
                        if (tagText == null || TextUtils.isEmpty(tagText.replaceAll(" ", "")))
                            continue;

                        final TextView tvTag = new TextView(mContext);

                        ViewGroup.MarginLayoutParams params = new ImageLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        params.setMarginEnd(getSize(R.dimen.home_size4));
                        tvTag.setLayoutParams(params);
                        tvTag.setTag(R.id.ll_header, Boolean.TRUE);
                        ((ViewGroup)holder.getView(R.id.ll_header)).addView(tvTag);

                        tvTag.setPadding(getSize(R.dimen.home_size5), getSize(R.dimen.home_size2), getSize(R.dimen.home_size5), getSize(R.dimen.home_size2));

                        tvTag.setSingleLine();
                        tvTag.setEllipsize(TextUtils.TruncateAt.END);
                        tvTag.setText(tagText);
                        tvTag.setIncludeFontPadding(false);
                        tvTag.setTextColor(ImageFontUtils.parseColor(Color.BLACK, tag.getColor()));
                        tvTag.setBackgroundColor(ImageFontUtils.parseColor(Color.BLACK, tag.getBgColor()));
                        tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(R.dimen.home_size10));
                    }
                }

                final Product.PlateLabel label = item.getPlateLabel();
                // The badge shows only for a plate label while the flag is off. Its text and three
                // colors are still written whenever a label exists, including when the flag hides
                // it.
                holder.setVisible(R.id.iv_block_name, label != null && !FeatureFlags2.INSTANCE.isEnabled() ?
                        View.VISIBLE : View.GONE);
                if (label != null) {
                    final CircleTextView ctvBlockName = (CircleTextView) holder.getView(R.id.iv_block_name);

                    ctvBlockName.setText(label.getText());
                    ctvBlockName.setBorderColor(ImageFontUtils.parseColor(Color.BLACK, label.getFrameColor()));
                    ctvBlockName.setBgColor(ImageFontUtils.parseColor(Color.BLACK, label.getBgColor()));
                    ctvBlockName.setTextColor(ImageFontUtils.parseColor(Color.BLACK, label.getColor()));
                }

                final ValuationView valuationView = (ValuationView) holder.getView(R.id.vv_valuation);
                final Product.PrdcLevel prdcLevel = item.getPrdcLevel();
                if (prdcLevel != null) {
                    // The user's rate comes from the rate's min string, and this is reached only
                    // when a PrdcLevel exists. Any failure, such as a null rate, a null min or
                    // text like 'n/a', leaves 0, while '3.5' gives 3.5f.
                    float userRate = 0f;
                    try {
                        userRate = Float.parseFloat(item.getRate().getMin());
                    } catch (Exception ignored) {
                    }

                    // The gauge receives the rate and then the low, middle and high maxima, in
                    // that order. All three level objects are dereferenced directly, so each must
                    // be non-null.
                    valuationView.drawValuation(userRate,
                            new Integer[]{
                                    prdcLevel.getLowPrdc().getMax(),
                                    prdcLevel.getMiddlePrdc().getMax(),
                                    prdcLevel.getHighPrdc().getMax()
                            }
                    );
                }
                // The gauge is hidden whenever PrdcLevel is null, and it is drawn and shown
                // otherwise.
                valuationView.setVisibility(prdcLevel == null ? View.GONE : View.VISIBLE);
            }
        };

        return adapter;
    }

    /**
     * B1, the fallback template: title, duration label, collect buttons, the rate, an icon view
     * taken from the layout, and a sales-info area that reports point taps.
     */
    private BaseRecyclerAdapter<Product> createB1Adapter() {
        final BaseRecyclerAdapter<Product> adapter = new BaseRecyclerAdapter<Product>
                (R.layout.home_recycler_item_shelf_product_template_b1, Collections.<Product>emptyList()) {
            @Override
            public void onBind(BaseViewHolder holder, int position, Product item) {
                // Top padding only: home_size8 for the first row and home_size20 for each later
                // row. Sides and bottom are zero.
                holder.itemView.setPadding(
                        0,
                        position == 0 ? getSize(R.dimen.home_size8) : getSize(R.dimen.home_size20),
                        0,
                        0
                );

                holder.setVisible(R.id.v_divider, position == getData().size() - 1 ? View.GONE : View.VISIBLE);

                holder.setText(R.id.tv_product_title, item.getTitle());
                holder.setText(R.id.tv_product_desc, item.getShowDuration().getLabel());

                showItemCollectStateUI(holder, position, item);

                Product.Rate rate = item.getRate();
                if (rate != null) {
                    final TextView tvRate = (TextView) holder.getView(R.id.tv_interest_rate);

                    tvRate.setText(RateTextUtils.setAndGetRateText1(rate, tvRate));
                    holder.setText(R.id.tv_interest_rate_desc, rate.getText());
                } else {
                    holder.setText(R.id.tv_interest_rate, "");
                    holder.setText(R.id.tv_interest_rate_desc, "");
                }

                Product.Icon icon = item.getIcon();
                if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
                    // B1 reuses the icon view from the layout rather than creating one. Its width
                    // is reset to WRAP_CONTENT and requestLayout asks for a new measure, so the
                    // loaded image can set the width.
                    final ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);

                    ViewGroup.LayoutParams params = ivIcon.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    ivIcon.requestLayout();

                    ivIcon.setVisibility(View.VISIBLE);
                    ImageLoader2.load(icon.getUrl(), ivIcon);
                } else {
                    // An icon with no URL hides the view, so a recycled row does not show the
                    // previous product's icon.
                    holder.setVisible(R.id.iv_icon, View.GONE);
                }

                // The lambda captures this bind's position and item, and forwards a tap to
                // onPointClick. That method reaches the module listener only when one is set.
                holder.setOnClickListener(R.id.v_sales_info, v -> onPointClick(position, item));
            }
        };

        return adapter;
    }

    /**
     * B2 row: title, collect buttons, a tag strip, a rate pair, an intro pair, a valuation
     * summary, and a bottom divider. The tag strip holds the selling-point title, the first usable
     * label and the icon.
     */
    private BaseRecyclerAdapter<Product> createB2Adapter() {
        final BaseRecyclerAdapter<Product> adapter = new BaseRecyclerAdapter<Product>
                (R.layout.home_recycler_item_shelf_product_template_b2, Collections.<Product>emptyList()) {
            @Override
            public void onBind(BaseViewHolder holder, int position, Product item) {
                // When the flag is on, ViewSpaceScaler.scaleMarin runs on the four section
                // containers during every bind, before any content is written.
                if (FeatureFlags2.INSTANCE.isEnabled()) {
                    ViewSpaceScaler.scaleMarin(holder.getView(R.id.title_container));
                    ViewSpaceScaler.scaleMarin(holder.getView(R.id.v_lab_container));
                    ViewSpaceScaler.scaleMarin(holder.getView(R.id.ll_rate_container));
                    ViewSpaceScaler.scaleMarin(holder.getView(R.id.v_valuation_container));
                }

                holder.setText(R.id.tv_product_title, item.getTitle());

                showItemCollectStateUI(holder, position, item);

                // The strip is cleared and rebuilt on each bind, in a fixed order: the
                // selling-point title button, then at most one label, then the icon. tagNum counts
                // what was added.
                final ViewGroup tagsContainer = (LinearLayoutCompat) holder.getView(R.id.v_lab_container);
                tagsContainer.removeAllViews();
                int tagNum = 0;
                final Product.ShowDuration showDuration = item.getShowDuration();
                if (showDuration != null) {
                    final String sellingPointTitle = showDuration.getSellingPointTitle();
                    // checkNotEmpty rejects null, empty and all-space titles, so a title of ' '
                    // adds nothing and leaves tagNum unchanged.
                    if (checkNotEmpty(sellingPointTitle)) {
                        createAndAddLabView((LinearLayoutCompat) tagsContainer, sellingPointTitle);
                        tagNum++;
                    }
                }

                final List<Product.Label> productTags = item.getLabel();
                if (productTags != null && !productTags.isEmpty()) {
                    // Only the first usable label is added: blank ones are skipped with continue,
                    // and the loop breaks right after the first add. For labels of three spaces
                    // followed by 'Hot', only 'Hot' appears.
                    for (Product.Label tag : productTags) {
                        final String tagText = tag.getText();
                        if (!checkNotEmpty(tagText))
                            continue;
                        final TextView tvTag = new TextView(mContext);

                        ViewGroup.MarginLayoutParams params = new ImageLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        params.setMarginEnd(getSize(R.dimen.home_size5));
                        tvTag.setLayoutParams(params);

                        tvTag.setPadding(getSize(R.dimen.home_size5), getSize(R.dimen.home_size2), getSize(R.dimen.home_size5), getSize(R.dimen.home_size2));

                        tvTag.setSingleLine();
                        tvTag.setEllipsize(TextUtils.TruncateAt.END);
                        tvTag.setText(tagText);
                        tvTag.setIncludeFontPadding(false);
                        tvTag.setTextColor(ImageFontUtils.parseColor(Color.BLACK, tag.getColor()));
                        tvTag.setBackgroundColor(ImageFontUtils.parseColor(Color.BLACK, tag.getBgColor()));
                        tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(R.dimen.home_size10));

                        tagsContainer.addView(tvTag);
                        tagNum++;
                        break;
                    }
                }


                Product.Icon icon = item.getIcon();
                // The icon goes after any label, with its height fixed at home_size16 and its
                // width following the image.
                if (icon != null && checkNotEmpty(icon.getUrl())) {
                    tagNum++;
                    final ImageView ivIcon = new ImageView(mContext);

                    final ViewGroup.MarginLayoutParams params = new ImageLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            getSize(R.dimen.home_size16)
                    );
                    params.setMarginEnd(getSize(R.dimen.home_size5));
                    ivIcon.setLayoutParams(params);
                    ivIcon.setAdjustViewBounds(true);
                    tagsContainer.addView(ivIcon);

                    ImageLoader2.load(icon.getUrl(), ivIcon);
                }

                // Here visibility follows tagNum rather than the child count. Each add above
                // increments tagNum exactly once, so the two agree, and the strip can hold up to
                // three entries.
                tagsContainer.setVisibility(tagNum == 0 ? View.GONE : View.VISIBLE);

                /**
                 * 收益率显示区域
                 */
                final DoubleTextView dtvRate = (DoubleTextView) holder.getView(R.id.rate_info);
                Product.Rate rate = item.getRate();
                if (rate != null) {
                    // The first half of the pair takes the helper's result, and the pair's first
                    // TextView is passed to the helper. With no rate, both halves are set to
                    // empty.
                    dtvRate.setOneText(RateTextUtils.setAndGetRateText1(rate, dtvRate.getOneTextView()));
                    dtvRate.setTwoText(rate.getText());
                } else {
                    dtvRate.setOneText("");
                    dtvRate.setTwoText("");
                }

                /**
                 * 产品简介显示区域
                 */
                if (showDuration != null) {
                    // The intro pair shows the duration's label and text. With no ShowDuration,
                    // both halves are set to empty so that stale text from a recycled row goes
                    // away.
                    final DoubleTextView dvSellingPoint = (DoubleTextView) holder.getView(R.id.product_intro);
                    dvSellingPoint.setOneText(showDuration.getLabel());
                    dvSellingPoint.setTwoText(showDuration.getText());
                } else {
                    final DoubleTextView dvSellingPoint = (DoubleTextView) holder.getView(R.id.product_intro);
                    dvSellingPoint.setOneText("");
                    dvSellingPoint.setTwoText("");
                }

                /**
                 * 估值信息显示区域
                 */
                holder.setVisible(R.id.v_valuation_container, View.VISIBLE);
                // The container is first made visible and its click listener cleared. The next
                // call then sets its final visibility from PrdcLevelStyle, so after these steps
                // the container has no click listener and is visible only when a style exists.
                holder.setOnClickListener(R.id.v_valuation_container, null);
                final Product.PrdcLevelStyle prdcLevelStyle = item.getPrdcLevelStyle();
                holder.setVisible(R.id.v_valuation_container,
                        prdcLevelStyle == null ?
                                View.GONE : View.VISIBLE);
                if (prdcLevelStyle != null) {
                    final DoubleTextView dtvValuationDesc = (DoubleTextView) holder.getView(R.id.dtv_valuation_desc);
                    dtvValuationDesc.setTwoText(prdcLevelStyle.getPrdcLevelDesc());

                    final DoubleTextView dtvValuationPercentile = (DoubleTextView) holder.getView(R.id.dtv_valuation_percentile);
                    // The percentile is getPercent() joined to '%', so a value that prints as 35
                    // shows as '35%'.
                    dtvValuationPercentile.setTwoText(prdcLevelStyle.getPercent() + "%");

                    final String colorStr = prdcLevelStyle.getPrdcLevelColor();
                    // The level color is applied only when present. With an empty color string,
                    // the description keeps whatever text color its view already had.
                    if (!TextUtils.isEmpty(colorStr)) {
                        final TextView tvDesc = dtvValuationDesc.getTwoTextView();
                        tvDesc.setTextColor(ImageFontUtils.parseColor(Color.BLACK, colorStr));
                    }
                }

                /**
                 * 最后一项不显示底部分隔线
                 */
                holder.setVisible(R.id.v_bottom_divider,
                        position == (getItemCount() - 1) ? View.GONE : View.VISIBLE);
            }
        };

        return adapter;
    }

    /**
     * B3 row: the same title, collect, tag-strip, rate and intro handling as B2, but the valuation
     * area is a line chart built from LineChartRate rather than a text summary.
     */
    private BaseRecyclerAdapter<Product> createB3Adapter() {
        final BaseRecyclerAdapter<Product> adapter;
        adapter = new BaseRecyclerAdapter<Product>
                (R.layout.home_recycler_item_shelf_product_template_b3, Collections.<Product>emptyList()) {
            @Override
            public void onBind(BaseViewHolder holder, int position, Product item) {
                holder.setText(R.id.tv_product_title, item.getTitle());

                showItemCollectStateUI(holder, position, item);

                final ViewGroup tagsContainer = (LinearLayoutCompat) holder.getView(R.id.v_lab_container);
                tagsContainer.removeAllViews();
                int tagNum = 0;
                // The ShowDuration read here is used twice: for the selling-point title in the
                // strip and, further down, for the intro pair.
                final Product.ShowDuration showDuration = item.getShowDuration();
                if (showDuration != null) {
                    final String sellingPointTitle = showDuration.getSellingPointTitle();
                    if (checkNotEmpty(sellingPointTitle)) {
                        createAndAddLabView((LinearLayoutCompat) tagsContainer, sellingPointTitle);
                        tagNum++;
                    }
                }

                final List<Product.Label> productTags = item.getLabel();
                if (productTags != null && !productTags.isEmpty()) {
                    for (Product.Label tag : productTags) {
                        final String tagText = tag.getText();
                        if (!checkNotEmpty(tagText))
                            continue;
                        final TextView tvTag = new TextView(mContext);

                        ViewGroup.MarginLayoutParams params = new ImageLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        params.setMarginEnd(getSize(R.dimen.home_size5));
                        tvTag.setLayoutParams(params);

                        tvTag.setPadding(getSize(R.dimen.home_size5), getSize(R.dimen.home_size2), getSize(R.dimen.home_size5), getSize(R.dimen.home_size2));

                        tvTag.setSingleLine();
                        tvTag.setEllipsize(TextUtils.TruncateAt.END);
                        tvTag.setText(tagText);
                        tvTag.setIncludeFontPadding(false);
                        tvTag.setTextColor(ImageFontUtils.parseColor(Color.BLACK, tag.getColor()));
                        tvTag.setBackgroundColor(ImageFontUtils.parseColor(Color.BLACK, tag.getBgColor()));
                        tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(R.dimen.home_size10));

                        tagsContainer.addView(tvTag);
                        tagNum++;
                        break;
                    }
                }

                Product.Icon icon = item.getIcon();
                if (icon != null && checkNotEmpty(icon.getUrl())) {
                    tagNum++;
                    final ImageView ivIcon = new ImageView(mContext);

                    final ViewGroup.MarginLayoutParams params = new ImageLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            getSize(R.dimen.home_size16)
                    );
                    params.setMarginEnd(getSize(R.dimen.home_size5));
                    ivIcon.setLayoutParams(params);
                    ivIcon.setAdjustViewBounds(true);
                    tagsContainer.addView(ivIcon);

                    ImageLoader2.load(icon.getUrl(), ivIcon);
                }

                tagsContainer.setVisibility(tagNum == 0 ? View.GONE : View.VISIBLE);

                /**
                 * 收益率显示区域
                 */
                final DoubleTextView dtvRate = (DoubleTextView) holder.getView(R.id.rate_info);
                Product.Rate rate = item.getRate();
                if (rate != null) {
                    dtvRate.setOneText(RateTextUtils.setAndGetRateText1(rate, dtvRate.getOneTextView()));
                    dtvRate.setTwoText(rate.getText());
                } else {
                    dtvRate.setOneText("");
                    dtvRate.setTwoText("");
                }

                /**
                 * 产品简介显示区域
                 */
                if (showDuration != null) {
                    final DoubleTextView dvSellingPoint = (DoubleTextView) holder.getView(R.id.product_intro);
                    dvSellingPoint.setOneText(showDuration.getLabel());
                    dvSellingPoint.setTwoText(showDuration.getText());
                } else {
                    final DoubleTextView dvSellingPoint = (DoubleTextView) holder.getView(R.id.product_intro);
                    dvSellingPoint.setOneText("");
                    dvSellingPoint.setTwoText("");
                }

                // The chart container and the chart view inside it are looked up once and passed
                // to the chart helper together.
                final View lineChartContainer = holder.getView(R.id.v_valuation_container);
                final LineChartView lineChartView = (LineChartView) holder.getView(R.id.lv_valuation);
                holder.setVisible(R.id.v_valuation_container, View.VISIBLE);
                holder.setOnClickListener(R.id.v_valuation_container, null);
                // Visibility ends up depending only on whether LineChartRate exists. The chart
                // helper runs only in the non-null case.
                final Product.LineChartRate lineChartRate = item.getLineChartRate();
                holder.setVisible(R.id.v_valuation_container,
                        lineChartRate == null ?
                                View.GONE : View.VISIBLE);
                if (lineChartRate != null) {
                    // The container's tag is set to this product's LineChartRate before the helper
                    // runs. B3 passes false as the helper's last argument, while C1 passes true.
                    lineChartContainer.setTag(lineChartRate);
                    LineChartUtils.setLineChartView(lineChartContainer, lineChartView, lineChartRate, false);
                }

                /**
                 * 最后一项不显示底部分隔线
                 */
                holder.setVisible(R.id.v_bottom_divider,
                        position == (getItemCount() - 1) ? View.GONE : View.VISIBLE);
            }
        };

        return adapter;
    }

    /**
     * C1 row: like B3 but with no rate text pair. The rate draws the line chart directly, and the
     * LineChartRate then drives the same chart view through the container.
     */
    private BaseRecyclerAdapter<Product> createC1Adapter() {
        final BaseRecyclerAdapter<Product> adapter;
        adapter = new BaseRecyclerAdapter<Product>
                (R.layout.home_recycler_item_shelf_product_template_c1, Collections.<Product>emptyList()) {
            @Override
            public void onBind(BaseViewHolder holder, int position, Product item) {
                holder.setText(R.id.tv_product_title, item.getTitle());

                showItemCollectStateUI(holder, position, item);

                final ViewGroup tagsContainer = (LinearLayoutCompat) holder.getView(R.id.v_lab_container);
                tagsContainer.removeAllViews();
                int tagNum = 0;
                final Product.ShowDuration showDuration = item.getShowDuration();
                if (showDuration != null) {
                    final String sellingPointTitle = showDuration.getSellingPointTitle();
                    if (checkNotEmpty(sellingPointTitle)) {
                        createAndAddLabView((LinearLayoutCompat) tagsContainer, sellingPointTitle);
                        tagNum++;
                    }
                }

                final List<Product.Label> productTags = item.getLabel();
                if (productTags != null && !productTags.isEmpty()) {
                    for (Product.Label tag : productTags) {
                        final String tagText = tag.getText();
                        if (!checkNotEmpty(tagText))
                            continue;
                        final TextView tvTag = new TextView(mContext);

                        ViewGroup.MarginLayoutParams params = new ImageLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        params.setMarginEnd(getSize(R.dimen.home_size5));
                        tvTag.setLayoutParams(params);

                        tvTag.setPadding(getSize(R.dimen.home_size5), getSize(R.dimen.home_size2), getSize(R.dimen.home_size5), getSize(R.dimen.home_size2));

                        tvTag.setSingleLine();
                        tvTag.setEllipsize(TextUtils.TruncateAt.END);
                        tvTag.setText(tagText);
                        tvTag.setIncludeFontPadding(false);
                        tvTag.setTextColor(ImageFontUtils.parseColor(Color.BLACK, tag.getColor()));
                        tvTag.setBackgroundColor(ImageFontUtils.parseColor(Color.BLACK, tag.getBgColor()));
                        tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(R.dimen.home_size10));

                        tagsContainer.addView(tvTag);
                        tagNum++;
                        break;
                    }
                }


                Product.Icon icon = item.getIcon();
                if (icon != null && checkNotEmpty(icon.getUrl())) {
                    tagNum++;
                    final ImageView ivIcon = new ImageView(mContext);

                    final ViewGroup.MarginLayoutParams params = new ImageLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            getSize(R.dimen.home_size16)
                    );
                    params.setMarginEnd(getSize(R.dimen.home_size5));
                    ivIcon.setLayoutParams(params);
                    ivIcon.setAdjustViewBounds(true);
                    tagsContainer.addView(ivIcon);

                    ImageLoader2.load(icon.getUrl(), ivIcon);
                }

                tagsContainer.setVisibility(tagNum == 0 ? View.GONE : View.VISIBLE);

                /**
                 * 收益率显示区域
                 */
                final LineChartView lineChartView = (LineChartView) holder.getView(R.id.lv_valuation);
                // With a rate, the chart view first gets the product's link chart state and is
                // then drawn from the rate. With no rate, nothing touches the chart until the
                // LineChartRate step below.
                Product.Rate rate = item.getRate();
                if (rate != null) {
                    lineChartView.setLinkChartState(item.getLinkChartState());
                    LineChartUtils.setLineChartView(lineChartView, rate, false);
                }

                /**
                 * 产品简介显示区域
                 */
                if (showDuration != null) {
                    final DoubleTextView dvSellingPoint = (DoubleTextView) holder.getView(R.id.product_intro);
                    dvSellingPoint.setOneText(showDuration.getLabel());
                    dvSellingPoint.setTwoText(showDuration.getText());
                } else {
                    final DoubleTextView dvSellingPoint = (DoubleTextView) holder.getView(R.id.product_intro);
                    dvSellingPoint.setOneText("");
                    dvSellingPoint.setTwoText("");
                }

                final View lineChartContainer = holder.getView(R.id.v_valuation_container);
                holder.setVisible(R.id.v_valuation_container, View.VISIBLE);
                holder.setOnClickListener(R.id.v_valuation_container, null);
                final Product.LineChartRate lineChartRate = item.getLineChartRate();
                holder.setVisible(R.id.v_valuation_container,
                        lineChartRate == null ?
                                View.GONE : View.VISIBLE);
                // When both a rate and a LineChartRate exist, the same chart view goes to the
                // helper twice in one bind: first with the rate, then with the container and the
                // LineChartRate. The second call runs last.
                if (lineChartRate != null) {
                    lineChartContainer.setTag(lineChartRate);
                    LineChartUtils.setLineChartView(lineChartContainer, lineChartView, lineChartRate, true);
                }

                /**
                 * 最后一项不显示底部分隔线
                 */
                holder.setVisible(R.id.v_bottom_divider,
                        position == (getItemCount() - 1) ? View.GONE : View.VISIBLE);
            }
        };

        return adapter;
    }

    /**
     * C2 row: like B2, except that the rate area is a container rebuilt with one vertical pair for
     * each extra rate.
     */
    private BaseRecyclerAdapter<Product> createC2Adapter() {
        final BaseRecyclerAdapter<Product> adapter = new BaseRecyclerAdapter<Product>
                (R.layout.home_recycler_item_shelf_product_template_c2, Collections.<Product>emptyList()) {
            @Override
            public void onBind(BaseViewHolder holder, int position, Product item) {
                if (FeatureFlags2.INSTANCE.isEnabled()) {
                    ViewSpaceScaler.scaleMarin(holder.getView(R.id.title_container));
                    ViewSpaceScaler.scaleMarin(holder.getView(R.id.v_lab_container));
                    ViewSpaceScaler.scaleMarin(holder.getView(R.id.ll_ext_rate_container));
                    ViewSpaceScaler.scaleMarin(holder.getView(R.id.v_valuation_container));
                }

                holder.setText(R.id.tv_product_title, item.getTitle());

                showItemCollectStateUI(holder, position, item);

                final ViewGroup tagsContainer = (LinearLayoutCompat) holder.getView(R.id.v_lab_container);
                tagsContainer.removeAllViews();
                int tagNum = 0;
                final Product.ShowDuration showDuration = item.getShowDuration();
                if (showDuration != null) {
                    final String sellingPointTitle = showDuration.getSellingPointTitle();
                    if (checkNotEmpty(sellingPointTitle)) {
                        createAndAddLabView((LinearLayoutCompat) tagsContainer, sellingPointTitle);
                        tagNum++;
                    }
                }

                final List<Product.Label> productTags = item.getLabel();
                if (productTags != null && !productTags.isEmpty()) {
                    for (Product.Label tag : productTags) {
                        final String tagText = tag.getText();
                        if (!checkNotEmpty(tagText))
                            continue;
                        final TextView tvTag = new TextView(mContext);

                        ViewGroup.MarginLayoutParams params = new ImageLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        params.setMarginEnd(getSize(R.dimen.home_size5));
                        tvTag.setLayoutParams(params);

                        tvTag.setPadding(getSize(R.dimen.home_size5), getSize(R.dimen.home_size2), getSize(R.dimen.home_size5), getSize(R.dimen.home_size2));

                        tvTag.setSingleLine();
                        tvTag.setEllipsize(TextUtils.TruncateAt.END);
                        tvTag.setText(tagText);
                        tvTag.setIncludeFontPadding(false);
                        tvTag.setTextColor(ImageFontUtils.parseColor(Color.BLACK, tag.getColor()));
                        tvTag.setBackgroundColor(ImageFontUtils.parseColor(Color.BLACK, tag.getBgColor()));
                        tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(R.dimen.home_size10));

                        tagsContainer.addView(tvTag);
                        tagNum++;
                        break;
                    }
                }


                Product.Icon icon = item.getIcon();
                if (icon != null && checkNotEmpty(icon.getUrl())) {
                    tagNum++;
                    final ImageView ivIcon = new ImageView(mContext);

                    final ViewGroup.MarginLayoutParams params = new ImageLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            getSize(R.dimen.home_size16)
                    );
                    params.setMarginEnd(getSize(R.dimen.home_size5));
                    ivIcon.setLayoutParams(params);
                    ivIcon.setAdjustViewBounds(true);
                    tagsContainer.addView(ivIcon);

                    ImageLoader2.load(icon.getUrl(), ivIcon);
                }

                tagsContainer.setVisibility(tagNum == 0 ? View.GONE : View.VISIBLE);

                /**
                 * 扩展收益率显示区域
                 */
                final List<Product.Rate> extRates = item.getExtRates();
                // On each bind the container is cleared, and with ext rates it is rebuilt with one
                // DoubleTextView per rate, in list order.
                final LinearLayoutCompat llRateContainer = (LinearLayoutCompat) holder.getView(R.id.ll_ext_rate_container);
                llRateContainer.removeAllViews();
                // A null or empty list leaves the container empty after the clear above.
                if (extRates != null && !extRates.isEmpty()) {
                    // The size is read once and then used both as the loop bound and to recognize
                    // the last pair.
                    final int extRatesSize = extRates.size();
                    for (int i = 0; i < extRatesSize; i++) {
                        final Product.Rate rate = extRates.get(i);
                        final DoubleTextView dvRate = new DoubleTextView(mContext);


                        // Each pair stacks its two texts vertically. The rate value uses the
                        // larger home_size23 text, and the description uses home_size12 text in
                        // home_text_gray2. Both are single-line with an ellipsis at the end.
                        dvRate.setOrientation(LinearLayout.VERTICAL);
                        final TextView tvOneTextView = dvRate.getOneTextView();
                        tvOneTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(R.dimen.home_size23));
                        tvOneTextView.setEllipsize(TextUtils.TruncateAt.END);
                        tvOneTextView.setSingleLine();
                        dvRate.setOneText(RateTextUtils.setAndGetRateText1(rate, tvOneTextView));
                        final TextView tvTwoTextView = dvRate.getTwoTextView();
                        tvTwoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(R.dimen.home_size12));
                        dvRate.setTwoText(rate.getText());
                        tvTwoTextView.setEllipsize(TextUtils.TruncateAt.END);
                        tvTwoTextView.setSingleLine();
                        tvTwoTextView.setTextColor(getColor(R.color.home_text_gray2));

                        // The pair is appended in list order, so the first extra rate sits at the
                        // start of the row.
                        llRateContainer.addView(dvRate, new ImageLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        ));

                        // Every pair except the last gets home_size2 of end padding as spacing.
                        // With three rates, the first two are padded and the third is not.
                        if (i != extRatesSize - 1) {
                            dvRate.setPadding(0, 0, getSize(R.dimen.home_size2), 0);
                        }
                    }
                }

                /**
                 * 估值信息显示区域
                 */
                holder.setVisible(R.id.v_valuation_container, View.VISIBLE);
                holder.setOnClickListener(R.id.v_valuation_container, null);
                final Product.PrdcLevelStyle prdcLevelStyle = item.getPrdcLevelStyle();
                holder.setVisible(R.id.v_valuation_container,
                        prdcLevelStyle == null ?
                                View.GONE : View.VISIBLE);
                if (prdcLevelStyle != null) {
                    final DoubleTextView dtvValuationDesc = (DoubleTextView) holder.getView(R.id.dtv_valuation_desc);
                    dtvValuationDesc.setTwoText(prdcLevelStyle.getPrdcLevelDesc());

                    final DoubleTextView dtvValuationPercentile = (DoubleTextView) holder.getView(R.id.dtv_valuation_percentile);
                    dtvValuationPercentile.setTwoText(prdcLevelStyle.getPercent() + "%");

                    final String colorStr = prdcLevelStyle.getPrdcLevelColor();
                    if (!TextUtils.isEmpty(colorStr)) {
                        final TextView tvDesc = dtvValuationDesc.getTwoTextView();
                        tvDesc.setTextColor(ImageFontUtils.parseColor(Color.BLACK, colorStr));
                    }
                }

                /**
                 * 最后一项不显示底部分隔线
                 */
                holder.setVisible(R.id.v_bottom_divider,
                        position == (getItemCount() - 1) ? View.GONE : View.VISIBLE);
            }
        };

        return adapter;
    }

    /**
     * C3 row: title, collect buttons, a main rate and an extra rate, each shown as a description
     * plus a value text.
     */
    private BaseRecyclerAdapter<Product> createC3Adapter() {
        final BaseRecyclerAdapter<Product> adapter;
        adapter = new BaseRecyclerAdapter<Product>
                (R.layout.home_recycler_item_shelf_product_template_c3, Collections.<Product>emptyList()) {
            @Override
            public void onBind(BaseViewHolder holder, int position, Product item) {
                holder.setText(R.id.tv_product_title, item.getTitle());

                showItemCollectStateUI(holder, position, item);

                final Product.Rate rate = item.getRate();
                // With no main rate, both of its fields are set to empty.
                if (rate != null) {
                    final TextView tvDesc = (TextView) holder.getView(R.id.tv_rate_desc);
                    final TextView tvRate = (TextView) holder.getView(R.id.tv_rate);
                    tvDesc.setText(rate.getText());
                    tvRate.setText(RateTextUtils.setAndGetRateText1(rate, tvRate));
                } else {
                    holder.setText(R.id.tv_rate_desc, "");
                    holder.setText(R.id.tv_rate, "");
                }

                // The extra rate's fields are written only when getExtRate() returns a value. With
                // none, this bind does not touch them.
                final Product.Rate extRate = item.getExtRate();
                if (extRate != null){
                    final TextView tvDesc = (TextView) holder.getView(R.id.tv_ext_rate_desc);
                    final TextView tvRate = (TextView) holder.getView(R.id.tv_ext_rate);
                    tvDesc.setText(extRate.getText());
                    tvRate.setText(RateTextUtils.setAndGetRateText1(extRate, tvRate));
                }
            }
        };

        return adapter;
    }

    /**
     * Research row: duration label, title and rate. getShowDuration() and getRate() are
     * dereferenced directly, so both must be non-null for this template.
     */
    private BaseRecyclerAdapter<Product> createWacResearchAdapter() {
        final BaseRecyclerAdapter<Product> adapter;
        adapter = new BaseRecyclerAdapter<Product>
                (R.layout.home_recycler_item_shelf_product_template_wac_research, Collections.<Product>emptyList()) {
            @Override
            public void onBind(BaseViewHolder holder, int position, Product item) {

                holder.setText(R.id.tv_product_desc, item.getShowDuration().getLabel());
                holder.setText(R.id.tv_product_title, item.getTitle());
                holder.setText(R.id.tv_interest_rate_desc, item.getRate().getText());

                Product.Rate rate = item.getRate();
                if (rate != null) {
                    final TextView tvRate = (TextView) holder.getView(R.id.tv_interest_rate);

                    tvRate.setText(RateTextUtils.setAndGetRateText1(rate, tvRate));
                    holder.setText(R.id.tv_interest_rate_desc, rate.getText());
                }

            }
        };

        return adapter;
    }

    /**
     * Research V2 row: the same texts as the research row, plus an optional square icon.
     */
    private BaseRecyclerAdapter<Product> createWacResearchV2Adapter() {
        final BaseRecyclerAdapter<Product> adapter;
        adapter = new BaseRecyclerAdapter<Product>
                (R.layout.home_recycler_item_shelf_product_template_wac_research_v2, Collections.<Product>emptyList()) {
            @Override
            public void onBind(BaseViewHolder holder, int position, Product item) {

                holder.setText(R.id.tv_product_desc, item.getShowDuration().getLabel());
                holder.setText(R.id.tv_product_title, item.getTitle());
                holder.setText(R.id.tv_interest_rate_desc, item.getRate().getText());

                Product.Icon icon = item.getIcon();
                if (icon != null && checkNotEmpty(icon.getUrl())) {
                    // The icon loads at a fixed home_size40 square. With no usable URL the view is
                    // hidden, so a recycled row drops the previous icon.
                    final int size = getSize(R.dimen.home_size40);
                    holder.setVisible(R.id.iv_icon, View.VISIBLE);
                    ImageLoader2.loadWithSize(icon.getUrl(), (ImageView) holder.getView(R.id.iv_icon),
                            0,
                            size, size
                    );
                } else {
                    holder.setVisible(R.id.iv_icon, View.GONE);
                }

                Product.Rate rate = item.getRate();
                if (rate != null) {
                    final TextView tvRate = (TextView) holder.getView(R.id.tv_interest_rate);

                    tvRate.setText(RateTextUtils.setAndGetRateText1(rate, tvRate));
                    holder.setText(R.id.tv_interest_rate_desc, rate.getText());
                }

            }
        };

        return adapter;
    }

    /**
     * D1 row: a banner image whose outer margins are set per position and per flag.
     */
    private BaseRecyclerAdapter<Product> createD1Adapter() {
        final BaseRecyclerAdapter<Product> adapter;
        adapter = new BaseRecyclerAdapter<Product>
                (R.layout.home_recycler_item_shelf_product_template_d1, Collections.<Product>emptyList()) {
            @Override
            public void onBind(BaseViewHolder holder, int position, Product item) {
                // The item's layout params are cast to MarginLayoutParams and edited in place.
                // They are then set back so the new margins take effect.
                final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
                // The last item gets no bottom margin and every other item gets home_size10, so
                // spacing falls only between banners.
                params.bottomMargin = position == getItemCount() - 1 ? 0 : getSize(R.dimen.home_size10);
                int margin = getSize(R.dimen.home_size20);
                if (FeatureFlags2.INSTANCE.isEnabled()) {
                    // Compound assignment multiplies in float and then truncates back to int. A
                    // margin of 60 px becomes 60 * 0.83333 = 49.9998, which is stored as 49.
                    margin *= 0.83333F;
                }
                params.setMarginStart(margin);
                params.setMarginEnd(margin);
                holder.itemView.setLayoutParams(params);

                final String imgUrl = item.getBgImageUrl();
                final ImageView ivBg = (ImageView) holder.getView(R.id.banner_bg);
                // The same default drawable is passed in both drawable slots of the loader.
                ImageLoader2.loadWithPlaceholder(imgUrl, ivBg,
                        R.drawable.home_recommend_product_ic_default_bg,
                        R.drawable.home_recommend_product_ic_default_bg
                );
            }
        };

        return adapter;
    }

    /**
     * D2 row: title, collect buttons, an optional square icon, a rate pair, an intro pair, a
     * valuation summary, and a bottom divider.
     */
    private BaseRecyclerAdapter<Product> createD2Adapter() {
        final BaseRecyclerAdapter<Product> adapter;
        adapter = new BaseRecyclerAdapter<Product>
                (R.layout.home_recycler_item_shelf_product_template_d2, Collections.<Product>emptyList()) {
            @Override
            public void onBind(BaseViewHolder holder, int position, Product item) {
                holder.setText(R.id.tv_product_title, item.getTitle());

                showItemCollectStateUI(holder, position, item);

                Product.Icon icon = item.getIcon();
                if (icon != null && checkNotEmpty(icon.getUrl())) {
                    final int size = getSize(R.dimen.home_size40);
                    holder.setVisible(R.id.iv_icon, View.VISIBLE);
                    // Whenever an icon is shown, the icon view is tagged with the product title
                    // through the holder.
                    holder.setTag(R.id.iv_icon, item.getTitle());
                    final ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
                    ImageLoader2.loadWithSize(icon.getUrl(), ivIcon,
                            0,
                            size, size
                    );
                } else {
                    holder.setVisible(R.id.iv_icon, View.GONE);
                }

                /**
                 * 收益率显示区域
                 */
                final DoubleTextView dtvRate = (DoubleTextView) holder.getView(R.id.rate_info);
                Product.Rate rate = item.getRate();
                if (rate != null) {
                    dtvRate.setOneText(RateTextUtils.setAndGetRateText1(rate, dtvRate.getOneTextView()));
                    dtvRate.setTwoText(rate.getText());
                } else {
                    dtvRate.setOneText("");
                    dtvRate.setTwoText("");
                }

                /**
                 * 产品简介显示区域
                 */
                final Product.ShowDuration showDuration = item.getShowDuration();
                if (showDuration != null) {
                    final DoubleTextView dvSellingPoint = (DoubleTextView) holder.getView(R.id.product_intro);
                    dvSellingPoint.setOneText(showDuration.getLabel());
                    dvSellingPoint.setTwoText(showDuration.getText());
                } else {
                    final DoubleTextView dvSellingPoint = (DoubleTextView) holder.getView(R.id.product_intro);
                    dvSellingPoint.setOneText("");
                    dvSellingPoint.setTwoText("");
                }

                /**
                 * 估值信息显示区域
                 */
                holder.setVisible(R.id.v_valuation_container, View.VISIBLE);
                holder.setOnClickListener(R.id.v_valuation_container, null);
                final Product.PrdcLevelStyle prdcLevelStyle = item.getPrdcLevelStyle();
                holder.setVisible(R.id.v_valuation_container,
                        prdcLevelStyle == null ?
                                View.GONE : View.VISIBLE);
                if (prdcLevelStyle != null) {
                    final DoubleTextView dtvValuationDesc = (DoubleTextView) holder.getView(R.id.dtv_valuation_desc);
                    dtvValuationDesc.setTwoText(prdcLevelStyle.getPrdcLevelDesc());

                    final DoubleTextView dtvValuationPercentile = (DoubleTextView) holder.getView(R.id.dtv_valuation_percentile);
                    dtvValuationPercentile.setTwoText(prdcLevelStyle.getPercent() + "%");

                    final String colorStr = prdcLevelStyle.getPrdcLevelColor();
                    if (!TextUtils.isEmpty(colorStr)) {
                        final TextView tvDesc = dtvValuationDesc.getTwoTextView();
                        tvDesc.setTextColor(ImageFontUtils.parseColor(Color.BLACK, colorStr));
                    }
                }

                /**
                 * 最后一项不显示底部分隔线
                 */
                holder.setVisible(R.id.v_bottom_divider,
                        position == (getItemCount() - 1) ? View.GONE : View.VISIBLE);
            }
        };

        return adapter;
    }

    /**
     * D3 row: like D2, plus a dashed line above every row except the first, and an icon container
     * whose spacer view depends on the flag.
     */
    private BaseRecyclerAdapter<Product> createD3Adapter() {
        final BaseRecyclerAdapter<Product> adapter;
        adapter = new BaseRecyclerAdapter<Product>
                (R.layout.home_recycler_item_shelf_product_template_d3, Collections.<Product>emptyList()) {
            @Override
            public void onBind(BaseViewHolder holder, int position, Product item) {
                /**
                 * 是否有上方虚线
                 */
                holder.setVisible(R.id.tv_upper_line, position != 0 ? View.VISIBLE : View.GONE);
                holder.setText(R.id.tv_product_title, item.getTitle());

                showItemCollectStateUI(holder, position, item);

                Product.Icon icon = item.getIcon();
                if (icon != null && checkNotEmpty(icon.getUrl())) {
                    final int size = getSize(R.dimen.home_size40);
                    holder.setVisible(R.id.iv_icon_container, View.VISIBLE);
                    // The title spacer is switched only while the flag is on. With the flag off,
                    // this bind never touches its visibility.
                    if (FeatureFlags2.INSTANCE.isEnabled()) {
                        holder.setVisible(R.id.v_title_margin, View.VISIBLE);
                    }
                    holder.setTag(R.id.iv_icon, item.getTitle());
                    final ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
                    ImageLoader2.loadWithSize(icon.getUrl(), ivIcon,
                            0,
                            size, size
                    );
                } else {
                    if (FeatureFlags2.INSTANCE.isEnabled()) {
                        holder.setVisible(R.id.v_title_margin, View.GONE);
                    }
                    // With no usable icon, the whole icon container is hidden, not just the image.
                    holder.setVisible(R.id.iv_icon_container, View.GONE);
                }

                /**
                 * 收益率显示区域
                 */
                final DoubleTextView dtvRate = (DoubleTextView) holder.getView(R.id.rate_info);
                Product.Rate rate = item.getRate();
                if (rate != null) {
                    dtvRate.setOneText(RateTextUtils.setAndGetRateText1(rate, dtvRate.getOneTextView()));
                    dtvRate.setTwoText(rate.getText());
                } else {
                    dtvRate.setOneText("");
                    dtvRate.setTwoText("");
                }

                /**
                 * 产品简介显示区域
                 */
                final Product.ShowDuration showDuration = item.getShowDuration();
                if (showDuration != null) {
                    final DoubleTextView dvSellingPoint = (DoubleTextView) holder.getView(R.id.product_intro);
                    dvSellingPoint.setOneText(showDuration.getLabel());
                    dvSellingPoint.setTwoText(showDuration.getText());
                } else {
                    final DoubleTextView dvSellingPoint = (DoubleTextView) holder.getView(R.id.product_intro);
                    dvSellingPoint.setOneText("");
                    dvSellingPoint.setTwoText("");
                }

                /**
                 * 估值信息显示区域
                 */
                holder.setVisible(R.id.v_valuation_container, View.VISIBLE);
                holder.setOnClickListener(R.id.v_valuation_container, null);
                final Product.PrdcLevelStyle prdcLevelStyle = item.getPrdcLevelStyle();
                holder.setVisible(R.id.v_valuation_container,
                        prdcLevelStyle == null ?
                                View.GONE : View.VISIBLE);
                if (prdcLevelStyle != null) {
                    final DoubleTextView dtvValuationDesc = (DoubleTextView) holder.getView(R.id.dtv_valuation_desc);
                    dtvValuationDesc.setTwoText(prdcLevelStyle.getPrdcLevelDesc());

                    final DoubleTextView dtvValuationPercentile = (DoubleTextView) holder.getView(R.id.dtv_valuation_percentile);
                    dtvValuationPercentile.setTwoText(prdcLevelStyle.getPercent() + "%");

                    final String colorStr = prdcLevelStyle.getPrdcLevelColor();
                    if (!TextUtils.isEmpty(colorStr)) {
                        final TextView tvDesc = dtvValuationDesc.getTwoTextView();
                        tvDesc.setTextColor(ImageFontUtils.parseColor(Color.BLACK, colorStr));
                    }
                }

                /**
                 * 最后一项不显示底部分隔线
                 */
                holder.setVisible(R.id.v_bottom_divider,
                        position == (getItemCount() - 1) ? View.GONE : View.VISIBLE);
            }
        };

        return adapter;
    }

    /**
     * Returns false for null, for an empty string, and for a string made only of space characters.
     * For example, '   ' gives false and ' a ' gives true. Only the ASCII space is stripped, so a
     * tab still counts as content.
     */
    final boolean checkNotEmpty(String text) {
        return !TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.replaceAll(" ", ""));
    }

    /**
     * Forwards a sales-info tap to the manager's listener when one is set. With none, the tap is
     * dropped.
     */
    final void onPointClick(int pos, Product product) {
        final OnModuleClickListener moduleClickListener = mManager.mModuleClickListener;
        if (moduleClickListener != null) {
            moduleClickListener.onPointClick(pos, product);
        }
    }

    /**
     * Builds the selling-point title button and appends it to the strip. Unlike the labels, which
     * take colors from the product, it uses fixed white fill resources, a fixed stroke color and
     * the home_text_gray3 text color.
     */
    final void createAndAddLabView(LinearLayoutCompat labContainer, CharSequence text) {
        final SelectorBtn selectorBtn = new SelectorBtn(mContext);
        selectorBtn.setGravity(Gravity.CENTER);

        selectorBtn.setIncludeFontPadding(false);
        selectorBtn.setPadding(getSize(R.dimen.home_size5), getSize(R.dimen.home_size2), getSize(R.dimen.home_size5), getSize(R.dimen.home_size2));
        selectorBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(R.dimen.home_size10));
        selectorBtn.setNormalColor(R.color.white, R.color.white);
        selectorBtn.setPressColor(R.color.white, R.color.white);
        selectorBtn.setStrokeNormalColorInt(Color.parseColor("#66979797"));
        // The stroke width is half a dp, converted to pixels by the helper. Padding, text size and
        // corner radius come from pixel dimensions and match the label views.
        selectorBtn.setStrokeWidth(ImageFontUtils.dpToPx((float) 0.5));
        selectorBtn.setTextColor(getColor(R.color.home_text_gray3));
        selectorBtn.setCornersRadius(getSize(R.dimen.home_size1));
        selectorBtn.setText(text);

        final ViewGroup.MarginLayoutParams params = new ImageLayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginEnd(getSize(R.dimen.home_size5));

        // The params go to addView, so the button gets the home_size5 end margin that separates it
        // from the next entry.
        labContainer.addView(selectorBtn, params);
    }

    /**
     * Decides which collect button a row shows, from the shared state map and the login toggle,
     * and then wires both buttons.
     */
    final void showItemCollectStateUI(BaseViewHolder holder, int position, Product item) {
        final boolean logged = isLogged();
        final String fundCode = item.getFundCode();
        // When this fund code has no state, the add button shows and the delete button hides, so
        // a reused holder drops the previous product's buttons.
        final CollectState state = mManager.mCollectStates.get(fundCode);
        // A state marked disabled hides both buttons and returns before any listener is attached.
        // Otherwise the delete button shows only when the user is logged in and the state says
        // collected, and the add button shows in every other case. A logged-out user with a
        // collected state therefore sees the add button.
        if (state != null) {
            if (state.disabled()) {
                holder.setVisible(R.id.btn_add_collect, View.GONE);
                holder.setVisible(R.id.btn_del_collect, View.GONE);
                return;
            }

            // 收藏状态
            final boolean isCollect = logged && state.isCollect();

            // 收藏按钮状态
            holder.setVisible(R.id.btn_add_collect, isCollect ? View.GONE : View.VISIBLE);
            holder.setVisible(R.id.btn_del_collect, isCollect ? View.VISIBLE : View.GONE);
        } else {
            holder.setVisible(R.id.btn_add_collect, View.VISIBLE);
            holder.setVisible(R.id.btn_del_collect, View.GONE);
        }

        // Each bind creates two new listeners that hold this position and item. The final
        // argument, 0 for the add button and 1 for the delete button, is what tells them apart.
        holder.setOnClickListener(R.id.btn_add_collect, new ShelfCreatorClickListener(this, position,item, 0));
        holder.setOnClickListener(R.id.btn_del_collect, new ShelfCreatorClickListener(this,position,item, 1));
    }

    /**
     * The platform returns dimension resources as whole pixels, so every size in this class is
     * already in px.
     */
    final int getSize(int id) {
        return mContext.getResources().getDimensionPixelSize(id);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast. At density 3, 0.5 dp gives
     * 1.5 + 0.5 = 2 px, and 1.3 dp gives 3.9 + 0.5 = 4.4, cast to 4.
     */
    final int dp2px(float dp) {
        final float density = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Formats the string resource with the given arguments through the context.
     */
    final String getString(int res, Object... args) {
        return mContext.getString(res, args);
    }

    /**
     * Resolves a color resource to its packed int value against the context's resources.
     */
    final int getColor(int res) {
        return mContext.getResources().getColor(res);
    }

    final Drawable getDrawable(int res) {
        return mContext.getResources().getDrawable(res);
    }

    /**
     * Read fresh on every call, so a change in login state affects the collect buttons on the next
     * bind and the next collect tap.
     */
    private boolean isLogged() {
        // The logged-in answer comes from the toggle.
        return LoginState.FeatureToggle.isEnabled();
    }

    /**
     * Notifies the module listener of an item click after the router has been asked to open the
     * URL. When no listener is set, nothing happens.
     */
    private void onItemClick(int pos, Product product) {
        final OnModuleClickListener moduleClickListener = mManager.mModuleClickListener;
        if (moduleClickListener != null) {
            moduleClickListener.onItemClick(pos, product);
        }
    }

    /**
     * Called only from the static add handler, after its login check passes. When no listener is
     * set, the add goes nowhere.
     */
    private void onAddCollect(int pos, Product product) {
        final OnModuleClickListener moduleClickListener = mManager.mModuleClickListener;
        if (moduleClickListener != null) {
            moduleClickListener.onAddCollect(pos, product);
        }
    }

    /**
     * Called only from the static delete handler, after its login check passes. When no listener
     * is set, the delete goes nowhere.
     */
    private void onDelCollect(int pos, Product product) {
        final OnModuleClickListener moduleClickListener = mManager.mModuleClickListener;
        if (moduleClickListener != null) {
            moduleClickListener.onDelCollect(pos, product);
        }
    }
}
