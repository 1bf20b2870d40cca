/*
 * Each call to a takes an ItemSubscriber and creates a fresh worker. It wraps the subscriber, the
 * delay flag and the config in a ProducerSubscriber2, adds both the wrapper and the worker to the
 * subscriber, and only then schedules the wrapper on that worker.
 */
package unnamed;

public final class WorkerSubscriber implements ev0 {
    public final WorkerFactory workerFactory;
    public final gv0 config;
    public final boolean delay;

    public WorkerSubscriber(gv0 config, WorkerFactory workerFactory, boolean delay) {
        this.workerFactory = workerFactory;
        this.config = config;
        this.delay = delay;
    }

    @Override
    public final void a(Object obj) {
        ItemSubscriber itemSubscriber = (ItemSubscriber) obj;
        Subscription2 worker = this.workerFactory.createWorker();
        ProducerSubscriber2 itemSubscriber2 = new ProducerSubscriber2(itemSubscriber, this.delay, worker, this.config);
        itemSubscriber.add(itemSubscriber2);
        itemSubscriber.add(worker);
        worker.schedule(itemSubscriber2);
    }
}
