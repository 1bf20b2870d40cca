/*
 * Builds the flat list of view models for an asset tab from a tab data bean, and records a
 * promotional header item as a side effect. buildItems first resets headerItem, then appends items
 * in order: a cashed-list entry when the bean has one, then either placeholder content when there
 * are no classifies, or one block per classify that has products. The mode fixed at construction
 * decides which labels and spacers appear and whether section titles and a header item are
 * produced. Callers read headerItem after buildItems returns, so it reflects only the latest call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.finance.asset.data.entity.FpClassifyBean;
import com.finance.home.data.entity.FpItemBean;
import com.finance.asset.data.entity.FpTabDataBean;
import com.sdkfinanceasset.R;

import java.util.ArrayList;
import java.util.List;

public final class AssetConfig {
    public HeaderItem headerItem;
    /**
     * Layout mode. Modes -1 and 0 share the empty-state labels, and mode -1 also suppresses
     * section titles and the header item.
     */
    public final int mode;

    public AssetConfig(int i) {
        this.mode = i;
    }

    public final ItemListViewModel2 buildItems(FpTabDataBean fpTabDataBean) {
        FpClassifyBean fpClassifyBean;
        ArrayList items = new ArrayList();
        this.headerItem = null;
        if (fpTabDataBean == null) {
            // A null bean yields a list holding a single spacer and nothing else.
            items.add(new SpaceItem(444, 3));
        } else {
            // The cashed-list entry needs both a non-empty URL and the all-cashed flag.
            if (!TextUtils.isEmpty(fpTabDataBean.getCashedListUrl()) && fpTabDataBean.isHasAllCashed()) {
                items.add(new CachedListViewModel(fpTabDataBean));
            }
            ArrayList<FpClassifyBean> classifies = fpTabDataBean.getClassifies();
            int currentMode = this.mode;
            if (classifies == null || classifies.size() == 0) {
                FpItemNode fpItemNode = new FpItemNode(null);
                // Modes -1 and 0 get one pair of placeholder labels and every other mode gets the
                // other pair; both pairs show zero values.
                if (currentMode == -1 || currentMode == 0) {
                    fpItemNode.mainValue = "0.00";
                    fpItemNode.mainDesc = "持仓收益";
                    fpItemNode.subValue = "0.00";
                    fpItemNode.subDesc = "本金";
                } else {
                    fpItemNode.mainValue = "0.00";
                    fpItemNode.mainDesc = "市值";
                    fpItemNode.subValue = "0.00";
                    fpItemNode.subDesc = "浮动收益";
                }
                items.add(fpItemNode);
                if (currentMode == -1 || currentMode == 0) {
                    items.add(new SpaceItem(1500, 2));
                    items.add(new SpaceItem(600, 2));
                    items.add(new TitleViewModel("当前持仓", 3));
                    items.add(new GridViewModel(R.drawable.sdk_finance_asset_list_empty_tiyanjin, R.string.sdk_finance_asset_list_empty_tiyanjin));
                } else {
                    items.add(new SpaceItem(600, 2));
                    items.add(new GridViewModel(R.drawable.sdk_finance_asset_list_empty_finance, R.string.sdk_finance_asset_list_empty_finance));
                }
            } else {
                int size = classifies.size();
                int lastShown = size - 1;
                // Walks back past trailing classifies that have no products, so the last block
                // shown gets no trailing spacer. For product counts [2, 0, 3, 0], lastShown ends
                // at 2. The walk stops at index 0, so index 0 is chosen even if it has no
                // products.
                while (lastShown > 0 && (classifies.get(lastShown).getProducts() == null || classifies.get(lastShown).getProducts().size() == 0)) {
                    lastShown--;
                }
                for (int classifyIndex = 0; classifyIndex < size; classifyIndex++) {
                    FpClassifyBean classify = classifies.get(classifyIndex);
                    // Classifies without products are skipped, and the 600 spacer test below
                    // compares against the last classify that has products.
                    if (classify.getProducts() != null && classify.getProducts().size() != 0) {
                        // A type-1 classify contributes only its first product, as the summary
                        // node; its other products are not listed.
                        if (1 == classify.getType()) {
                            FpItemBean fpItemBean = classify.getProducts().get(0);
                            items.add(new FpItemNode(fpItemBean));
                            // this.headerItem is reset at the start of each call and assigned
                            // here, so it stays null when no type-1 classify has products.
                            HeaderItem headerItem = null;
                            if (currentMode != -1 && fpItemBean != null) {
                                String title = fpItemBean.getTitle();
                                Double titleValue = null;
                                try {
                                    titleValue = Double.valueOf(Double.parseDouble(title));
                                } catch (NumberFormatException ignored) {
                                }
                                String text3 = fpItemBean.getText3();
                                Double text3Value = null;
                                try {
                                    text3Value = Double.valueOf(Double.parseDouble(text3));
                                } catch (NumberFormatException ignored) {
                                }
                                // The header is built only when both strings parse, the title is
                                // non-zero and title minus text3 is non-zero, which keeps the
                                // division below away from zero.
                                if (!(titleValue == null || titleValue.doubleValue() == Double.NaN || titleValue.doubleValue() == 0.0d || text3Value == null || text3Value.doubleValue() == Double.NaN || titleValue.doubleValue() - text3Value.doubleValue() == 0.0d)) {
                                    double ratio = text3Value.doubleValue() / (titleValue.doubleValue() - text3Value.doubleValue());
                                    if (ratio != Double.NaN) {
                                        // The ratio text3 / (title - text3) picks the header.
                                        // Title 110 and text3 10 give 0.1, which is above -0.006,
                                        // so header "2"; title 90 and text3 -10 give -0.1, so
                                        // header "1".
                                        headerItem = ratio > -0.006d ? new HeaderItem("2", "想要赚更多？看看「最值得投资的基金」有哪些", "https://promo.example/page/2155?a_f=014_FundMkting_zzdtzjj") : new HeaderItem("1", "失血过多？点此查看「买基赚钱」的正确姿势", "https://promo.example/page/2132?a_f=014_FundMkting_zqzs");
                                        // A header the user has dismissed is dropped. The dismiss
                                        // flag is keyed by the header id in the private
                                        // user-profile preferences.
                                        if (AppContext.getInstance().getContext().getSharedPreferences("finances_sdk_user_profile", Context.MODE_PRIVATE).getBoolean("key_fund_ad_close_mark" + headerItem.id, false)) {
                                            headerItem = null;
                                        }
                                    }
                                }
                            }
                            this.headerItem = headerItem;
                            // In mode -1 the summary node is followed by the same spacers and
                            // title string that the empty state adds for modes -1 and 0.
                            if (currentMode == -1) {
                                items.add(new SpaceItem(1500, 2));
                                items.add(new SpaceItem(600, 2));
                                items.add(new TitleViewModel("当前持仓", 3));
                            }
                        } else {
                            // Section titles are built only outside mode -1. Tags are joined by
                            // single spaces, so ["a", "b"] becomes the subtitle "a b".
                            if (currentMode != -1) {
                                TitleViewModel titleViewModel = new TitleViewModel(classify.getClassifyName(), 3);
                                List<String> tags = classify.getTags();
                                if (tags != null && tags.size() > 0) {
                                    StringBuilder sb = new StringBuilder(10);
                                    int tagIndex = 0;
                                    while (tagIndex < tags.size()) {
                                        if (tagIndex == 0) {
                                            sb.append(tags.get(tagIndex));
                                            fpClassifyBean = classify;
                                        } else {
                                            sb.append(" ");
                                            fpClassifyBean = classify;
                                            sb.append(tags.get(tagIndex));
                                        }
                                        tagIndex++;
                                        classify = fpClassifyBean;
                                    }
                                    titleViewModel.subtitle = sb.toString();
                                }
                                FpClassifyBean.BusinessCompBean businessComp = classify.getBusinessComp();
                                if (!(businessComp == null || TextUtils.isEmpty(businessComp.getFlagColor()))) {
                                    // Color.parseColor throws IllegalArgumentException on a flag
                                    // color it cannot parse, and that exception propagates out of
                                    // buildItems.
                                    titleViewModel.count = Color.parseColor(businessComp.getFlagColor());
                                }
                                items.add(titleViewModel);
                            }
                            // Products are separated by small spacers with none after the last, so
                            // three products yield product, spacer, product, spacer, product.
                            int count = classify.getProducts().size();
                            for (int productIndex = 0; productIndex < count; productIndex++) {
                                items.add(new FpItemViewModel(classify.getProducts().get(productIndex)));
                                if (productIndex != count - 1) {
                                    items.add(new SpaceItem(700, 3));
                                }
                            }
                            // Type-1 blocks never add this spacer. If the last shown classify is
                            // type 1, the block before it still keeps its trailing 600 spacer.
                            if (classifyIndex != lastShown) {
                                items.add(new SpaceItem(600, 3));
                            }
                        }
                    }
                }
            }
        }
        return new ItemListViewModel2(items);
    }
}
