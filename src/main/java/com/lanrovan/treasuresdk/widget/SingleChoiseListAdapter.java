/*
 * Renders string items in a single-choice list, one row per item, each with a text view and a
 * check box. The check box background marks the row at checkedPosition.
 */
package com.lanrovan.treasuresdk.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanrovan.treasuresdk.R;

/**
 * 单选列表adapter
 *
 */
public class SingleChoiseListAdapter extends ArrayAdapter<String> {
    /** 上下文 */
    private Context context;
    /** 当前选择项(负数表示未设置) */
    private int checkedPosition;
    /** 单项布局的ResourceId */
    private int itemLayoutId;

    /**
     * Reuses convertView when one is given and otherwise inflates itemLayoutId without a parent.
     * The text is set only for non-null items, and check box backgrounds change only when
     * checkedPosition is 0 or more. For example, with checkedPosition 2, row 2 gets the selected
     * drawable and every other row gets the transparent one. With -1, recycled rows keep whatever
     * background they had before.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View layoutView = convertView;
        if (layoutView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layoutView = layoutInflater.inflate(itemLayoutId, null);
        }

        String itemText = getItem(position);
        if (itemText != null) {
            TextView tv = (TextView) layoutView.findViewById(R.id.sw_listitem1);
            tv.setText(itemText);
        }

        CheckBox cb = (CheckBox) layoutView.findViewById(R.id.sw_checkbox);
        if (checkedPosition >= 0) {
            if (checkedPosition == position) {
                cb.setBackgroundDrawable(context.getResources().getDrawable(
                        R.drawable.sw_ico_selected));
            } else {
                cb.setBackgroundDrawable(context.getResources().getDrawable(
                        R.drawable.sw_transparent));
            }
        }
        return layoutView;
    }

    protected SingleChoiseListAdapter() {
        super(null, 0);
    }

}
