/*
 * Item view model for a list entry built from an FpItemBean, choosing a tag and title and
 * formatting values for display. When the item has top tags, the first entry of the inherited
 * labels list becomes the tag and its text the title. The sub and extra values pass through
 * highlightText, which colors the whole text green or red when one of the base class's patterns
 * finds a match.
 */
package unnamed;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.finance.home.data.entity.FpItemBean;
import com.finance.asset.presentation.viewmodel.BaseItemVM;
import com.sdkfinanceasset.R;

public final class FpItemViewModel extends BaseItemVM {
    /**
     * Defaults to empty, so the title is never null when the item has no tags.
     */
    public String title = "";
    public final int tagVisibility;
    public ProductLabel firstTag;

    public FpItemViewModel(FpItemBean item) {
        super(item);
        // Null or empty top tags hide the tag and leave the title empty. Otherwise the first top tag
        // supplies the title.
        if (item.getTopTags() == null || item.getTopTags().size() == 0) {
            this.tagVisibility = View.GONE;
            return;
        }
        this.tagVisibility = View.VISIBLE;
        this.firstTag = this.labels.get(0);
        this.title = this.firstTag.text;
    }

    /**
     * Green is tested first, so text that matches both patterns comes out green. A failure while
     * matching returns the text unchanged, and a failure while building the span also falls back
     * to the plain text.
     */
    public static CharSequence highlightText(CharSequence text) {
        boolean isGreen;
        try {
            isGreen = BaseItemVM.GREEN_TEXT_PATTERN.matcher(text).find();
        } catch (Exception ex) {
            ex.printStackTrace();
            return text;
        }
        Resources resources = BaseItemVM.resources;
        try {
            if (isGreen) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(resources.getColor(R.color.sdk_finance_asset_green));
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                // The span runs from 0 to the text length, coloring every character.
                builder.setSpan(colorSpan, 0, text.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                return builder;
            }
            if (BaseItemVM.RED_TEXT_PATTERN.matcher(text).find()) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(resources.getColor(R.color.sdk_finance_asset_red_text));
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                builder.setSpan(colorSpan, 0, text.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                return builder;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return text;
    }

    @Override
    public CharSequence getSubValue() {
        // The sub value is formatted before highlighting. The main value is formatted but never
        // colored.
        return highlightText(BaseItemVM.format(subValue));
    }

    @Override
    public CharSequence getExtraValue() {
        // The extra value is highlighted as given, without the formatting applied to the sub
        // value.
        return highlightText(extraValue);
    }

    @Override
    public CharSequence getMainValue() {
        return BaseItemVM.format(mainValue);
    }

    @Override
    public int rank() {
        return 3;
    }

    @Override
    public int viewType() {
        return 900;
    }
}
