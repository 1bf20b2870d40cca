/*
 * An instance with index 0 is applied to the stream of errors. It flatMaps each error through a
 * sibling with index 1 that shares the same DownloadTask and ParseUtils. The RetryCounter in
 * download.progress keeps its attempt count across errors.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import rx.Observable;
import rx.functions.Func1;

/**
 * Index 0 wraps the error stream; any other index turns each error into either a delayed
 * retry or a final error, using exponential backoff.
 */
public final class RetryFunction implements Func1 {
  public final DownloadTask policy;
  public final int mIndex;
  public final ParseUtils mOwner;

  public RetryFunction(ParseUtils owner, DownloadTask retryFunction, int index) {
    this.mIndex = index;
    this.mOwner = owner;
    this.policy = retryFunction;
  }

  @Override
  public final Object call(Object input) {
    int index = this.mIndex;
    DownloadTask download = this.policy;
    ParseUtils owner = this.mOwner;
    switch (index) {
      case 0: {
        Observable stream = (Observable) input;
        owner.getClass();

        return stream.flatMap(new RetryFunction(owner, download, 1));
      }

      default: {
        Throwable error = (Throwable) input;
        Object failure = error;
        owner.getClass();

        try {
          String url = download.task.url;
          Throwable cause = error;

          while (cause != null) {
            // The class is compared exactly, so a subclass of TaskError does not stop retries.
            if (cause.getClass() == TaskError.class) {
              // The returned observable carries the original error, not the TaskError found in the
              // chain.
              return Observable.create(new DispatchingAction(failure, 10));
            }

            cause = cause.getCause();
          }

          RetryCounter counter = download.progress;
          // Exponential backoff; give up once the attempt count exceeds the limit
          counter.delaySeconds = (long) Math.pow(2.0D, ++counter.attempts) / 2L;
          if (counter.attempts > counter.maxAttempts) {
            // This throw is caught just below, so exceeding the limit also ends with the error
            // observable rather than an exception.
            throw error;
          }
        } catch (Throwable ex) {
          return Observable.create(new DispatchingAction(failure, 10));
        }

        String url = download.task.url;
        RetryCounter counter = download.progress;
        int attempts = counter.attempts;
        // The timer emits once after the computed delay.
        return Observable.timer(counter.delaySeconds, TimeUnit.SECONDS);
      }
    }
  }
}
