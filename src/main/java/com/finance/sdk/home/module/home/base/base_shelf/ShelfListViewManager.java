/*
 * Owns a shelf RecyclerView: it builds the adapter for a template type and holds a per-product
 * cache of collect states. updateCollectState merges new states into the cache, then redraws the
 * collect buttons of one row or every row. Rows on screen are changed in place; rows off screen
 * are marked changed so the adapter rebinds them.
 */
package com.finance.sdk.home.module.home.base.base_shelf;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.finance.sdk.home.R;
import com.finance.sdk.home.model.CollectState;
import com.finance.sdk.home.model.Product;
import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppContext;
import unnamed.ParseUtils;
import unnamed.LoginState;

public final class ShelfListViewManager {
    private final BaseRecyclerAdapter<Product> mAdapter;
    /**
     * Collect states keyed by product code and matched against each Product's fund code. A later
     * state for the same code replaces the earlier one.
     */
    final Map<String, CollectState> mCollectStates = new HashMap(6);
    final RecyclerView mListView;
    OnModuleClickListener mModuleClickListener;

    public ShelfListViewManager(RecyclerView recyclerView, int templateType) {
        this.mListView = recyclerView;
        ShelfListAdapterCreator shelfListAdapterCreator = new ShelfListAdapterCreator(this, templateType);
        BaseRecyclerAdapter<Product> adapter = shelfListAdapterCreator.makeAdapter();
        this.mAdapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    /**
     * The buttons show "collected" only when this reports a logged-in user.
     */
    private boolean isLogged() {
        ((ParseUtils) AppContext.getInstance().getParseUtils()).getClass();
        return LoginState.INSTANCE.isLoggedIn();
    }

    private void notifyUpdateCollectStateUI(int position) {
        // a negative position refreshes every item
        if (position < 0) {
            for (int i = 0; i < this.mAdapter.getData().size(); i++) {
                notifyUpdateItemCollectStateUI(i);
            }
            return;
        }
        notifyUpdateItemCollectStateUI(position);
    }

    private void notifyUpdateItemCollectStateUI(int position) {
        // If the row has no laid-out view (off screen), notifyItemChanged makes the adapter rebind
        // it later instead of editing it directly.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.mListView.getLayoutManager();
        if (linearLayoutManager != null) {
            View itemView = linearLayoutManager.findViewByPosition(position);
            if (itemView == null) {
                this.mAdapter.notifyItemChanged(position);
                return;
            }
            Product product = this.mAdapter.getData().get(position);
            int collected = 0;
            // With no cached state for this fund code, or either button missing from the row, the
            // buttons are left as they are.
            CollectState collectState = this.mCollectStates.get(product.getFundCode());
            if (collectState != null) {
                View addButton = itemView.findViewById(R.id.btn_add_collect);
                View delButton = itemView.findViewById(R.id.btn_del_collect);
                if (addButton != null && delButton != null) {
                    // A disabled state hides both buttons, whatever the login state.
                    if (collectState.disabled()) {
                        addButton.setVisibility(View.GONE);
                        delButton.setVisibility(View.GONE);
                        return;
                    }
                    // Example: logged out with isCollect true gives collected 0, so the add button
                    // shows and the delete button is hidden.
                    if (isLogged() && collectState.isCollect()) {
                        collected = 1;
                    }
                    addButton.setVisibility(collected != 0 ? View.GONE : View.VISIBLE);
                    delButton.setVisibility(collected != 0 ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Clears only the cache. Rows already drawn keep their buttons until they are rebound or
     * updated.
     */
    public void clearCollectState() {
        this.mCollectStates.clear();
    }

    public void setOnModuleClickListener(OnModuleClickListener onModuleClickListener) {
        this.mModuleClickListener = onModuleClickListener;
    }

    /**
     * A null or empty list returns without caching or redrawing. A negative position redraws every
     * row.
     */
    public void updateCollectState(int position, List<CollectState> list) {
        if (list == null) {
            return;
        }
        if (list.isEmpty()) {
            return;
        }
        for (CollectState next : list) {
            this.mCollectStates.put(next.getProductCode(), next);
        }
        notifyUpdateCollectStateUI(position);
    }

    public void updateData(List<Product> list) {
        this.mAdapter.setNewData(list);
    }
}
