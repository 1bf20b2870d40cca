package com.lanrovan.android.creditguardsdk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.utils.WLog;

/**
 * Keeps the arrow icon and title of one group row for reuse when the row is recycled.
 */
class CgIntroduceActivity$GroupViewHolder
{
    final CgIntroduceActivity activity;
    private ImageView iconView;
    private TextView titleView;

    CgIntroduceActivity$GroupViewHolder(CgIntroduceActivity param)
    {
        activity = param;
    }

    public View createView()
    {
        View view = activity.getLayoutInflater().inflate(R.layout.cg_item_ex_group, null);
        titleView = (TextView) view.findViewById(R.id.tvGroupTitle);
        iconView = (ImageView) view.findViewById(R.id.tvGroupIcon);
        return view;
    }

    /**
     * flag is the expanded state and picks the up arrow, otherwise the down arrow. Group 0 reads
     * cg_introduce_title_1.
     */
    public void bind(int i, boolean flag)
    {
        int i1 = R.drawable.cg_icon_round_down;
        ImageView imageview = iconView;
        if (flag)
            i1 = R.drawable.cg_icon_round_up;
        imageview.setImageResource(i1);
        // String resources are numbered from 1
        int j = activity.getResources().getIdentifier((new StringBuilder()).append("cg_introduce_title_").append(i + 1).toString(), "string", activity.getPackageName());
        String s;
        try
        {
            // A missing title resource throws here and leaves the title empty rather than crashing
            // the list.
            s = activity.getString(j);
        }
        catch (Exception exception)
        {
            WLog.error(exception.toString());
            s = "";
        }
        titleView.setText(s);
    }
}
