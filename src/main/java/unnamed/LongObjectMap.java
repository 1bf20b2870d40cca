/*
 * A map from long keys to objects, kept as two parallel arrays in ascending key order and searched
 * by binary search. put appends directly when the key is larger than the last key; otherwise it
 * falls back to insert. The deleted sentinel marks dead slots, and needsGc records that they
 * exist. gc compacts them out before size, valueAt, toString or a growth step reads the arrays.
 * Note the argument order: the value or default comes first and the key second.
 */
package unnamed;

public final class LongObjectMap implements Cloneable {
  public static final Object deleted = new Object();

  public boolean needsGc = false;
  public int count;
  public long[] keys;
  public Object[] values;

  public LongObjectMap() {
    // Example: the first (1 << i) - 12 that is at least 80 is 116 (i = 7). Divided by 8, that
    // gives 14 slots.
    int initialCapacity = 80;
    for (int i = 4; i < 32; i++) {
      int c = (1 << i) - 12;
      if (initialCapacity <= c) {
        initialCapacity = c;
        break;
      }
    }

    initialCapacity /= 8;
    this.keys = new long[initialCapacity];
    this.values = new Object[initialCapacity];
  }

  public final int size() {
    if (this.needsGc) {
      gc();
    }

    return this.count;
  }

  public final Object valueAt(int index) {
    if (this.needsGc) {
      gc();
    }

    return this.values[index];
  }

  public final Object get(Long defaultValue, long key) {
    // A non-negative index is a hit. A hit holding the deleted sentinel is treated as absent and
    // returns defaultValue.
    int index = AbstractSubscriber2.binarySearchLong(this.keys, this.count, key);

    if (index >= 0 && this.values[index] != deleted) {
      return this.values[index];
    } else {
      return defaultValue;
    }
  }

  public final void clear() {
    int n = this.count;
    Object[] values = this.values;

    // Only the used value slots are nulled, so their objects can be collected. Stale keys stay
    // behind and are ignored once count is 0.
    for (int i = 0; i < n; i++) {
      values[i] = null;
    }

    this.count = 0;
    this.needsGc = false;
  }

  public final void put(Long value, long key) {

    // A key equal to or below the last key could need replacing or ordering, so it goes through
    // insert. Larger keys can be appended and the order stays sorted.
    if (this.count != 0 && key <= this.keys[this.count - 1]) {
      insert(key, value);
      return;
    } else {
      // Compacting only when the arrays are full avoids growing while dead slots could be reused.
      if (this.needsGc && this.count >= this.keys.length) {
        gc();
      }

      int n = this.count;

      if (n >= this.keys.length) {
        // Growth example: with 14 full slots, (14 + 1) * 8 = 120 rounds up to 244 (i = 8), and 244
        // / 8 = 30 slots.
        int initialCapacity = (n + 1) * 8;
        for (int i = 4; i < 32; i++) {
          int c = (1 << i) - 12;
          if (initialCapacity <= c) {
            initialCapacity = c;
            break;
          }
        }

        initialCapacity /= 8;
        long[] nkeys = new long[initialCapacity];
        Object[] nvalues = new Object[initialCapacity];
        System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
        System.arraycopy(this.values, 0, nvalues, 0, this.values.length);
        this.keys = nkeys;
        this.values = nvalues;
      }

      this.keys[n] = key;
      this.values[n] = value;
      this.count = n + 1;
    }
  }

  @Override
  public final LongObjectMap clone() {
    try {
      LongObjectMap obj = (LongObjectMap) super.clone();
      // Both arrays are cloned so the copy's structure is independent. Array clone is shallow, so
      // the value objects themselves stay shared.
      obj.keys = (long[]) this.keys.clone();
      obj.values = (Object[]) this.values.clone();
      return obj;
    } catch (CloneNotSupportedException e) {
     ErrorHelper.throwAssertion(e);
      return null;
    }
  }

  public final void gc() {
    int n = this.count;
    long[] k = this.keys;
    Object[] v = this.values;
    int o = 0;

    // o is the write index. Live entries slide down in their original order, and each vacated
    // value slot is nulled.
    for (int i = 0; i < n; ++i) {
      Object val = v[i];
      if (val != deleted) {
        if (i != o) {
          k[o] = k[i];
          v[o] = val;
          v[i] = null;
        }

        ++o;
      }
    }

    this.needsGc = false;
    this.count = o;
  }

  public final void insert(long key, Object value) {
    int i = AbstractSubscriber2.binarySearchLong(this.keys, this.count, key);

    if (i >= 0) {
      this.values[i] = value;
    } else {
      // A negative result is the bitwise complement of the insertion point.
      i = ~i;
      // A deleted slot exactly at the insertion point can be reused without shifting. The key
      // still sorts between its neighbours there.
      if (i < this.count && this.values[i] == deleted) {
        this.keys[i] = key;
        this.values[i] = value;
      } else {
        if (this.needsGc && this.count >= this.keys.length) {
          gc();
          // Compaction moves entries, so the insertion point is searched again.
          i = ~AbstractSubscriber2.binarySearchLong(this.keys, this.count, key);
        }
        int n = this.count;
        if (n >= this.keys.length) {
          int initialCapacity = (n + 1) * 8;
          for (int in = 4; in < 32; in++) {
            int c = (1 << in) - 12;
            if (initialCapacity <= c) {
              initialCapacity = c;
              break;
            }
          }

          initialCapacity /= 8;
          long[] nkeys = new long[initialCapacity];
          Object[] nvalues = new Object[initialCapacity];
          System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
          System.arraycopy(this.values, 0, nvalues, 0, this.values.length);
          this.keys = nkeys;
          this.values = nvalues;
        }

        // Entries from i up are shifted right by one to open the slot. Nothing moves when
        // inserting at the end.
        if (this.count - i != 0) {
          System.arraycopy(this.keys, i, this.keys, i + 1, this.count - i);
          System.arraycopy(this.values, i, this.values, i + 1, this.count - i);
        }

        this.keys[i] = key;
        this.values[i] = value;
        this.count++;
      }
    }
  }

  @Override
  public final String toString() {
    // size() compacts first, so count then covers only live entries.
    if (this.size() <= 0) {
      return "{}";
    } else {
      StringBuilder buffer = new StringBuilder(this.count * 28);
      buffer.append('{');

      for (int i = 0; i < this.count; i++) {
        if (i > 0) {
          buffer.append(", ");
        }

        if (this.needsGc) {
          gc();
        }

        long key = this.keys[i];
        buffer.append(key);
        buffer.append('=');
        Object value = this.valueAt(i);

        // A map that contains itself prints a placeholder instead of recursing.
        if (value != this) {
          buffer.append(value);
        } else {
          buffer.append("(this Map)");
        }
      }

      buffer.append('}');
      return buffer.toString();
    }
  }
}
