/*
 * Tells RecyclerView's DiffUtil how an old and a new list of ViewModel rows differ. A null list
 * counts as empty. Two rows are the same item only if their view type and concrete class match,
 * and, for BaseItemVM rows, their keys are also equal. Contents are compared with equals only for
 * gallery, banner, announcement and function bar rows; every other row is reported unchanged.
 */
package com.finance.shelf.presentation.adapter.diff;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.finance.shelf.presentation.viewmodel.AnnounceItemVM;
import com.finance.shelf.presentation.viewmodel.BannerItemVM;
import com.finance.shelf.presentation.viewmodel.BaseItemVM;
import com.finance.shelf.presentation.viewmodel.FunctionBarItemVM;
import com.finance.shelf.presentation.viewmodel.GalleryItemVM;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.List;

public class ShelfDiffUtil extends DiffUtil.Callback {

    /**
     * Both lists are held by reference and read at the positions DiffUtil passes in.
     */
    private List<ViewModel> oldList, newList;

    public ShelfDiffUtil(List<ViewModel> oldList, List<ViewModel> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ViewModel oldVm = oldList.get(oldItemPosition);
        ViewModel newVm = newList.get(newItemPosition);


        // Checking the class first guarantees that newVm is also a BaseItemVM whenever oldVm is
        // one, so the cast below cannot fail.
        if (oldVm.viewType() != newVm.viewType() || oldVm.getClass() != newVm.getClass()) {
            return false;
        }

        if (oldVm instanceof BaseItemVM) {
            BaseItemVM vm1 = (BaseItemVM) oldVm;
            BaseItemVM vm2 = (BaseItemVM) newVm;
            // TextUtils.equals treats two null keys as equal, so two keyless rows of the same
            // class match.
            return TextUtils.equals(vm1.getKey(), vm2.getKey());
        }
        // Rows of the same class and view type that are not BaseItemVM are always the same item,
        // whatever data they hold.
        return true;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if (oldList.get(oldItemPosition) instanceof GalleryItemVM ||
                oldList.get(oldItemPosition) instanceof BannerItemVM ||
                oldList.get(oldItemPosition) instanceof AnnounceItemVM ||
                oldList.get(oldItemPosition) instanceof FunctionBarItemVM) {
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }
        // For row types outside the four above, a matched item never triggers a content rebind.
        return true;
    }
}
