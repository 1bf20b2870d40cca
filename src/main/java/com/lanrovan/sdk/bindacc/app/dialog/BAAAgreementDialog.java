/*
 * Shows an agreement text inside the black-styled base dialog: a title, plus an HTML string
 * resource rendered into a TextView with clickable links. One constructor uses fixed agreement
 * resources; the other takes title and content resource ids. A nested tag handler fills in the
 * list and line-break tags that Html.fromHtml passes on to callers, and it prefixes each list item
 * with a running number.
 */
package com.lanrovan.sdk.bindacc.app.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.lanrovan.sdk.bindacc.R;

import org.xml.sax.XMLReader;

public class BAAAgreementDialog extends BAABaseDialogBlack {
    private TextView contentView;
    private TextView titleView;

    public BAAAgreementDialog(Context context) {
        super(context);
        // The base constructor has already inflated getLayoutId() into its content area, so these
        // ids resolve here.
        this.contentView = (TextView)this.findViewById(R.id.tvContentHtml);
        this.titleView = (TextView)this.findViewById(R.id.tvAgreementTitle);
        this.titleView.setText(this.getContext().getText(R.string.baa_agreement_lanrovan));
        this.contentView.setText(Html.fromHtml(this.getContext().getString(R.string.baa_html_lanrovan), null, new BAAAgreementDialog.MyTagHandler()));
        // LinkMovementMethod is needed for anchors in the rendered HTML to react to taps.
        this.contentView.setMovementMethod(new LinkMovementMethod());
    }

    public BAAAgreementDialog(Context context, int titleResId, int contentResId) {
        super(context);
        this.contentView = (TextView)this.findViewById(R.id.tvContentHtml);
        this.titleView = (TextView)this.findViewById(R.id.tvAgreementTitle);
        this.titleView.setText(this.getContext().getText(titleResId));
        this.contentView.setText(Html.fromHtml(this.getContext().getString(contentResId), null, new BAAAgreementDialog.MyTagHandler()));
        this.contentView.setMovementMethod(new LinkMovementMethod());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.baa_dig_agreement;
    }

    /**
     * Html.fromHtml passes each tag it doesn't handle to this object, and the object keeps its
     * list state across calls; each fromHtml call gets a fresh instance, so numbering starts at 1.
     */
    public class MyTagHandler implements Html.TagHandler {
        // handleTag is called for both the opening and the closing tag, so this flag
        // makes each list item emit its number only once
        boolean alternate = true;
        String listType = null;
        int index = 1;

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            // A ul or ol tag, whether opening or closing, records the list type and resets the
            // counter to 1.
            if(tag.equals("ul")) {
                this.listType = "ul";
                this.index = 1;
            } else if(tag.equals("ol")) {
                this.listType = "ol";
                this.index = 1;
            }

            if(tag.equals("br")) {
                output.append("\n\t");
            }

            // Both list types get the same numbered prefix. For example, the first li opening
            // appends "\n\t1. " and sets index to 2, and its closing call only flips alternate
            // back, so the next item gets "2. ".
            if(tag.equals("li")) {
                if(this.listType.equals("ul")) {
                    if(this.alternate) {
                        output.append("\n\t" + this.index + ". ");
                        ++this.index;
                        this.alternate = false;
                    } else {
                        this.alternate = true;
                    }
                } else if(this.alternate) {
                    output.append("\n\t" + this.index + ". ");
                    this.alternate = false;
                    ++this.index;
                } else {
                    this.alternate = true;
                }
            }

        }
    }
}
