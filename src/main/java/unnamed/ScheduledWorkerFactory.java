package unnamed;

public final class ScheduledWorkerFactory extends WorkerFactory {
    /**
     * Shared instance; each createWorker call returns a new DefaultWorker.
     */
    public static final ScheduledWorkerFactory INSTANCE = new ScheduledWorkerFactory();

    @Override
    public final Subscription2 createWorker() {
        return new DefaultWorker();
    }
}
