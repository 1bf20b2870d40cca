package com.lanrovan.android.creditguardsdk.activity;

import android.view.View;
import android.widget.TextView;

import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.utils.WLog;

/**
 * Keeps the answer TextView of one child row so a recycled row is rebound without looking the view
 * up again.
 */
class CgIntroduceActivity$ChildViewHolder
{
    final CgIntroduceActivity activity;
    private TextView contentView;

    CgIntroduceActivity$ChildViewHolder(CgIntroduceActivity param)
    {
        activity = param;
    }

    public View createView()
    {
        View view = activity.getLayoutInflater().inflate(R.layout.cg_item_ex_child, null);
        contentView = (TextView) view.findViewById(R.id.tvChildContent);
        return view;
    }

    /**
     * Group 0 reads cg_introduce_content_1 and group 31 reads cg_introduce_content_32.
     */
    public void bindContent(int i)
    {
        // String resources are numbered from 1
        int j = activity.getResources().getIdentifier((new StringBuilder()).append("cg_introduce_content_").append(i + 1).toString(), "string", activity.getPackageName());
        String s;
        try
        {
            // A missing name makes getIdentifier return 0, getString then throws, and the row
            // shows empty text.
            s = activity.getString(j);
        }
        catch (Exception exception)
        {
            WLog.error(exception.toString());
            s = "";
        }
        contentView.setText(s);
    }
}
