package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.tencent.mmkv.MMKV;

/**
 * A typed view of one MMKV file. Kind 0 keeps int values; kind 1 keeps ItemList messages as their
 * bytes.
 */
public final class KvStore {
    public final MMKV mmkv;
    public final int kind;

    public KvStore(MMKV mmkv, int kind) {
        this.mmkv = mmkv;
        this.kind = kind;
    }

    /** Kind 0 gives 0 for a missing key; kind 1 gives null for a missing or unreadable value. */
    public Object get(String key) {
        if (kind == 0) {
            return mmkv.decodeInt(key, 0);
        }
        byte[] bytes = mmkv.decodeBytes(key);
        if (bytes == null) {
            return null;
        }
        try {
            return ItemList.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /** The value comes before the key. */
    public void put(Object value, String key) {
        mmkv.encode(key, (Integer) value);
    }

    /** The value comes before the key. */
    public void save(Object message, String key) {
        mmkv.encode(key, ((MessageLite) message).toByteArray());
    }
}
