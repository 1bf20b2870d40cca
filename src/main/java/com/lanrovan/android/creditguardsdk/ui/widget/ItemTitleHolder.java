/*
 * Inflates a list title row and fills it from an ItemTitle; createView must run before bindTitle,
 * which writes into the cached views.
 */
package com.lanrovan.android.creditguardsdk.ui.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.ui.vo.ItemTitle;

public class ItemTitleHolder {

    private View itemView;
    private TextView titleView;

    public View createView(LayoutInflater inflater, ViewGroup parent) {
        itemView = inflater.inflate(R.layout.cg_item_title, parent, false);
        titleView = (TextView) itemView.findViewById(R.id.tvTitle);
        return itemView;
    }

    /**
     * A null title or empty text hides the whole row rather than showing a blank one; otherwise
     * the row is made visible again, undoing any earlier hide.
     */
    public void bindTitle(ItemTitle titleVo) {
        if (titleVo != null && !TextUtils.isEmpty(titleVo.text)) {
            itemView.setVisibility(View.VISIBLE);
            titleView.setText(titleVo.text);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

}
