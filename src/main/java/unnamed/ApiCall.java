package unnamed;

/** One API request, sent once through enqueue; cancel stops whatever it is still loading. */
public interface ApiCall {
    void enqueue(ResponseListener listener);

    void cancel();
}
