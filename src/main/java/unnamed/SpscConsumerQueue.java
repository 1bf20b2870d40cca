/*
 * Adds a consumerIndex field to the producer-indexed queue and records that field's memory offset
 * once, in a static initializer, for offset-based access.
 */
package unnamed;

public abstract class SpscConsumerQueue extends ProducerIndexedQueue {
  public static final long consumerIndexOffset;
  protected long consumerIndex;

  public SpscConsumerQueue(int bufferSize) {
    super(bufferSize);
  }

  static {
    consumerIndexOffset = AtomicUtil.fieldOffset(SpscConsumerQueue.class, "consumerIndex");
  }
}
