/*
 * Adapts the callback-based Store fetch into an Rx Observable: the Store calls onSuccess or one of
 * the onError methods, and each pushes into a PublishSubject exposed by getObservable. A
 * PublishSubject delivers only to current subscribers, which is why ProviderSource replays and
 * connects it before fetching.
 */
package com.quarevan.financial.net.hive;

import com.lanrovan.datacafe.Callback;
import com.lanrovan.datacafe.Store;
import rx.Observable;
import rx.subjects.PublishSubject;

public class RxConfigCallbackWrapper<T> implements Callback<T> {
  private TransformError transformError;
  private PublishSubject<T> subject;

  public RxConfigCallbackWrapper(TransformError transformError) {
    this.subject = PublishSubject.create();
    this.transformError = transformError;
  }

  public RxConfigCallbackWrapper() {
    this(null);
  }

  public Observable<T> getObservable() {
    return subject;
  }

  @Override public void onSuccess(Store<T> call, T model) {
    subject.onNext(model);
    subject.onCompleted();
  }

  @Override public void onError(Store<T> call, Throwable throwable) {
    subject.onError(throwable);
    subject.onCompleted();
  }

  /**
   * Without a TransformError the stream completes with no value and no error, so subscribers see
   * an empty result.
   */
  @Override public void onError(Store<T> call, String errorInfo, int errorCode) {
    if (transformError != null) {
      subject.onError(transformError.transform(errorInfo, errorCode));
      subject.onCompleted();
    } else {
      subject.onCompleted();
    }
  }

  public interface TransformError {
    Throwable transform(String errorInfo, int errorCode);
  }
}
