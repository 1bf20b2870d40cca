/*
 * Wraps a WorkerFactory so that each worker it creates is also published into a pipeline built
 * once in the constructor. The constructor lifts a forwarding subscriber with
 * BufferOperator.INSTANCE, passes it through paramTransformer and subscribes to the result. It
 * keeps the SubscriptionRef, which isUnsubscribed and unsubscribe delegate to. createWorker then
 * pushes each new worker's mapped stream into queue.
 */
package unnamed;

public final class WorkerSubscription extends WorkerFactory implements Subscription {
  public static final SchedulerFactory DEFAULT = new SchedulerFactory(0);
  public final WorkerFactory actual;
  public final ObserverSink queue;
  public final SubscriptionRef subscription;

  public WorkerSubscription(Transformer paramTransformer, WorkerFactory paramWorkerFactory)
  {
    actual = paramWorkerFactory;
    ForwardingSubscriber localForwardingSubscriber = new ForwardingSubscriber(new ConfigSource2());
    queue = new ObserverSink(localForwardingSubscriber);
    SafeEmitter localSafeEmitter = (SafeEmitter)paramTransformer.transform(localForwardingSubscriber.lift(BufferOperator.INSTANCE));
    // A null transform result is rejected before anything is subscribed.
    if (localSafeEmitter == null)
      throw new NullPointerException();
    SubscriptionRef localSubscriptionRef = new SubscriptionRef(0);
    ConfigHolder2 localConfigHolder2 = new ConfigHolder2(localSubscriptionRef);
    try
    {
      ObserverHooks.instance.get().getClass();
      localSafeEmitter.source.call(localConfigHolder2);
      subscription = localSubscriptionRef;
      return;
    }
    catch (NullPointerException localNullPointerException)
    {
      throw localNullPointerException;
    }
    catch (Throwable localThrowable)
    {
      // Throwables other than NullPointerException go through rethrowFatal and report, then leave
      // as a NullPointerException that carries the original as its cause. A NullPointerException
      // from the call is rethrown unchanged.
      AppUtils2.rethrowFatal(localThrowable);
      ObserverHooks.instance.get().getClass();
      ApiFactory2.report(localThrowable);
      NullPointerException localWrapped = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
      localWrapped.initCause(localThrowable);
      throw localWrapped;
    }
  }

  @Override
  public final Subscription2 createWorker()
  {
    // Each call takes a fresh worker from actual. The returned WorkerWrapper pairs that worker
    // with a sink over a new ByteQueue. The sink's stream, mapped with BeanMapper over the same
    // worker, is sent to queue.
    Subscription2 localSubscription = actual.createWorker();
    ByteQueue localByteQueue = new ByteQueue();
    StreamWorker localStreamWorker = new StreamWorker(localByteQueue);
    ObserverSink localObserverSink = new ObserverSink(localStreamWorker);
    Observable localObservable = localStreamWorker.map(new BeanMapper(localSubscription, 14));
    WorkerWrapper localWorkerWrapper = new WorkerWrapper(localSubscription, localObserverSink);
    queue.onNext(localObservable);
    return localWorkerWrapper;
  }

  @Override
  public final boolean isUnsubscribed()
  {
    return ((InnerSubscription)subscription.current).isUnsubscribed();
  }

  @Override
  public final void unsubscribe()
  {
    subscription.unsubscribe();
  }
}
