/*
 * Links lifecycle events to a target state. When the event that brings the owner up into that
 * state arrives, a null entry is added to the dispatcher's providers and its callback runs. The
 * matching downward event removes a null entry and runs the callback again. ON_DESTROY unregisters
 * the dispatcher.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleObserverAdapter2 implements StateChangeObserver {

  public final CallbackRegistry dispatcher;
  public final LifecycleState event;

  public LifecycleObserverAdapter2(CallbackRegistry dispatcher, LifecycleState event) {
    this.dispatcher = dispatcher;
    this.event = event;
  }

  @Override
  public final void onStateChanged(StateSource owner, LifecycleEvent event) {
    CallbackRegistry dispatcher = this.dispatcher;

    Action2 doOnStart = dispatcher.callback;
    CopyOnWriteArrayList onStartTriggers = dispatcher.providers;

    // event that brings the owner up to the given state
    int ordinal = this.event.ordinal();
    // Ordinals 2, 3 and 4 pair with ON_CREATE, ON_START and ON_RESUME; any other state gives null,
    // so no event matches.
    LifecycleEvent onStart = ordinal != 2
        ? ordinal != 3 ? ordinal != 4 ? null : LifecycleEvent.ON_RESUME : LifecycleEvent.ON_START
        : LifecycleEvent.ON_CREATE;
    LifecycleEvent onStop = matchAfter(this.event);

    // ON_DESTROY is checked before onStop, so for ordinal 2, whose downward event is ON_DESTROY,
    // destroy unregisters instead of removing the entry.
    if (event == onStart) {
      onStartTriggers.add(null);
      doOnStart.run();

    } else if (event == LifecycleEvent.ON_DESTROY) {
      dispatcher.unregister();

    } else if (event == onStop) {
      onStartTriggers.remove(null);
      doOnStart.run();
    }
  }

  // event that takes the owner down from the given state
  private static LifecycleEvent matchAfter(LifecycleState state) {
    switch (state.ordinal()) {
      case 2:
        return LifecycleEvent.ON_DESTROY;
      case 3:
        return LifecycleEvent.ON_STOP;
      case 4:
        return LifecycleEvent.ON_PAUSE;
      default:
        return null;
    }
  }
}
