package com.lanrovan.android.bbs.lib.profession.widget;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One RecyclerView adapter made of parts (SubAdapters) shown one after another, e.g. banner,
 * buttons, feeds, footer. A part's positions and view types are its own; this adapter maps them.
 */
public class BBSMultipartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_SHIFT = 16;
    private final List<SubAdapter> subAdapters = new ArrayList<SubAdapter>();

    /** Replaces the parts, in display order. */
    public void setSubAdapters(List<SubAdapter> adapters) {
        subAdapters.clear();
        if (adapters != null) {
            subAdapters.addAll(adapters);
        }
        notifyDataSetChanged();
    }

    public List<SubAdapter> getSubAdapters() {
        return subAdapters;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (SubAdapter sub : subAdapters) {
            count += sub.getItemCount();
        }
        return count;
    }

    /** Index of the part holding this position; the position within it is position - offsetOf. */
    private int partOf(int position) {
        int start = 0;
        for (int i = 0; i < subAdapters.size(); i++) {
            int count = subAdapters.get(i).getItemCount();
            if (position < start + count) {
                return i;
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("position " + position + " of " + start);
    }

    int offsetOf(SubAdapter sub) {
        int start = 0;
        for (SubAdapter s : subAdapters) {
            if (s == sub) {
                return start;
            }
            start += s.getItemCount();
        }
        return -1;
    }

    /** The position in the whole list of a part's item; -1 when the part is not shown here. */
    public int getGlobalPosition(SubAdapter sub, int position) {
        int offset = offsetOf(sub);
        return offset < 0 ? -1 : offset + position;
    }

    @Override
    public int getItemViewType(int position) {
        int part = partOf(position);
        SubAdapter sub = subAdapters.get(part);
        return (part << TYPE_SHIFT) | (sub.getItemViewType(position - offsetOf(sub)) & 0xFFFF);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return subAdapters.get(viewType >>> TYPE_SHIFT).onCreateViewHolder(parent, viewType & 0xFFFF);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubAdapter sub = subAdapters.get(partOf(position));
        sub.onBindViewHolder(holder, position - offsetOf(sub));
    }

    /** One part of a BBSMultipartAdapter. */
    public abstract static class SubAdapter<VH extends RecyclerView.ViewHolder> {
        protected final BBSMultipartAdapter multipartAdapter;

        public SubAdapter(BBSMultipartAdapter multipartAdapter) {
            this.multipartAdapter = multipartAdapter;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /** View type within this part; 0 unless a part has several (at most 0xFFFF). */
        public int getItemViewType(int position) {
            return 0;
        }

        /** Redraws one of this part's items, when the part is shown. */
        public void notifyItemChanged(int position) {
            int offset = multipartAdapter.offsetOf(this);
            if (offset >= 0) {
                multipartAdapter.notifyItemChanged(offset + position);
            }
        }

        public void notifyDataSetChanged() {
            multipartAdapter.notifyDataSetChanged();
        }
    }
}
