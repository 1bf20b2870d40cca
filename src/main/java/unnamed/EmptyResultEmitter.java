/*
 * Completes the wrapped subscriber with one empty-string value, sending onNext before onCompleted.
 */
package unnamed;

import rx.Subscriber;

public final class EmptyResultEmitter {

  public final Subscriber emitter;

  public EmptyResultEmitter(Subscriber emitter) {
    this.emitter = emitter;
  }

  public final void onSuccess() {
    emitter.onNext("");
    emitter.onCompleted();
  }
}
