/*
 * Builds the home-page product area as a vertical stack of titled sections, one for each classify
 * in the given FinancialProduct. showProduct clears the old sections and skips any classify that
 * has no products. For each remaining classify it creates a HomeTitleListGroupView and gives its
 * RecyclerView a layout manager, padding, adapter and more-button action, all chosen by the
 * classify's template type. Each create...Adapter method returns an anonymous BaseRecyclerAdapter
 * whose onBind fills one product row, formats its rate text and wires a click that opens the
 * product link and sends a tracking event. dp2px converts the dp sizes used throughout into pixels
 * for the current screen density.
 */
package com.finance.sdk.home.module2.home.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.finance.sdk.home.R;
import com.finance.sdk.home.module.home.base.view.ValuationView;
import com.finance.sdk.home.model.FinancialProduct;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.skyline.SkyLineTrack;
import com.finance.sdk.home.util.ColorUtil;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.financelib.tools.ImageUtil;
import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;
import com.lanrovan.android.financelib.widget.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * app首页，理财好物区
 */
public class FinanceProductSelectionWidget extends LinearLayoutCompat {

    /** 安心模板 */
    private static final int TEMPLATE_TYPE_RELIEVED = 0;
    /** 稳健增值模板 */
    private static final int TEMPLATE_TYPE_STEADY = 1;
    /** 高收益增值 */
    private static final int TEMPLATE_TYPE_HIGHER = 2;

    public FinanceProductSelectionWidget(Context context) {
        this(context, null);
    }

