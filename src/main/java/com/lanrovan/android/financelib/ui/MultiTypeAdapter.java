/*
 * RecyclerView adapter that keeps a rank-sorted list of ViewModel items and routes holder creation
 * and binding to AdapterDelegates registered by view type. Each insert, replace or setItems call
 * re-sorts the list and notifies a full data change, while each removal notifies a single
 * position. reset() only sets a flag. The next insertItem, insertItems or replaceItem then clears
 * the old items before adding. setItems always clears and resets the flag.
 */
package com.lanrovan.android.financelib.ui;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MultiTypeAdapter<T extends ViewModel> extends RecyclerView.Adapter {

    private static final String TAG = "MultiTypeAdapter";
    private List<T> items = new ArrayList<>();
    /**
     * Delegates are keyed by their viewType; pushing a second delegate with the same type replaces
     * the first.
     */
    private SparseArray<AdapterDelegate> adapterDelegates = new SparseArray<>();
    /**
     * Set by reset() and cleared by the next insert, replace or setItems.
     */
    private boolean isCompleted = false;

    /**
     * Fallback holder wrapping an empty Space, used when no delegate matches a view type.
     */
    public RecyclerView.ViewHolder defaultViewHolder(Context context) {
        return new RecyclerView.ViewHolder(new Space(context)) {
        };
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's viewType selects the delegate in both onCreateViewHolder and
        // onBindViewHolder.
        return getItem(position).viewType();
    }

    public List<T> getItems() {
        return items;
    }

    public int getSpanSize(int position) {
        return items.get(position).spanSize();
    }

    public void insertItem(T item) {
        if (isCompleted) {
            items.clear();
            isCompleted = false;
        }
        items.add(item);
        // Collections.sort is stable, so items of equal rank keep their insertion order.
        Collections.sort(items);
        notifyDataSetChanged();
    }

    // reset() 之后的首次插入会先清空旧数据
    public void insertItems(List<T> items) {
        if (isCompleted) {
            this.items.clear();
            isCompleted = false;
        }
        this.items.addAll(items);
        Collections.sort(this.items);
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List _payloads) {
        List<Object> payloads = _payloads;
        // Looks up the delegate by the holder's view type; if no delegate is found, the holder is
        // left unbound.
        AdapterDelegate adapterDelegate = adapterDelegates.get(holder.getItemViewType());
        if (adapterDelegate != null) {
            adapterDelegate.onBindViewHolder(holder, getItem(position), payloads);
        }
    }

    /**
     * Left empty because all binding goes through the payload overload above.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterDelegate adapterDelegate = adapterDelegates.get(viewType);
        if (adapterDelegate != null) {
            return adapterDelegates.get(viewType).onCreateViewHolder(parent);
        } else {
            Log.e(TAG, String.format(Locale.getDefault(), "AdapterDelegate for viewType %d not found!", viewType));
            return defaultViewHolder(parent.getContext());
        }
    }

    public int positionOf(ViewModel model) {
        return items.indexOf(model);
    }

    public void pushAdapterDelegate(AdapterDelegate adapterDelegate) {
        adapterDelegates.put(adapterDelegate.viewType(), adapterDelegate);
    }

    public void removeItem(T model) {
        int index = items.indexOf(model);
        if (index < 0) {
            return;
        }
        // The index is captured before removal because notifyItemRemoved needs the old position.
        items.remove(model);
        notifyItemRemoved(index);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public void removeItem(int layoutPos) {
        items.remove(layoutPos);
        notifyItemRemoved(layoutPos);
    }

    public void replaceItem(T item) {
        if (isCompleted) {
            items.clear();
            isCompleted = false;
        }
        // Removal matches by equals, so an equal old item is replaced. The new item is appended
        // and then re-sorted by rank.
        items.remove(item);
        items.add(item);
        Collections.sort(items);
        notifyDataSetChanged();
    }

    /**
     * Clearing is deferred: the shown items stay until the next insert or replace.
     */
    public void reset() {
        isCompleted = true;
    }

    public void setItems(List<T> items) {
        isCompleted = false;
        this.items.clear();
        this.items.addAll(items);
        Collections.sort(this.items);
        notifyDataSetChanged();
    }
}
