/*
 * Shows a fixed list of 32 expandable introduction entries below a header view, and each entry has
 * a title row and exactly one content row. The adapter builds its rows through two view-holder
 * classes. These holders look up string resources by a name built from the row's position: entry i
 * uses cg_introduce_title_(i+1) and cg_introduce_content_(i+1). A group-expand listener collapses
 * all other groups, and the right bar button opens the credit-guard page through the application
 * callback.
 */
package com.lanrovan.android.creditguardsdk.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.point.page.PageName;
import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.utils.WLog;

@PageName(name = "CgIntroduceActivity")
public class CgIntroduceActivity extends CgBaseActivity {

    /**
     * Read by the expand listener only to learn how many groups to walk when collapsing.
     */
    IntroduceAdapter adapter;
    ExpandableListView introduceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cg_act_introduce);
        // The content view must already be set here, because createBaseLayout looks the list up by
        // id.
        createBaseLayout();
    }

    @Override
    protected int getContainerColorRes() {
        return android.R.color.transparent;
    }

    @Override
    protected int getRightBarTextRes() {
        return R.string.cg_feedback;
    }

    @Override
    protected void onTabClicked(View view, int buttoId) {
        // The button id is ignored, so any bar tap opens the credit-guard page through the
        // application callback.
        CgApplication.getCallback().openCreditGuard(this);
    }

    void createBaseLayout() {
        introduceList = (ExpandableListView) findViewById(R.id.elIntroduce);
        // On older Android versions a header has to be added before setAdapter, so this order
        // matters; the header also takes list position 0.
        introduceList.addHeaderView(getLayoutInflater().inflate(R.layout.cg_item_ex_header, null));

        adapter = new IntroduceAdapter(CgIntroduceActivity.this);
        introduceList.setAdapter(new IntroduceAdapter(CgIntroduceActivity.this));

        // Only one group stays expanded at a time
        introduceList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Walks every index except the one just expanded; collapseGroup on a group that is
                // not expanded only returns false, so covering all 32 is fine.
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    if (groupPosition != i) {
                        introduceList.collapseGroup(i);
                    }
                }
            }
        });

    }

    /**
     * Keeps the content TextView of one child row so a recycled row can be rebound without another
     * lookup; createView must run before bindContent, which writes into contentView.
     */
    static class ChildViewHolder
    {
        final CgIntroduceActivity activity;
        private TextView contentView;

        ChildViewHolder(CgIntroduceActivity param)
        {
            activity = param;
        }

        public View createView()
        {
            View view = activity.getLayoutInflater().inflate(R.layout.cg_item_ex_child, null);
            contentView = (TextView) view.findViewById(R.id.tvChildContent);
            return view;
        }

        public void bindContent(int i)
        {
            // String resources are numbered from 1
            int j = activity.getResources().getIdentifier((new StringBuilder()).append("cg_introduce_content_").append(i + 1).toString(), "string", activity.getPackageName());
            String s;
            try
            {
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

    /**
     * Same pattern for a group row, keeping its title and its arrow icon.
     */
    static class GroupViewHolder
    {
        final CgIntroduceActivity activity;
        private ImageView iconView;
        private TextView titleView;

        GroupViewHolder(CgIntroduceActivity param)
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

        public void bind(int i, boolean flag)
        {
            int i1 = R.drawable.cg_icon_round_down;
            ImageView imageview = iconView;
            // flag is the expanded state passed in by the list: an expanded group shows the up
            // arrow and a collapsed one shows the down arrow.
            if (flag)
                i1 = R.drawable.cg_icon_round_up;
            imageview.setImageResource(i1);
            // String resources are numbered from 1
            int j = activity.getResources().getIdentifier((new StringBuilder()).append("cg_introduce_title_").append(i + 1).toString(), "string", activity.getPackageName());
            String s;
            try
            {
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

    /**
     * Serves 32 groups with one child each and holds no data objects, since all text comes from
     * resources chosen by position.
     */
    static class IntroduceAdapter extends BaseExpandableListAdapter
    {
        final CgIntroduceActivity activity;

        IntroduceAdapter(CgIntroduceActivity param)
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

        public View getChildView(int i, int j, boolean flag, View view, ViewGroup viewgroup)
        {
            ChildViewHolder childviewholder;
            // A null convertView means a new row, so a holder is created, inflated and stored as
            // the tag; a recycled row already carries its holder in the tag.
            if (view == null)
            {
                childviewholder = new ChildViewHolder(activity);
                view = childviewholder.createView();
                view.setTag(childviewholder);
            } else
            {
                childviewholder = (ChildViewHolder) view.getTag();
            }
            // Only the group index matters, because every group has a single child.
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
            return 32;
        }

        public long getGroupId(int i)
        {
            return 0L;
        }

        public View getGroupView(int i, boolean flag, View view, ViewGroup viewgroup)
        {
            GroupViewHolder groupviewholder;
            if (view == null)
            {
                groupviewholder = new GroupViewHolder(activity);
                view = groupviewholder.createView();
                view.setTag(groupviewholder);
            } else
            {
                groupviewholder = (GroupViewHolder) view.getTag();
            }
            groupviewholder.bind(i, flag);
            return view;
        }

        public boolean hasStableIds()
        {
            // Every id is 0, so ids are reported as not stable.
            return false;
        }

        public boolean isChildSelectable(int i, int j)
        {
            // Child rows only show text and cannot be selected.
            return false;
        }
    }

}
