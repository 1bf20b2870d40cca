/*
 * A source whose subscribe behavior is chosen by type. Type 0 calls a stored callable to get
 * another source and subscribes the sink to it. Type 1 fails the sink with a stored exception.
 * Other types pass the sink, wrapped in a FirstItemObserver, to a stored consumer.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeTask extends ApiClientHolder {
  public final int type;
  public final Object payload;

  public SubscribeTask(Object payload, int type) {
    this.type = type;
    this.payload = payload;
  }

  @Override
  public final void subscribeActual(ResultSink resultSink) {
    DataObserver disposable = DataObserver.INSTANCE;
    Object obj = payload;
    switch (type) {
      case 0:
        ApiClientHolder source;
        try {
          source = (ApiClientHolder) ((TaskCallable2) payload).call();
        } catch (Throwable th) {
          ToastUtils2.report(th);
          AppUtils4.setOnce(
              (AtomicReference) resultSink.disposable, disposable, resultSink.getClass());
          resultSink.onError(th);
          return;
        }
        source.subscribe(resultSink);
        return;
      case 1:
        AppUtils4.setOnce((AtomicReference) resultSink.disposable,
            disposable, resultSink.getClass());
        resultSink.onError((Exception) obj);
        return;
      default:
        ((ObserverConsumer) obj).accept(new FirstItemObserver(resultSink));
        return;
    }
  }

}
