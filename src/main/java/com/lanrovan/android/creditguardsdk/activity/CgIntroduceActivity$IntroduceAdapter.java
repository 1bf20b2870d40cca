package com.lanrovan.android.creditguardsdk.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

/**
 * Content is fixed and looked up by position, so getGroup and getChild carry no data and all ids
 * are 0.
 */
class CgIntroduceActivity$IntroduceAdapter extends BaseExpandableListAdapter
{
    final CgIntroduceActivity activity;

    CgIntroduceActivity$IntroduceAdapter(CgIntroduceActivity param)
    {
        activity = param;
    }

    public Object getChild(int i, int j)
    {
        return null;
    }

    public long getChildId(int i, int j)
    {
        return 0L;
    }

    /**
     * Every group has one child, so the text depends only on group position i and j is not used.
     */
    public View getChildView(int i, int j, boolean flag, View view, ViewGroup viewgroup)
    {
        CgIntroduceActivity$ChildViewHolder childviewholder;
        if (view == null)
        {
            childviewholder = new CgIntroduceActivity$ChildViewHolder(activity);
            view = childviewholder.createView();
            view.setTag(childviewholder);
        } else
        {
            childviewholder = (CgIntroduceActivity$ChildViewHolder) view.getTag();
        }
        childviewholder.bindContent(i);
        return view;
    }

    public int getChildrenCount(int i)
    {
        return 1;
    }

    public Object getGroup(int i)
    {
        return null;
    }

    public int getGroupCount()
    {
        // Must match the number of cg_introduce_title_N and cg_introduce_content_N strings.
        // Positions without strings show empty rows.
        return 32;
    }

    public long getGroupId(int i)
    {
        return 0L;
    }

    public View getGroupView(int i, boolean flag, View view, ViewGroup viewgroup)
    {
        CgIntroduceActivity$GroupViewHolder groupviewholder;
        if (view == null)
        {
            groupviewholder = new CgIntroduceActivity$GroupViewHolder(activity);
            view = groupviewholder.createView();
            view.setTag(groupviewholder);
        } else
        {
            groupviewholder = (CgIntroduceActivity$GroupViewHolder) view.getTag();
        }
        groupviewholder.bind(i, flag);
        return view;
    }

    public boolean hasStableIds()
    {
        // All ids are 0, so they cannot be reported as stable.
        return false;
    }

    public boolean isChildSelectable(int i, int j)
    {
        return false;
    }
}
