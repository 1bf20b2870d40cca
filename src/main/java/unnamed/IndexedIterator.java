/*
 * Walks a UriFetcher2 by position, reading each item with a fixed mode, and can remove the last
 * returned item. size is taken once at construction and lowered on each remove, so items added to
 * the list during iteration are not visited.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator implements Iterator
{
   public int cursor;
   public final int mode;
   public final UriFetcher2 list;
   public boolean lastReturned;
   public int size;

   public IndexedIterator(UriFetcher2 list, int mode)
   {
      this.list = list;
      this.lastReturned = false;
      this.mode = mode;
      this.size = list.getCount();
   }

   @Override
   public final boolean hasNext()
   {
      return this.cursor < this.size;
   }

   @Override
   public final Object next()
   {
      if (!this.hasNext())
      {
         throw new NoSuchElementException();
      } else
      {
         Object item = this.list.getItem(this.cursor, this.mode);
         ++this.cursor;
         this.lastReturned = true;
         return item;
      }
   }

   @Override
   public final void remove()
   {
      if (this.lastReturned)
      {
         // The cursor goes back to the removed index, so after next returns index 2 (cursor 3),
         // remove deletes index 2 and the next call reads index 2 again.
         --this.cursor;
         --this.size;
         this.lastReturned = false;
         this.list.removeAt(this.cursor);
      } else
      {
         // remove without a preceding next, or twice in a row, fails through ErrorHelper.
         ErrorHelper.throwIllegalStateEmpty();
      }
   }
}
