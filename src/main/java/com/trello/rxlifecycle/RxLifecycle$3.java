package com.trello.rxlifecycle;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * A transformer bound to a lifecycle observable and a function mapping its events,
 * whose errors are handled by {@link RxLifecycle#a} and results filtered by {@link RxLifecycle#b}.
 */
final class RxLifecycle$3<T, R> implements Observable.Transformer<T, T> {

Observable<R> a;

Func1<R, R> b;

/**
 * Each event derived through b is paired with a lifecycle event and compared. Errors go through
 * RxLifecycle.a, and the results go through RxLifecycle.b.
 */
@Override public Observable<T> a(Observable<T> observable) {
  return observable
      .d(Observable
          .a(
              a
                  .c(1)
                  .d(b),
              a
                  .b(1),
              new Func2<R, R, Boolean>() {
                @Override public Boolean a(R bindEvent, R lifecycleEvent) {
                  // equals is called on the lifecycle event, so a null lifecycle event throws.
                  return lifecycleEvent.equals(bindEvent);
                }
              })
          .e(RxLifecycle.a)
          .f(RxLifecycle.b
          ));
}
}
