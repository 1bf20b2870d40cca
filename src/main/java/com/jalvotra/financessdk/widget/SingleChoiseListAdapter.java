/*
 * Adapts an array of strings to list rows and marks one chosen row by swapping the background of
 * each row's checkbox.
 */
package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalvotra.financessdk.R;

public class SingleChoiseListAdapter extends ArrayAdapter<String> {

    private Context context;

    /**
     * Holds the zero-based index of the marked row. A negative value means getView leaves checkbox
     * backgrounds as the layout defines them.
     */
    private int selectedPosition;

    private int layoutResId;

    public SingleChoiseListAdapter(Context context, int textViewResourceId, String[] objects,
            int selected) {
        super(context, textViewResourceId, objects);
        this.context = context;
        layoutResId = textViewResourceId;
        selectedPosition = selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and a new row is inflated only when none is supplied.
        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflator.inflate(layoutResId, null);
        }

        String text = getItem(position);
        if (text != null) {
            ((TextView) convertView.findViewById(R.id.listitem1)).setText(text);
        }

        CheckBox box = (CheckBox) convertView.findViewById(R.id.checkbox);
        
        // Both branches set a background because a recycled row may still carry the selected icon
        // from another position. With selectedPosition 2, row 2 gets the icon and rows 0 and 1 get
        // a transparent background.
        if(selectedPosition >= 0){
            if(selectedPosition == position){
                box.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.fin_sdk_ico_selected));
            }else{
                box.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
            }
        }
        
        return convertView;
    }
}
