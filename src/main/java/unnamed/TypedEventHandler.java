/*
 * Subscribes an observer to the inherited delegate. When type is 0 the observer is wrapped in an
 * ObserverAdapter; for any other type it is wrapped in an ObserverBridge.
 */
package unnamed;

public final class TypedEventHandler extends DelegateBase {
    public final int type;
    public TypedEventHandler(BaseHolder holder, int type) {
        super(holder);
        this.type = type;
    }

    @Override // DelegateBase
    public final void subscribeActual(EventObserver observer) {
        switch (this.type) {
            case 0:
                ObserverAdapter adapter = new ObserverAdapter(observer);
                this.delegate.subscribe(adapter);
                return;
            default:
                ObserverBridge bridge = new ObserverBridge(observer);
                this.delegate.subscribe(bridge);
                return;
        }
    }
}
