package com.lanrovan.android.messagecentersdk.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.android.messagecentersdk.model.DaoBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter whose page objects are ViewHolders rather than views.
 */
class MessageHeading$BannerViewAdapter extends PagerAdapter {
    private final List<MessageHeading$ViewHolder> holders = new ArrayList<MessageHeading$ViewHolder>();

    final MessageHeading heading;

    MessageHeading$BannerViewAdapter(MessageHeading messageHeading) {
        heading = messageHeading;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // Objects that are not holders are ignored.
        if (obj == null || !(obj instanceof MessageHeading$ViewHolder)) {
            return;
        }
        viewGroup.removeView(((MessageHeading$ViewHolder) obj).getView());
    }

    @Override
    public int getCount() {
        return this.holders.size();
    }

    @Override
    public int getItemPosition(Object obj) {
        int index = this.holders.indexOf(obj);
        return index >= 0 ? index : POSITION_NONE;
    }

    public DaoBannerInfo getBannerInfo(int i) {
        // Returns null for i >= count. A negative i is not guarded.
        return i >= getCount() ? null : this.holders.get(i).info;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // Holders inflate and bind only once, so a page instantiated again reuses its existing
        // view. destroyItem has already detached it from the container.
        MessageHeading$ViewHolder viewHolder = this.holders.get(i);
        viewHolder.inflate(heading.inflater, viewGroup);
        viewHolder.bind();
        viewGroup.addView(viewHolder.getView());
        return viewHolder;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Matching is by view identity with the holder's view.
        return (obj == null || !(obj instanceof MessageHeading$ViewHolder)) ? false : view == ((MessageHeading$ViewHolder) obj).getView();
    }

    /**
     * Copies the entries into the adapter's own list, so later edits to the caller's list have no
     * effect. A null list empties the pager.
     */
    public void setHolders(List<MessageHeading$ViewHolder> list) {
        this.holders.clear();
        if (list != null) {
            this.holders.addAll(list);
        }
        // Required after any change to the holders, or the pager keeps stale pages.
        notifyDataSetChanged();
    }
}
