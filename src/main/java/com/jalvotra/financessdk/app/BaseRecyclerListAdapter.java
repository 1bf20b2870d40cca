package com.jalvotra.financessdk.app;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.data.DisplayItem;
import com.jalvotra.financessdk.widget.ParallaxRecyclerAdapter;
import com.sdk.finances.http.model.PositionListAreaBean;

import java.util.List;

/**
 * Recycler adapter of DisplayItems under a parallax header: the item's view type picks the holder
 * (createHolderForViewType), which binds the item. A holder's clicks report the data tagged on the
 * clicked view (fin_sdk_view_bind_data). Types the subclass leaves without a holder (null) are the
 * common rows drawn here: an area's title (100), the empty list (400), the gap above an area (600)
 * and the line between rows (700).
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
        BaseViewHolder holder = createHolderForViewType(parent, viewType);
        return holder != null ? holder : new CommonRowHolder(parent, viewType);
    }

    /** The rows every list shares; see the class comment. */
    static class CommonRowHolder extends BaseViewHolder {
        CommonRowHolder(ViewGroup parent, int viewType) {
            super(viewType == 100 ? inflateLayout(R.layout.fin_sdk_my_assets_item_title, parent) : new TextView(parent.getContext()));
            float density = parent.getResources().getDisplayMetrics().density;
            itemView.setMinimumHeight(viewType == 600 ? Math.round(8 * density) : 1);
            if (viewType == 400) {
                ((TextView) itemView).setText(R.string.fin_sdk_no_product);
                ((TextView) itemView).setGravity(android.view.Gravity.CENTER);
                itemView.setPadding(0, Math.round(40 * density), 0, Math.round(40 * density));
            }
        }

        @Override
        public void bindItem(DisplayItem item) {
            if (item.getViewType() == 100 && item.getData() instanceof PositionListAreaBean) {
                ((TextView) itemView).setText(((PositionListAreaBean) item.getData()).getTitle());
            }
        }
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
