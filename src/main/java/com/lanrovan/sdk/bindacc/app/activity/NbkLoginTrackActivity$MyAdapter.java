package com.lanrovan.sdk.bindacc.app.activity;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.sdk.bindacc.protocol.vo.BAAUserLogonRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Expandable adapter over records grouped by packed day key, with groups ordered newest day first.
 */
class NbkLoginTrackActivity$MyAdapter extends BaseExpandableListAdapter {
    final NbkLoginTrackActivity activity;
    private final List<Integer> dates = new ArrayList<>();
    /**
     * Holds the caller's array as given; dates is rebuilt from its keys on every setRecords.
     */
    private SparseArray<List<BAAUserLogonRecord>> recordsByDate;
    /**
     * Descending order, so larger packed keys (later days) come first.
     */
    private Comparator<Integer> dateComparator = new Comparator<Integer>() {
        @Override
        public int compare(Integer lhs, Integer rhs) {
            return rhs - lhs;
        }
    };

    NbkLoginTrackActivity$MyAdapter(NbkLoginTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getRecord(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getDate(groupPosition);
    }

    public void setRecords(SparseArray<List<BAAUserLogonRecord>> recordsByDate) {
        // Cleared first, so a null or empty array leaves zero groups.
        dates.clear();
        this.recordsByDate = recordsByDate;
        if (this.recordsByDate != null && this.recordsByDate.size() > 0) {
            for (int index = 0; index < this.recordsByDate.size(); index++) {
                dates.add(this.recordsByDate.keyAt(index));
            }
            Collections.sort(dates, dateComparator);
        }
        // Called on every path, including the empty one, so stale groups disappear.
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return dates.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int ret = 0;
        // A missing date or list counts as zero children.
        final Integer date = getDate(groupPosition);
        if (date != null && recordsByDate != null) {
            final List<BAAUserLogonRecord> list = recordsByDate.get(date);
            ret = list == null ? 0 : list.size();
        }
        return ret;
    }

    public Integer getDate(int groupPosition) {
        return StrongUtils.get(dates, groupPosition);
    }

    public BAAUserLogonRecord getRecord(int groupPosition, int childPosition) {
        BAAUserLogonRecord ret = null;
        final Integer date = getDate(groupPosition);
        if (date != null && recordsByDate != null) {
            ret = StrongUtils.get(recordsByDate.get(date), childPosition);
        }
        return ret;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are all 0, which is allowed only because hasStableIds returns false.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        NbkLoginTrackActivity$GroupViewHolder holder;
        if (convertView == null) {
            holder = new NbkLoginTrackActivity$GroupViewHolder(activity);
            // activity.inflater is set in initList before the adapter is attached, so it is
            // available here.
            convertView = holder.createView(activity.inflater, parent);
            convertView.setTag(holder);
        } else {
            holder = (NbkLoginTrackActivity$GroupViewHolder) convertView.getTag();
        }
        holder.bind(getDate(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        NbkLoginTrackActivity$ChildViewHolder holder;
        if (convertView == null) {
            holder = new NbkLoginTrackActivity$ChildViewHolder(activity);
            convertView = holder.createView(activity.inflater, parent);
            convertView.setTag(holder);
        } else {
            holder = (NbkLoginTrackActivity$ChildViewHolder) convertView.getTag();
        }
        holder.bind(getRecord(groupPosition, childPosition), isLastChild);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows only display data, so child clicks are ignored.
        return false;
    }
}