    public FinanceProductSelectionWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FinanceProductSelectionWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical orientation stacks each classify section below the previous one, in list order.
        setOrientation(LinearLayoutCompat.VERTICAL);
    }

    /**
     * Rebuilds every section from scratch on each call. A null product object or a null classify
     * list hides the whole widget and leaves it empty, while an empty classify list leaves it
     * visible with no sections.
     */
    public void showProduct(FinancialProduct financialProduct) {
        removeAllViews();
        setVisibility(financialProduct == null || financialProduct.getClassifies() == null ?
                GONE : VISIBLE);
        // Reads back the visibility set just above, so this return runs exactly when the data was
        // null.
        if (getVisibility() == GONE) {
            return;
        }
        // 创建项目模块list
        List<FinancialProduct.Classifies> classifies = financialProduct.getClassifies();
        for (int index = 0; index < classifies.size(); index++) {
            final FinancialProduct.Classifies classify = classifies.get(index);

            // 如果数据为空，那么不创建该模块，后续模块照常创建
            List<Product> productList = classify.getProducts();
            if (productList == null || productList.isEmpty()) {
                // Skips a classify with a null or empty product list; later classifies with
                // products are still shown. This also keeps every grid span count below at least 1.
                continue;
            }
            HomeTitleListGroupView item = new HomeTitleListGroupView(getContext());
            item.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            RecyclerView listView = item.getListView();
            // Turns off nested scrolling for the inner list so it does not take part in the
            // enclosing page's nested scroll handling.
            listView.setNestedScrollingEnabled(false);

            String classifyName = classify.getClassifyName();
            item.setTitle(classifyName);
            item.setDesc(classify.getClassifyRemark().getDesc());
            final String androidUrl = classify.getAndroidUrl();
            item.bindMoreButtonClick(androidUrl);
            // The more button is shown only when the classify has a non-empty Android link.
            item.setMoreBtnVisible(!TextUtils.isEmpty(androidUrl));

            int size = productList.size();
            BaseRecyclerAdapter recyclerAdapter;
            // Template 0 and any unknown template type both use the relieved layout through the
            // shared default label, so recyclerAdapter is always assigned before use.
            switch (classify.getTemplateType()) {
                case TEMPLATE_TYPE_RELIEVED:
                default:
                    // Keeps at most the first 3 products in a new list. For example, 5 products
                    // give a list of products 0 to 2, while 2 products keep the original list
                    // unchanged.
                    if (size > 3) {
                        productList = new ArrayList<>(3);
                        for (int i = 0; i < 3; ++i) {
                            productList.add(classify.getProducts().get(i));
                        }
                    }
                    // The span count equals the item count (1 to 3 here), so all products sit in a
                    // single row of equal-width columns.
                    listView.setLayoutManager(new GridLayoutManager(getContext(), productList.size()));
                    // 20dp side padding on the list; onBind gives the first and last cards no
                    // outer padding, so the outer gap comes from this padding alone.
                    listView.setPadding(dp2px(20), 0, dp2px(20), 0);
                    recyclerAdapter = createRelievedAdapter(productList, classifyName);
                    item.setMoreButtonClick(v -> {
                        FinanceLink.open(getContext(), androidUrl);
                        SkyLineTrack.track("finance_wcb_app_home_product_deposit_more");
                    });
                    break;
                case TEMPLATE_TYPE_STEADY:
                    // Same capping as the relieved template but at 2 products, so the grid is one
                    // row of one or two columns.
                    if (size > 2) {
                        productList = new ArrayList<>(2);
                        for (int i = 0; i < 2; ++i) {
                            productList.add(classify.getProducts().get(i));
                        }
                    }
                    listView.setLayoutManager(new GridLayoutManager(getContext(), productList.size()));
                    // The steady template uses narrower 10dp side padding than the relieved one.
                    listView.setPadding(dp2px(10), 0, dp2px(10), 0);
                    recyclerAdapter = createSteadyAdapter(productList, classifyName);
                    item.setMoreButtonClick(v -> {
                        FinanceLink.open(getContext(), androidUrl);
                        SkyLineTrack.track("finance_wcb_app_home_product_financial_more");
                    });
                    break;
                case TEMPLATE_TYPE_HIGHER:
                    // The high-yield template shows every product, one per row in a vertical list,
                    // with no cap.
                    listView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerAdapter =  createHigherAdapter(productList, classifyName);
                    item.setMoreButtonClick(v -> {
                        FinanceLink.open(getContext(), androidUrl);
                        SkyLineTrack.track("finance_wcb_app_home_product_fund_more");
                    });
                    break;
            }
            addView(item);
            item.setListAdapter(recyclerAdapter);

            // Sends one "D" tracking event with the classify name for each section actually shown;
            // skipped classifies send nothing.
            SkyLineTrack.trackFinanceWcbAppHomeProduct("D", classifyName, null);
        }

    }

    /** 创建安心模板的适配器 */
    private BaseRecyclerAdapter<Product> createRelievedAdapter(List<Product> productList, String classifyName) {
        // Binds one relieved-template card: the title comes from the product's duration label,
        // followed by the formatted rate, at most one tag and a click action. Horizontal padding
        // is 2dp on inner edges only. With 3 cards, card 0 gets 0 left and 2dp right, card 1 gets
        // 2dp on both sides, and card 2 gets 2dp left and 0 right. For a single card, position 0
        // is also the last index, so both sides are 0.
        return new BaseRecyclerAdapter<Product>(R.layout.home_recycler_item_relieved_finance_product, productList) {
            @Override
            public void onBind(BaseViewHolder holder, int position, final Product product) {
                // 重置padding值
                holder.itemView.setPadding(position == 0 ? 0 : dp2px(2), holder.itemView.getPaddingTop(),
                       position == getData().size() - 1 ? 0 : dp2px(2), holder.itemView.getPaddingBottom());

                holder.setText(R.id.tv_product_title, product.getShowDuration().getLabel());
                Product.Rate rate = product.getRate();
                // Without a rate object, the rate text views are left untouched for this bind.
                if (rate != null) {
                    String plusRate = rate.getPlus();
                    String baseRate = rate.getMin();
                    // Rate suffix rule: a non-empty plus value becomes "+plus%"; otherwise a
                    // non-empty max becomes "-max%"; otherwise the suffix is empty. For example,
                    // min "2.1" with plus "0.5" gives "+0.5%", and min "2.1" with no plus and max
                    // "3.0" gives "-3.0%". Min and suffix are the two format arguments of the
                    // string resource.
                    if (!TextUtils.isEmpty(plusRate)) {
                        plusRate = "+" + plusRate + "%";
                    } else {
                        plusRate = "";
                    }
                    String salamanderRate = rate.getMax();
                    if (TextUtils.isEmpty(plusRate) && !(TextUtils.isEmpty(salamanderRate))) {
                        plusRate = "-" + salamanderRate + "%";
                    }

                    // The formatted resource string is parsed as HTML before display, so markup in
                    // the resource or in the rate values is rendered rather than shown as text.
                    holder.setText(R.id.tv_interest_rate, Html.fromHtml(getResources().getString(R.string.home_placeholder_interest_rate_big_to_small, baseRate, plusRate)));

                    holder.setText(R.id.tv_interest_rate_desc, rate.getText());
                }

                // 解决标签项
                ViewGroup llLabel = (ViewGroup) holder.getView(R.id.ll_tags);
                // Clears tag views added by an earlier bind of this row view before new ones are
                // added.
                llLabel.removeAllViews();
                // labelCount counts the icon and each label examined; with the break below, this
                // container ends up with at most one child.
                int labelCount = 0;
                Product.Icon icon = product.getIcon();
                if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
                    ImageView ivIcon = new ImageView(getContext());
                    LinearLayoutCompat.LayoutParams lpIcon = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, dp2px(15));
                    lpIcon.setMarginEnd(dp2px(4));
                    ivIcon.setLayoutParams(lpIcon);
                    ivIcon.setAdjustViewBounds(true);
                    llLabel.addView(ivIcon);

                    // An icon takes the single tag slot, so no text label follows it.
                    labelCount = 1;

                    ImageUtil.load(getContext(), icon.getUrl(), ivIcon);
                }

                List<Product.Label> labels = product.getLabel();
                if (!(labels == null || labels.isEmpty())) {
                    for(Product.Label label : labels) {
                        labelCount++;
                        // With an icon, the first label raises the count to 2 and the loop stops
                        // at once. Without an icon, the first label makes it 1 and is added if its
                        // text has non-space characters, and the second label stops the loop. So
                        // only the first label is ever considered.
                        if (labelCount > 1) {
                            break;
                        }
                        String text = label.getText();
                        // Text made only of spaces is skipped as well as empty text.
                        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.replaceAll(" ", ""))) {
                            TextView tvLabel = new TextView(getContext());
                            LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT,  LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                            lp.setMarginEnd(dp2px(4));
                            tvLabel.setLayoutParams(lp);
                            llLabel.addView(tvLabel);

                            tvLabel.setPadding(dp2px(5), dp2px(2), dp2px(5), dp2px(2));
                            tvLabel.setSingleLine();
                            tvLabel.setEllipsize(TextUtils.TruncateAt.END);
                            tvLabel.setText(text);
                            tvLabel.setIncludeFontPadding(false);
                            tvLabel.setTextColor(ColorUtil.parse(label.getColor()));
                            tvLabel.setBackgroundColor(ColorUtil.parse(label.getBgColor()));
                            tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                        }
                    }
                }
                // The tag container is hidden when nothing was added, so the card reserves no
                // space for it.
                llLabel.setVisibility(llLabel.getChildCount() == 0 ? GONE : VISIBLE);

                // The product link opens only if it is non-empty, but the "C" click event is
                // tracked either way.
                holder.itemView.setOnClickListener(v -> {
                    final String url = product.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        FinanceLink.open(getContext(), url);
                    }
                    SkyLineTrack.trackFinanceWcbAppHomeProductV5("C", "finance_wcb_app_home_product_deposit", product);
                });

            }
        };
    }

    /** 创建稳健增值模板的适配器 */
    private BaseRecyclerAdapter<Product> createSteadyAdapter(List<Product> productList, String classifyName) {
        // Binds one steady-template card: the duration label is the title, the product title is
        // the description, the rate uses the same format as the relieved card, and the trend image
        // is loaded from the product's trend link.
        return new BaseRecyclerAdapter<Product>(R.layout.home_recycler_item_steady_finance_product, productList) {
            @Override
            public void onBind(BaseViewHolder holder, int position, final Product product) {
                holder.setText(R.id.tv_product_title, product.getShowDuration().getLabel());
                holder.setText(R.id.tv_product_desc, product.getTitle());

                Product.Rate rate = product.getRate();
                // Same suffix rule as the relieved card: "+plus%", else "-max%", else an empty
                // suffix.
                if (rate != null) {
                    String plusRate = rate.getPlus();
                    String baseRate = rate.getMin();
                    if (!TextUtils.isEmpty(plusRate)) {
                        plusRate = "+" + plusRate + "%";
                    } else {
                        plusRate = "";
                    }
                    String salamanderRate = rate.getMax();
                    if (TextUtils.isEmpty(plusRate) && !(TextUtils.isEmpty(salamanderRate))) {
                        plusRate = "-" + salamanderRate + "%";
                    }

                    holder.setText(R.id.tv_interest_rate, Html.fromHtml(getResources().getString(R.string.home_placeholder_interest_rate_big_to_small, baseRate, plusRate)));

                    holder.setText(R.id.tv_interest_rate_desc, rate.getText());
                }

                // The trend image is loaded into the layout's iv_trend view on every bind.
                ImageUtil.load(getContext(), product.getTrendUrl(), (ImageView) holder.getView(R.id.iv_trend));

                // Opens the product link when present; the "C" financial click event is tracked on
                // every tap.
                holder.itemView.setOnClickListener(v -> {
                    final String url = product.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        FinanceLink.open(getContext(), url);
                    }
                    SkyLineTrack.trackFinanceWcbAppHomeProductV5("C", "finance_wcb_app_home_product_financial", product);
                });

            }
        };
    }


    /** 创建高收益增值模板的适配器 */
    private BaseRecyclerAdapter<Product> createHigherAdapter(List<Product> productList, String classifyName) {
        // Binds one high-yield row. The first row gets 14dp top padding and later rows 20dp, and
        // every row but the last shows its divider. With 4 rows, rows 0 to 2 show the divider and
        // row 3 hides it.
        return new BaseRecyclerAdapter<Product>(R.layout.home_recycler_item_higher_finance_product, productList) {
            @Override
            public void onBind(BaseViewHolder holder, int position, final Product product) {
                // 重置padding
                holder.itemView.setPadding(0, dp2px(position == 0 ? 14 : 20), 0, 0);
                holder.setVisible(R.id.v_divider, position == getData().size() - 1 ? GONE : VISIBLE);

                holder.setText(R.id.tv_product_title, product.getTitle());
                holder.setText(R.id.tv_product_desc, product.getShowDuration().getLabel());
                String sellingPoint = product.getShowDuration().getSellingPoint();
                holder.setText(R.id.tv_analysis, sellingPoint);
                // The selling-point box shows only when there is a selling point and no valuation
                // data; when prdcLevel is present, the valuation view below is shown instead.
                holder.setVisible(R.id.v_analysis_container, TextUtils.isEmpty(sellingPoint) || product.getPrdcLevel() != null ? GONE : VISIBLE);

                Product.Rate rate = product.getRate();
                // Same suffix rule as the other templates: "+plus%", else "-max%", else empty.
                if (rate != null) {
                    String plusRate = rate.getPlus();
                    String baseRate = rate.getMin();
                    if (!TextUtils.isEmpty(plusRate)) {
                        plusRate = "+" + plusRate + "%";
                    } else {
                        plusRate = "";
                    }
                    String salamanderRate = rate.getMax();
                    if (TextUtils.isEmpty(plusRate) && !(TextUtils.isEmpty(salamanderRate))) {
                        plusRate = "-" + salamanderRate + "%";
                    }

                    holder.setText(R.id.tv_interest_rate, Html.fromHtml(getResources().getString(R.string.home_placeholder_interest_rate_big_to_small, baseRate, plusRate)));

                    holder.setText(R.id.tv_interest_rate_desc, rate.getText());
                }

                // 创建图标标签
                // Bound rows are reused, so icon and tag views added by an earlier bind are
                // removed first. Views from the layout itself have no key tag and are kept.
                ViewGroup llHeader = (ViewGroup) holder.getView(R.id.ll_header);
                // Walks the children backwards so each removal does not shift the indexes still to
                // be visited.
                for (int i = llHeader.getChildCount() - 1; i >= 0; i--) {
                    if (llHeader.getChildAt(i).getTag(R.id.ll_header) != null) {
                        llHeader.removeViewAt(i);
                    }
                }
                Product.Icon icon = product.getIcon();
                if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
                    ImageView ivIcon = new ImageView(getContext());
                    LinearLayoutCompat.LayoutParams lpIcon = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, dp2px(15));
                    lpIcon.setMarginEnd(dp2px(4));
                    ivIcon.setLayoutParams(lpIcon);
                    ivIcon.setAdjustViewBounds(true);
                    // The marker tag lets the cleanup loop above find and remove this icon on the
                    // next bind.
                    ivIcon.setTag(R.id.ll_header, Boolean.TRUE);
                    ((ViewGroup) holder.getView(R.id.ll_header)).addView(ivIcon);

                    ImageUtil.load(getContext(), icon.getUrl(), ivIcon);
                }
                // 设置标记item
                List<Product.Label> labels = product.getLabel();
                if (!(labels == null || labels.isEmpty())) {
                    // Unlike the relieved card, every label with visible text is added here, with
                    // no cap on the count.
                    for(Product.Label label : labels) {
                        String text = label.getText();
                        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.replaceAll(" ", ""))) {
                            TextView tvLabel = new TextView(getContext());
                            LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT,  LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                            lp.setMarginEnd(dp2px(4));
                            tvLabel.setLayoutParams(lp);
                            // Same marker tag as the icon, so these labels are also removed on the
                            // next bind.
                            tvLabel.setTag(R.id.ll_header, Boolean.TRUE);
                            ((ViewGroup) holder.getView(R.id.ll_header)).addView(tvLabel);

                            tvLabel.setPadding(dp2px(5), dp2px(2), dp2px(5), dp2px(2));
                            tvLabel.setSingleLine();
                            tvLabel.setEllipsize(TextUtils.TruncateAt.END);
                            tvLabel.setText(text);
                            tvLabel.setIncludeFontPadding(false);
                            tvLabel.setTextColor(ColorUtil.parse(label.getColor()));
                            tvLabel.setBackgroundColor(ColorUtil.parse(label.getBgColor()));
                            tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                        }
                    }
                }

                // 板块标签
                Product.PlateLabel plateLabel = product.getPlateLabel();
                // INVISIBLE rather than GONE keeps the badge's space, so the row layout is the
                // same with or without a plate label.
                holder.setVisible(R.id.iv_block_name, plateLabel == null ? View.INVISIBLE : View.VISIBLE);
                // 设置板块标签样式
                if (plateLabel != null) {
                    // The badge view is cast to CircleTextView; its border, background and text
                    // colours come from the plate label's strings via ColorUtil.parse.
                    CircleTextView circleLabel = (CircleTextView) holder.getView(R.id.iv_block_name);
                    circleLabel.setText(plateLabel.getText());
                    circleLabel.setBorderColor(ColorUtil.parse(plateLabel.getFrameColor()));
                    circleLabel.setBgColor(ColorUtil.parse(plateLabel.getBgColor()));
                    circleLabel.setTextColor(ColorUtil.parse(plateLabel.getColor()));
                }

                // 处理估值相关
                ValuationView vvValuation = (ValuationView) holder.getView(R.id.vv_valuation);
                Product.PrdcLevel prdcLevel = product.getPrdcLevel();
                if (prdcLevel != null) {
                    // The value falls back to 0 when parsing fails for any reason, since every
                    // exception is caught: a missing rate, a missing minimum, or text that is not
                    // a number. For example, "3.25" gives 3.25f, while "--" leaves 0.
                    float value = 0;

                    try {
                        value = Float.parseFloat(product.getRate().getMin());
                    } catch (Exception e) {
                    }
                    // The upper bounds of the low, middle and high levels are passed in that order
                    // to drawValuation, together with the parsed rate.
                    Integer[] levelValues = new Integer[]{
                            prdcLevel.getLowPrdc().getMax(),
                            prdcLevel.getMiddlePrdc().getMax(),
                            prdcLevel.getHighPrdc().getMax()};
                    vvValuation.drawValuation(value, levelValues);
                }
                // The valuation view is visible only when level data exists, the reverse of the
                // analysis box's condition above.
                vvValuation.setVisibility(prdcLevel == null ? GONE : VISIBLE);


                holder.itemView.setOnClickListener(v -> {
                    final String url = product.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        FinanceLink.open(getContext(), url);
                    }
                    // Opens the product link when present; the "C" fund click event is tracked on
                    // every tap.
                    SkyLineTrack.trackFinanceWcbAppHomeProductV5("C", "finance_wcb_app_home_product_fund", product);
                });

            }
        };
    }

    /**
     * Rounds dp to the nearest pixel for positive inputs. At density 2.75, 15dp gives 41.25 + 0.5
     * = 41.75, which truncates to 41 px, and 20dp gives 55 + 0.5 = 55.5, which truncates to 55 px.
     */
    final int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
