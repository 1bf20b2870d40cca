/*
 * Transformer that returns the source's d applied to the stored observable a.
 */
package com.trello.rxlifecycle;

import rx.Observable;

final class RxLifecycle$2<T, R> implements Observable.Transformer<T, T> {

Observable<R> a;

@Override public Observable<T> a(Observable<T> observable) {
  return observable.d(a);
}
}
