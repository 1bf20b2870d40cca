/*
 * A bounded array queue. The producer writes into the slot at its index and advances
 * producerIndex, while poll claims a slot by compare-and-set on the consumer index, then reads the
 * slot and clears it. A non-null slot means occupied, so clearing it is what frees space for the
 * producer. producerLookAhead caches a recently seen producer index so consumers can skip
 * re-reading it.
 */
package unnamed;

public final class SpscArrayQueue4 extends ArrayQueueBase {
   public volatile long producerLookAhead;

   public SpscArrayQueue4(int length) {
      super(length);
   }

   public final boolean isEmpty() {
      return this.consumerIndex() == this.producerIndex();
   }

   public final boolean offer(Object e) {
      if (e == null) {
         ApiResponseHandler.failWithMessage("Null is not a valid element");
         return false;
      } else {
         long currP = this.producerIndex();
         long offset = this.calcElementOffset(currP);
         Object[] elements = this.buffer;
         if (ConcurrentArrayQueue.readElementVolatile(elements, offset) != null) {
            // Full when the producer is more than mask slots ahead: with mask 7, producer 10 and
            // consumer 2 give 8, so the offer fails. Otherwise a consumer has already claimed the
            // slot but not yet cleared it, and the producer spins until it does.
            if (currP - this.consumerIndex() > this.mask) {
               return false;
            }

            // spin until the consumer has freed the slot
            while (ConcurrentArrayQueue.readElementVolatile(elements, offset) != null) {
            }
         }

         ConcurrentArrayQueue.writeElement(elements, offset, e);
         this.setProducerIndex(currP + 1L);
         return true;
      }
   }

   public final Object peek() {
      long lookAhead = this.producerLookAhead;
      Object e;
      do {
         long consumerIndex = this.consumerIndex();
         // The producer index is re-read only when the consumer index reaches the cached
         // look-ahead, and a null slot sends the loop round to read the indices again.
         if (consumerIndex >= lookAhead) {
            long producerIndex = this.producerIndex();
            if (consumerIndex >= producerIndex) {
               return null;
            }

            this.producerLookAhead = producerIndex;
         }

         e = ConcurrentArrayQueue.readElementVolatile(this.buffer, this.calcElementOffset(consumerIndex));
      } while(e == null);

      return e;
   }

   public final Object poll() {
      long lookAhead = this.producerLookAhead;

      long consumerIndex;
      do {
         consumerIndex = this.consumerIndex();
         if (consumerIndex >= lookAhead) {
            long producerIndex = this.producerIndex();
            if (consumerIndex >= producerIndex) {
               return null;
            }

            this.producerLookAhead = producerIndex;
         }
      } while(!this.casConsumerIndex(consumerIndex, consumerIndex + 1L));

      long offset = this.calcElementOffset(consumerIndex);
      Object[] elements = this.buffer;
      Object e = ConcurrentArrayQueue.readElement(elements, offset);
      // The ordered null write publishes the slot as free for offer.
      ConcurrentArrayQueue.writeElementOrdered(elements, offset, (Object)null);
      return e;
   }

   /**
    * Retries until the consumer index is unchanged across the producer read, so the difference
    * comes from one consistent pair of values.
    */
   public final int size() {
      long before = this.consumerIndex();

      while(true) {
         long producer = this.producerIndex();
         long after = this.consumerIndex();
         if (before == after) {
            return (int)(producer - after);
         }

         before = after;
      }
   }
}
