package unnamed;

public abstract class ProducerIndexedQueue extends SpscArrayQueueBase {

    public ProducerIndexedQueue(int initCapacity) {
        super(initCapacity);
    }

    /**
     * The offset is resolved by this exact field name, so renaming breaks the lookup.
     */
    protected long producerIndex;
    public static final long producerIndexOffset;

    static {
        // offset of the producerIndex field, looked up by its name
        Class cls = ProducerIndexedQueue.class;
        producerIndexOffset = AtomicUtil.fieldOffset(cls, "producerIndex");
    }
}
