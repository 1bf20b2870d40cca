/*
 * Maps the last Fragment event seen to the event that closes it. DETACH is the end and throws
 * RxLifecycle$OutsideLifecycleException.
 */
package com.trello.rxlifecycle;

import rx.functions.Func1;

final class RxLifecycle$7 implements Func1<FragmentEvent, FragmentEvent> {
    @Override
    public FragmentEvent a(FragmentEvent lastEvent) {
      switch (lastEvent) {
        case ATTACH:
          return FragmentEvent.DETACH;
        case CREATE:
          return FragmentEvent.DESTROY;
        case CREATE_VIEW:
          return FragmentEvent.DESTROY_VIEW;
        case START:
          return FragmentEvent.STOP;
        case RESUME:
          return FragmentEvent.PAUSE;
        case PAUSE:
          return FragmentEvent.STOP;
        case STOP:
          // STOP pairs with DESTROY_VIEW, not DESTROY, so work bound after STOP ends when the view
          // goes.
          return FragmentEvent.DESTROY_VIEW;
        case DESTROY_VIEW:
          return FragmentEvent.DESTROY;
        case DESTROY:
          // After DESTROY the closing event is DETACH.
          return FragmentEvent.DETACH;
        case DETACH:
          throw new RxLifecycle$OutsideLifecycleException("Cannot bind to Fragment lifecycle when outside of it.");
        default:
          throw new UnsupportedOperationException("Binding to " + lastEvent + " not yet implemented");
      }
    }
}
