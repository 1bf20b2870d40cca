/*
 * Abstract callback; subclasses supply the handling of each Event.
 */
package unnamed;

public abstract class ActionHandler2 {
    public abstract void handle(Event event);
}
