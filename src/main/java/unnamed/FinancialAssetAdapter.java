/*
 * Binds financial asset list items into ProductTagViewHolder rows, choosing the layout and the
 * rendering path from assetType. Type -1 uses the licaijin layout and shows a single tag TextView.
 * Every other type builds one TextView for each non-blank label inside the holder's tag area.
 * onBindViewHolder and bindItem both funnel into renderItem, which ends by calling the parent's
 * bindItem. openRoute keeps the parent's click handling and adds event reporting.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.finance.asset.presentation.viewmodel.BaseItemVM;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class FinancialAssetAdapter extends ProductTagDelegate
{
    public final int assetType;
    public final int layoutResId;

    public FinancialAssetAdapter(FragmentActivity activity, int assetType)
    {
        super(activity);
        this.assetType = assetType;
        // The layout is fixed at construction, so one adapter instance serves only one asset type.
        this.layoutResId = assetType == -1 ? R.layout.sdk_finance_asset_item_licaijin : R.layout.sdk_finance_asset_item_fund;
    }

    @Override
    public int viewType()
    {
        return 0x384;
    }

    @Override
    public androidx.recyclerview.widget.q onCreateViewHolder(ViewGroup parent)
    {
        return new ProductTagViewHolder(inflater.inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.q holder, ViewModel item, List<Object> payloads)
    {
        // Both binding entry points cast to the same holder and item types and share renderItem,
        // so the two paths render identically.
        renderItem((ProductTagViewHolder) holder, (FpItemViewModel) item, payloads);
    }

    @Override
    public void bindItem(ItemViewHolder holder, BaseItemVM item, List<Object> payloads)
    {
        renderItem((ProductTagViewHolder) holder, (FpItemViewModel) item, payloads);
    }

    @Override
    public void openRoute(BaseItemVM item)
    {
        FpItemViewModel fpItemVM = (FpItemViewModel) item;
        // The parent handles the route first; the event reports below are sent after it returns.
        super.openRoute(fpItemVM);

        HashMap<String, String> attrs = new HashMap<>();
        attrs.put("number", fpItemVM.productId);
        // Sent for every asset type. The extra tracking below fires only for types 1 and -1, each
        // under its own attribute key.
        ApiFactory2.reportEvent("FinancialGoldPositionFinancialGoldClick", attrs);

        if (1 == assetType) {
            HashMap<String, String> trackAttrs = new HashMap<>();
            trackAttrs.put("lc_loan_id", fpItemVM.productId);
            AppUtils2.trackEvent("finance_wcb_wdjh_product_click", trackAttrs);
        } else if (-1 == assetType) {
            HashMap<String, String> trackAttrs = new HashMap<>();
            trackAttrs.put("lc_financialmoneyid", fpItemVM.productId);
            AppUtils2.trackEvent("finance_wcb_financialgoldposition_financialgold_click", trackAttrs);
        }
    }

    public void renderItem(ProductTagViewHolder holder, FpItemViewModel item, List<Object> payloads)
    {
        if (assetType == -1) {
            TextView titleView = holder.productTagView;
            // For type -1 the tag view carries the item's title, and the item decides whether that
            // view is shown.
            int visibility = item.tagVisibility;
            titleView.setText(item.title);
            titleView.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                // The background is applied only when the view is visible, using the item's first
                // tag.
                applyLabelBackground(titleView, item.firstTag);
            }
        } else {
            ArrayList<ProductLabel> tags = item.labels;
            ViewGroup tagArea = holder.tagArea;
            if (tagArea != null) {
                // Holders are reused, so the old tag views are cleared before new ones are added.
                // Without this, tags from a previously bound item would pile up.
                tagArea.removeAllViews();
            }
            if (tagArea != null && tags != null && tags.size() != 0) {
                for (int i = 0; i < tags.size(); i++) {
                    ProductLabel tag = tags.get(i);
                    String text = tag.text;
                    // blank tags are skipped
                    if (text != null && text.trim().length() != 0) {
                        Context context = this.context;
                        TextView tagView = new TextView(context);
                        tagView.setText(tag.text);
                        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Only a left margin is set, which spaces each tag from the view before
                        // it.
                        params.setMargins(context.getResources().getDimensionPixelSize(R.dimen.fin_sdk_size5), 0, 0, 0);
                        applyLabelBackground(tagView, tag);
                        tagView.setGravity(Gravity.CENTER);
                        tagView.setMaxLines(1);
                        // The dimension is already in pixels, so the size is set in PX units to
                        // avoid scaling it a second time.
                        tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.fin_sdk_txtSize10));
                        int textColor = tag.textColor;
                        // A text color of 0 means the label has no color set; it then falls back
                        // to white. As a side effect, fully transparent black can't be used as a
                        // label color.
                        if (textColor == 0) {
                            textColor = Color.WHITE;
                        }
                        tagView.setTextColor(textColor);
                        int verticalPadding = context.getResources().getDimensionPixelOffset(R.dimen.fin_sdk_size1);
                        int horizontalPadding = context.getResources().getDimensionPixelOffset(R.dimen.fin_sdk_size2);
                        tagView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                        tagView.setLayoutParams(params);
                        tagArea.addView(tagView);
                    }
                }
            }
        }
        // The parent's binding runs after the tags, for both asset types.
        super.bindItem(holder, item, payloads);
    }
}
