/*
 * Defines a list row whose only state is an optional click listener, which bind attaches to the
 * row's root view through the holder.
 */
package com.finance.home.presentation.view.list.models.p2p;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.finance.home.presentation.view.list.models.BaseEpoxyHolder;

@EpoxyModelClass
public abstract class P2PNewLoadMoreModel extends EpoxyModelWithHolder<P2PNewLoadMoreModel.ViewHolder> {

    /**
     * Written by P2PNewLoadMoreModel_.setClickListener and read on every bind.
     */
    @Nullable
    @EpoxyAttribute
    View.OnClickListener clickListener;

    static class ViewHolder extends BaseEpoxyHolder {
    }


    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // A null listener removes any listener previously set on the root view.
        holder.getRootView().setOnClickListener(clickListener);
    }

    @Override
    public void unbind(@NonNull ViewHolder holder) {
        super.unbind(holder);
    }
}
