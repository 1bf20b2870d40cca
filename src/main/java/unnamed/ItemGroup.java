/*
 * An immutable value made of a name and two lists, whose equality and hash both cover all three
 * fields.
 */
package unnamed;

import java.util.List;

public final class ItemGroup {
    public final String name;
    public final List items;
    public final List tags;

    public ItemGroup(String name, List items, List tags) {
        this.name = name;
        this.items = items;
        this.tags = tags;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ItemGroup) {
            ItemGroup itemGroup = (ItemGroup) obj;
            // The lists compare element by element in order, so the same items in a different
            // order are not equal.
            if (this.name.equals(itemGroup.name) && this.items.equals(itemGroup.items) && this.tags.equals(itemGroup.tags)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The seed 527 is 17×31. With name "a" (hash 97) and two empty lists (hash 1 each), the
        // steps give (97+527)·31=19344, then 19345·31=599695, then 599696.
        return ((((this.name.hashCode() + 527) * 31) + this.items.hashCode()) * 31) + this.tags.hashCode();
    }
}
