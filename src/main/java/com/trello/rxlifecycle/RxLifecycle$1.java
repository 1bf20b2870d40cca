package com.trello.rxlifecycle;

import rx.Observable;
import rx.functions.Func1;

/**
* A transformer which is bound to the given lifecycle observable and the given lifecycle event.
* @param <T> The type of the observable.
* @param <R> The type of lifecycle observable events.
*/
final class RxLifecycle$1<T, R> implements Observable.Transformer<T, T> {

final Observable<R> a;
final R b;

RxLifecycle$1(Observable<R> lifecycle, R event) {
  this.a = lifecycle;
  this.b = event;
}

/**
 * A lifecycle event passes the predicate only when it equals the bound event. Every other event
 * yields false.
 */
@Override public Observable<T> a(final Observable<T> observable) {
  return observable.d(
      a.f(new Func1<R, Boolean>() {
        @Override public Boolean a(R lifecycleEvent) {
          // equals is called on the incoming event, so a null event in the lifecycle stream throws
          // here.
          return lifecycleEvent.equals(b);
        }
      }));
}
};
