/*
 * Holds references to the views of one expandable list item: icon, title, description area and the
 * expand container with its icon, text, "more" label and enter arrow.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdkfinanceasset.R;

public final class ExpandableViewHolder extends BaseViewHolder2 {
    public final ImageView expandIcon;
    public final View expandContainer;
    public final TextView expandMore;
    public final ImageView iconView;
    public final TextView expandDesc;
    public final TextView titleView;
    public final ImageView expandEnter;
    public final View descContainer;

    /**
     * Each view is looked up once, when the holder is built. An id that is missing from the
     * inflated layout leaves its field null, and that field can never be reassigned.
     */
    public ExpandableViewHolder(View view) {
        super(view);
        this.iconView = (ImageView) view.findViewById(R.id.ivIcon);
        this.descContainer = view.findViewById(R.id.llDescArea);
        this.expandContainer = view.findViewById(R.id.v_expand_container);
        this.titleView = (TextView) view.findViewById(R.id.titleLabel);
        this.expandIcon = (ImageView) view.findViewById(R.id.iv_expand_icon);
        this.expandDesc = (TextView) view.findViewById(R.id.tv_expand_desc);
        this.expandMore = (TextView) view.findViewById(R.id.tv_expand_more);
        this.expandEnter = (ImageView) view.findViewById(R.id.iv_expand_enter);
    }
}
