/*
 * Maps the last Activity event seen to the event that ends it. DESTROY has no later event, so it
 * throws RxLifecycle$OutsideLifecycleException.
 */
package com.trello.rxlifecycle;

import rx.functions.Func1;

final class RxLifecycle$6 implements Func1<ActivityEvent, ActivityEvent> {
    @Override
    public ActivityEvent a(ActivityEvent lastEvent) {
      switch (lastEvent) {
        case CREATE:
          return ActivityEvent.DESTROY;
        case START:
          return ActivityEvent.STOP;
        case RESUME:
          return ActivityEvent.PAUSE;
        case PAUSE:
          return ActivityEvent.STOP;
        case STOP:
          return ActivityEvent.DESTROY;
        case DESTROY:
          throw new RxLifecycle$OutsideLifecycleException("Cannot bind to Activity lifecycle when outside of it.");
        default:
          // Reached by any ActivityEvent value not listed above.
          throw new UnsupportedOperationException("Binding to " + lastEvent + " not yet implemented");
      }
    }
}
