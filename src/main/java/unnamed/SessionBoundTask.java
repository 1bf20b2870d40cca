/*
 * A Volley callback base subclass that keeps its owning ComponentHolder.
 */
package unnamed;

public final class SessionBoundTask extends VolleyCallbackBase {

    public final ComponentHolder owner;

    public SessionBoundTask(ComponentHolder owner, long delayMillis) {
        this.owner = owner;
    }
}
