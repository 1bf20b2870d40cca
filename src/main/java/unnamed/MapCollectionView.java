/*
 * Presents a UriFetcher2 map as a Set of entries in mode 0, or of keys in any other mode, reading
 * through getCount, indexOf, getItem and getDataMap. In entry mode addAll writes through put2, but
 * add, the removals and toArray throw. In key mode add and addAll throw, while remove, removeAll
 * and retainAll act on the map through removeAt or getDataMap. Equality goes through
 * UriFetcher2.setEquals, and hash codes follow the Set and Map.Entry rules.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapCollectionView implements Set {
   public final UriFetcher2 map;
   /**
    * 0 makes this an entry set; any other value makes it a key set.
    */
   public final int mode;

   public MapCollectionView(UriFetcher2 map, int mode) {
      this.mode = mode;
      this.map = map;
   }

   @Override
   public final boolean add(Object object) {
      switch(this.mode) {
      default:
         throw new UnsupportedOperationException();
      case 0:
         // The cast runs first, so an argument that is not an entry fails with ClassCastException
         // rather than UnsupportedOperationException.
         Map.Entry entry = (Map.Entry)object;
         throw new UnsupportedOperationException();
      }
   }

   @Override
   public final boolean addAll(Collection collection) {
      switch(this.mode) {
      default:
         throw new UnsupportedOperationException();
      case 0:
         // Change is judged by count alone, so overwriting values of existing keys returns false;
         // e.g. a count of 3 before and after adding two existing keys gives false.
         int count = this.map.getCount();
         Iterator iterator = collection.iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            this.map.put2(entry.getKey(), entry.getValue());
         }

         return count != this.map.getCount();
      }
   }

   @Override
   public final void clear() {
      switch(this.mode) {
      default:
         this.map.clearBuffer();
         break;
      case 0:
         this.map.clearBuffer();
      }

   }

   @Override
   public final boolean contains(Object object) {
      switch(this.mode) {
      default:
         return this.map.indexOf(object) >= 0;
      case 0:
         // True only when the key is present and its stored value equals the entry's value, with
         // null matching null.
         if(object instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry)object;
            int index = this.map.indexOf(entry.getKey());
            if(index >= 0) {
               Object value = this.map.getItem(index, 1);
               Object expected = entry.getValue();
               return value == expected || value != null && value.equals(expected);
            }
         }

         return false;
      }
   }

   @Override
   public final boolean containsAll(Collection collection) {
      switch(this.mode) {
      default:
         // Stops at the first key missing from getDataMap; an empty collection gives true.
         Map dataMap = this.map.getDataMap();
         Iterator keys = collection.iterator();

         while(keys.hasNext()) {
            if(!dataMap.containsKey(keys.next())) {
               return false;
            }
         }

         return true;
      case 0:
         Iterator iterator = collection.iterator();

         while(iterator.hasNext()) {
            if(!this.contains(iterator.next())) {
               return false;
            }
         }

         return true;
      }
   }

   @Override
   public final boolean equals(Object object) {
      switch(this.mode) {
      default:
         return UriFetcher2.setEquals(this, object);
      case 0:
         return UriFetcher2.setEquals(this, object);
      }
   }

   @Override
   public final int hashCode() {
      int result = 0;
      switch(this.mode) {
      default:
         // Sums the key hash codes, with null counting as 0.
         for(int i = this.map.getCount() - 1; i >= 0; --i) {
            Object key = this.map.getItem(i, 0);
            result += key == null ? 0 : key.hashCode();
         }

         return result;
      case 0:
         // Each entry adds its key hash XOR its value hash, with null as 0; e.g. key hash 5 and
         // value hash 3 add 6.
         for(int i = this.map.getCount() - 1; i >= 0; --i) {
            Object key = this.map.getItem(i, 0);
            Object value = this.map.getItem(i, 1);
            result += (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
         }

         return result;
      }
   }

   @Override
   public final boolean isEmpty() {
      switch(this.mode) {
      default:
         return this.map.getCount() == 0;
      case 0:
         return this.map.getCount() == 0;
      }
   }

   @Override
   public final Iterator iterator() {
      switch(this.mode) {
      default:
         return new IndexedIterator(this.map, 0);
      case 0:
         return new EntryIterator(this.map);
      }
   }

   @Override
   public final boolean remove(Object object) {
      switch(this.mode) {
      default:
         // Removes at most one entry, found by the key's index.
         int index = this.map.indexOf(object);
         if(index >= 0) {
            this.map.removeAt(index);
            return true;
         }

         return false;
      case 0:
         throw new UnsupportedOperationException();
      }
   }

   @Override
   public final boolean removeAll(Collection collection) {
      switch(this.mode) {
      default:
         Map dataMap = this.map.getDataMap();
         // Reports whether the size changed, so absent or repeated keys in the argument add
         // nothing.
         int size = dataMap.size();
         Iterator iterator = collection.iterator();

         while(iterator.hasNext()) {
            dataMap.remove(iterator.next());
         }

         return size != dataMap.size();
      case 0:
         throw new UnsupportedOperationException();
      }
   }

   @Override
   public final boolean retainAll(Collection collection) {
      switch(this.mode) {
      default:
         return UriFetcher2.retainKeys(this.map.getDataMap(), collection);
      case 0:
         throw new UnsupportedOperationException();
      }
   }

   @Override
   public final int size() {
      switch(this.mode) {
      default:
         return this.map.getCount();
      case 0:
         return this.map.getCount();
      }
   }

   @Override
   public final Object[] toArray() {
      switch(this.mode) {
      default:
         // Copies the keys in index order into a new array sized to the current count.
         int count = this.map.getCount();
         Object[] keys = new Object[count];

         for(int i = 0; i < count; ++i) {
            keys[i] = this.map.getItem(i, 0);
         }

         return keys;
      case 0:
         throw new UnsupportedOperationException();
      }
   }

   @Override
   public final Object[] toArray(Object[] array) {
      switch(this.mode) {
      default:
         return this.map.toArray(array, 0);
      case 0:
         throw new UnsupportedOperationException();
      }
   }
}
