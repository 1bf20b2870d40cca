/*
 * Base for an array-backed queue whose slots are read and written through Unsafe offsets, with
 * plain, volatile and ordered access. The static block picks the byte shift per slot from the
 * reference size plus an optional sparse.shift system property. The constructor rounds the
 * capacity so that an index masked with capacity − 1 gives a slot. clear polls until the queue
 * reports empty, and iteration is unsupported.
 */
package unnamed;

import java.util.Iterator;

public abstract class ConcurrentArrayQueue extends QueueBase
{
   public static int ELEMENT_SHIFT;
   public static final int SPARSE_SHIFT;
   public static long arrayBaseOffset;
   public final Object[] buffer;
   public final long mask;

   static
   {
      SPARSE_SHIFT = Integer.getInteger("sparse.shift", 0);
      int scale = AtomicUtil.unsafe.arrayIndexScale(Object[].class);
      if (4 == scale)
      {
         ELEMENT_SHIFT = SPARSE_SHIFT + 2;
         // Skips 32 references past the array base, half of the 64 extra slots the constructor
         // allocates, so live elements have 32 unused slots on each side.
         arrayBaseOffset = AtomicUtil.unsafe.arrayBaseOffset(Object[].class) + (32 << ELEMENT_SHIFT - SPARSE_SHIFT);
      } else if (8 != scale)
      {
         ApiResponseHandler.throwIllegalState("Unknown pointer size");
      } else
      {
         ELEMENT_SHIFT = SPARSE_SHIFT + 3;
         arrayBaseOffset = AtomicUtil.unsafe.arrayBaseOffset(Object[].class) + (32 << ELEMENT_SHIFT - SPARSE_SHIFT);
      }
   }

   public ConcurrentArrayQueue(int capacity)
   {
      capacity = Router2.roundUpToPowerOfTwo(capacity);
      // The mask works as an index mask only because the capacity was rounded to a power of two;
      // if it rounds to 8, mask is 7.
      this.mask = capacity - 1;
      this.buffer = new Object[(capacity << SPARSE_SHIFT) + 64];
   }

   public static Object readElement(Object[] buffer, long offset)
   {
      return AtomicUtil.unsafe.getObject(buffer, offset);
   }

   public static Object readElementVolatile(Object[] buffer, long offset)
   {
      return AtomicUtil.unsafe.getObjectVolatile(buffer, offset);
   }

   public static void writeElementOrdered(Object[] buffer, long offset, Object value)
   {
      AtomicUtil.unsafe.putOrderedObject(buffer, offset, value);
   }

   public static void writeElement(Object[] buffer, long offset, Object value)
   {
      AtomicUtil.unsafe.putObject(buffer, offset, value);
   }

   public final long calcElementOffset(long index)
   {
      // Example: mask 7, 4-byte references, sparse shift 0: index 10 maps to slot 2, at
      // arrayBaseOffset + 8.
      return arrayBaseOffset + ((index & this.mask) << ELEMENT_SHIFT);
   }

   @Override
   public final void clear()
   {
      while (true)
      {
         // Loops until a poll returns null and isEmpty agrees.
         if (this.poll() == null && this.isEmpty())
         {
            return;
         }
      }
   }

   @Override
   public final Iterator iterator()
   {
      throw new UnsupportedOperationException();
   }
}
