/*
 * Adds a volatile producer index to the indexed buffer. It is read with a volatile load and
 * written with an ordered store through its Unsafe field offset.
 */
package unnamed;

public abstract class ProducerIndexedBuffer extends IndexedBufferBase
{
   public static final long producerIndexOffset;

   static
   {
      // The name string must match the field below, or the offset lookup has nothing to find.
      producerIndexOffset = AtomicUtil.fieldOffset(ProducerIndexedBuffer.class, "producerIndex");
   }

   private volatile long producerIndex;

   public ProducerIndexedBuffer(int capacity)
   {
      super(capacity);
   }

   public final long getProducerIndex()
   {
      return this.producerIndex;
   }

   public final void setProducerIndexOrdered(long index)
   {
      AtomicUtil.unsafe.putOrderedLong(this, producerIndexOffset, index);
   }
}
