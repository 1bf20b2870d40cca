/*
 * Header model whose bind and unbind add nothing beyond the base class. Its holder declares no
 * fields of its own, so all view handling comes from BaseEpoxyHolder.
 */
package com.finance.home.presentation.view.list.models.p2p;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.finance.home.presentation.view.list.models.BaseEpoxyHolder;

@EpoxyModelClass
public abstract class P2PNewHeaderModel extends EpoxyModelWithHolder<P2PNewHeaderModel.ViewHolder> {

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
    }

    @Override
    public void unbind(@NonNull ViewHolder holder) {
        super.unbind(holder);
    }

    /**
     * Adds no fields to BaseEpoxyHolder.
     */
    static class ViewHolder extends BaseEpoxyHolder {
    }
}
