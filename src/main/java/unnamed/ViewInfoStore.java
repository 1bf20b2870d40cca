/*
 * Keeps per-holder records. infoMap maps each ViewHolder to a pooled InfoRecord whose flag bits
 * say which info it holds, and hiddenViews holds holders under long keys. Records come from
 * InfoRecord.pool, and both paths that drop one clear its flags and both infos before releasing it
 * to the pool.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewInfoStore {
    public final SimpleArrayMap infoMap;
    public final LongObjectMap hiddenViews;

    public ViewInfoStore() {
        this.infoMap = new SimpleArrayMap();
        this.hiddenViews = new LongObjectMap();
    }

    public final void setPostInfo(RecyclerView.ViewHolder holder, ItemInfo itemInfo) {
        SimpleArrayMap simpleArrayMap = this.infoMap;
        InfoRecord infoRecord = (InfoRecord) simpleArrayMap.getOrDefault(holder, null);
        if (infoRecord == null) {
            infoRecord = InfoRecord.obtain();
            simpleArrayMap.put(holder, infoRecord);
        }
        infoRecord.postInfo = itemInfo;
        // Bit 8 marks post info as present; popInfo with 8 reads it and clears the bit.
        infoRecord.flags |= 8;
    }

    public final ItemInfo popInfo(RecyclerView.ViewHolder holder, int i) {
        SimpleArrayMap simpleArrayMap = this.infoMap;
        int index = simpleArrayMap.indexOfKey(holder);
        if (index >= 0) {
            InfoRecord infoRecord = (InfoRecord) simpleArrayMap.valueAt(index);
            if (infoRecord != null) {
                int flags = infoRecord.flags;
                // A record without the requested bit gives null and is left unchanged.
                if ((flags & i) != 0) {
                    // Example: flags 12 (both bits) popped with 8 leave 4, so the record stays.
                    // Popping 4 next leaves 0, and the record is recycled.
                    int remaining = infoRecord.flags = flags & ~i;
                    ItemInfo itemInfo;
                    if (i == 4) {
                        itemInfo = infoRecord.preInfo;
                    } else {
                        if (i != 8) {
                            Logger2.error("Must provide flag PRE or POST");
                            return null;
                        }
                        itemInfo = infoRecord.postInfo;
                    }
                    // neither PRE nor POST left: drop and recycle the record
                    if ((remaining & 12) == 0) {
                        simpleArrayMap.removeAt(index);
                        infoRecord.flags = 0;
                        infoRecord.preInfo = null;
                        infoRecord.postInfo = null;
                        InfoRecord.pool.release(infoRecord);
                    }
                    return itemInfo;
                }
            }
        }
        return null;
    }

    public final void clearPreLayoutFlag(RecyclerView.ViewHolder holder) {
        InfoRecord infoRecord = (InfoRecord) this.infoMap.getOrDefault(holder, null);
        if (infoRecord == null) {
            return;
        }
        // -2 keeps every bit but the lowest, so flag 1 is cleared while the pre and post info stay
        // in place.
        infoRecord.flags &= -2;
    }

    public final void remove(RecyclerView.ViewHolder holder) {
        LongObjectMap longObjectMap = this.hiddenViews;
        int size = longObjectMap.size();
        while (true) {
            // Scans from the end for the holder and touches only the first match found. Its slot
            // is marked DELETED with needsGc set, rather than shifted out.
            size--;
            if (size < 0) {
                break;
            } else if (holder == longObjectMap.valueAt(size)) {
                Object[] values = longObjectMap.values;
                Object value = values[size];
                Object deleted = LongObjectMap.DELETED;
                if (value != deleted) {
                    values[size] = deleted;
                    longObjectMap.needsGc = true;
                }
                break;
            }
        }
        // The record is dropped whatever its flags hold.
        InfoRecord infoRecord = (InfoRecord) this.infoMap.remove(holder);
        if (infoRecord != null) {
            infoRecord.flags = 0;
            infoRecord.preInfo = null;
            infoRecord.postInfo = null;
            InfoRecord.pool.release(infoRecord);
        }
    }
}
