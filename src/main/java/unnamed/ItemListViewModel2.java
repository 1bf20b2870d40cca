/*
 * Holds the item list it is given and keeps a reference to that same list.
 */
package unnamed;

import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.ArrayList;

public final class ItemListViewModel2 extends ViewModel {

    public final ArrayList items;

    public ItemListViewModel2(ArrayList items) {
        this.items = items;
    }
}
