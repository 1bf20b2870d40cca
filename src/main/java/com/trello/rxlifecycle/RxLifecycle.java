package com.trello.rxlifecycle;

import rx.Observable;
import rx.functions.Func1;

/**
 * Binds observables to Activity and Fragment lifecycle events.
 */
public class RxLifecycle {

  /**
   * Returns true for RxLifecycle$OutsideLifecycleException. Any other error is handed to
   * Exceptions.a, and false is returned only if that call returns.
   */
  static final Func1<Throwable, Boolean> a = new RxLifecycle$4();

  static final Func1<Boolean, Boolean> b = new RxLifecycle$5();

  /**
   * Maps an Activity event to the event that closes it, e.g. RESUME to PAUSE. DESTROY has nothing
   * to map to and throws.
   */
  private static final Func1<ActivityEvent, ActivityEvent> c = new RxLifecycle$6();

  private static final Func1<FragmentEvent, FragmentEvent> d = new RxLifecycle$7();

  /** @return a Transformer bound to the given Activity lifecycle and event. */
  public static <T> Observable.Transformer<T, T> a(
      Observable<ActivityEvent> lifecycle,
      ActivityEvent event) {
    // The explicit type arguments select the two-parameter generic overload, so this call does not
    // recurse into itself.
    return RxLifecycle.<T, ActivityEvent>a(lifecycle, event);
  }

  /** @return a Transformer bound to the given lifecycle and event.
   * @param lifecycle The lifecycle events Observable to observe.
   * @param event The event to bind to.
   * @param <T> The type of the Observable
   * @param <R> The type of Lifecycle Event on which to bind
   */
  private static <T, R> Observable.Transformer<T, T> a(
      Observable<R> lifecycle,
      R event) {
    // Both arguments are checked here, so a null fails when the transformer is requested rather
    // than when it is first applied.
    if (lifecycle == null) {
      throw new IllegalArgumentException("Lifecycle must be given");
    }
    if (event == null) {
      throw new IllegalArgumentException("Event must be given");
    } else {
      return new RxLifecycle$1<T, R>(lifecycle, event);
    }
  }

  private RxLifecycle() {
    // Throws even when reached through reflection, so no instance can exist.
    throw new AssertionError("No instances");
  }
}
