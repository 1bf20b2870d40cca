/*
 * Protobuf-lite builder for ItemList that starts from the message's default instance.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ItemListBuilder extends GeneratedMessageLite.Builder<ItemList, ItemListBuilder> implements MessageLiteOrBuilder {

    public ItemListBuilder() {
        super(ItemList.DEFAULT_INSTANCE);
    }

    public final void addItem(MessageData item) {
        // Gives the builder a private copy first, so a message already built from it stays
        // unchanged.
        copyOnWrite();
        ItemList message = this.instance;
        // null check on the added item
        item.getClass();
        // Replaces an immutable item list with a mutable one before adding to it.
        message.ensureItemsIsMutable();
        message.items.add(item);
    }

}
