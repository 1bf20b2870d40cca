/*
 * A view model whose only state is a list of items, null until assigned.
 */
package unnamed;

import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.ArrayList;

public final class ItemsViewModel extends ViewModel {
    public ArrayList items;
}
