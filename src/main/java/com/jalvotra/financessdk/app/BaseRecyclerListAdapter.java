package com.jalvotra.financessdk.app;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.data.DisplayItem;
import com.jalvotra.financessdk.widget.ParallaxRecyclerAdapter;

import java.util.List;

/**
 * Recycler adapter of DisplayItems under a parallax header: the item's view type picks the holder
 * (createHolderForViewType), which binds the item. A holder's clicks report the data tagged on the
 * clicked view (fin_sdk_view_bind_data).
 */
public abstract class BaseRecyclerListAdapter extends ParallaxRecyclerAdapter<DisplayItem> {

    public BaseRecyclerListAdapter(List<DisplayItem> items) {
        super(items);
    }

    public static View inflateLayout(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    protected abstract BaseViewHolder createHolderForViewType(ViewGroup parent, int viewType);

    /** Shows these items instead of the current ones. */
    public void setItems2(List<DisplayItem> items) {
        setItems(items);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, ParallaxRecyclerAdapter<DisplayItem> adapter, int viewType) {
        return createHolderForViewType(parent, viewType);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, ParallaxRecyclerAdapter<DisplayItem> adapter, int position) {
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).bindItem(getItems().get(position));
        }
    }

    @Override
    public int getSectionItemCount(int position) {
        return getItems().get(position).getViewType();
    }

    @Override
    public int getDataItemCount(ParallaxRecyclerAdapter<DisplayItem> adapter) {
        return getItems() == null ? 0 : getItems().size();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void bindItem(DisplayItem item) {
        }

        /** Clicks on view report the data tagged on it. */
        protected void setClickListener(View view) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClick(v, v.getTag(R.id.fin_sdk_view_bind_data));
                }
            });
        }

        protected void onViewClick(View view, Object dataToClick) {
        }
    }
}
