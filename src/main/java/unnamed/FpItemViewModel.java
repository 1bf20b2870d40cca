package unnamed;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.finance.home.data.entity.FpItemBean;
import com.sdkfinanceasset.R;

/**
 * View model for an asset item, with rank 3 and view type 900.
 */
public final class FpItemViewModel extends SubjectRequest {
    public String title = "";
    public final int tagVisibility;
    public Tag firstTag;

    public FpItemViewModel(FpItemBean item) {
        super(item);
        // Null or empty top tags hide the tag and leave the title empty. Otherwise the first entry
        // of tags, not of top tags, supplies the title.
        if (item.getTopTags() == null || item.getTopTags().size() == 0) {
            this.tagVisibility = View.GONE;
            return;
        }
        this.tagVisibility = View.VISIBLE;
        this.firstTag = (Tag) this.tags.get(0);
        this.title = this.firstTag.text;
    }

    /**
     * Turns the whole text green if the green pattern matches anywhere, else red if the red
     * pattern matches. Green wins when both match. Any exception returns the text unchanged.
     */
    public static CharSequence highlightText(CharSequence text) {
        boolean isGreen;
        try {
            isGreen = SubjectRequest.GREEN_TEXT_PATTERN.matcher(text).find();
        } catch (Exception ex) {
            ex.printStackTrace();
            return text;
        }
        Resources resources = SubjectRequest.resources;
        try {
            if (isGreen) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(resources.getColor(R.color.sdk_finance_asset_green));
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                // The span covers the whole text. Inclusive-exclusive means text inserted at the
                // start takes the color and text at the end does not.
                builder.setSpan(colorSpan, 0, text.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                return builder;
            }
            if (SubjectRequest.RED_TEXT_PATTERN.matcher(text).find()) {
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
    public CharSequence getTitle() {
        // The title is formatted before highlighting. The value is formatted but never colored.
        return highlightText(SubjectRequest.format(titleText));
    }

    @Override
    public CharSequence getSubtitle() {
        return highlightText(subtitleText);
    }

    @Override
    public CharSequence getValue() {
        return SubjectRequest.format(valueText);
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
