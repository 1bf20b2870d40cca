package unnamed;

/**
 * Ends the plugin chain at the current plugin (ServiceHolder2.loadNext): the later plugins are
 * skipped and the chain completes with no result.
 */
public final class PageRequest implements Stoppable {
    public final Subscriber2 subscriber;
    public final ServiceHolder2 owner;

    public PageRequest(Subscriber2 subscriber, ServiceHolder2 owner) {
        this.subscriber = subscriber;
        this.owner = owner;
    }

    @Override
    public void stop() {
        subscriber.onNext(null);
        subscriber.onCompleted();
    }
}
