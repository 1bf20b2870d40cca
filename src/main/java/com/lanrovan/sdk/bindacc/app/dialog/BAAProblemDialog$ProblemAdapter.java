package com.lanrovan.sdk.bindacc.app.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

/**
 * Reads the titles and children straight from the dialog's arrays, so the counts follow whatever
 * loadProblems produced.
 */
class BAAProblemDialog$ProblemAdapter extends BaseExpandableListAdapter
{
    final BAAProblemDialog dialog;

    BAAProblemDialog$ProblemAdapter(BAAProblemDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildText(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupTitle(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return dialog.groupTitles.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return dialog.childItems.get(groupPosition).length;
    }

    public String getGroupTitle(int groupPosition) {
        return dialog.groupTitles[groupPosition];
    }

    public String getChildText(int groupPosition, int childPosition) {
        return dialog.childItems.get(groupPosition)[childPosition];
    }

    /**
     * The ids are always 0. hasStableIds returns false, so they are not used to tell rows apart.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        // A reused convertView comes with its GroupHolder already in its tag. A new view gets a
        // holder created and stored.
        if (convertView == null)
        {
            BAAProblemDialog$Holder holder=new BAAProblemDialog$GroupHolder(dialog);
            convertView = holder.createView(dialog.getLayoutInflater(), parent);
            convertView.setTag(holder);
        }
        ((BAAProblemDialog$GroupHolder) convertView.getTag()).bind(getGroupTitle(groupPosition), isExpanded, groupPosition);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        // The cast assumes that child views come back only as child convertViews carrying a
        // ChildHolder.
        if (convertView == null)
        {
            BAAProblemDialog$Holder holder=new BAAProblemDialog$ChildHolder(dialog);
            convertView=holder.createView(dialog.getLayoutInflater(),parent);
            convertView.setTag(holder);
        }
        ((BAAProblemDialog$ChildHolder) convertView.getTag()).bind(getChildText(groupPosition, childPosition));
        return convertView;
    }

}
