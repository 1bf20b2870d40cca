/*
 * Abstract class implementing rx Action1 that adds no members of its own.
 */
package unnamed;

public abstract class AbstractEmitter implements rx.functions.Action1 {
}
