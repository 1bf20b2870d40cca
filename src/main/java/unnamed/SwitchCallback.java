package unnamed;

/**
 * The stop handle a web view plugin gets (HandlerHolder): stop() marks the holder active, which
 * ends the loop over the remaining plugins.
 */
public final class SwitchCallback implements Stoppable {
    public final HandlerHolder holder;
    public final int kind;

    public SwitchCallback(HandlerHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void stop() {
        holder.active = true;
    }
}
