package com.lanrovan.sdk.bindacc.app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.sdk.bindacc.R;

/**
 * Holds the views of one question title row. createView must run before bind.
 */
class BAAProblemDialog$GroupHolder implements BAAProblemDialog$Holder
{

    private TextView titleView;

    private ImageView arrowView;

    private View topLine;

    private View bottomLine;

    private View view;

    private Context context;

    final BAAProblemDialog dialog;

    BAAProblemDialog$GroupHolder(BAAProblemDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public View createView(LayoutInflater inflater,ViewGroup parent)
    {
        context=parent.getContext();
        view = inflater.inflate(R.layout.baa_lay_list_item_problem_group, null);
        titleView = (TextView)view.findViewById(R.id.tvPromptContent);
        arrowView = (ImageView)view.findViewById(R.id.ivPromptTag);
        topLine=view.findViewById(R.id.vPromptLineTop);
        bottomLine=view.findViewById(R.id.vPromptLineBottom);
        return view;
    }

    /**
     * Recycled views may carry any earlier state, so both branches always reset the top line and
     * the arrow.
     */
    public void bind(String title,boolean expand,int groupPosition)
    {
        titleView.setText(title);
        // Only the first group hides its top line, so no divider appears above the list.
        if (groupPosition == 0)
        {
            ViewUtils.hide(topLine);
        }
        else
        {
            ViewUtils.show(topLine);
        }
        // A down arrow marks an expanded group and a right arrow marks a collapsed one.
        if(expand)
        {
            arrowView.setBackgroundResource(R.drawable.baa_icon_arrow_down);
        }else
        {
            arrowView.setBackgroundResource(R.drawable.baa_icon_arrow_right);
        }
    }
}
