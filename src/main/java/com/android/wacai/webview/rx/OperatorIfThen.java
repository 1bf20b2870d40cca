/*
 * Picks one of two observables when a subscriber arrives. The condition is checked once per
 * subscriber, and the chosen source gets that subscriber directly.
 */
package com.android.wacai.webview.rx;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func0;

public final class OperatorIfThen<R> implements
		Observable.OnSubscribe<R> {

	Observable<? extends R> thenObservable;
	Observable<? extends R> elseObservable;
	Func0<Boolean> condition;
	
	@Override
	public void call(Subscriber<? super R> s) {
		Observable<? extends R> selected;
		try {
			// If the condition throws, or returns null and unboxing fails, the subscriber gets
			// onError.
			selected = condition.call() ? thenObservable : elseObservable;
		} catch (Throwable e) {
			s.onError(e);
			return;
		}
		selected.subscribe(s);
	}
}
