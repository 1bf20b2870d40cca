/*
 * A list of NullableValue items that is itself a NullableValue of type 2, compared element by
 * element and printed as "(a,b)". An empty list counts as null, and removeTrailingNulls trims such
 * null-like elements from the end.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

public final class ListItem2 extends ArrayList implements NullableValue {
   public final int compareWith(NullableValue nullableValue) {
      if (nullableValue == null) {
         // Against a null argument an empty list gives 0; otherwise only the first element is
         // compared with null.
         return this.size() != 0 ? ((NullableValue)this.get(0)).compareWith((NullableValue)null):0;
      } else {
         switch(nullableValue.getType()) {
         case 0:
            return -1;
         case 1:
            return 1;
         case 2:
            Iterator thisIter = this.iterator();
            Iterator argIter = ((ListItem2)nullableValue).iterator();

            NullableValue item0;
            NullableValue item1;
            int result;
            // The shorter list is padded with null: (1,2) against (1) ends by comparing 2 with
            // null, and a null on this side negates the other item's compareWith(null). Equal
            // lengths whose every comparison gives 0 return 0.
            do {
               if (!thisIter.hasNext() && !argIter.hasNext()) {
                  return 0;
               }

               if (thisIter.hasNext()) {
                  item0 = (NullableValue)thisIter.next();
               } else {
                  item0 = null;
               }

               if (argIter.hasNext()) {
                  item1 = (NullableValue)argIter.next();
               } else {
                  item1 = null;
               }

               if (item0 == null) {
                  if (item1 == null) {
                     result = 0;
                  } else {
                     result = item1.compareWith(item0) * -1;
                  }
               } else {
                  result = item0.compareWith(item1);
               }
            } while(result == 0);

            return result;
         default:
            // Any other type passes its class to throwRuntimeWithValue; the 0 below is returned
            // only if that call comes back.
            ApiResponseHandler.throwRuntimeWithValue(nullableValue.getClass(), "invalid item: ");
            return 0;
         }
      }
   }

   public final int getType() {
      return 2;
   }

   public final boolean isNull() {
      return this.size() == 0;
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder("(");
      Iterator iter = this.iterator();

      while(iter.hasNext()) {
         builder.append(iter.next());
         if (iter.hasNext()) {
            builder.append(',');
         }
      }

      return builder.append(')').toString();
   }

   public final void removeTrailingNulls() {
      ListIterator<NullableValue> iter = this.listIterator(this.size());

      // Walks backward from the end, removing each element whose isNull is true and stopping at
      // the first that is not, so (a,(),()) becomes (a).
      while(iter.hasPrevious() && (iter.previous()).isNull()) {
         iter.remove();
      }

   }
}
