package com.lanrovan.android.financelib.widget.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter of items of type T. Each row is either inflated from a layout or, for a view
 * class, built with the class's (Context) constructor; onBind fills it. A row click goes to the
 * item click listener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(BaseRecyclerAdapter adapter, View view, int position);
    }

    private final int layoutId;
    private final Class<? extends View> viewClass;
    private final List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private ViewGroup.MarginLayoutParams rowParams;

    public BaseRecyclerAdapter(int layoutId, List<T> data) {
        this.layoutId = layoutId;
        this.viewClass = null;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public BaseRecyclerAdapter(Class<? extends View> viewClass, List<T> data) {
        this.layoutId = 0;
        this.viewClass = viewClass;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    /** Rows are views of viewClass laid out with a copy of rowParams. */
    public BaseRecyclerAdapter(Class<? extends View> viewClass, ViewGroup.MarginLayoutParams rowParams, List<T> data) {
        this(viewClass, data);
        this.rowParams = rowParams;
    }

    public abstract void onBind(BaseViewHolder holder, int position, T item);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewClass != null) {
            try {
                view = viewClass.getConstructor(Context.class).newInstance(parent.getContext());
            } catch (Exception e) {
                throw new IllegalStateException("can't build row view " + viewClass.getName(), e);
            }
            view.setLayoutParams(rowParams != null ? new RecyclerView.LayoutParams(rowParams)
                    : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        }
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        onBind(holder, position, data.get(position));
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && onItemClickListener != null) {
                        onItemClickListener.onItemClick(BaseRecyclerAdapter.this, v, pos);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Replaces the items and redraws the list.
     */
    /** Appends the items after the current ones. */
    public void addData(List<T> more) {
        if (more == null || more.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    public void setNewData(List<T> newData) {
        data.clear();
        if (newData != null) {
            data.addAll(newData);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
