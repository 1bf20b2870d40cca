package unnamed;

public final class WaiterNode {

    /**
     * The sentinel is built without a thread, so its owner stays null.
     */
    public static final WaiterNode SENTINEL = new WaiterNode(0);
    public volatile WaiterNode next;
    public volatile Thread owner;
    public WaiterNode() {
        // The creating thread is stored as owner through threadUpdater.
        AtomicFieldUpdaters.threadUpdater.onTerminate(this, Thread.currentThread());
    }

    // Creates a node without registering the current thread.
    public WaiterNode(int i) {
    }
}
