package unnamed;

public final class EmptyResultEmitter {

  public final Subscriber2 emitter;

  public EmptyResultEmitter(Subscriber2 emitter) {
    this.emitter = emitter;
  }

  /**
   * Emits an empty string, not null, and then completes the subscriber.
   */
  public final void onSuccess() {
    emitter.onNext("");
    emitter.onCompleted();
  }
}
