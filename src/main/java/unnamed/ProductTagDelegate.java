/*
 * Adapter delegate that fills a product row from a BaseItemVM. onBindViewHolder casts its
 * arguments and calls bind, which sets seven text views through setTextOrHide. bind then rebuilds
 * the label chips after the first two children of the label layout, styles each chip with
 * applyLabelBackground, and attaches a click listener. openRoute resolves an item's url through
 * Router and falls back to Router2.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvotra.financessdk.router.Router;
import com.finance.asset.presentation.viewmodel.BaseItemVM;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.ui.AdapterDelegate;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.List;

/**
 * Binds a BaseItemVM into a BaseViewHolder2: the text fields, one chip per label, and a click
 * listener.
 */
public abstract class ProductTagDelegate implements AdapterDelegate {

    public final Activity activity;
    public final LayoutInflater inflater;

    public ProductTagDelegate(Activity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, ViewModel viewModel, List payloads) {
        // The holder must be a BaseViewHolder2 and the model a BaseItemVM, or the cast throws
        // ClassCastException.
        bind((BaseViewHolder2) holder, (BaseItemVM) viewModel, payloads);
    }

    public void bind(BaseViewHolder2 viewHolder, BaseItemVM item, List payloads) {
        setTextOrHide(viewHolder.titleView, item.title);
        setTextOrHide(viewHolder.mainValueView, item.getMainValue());
        setTextOrHide(viewHolder.mainDescView, item.getMainDesc());
        setTextOrHide(viewHolder.subValueView, item.getSubValue());
        setTextOrHide(viewHolder.subDescView, item.getSubDesc());
        setTextOrHide(viewHolder.extraValueView, item.getExtraValue());
        setTextOrHide(viewHolder.extraDescView, item.extraDesc);

        List<ProductLabel> labels = item.labels;
        ViewGroup layout = viewHolder.labelLayout;
        // Without a label layout no chips are built, but the text fields and the click listener
        // are still set.
        if (layout != null) {
            // keep the first two children, drop the labels added by an earlier bind
            for (int index = layout.getChildCount() - 1; index > 1; index--) {
                // Removing from the last index down keeps the lower indices valid; with five
                // children, indices 4, 3 and 2 are removed and 0 and 1 stay.
                View view = layout.getChildAt(index);
                if (view != null) {
                    layout.removeView(view);
                }
            }
            if (labels != null && labels.size() > 0) {
                for (ProductLabel label : labels) {
                    // Null, empty and whitespace-only texts such as "  " produce no chip.
                    if (label.text == null || label.text.trim().length() == 0) {
                        continue;
                    }
                    TextView textView = new TextView(activity);
                    textView.setText(label.text);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                            .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(activity.getResources().getDimensionPixelSize(R.dimen
                            .fin_sdk_size6), 0, 0, 0);

                    applyLabelBackground(textView, label);
                    textView.setGravity(Gravity.CENTER);
                    textView.setMaxLines(1);
                    // The size is given in pixels because getDimensionPixelSize has already
                    // converted the dimension; passing it as sp would scale it twice.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources()
                            .getDimensionPixelSize(
                                    R.dimen.fin_sdk_txtSize9));
                    // A color of 0 counts as unset and falls back to white, so fully transparent
                    // text cannot be requested.
                    textView.setTextColor(label.textColor != 0 ? label.textColor : Color.WHITE);
                    textView.setPadding(activity.getResources().getDimensionPixelSize
                                    (R.dimen.fin_sdk_size4), 0,
                            activity.getResources().getDimensionPixelSize(R.dimen.fin_sdk_size4), 0);
                    textView.setLayoutParams(layoutParams);
                    layout.addView(textView);
                }
            }
        }

        // A new listener replaces the one from any earlier bind, so a recycled row refers to the
        // item bound now.
        viewHolder.itemView.setOnClickListener(new IndexedClickListener(3, this, item));
    }

    /**
     * Whenever Router.routeTo returns false, the same url goes to Router2.
     */
    public void openRoute(BaseItemVM item) {
        if (!Router.routeTo(activity, item.url)) {
            Router2.open(activity, item.url);
        }
    }

    /**
     * Null views are ignored. The text is set even when the view is hidden, and GONE for null or
     * empty text removes the view from the layout instead of leaving a blank gap.
     */
    public static void setTextOrHide(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Colors of 0 count as unset. With both colors unset the default label drawable is used;
     * otherwise a rounded shape is built.
     */
    public final void applyLabelBackground(TextView textView, ProductLabel label) {
        int textBorderColor = label.borderColor;
        int textBackgroundColor = label.backgroundColor;
        if (textBorderColor == 0 && textBackgroundColor == 0) {
            textView.setBackgroundResource(R.drawable.sdk_finance_asset_product_list_label);
        } else {
            // One dip in pixels serves as both the corner radius and the stroke width. The int
            // cast truncates, so density 3.0 gives 3 px and 1.5 gives 1 px.
            int textRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    1, activity.getResources().getDisplayMetrics());
            GradientDrawable targetBackground = new GradientDrawable();
            targetBackground.setCornerRadius(textRadius);
            // A shape given only a border color is left without a fill.
            if (textBackgroundColor != 0) {
                targetBackground.setColor(textBackgroundColor);
            }
            if (textBorderColor != 0) {
                targetBackground.setStroke(textRadius, textBorderColor);
            }
            textView.setBackgroundDrawable(targetBackground);
        }
    }
}
