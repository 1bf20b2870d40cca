/*
 * Four ways a layout dimension can be sized: fixed, wrapping its content, matching a constraint,
 * or matching the parent.
 */
package unnamed;

public enum DimensionBehaviour {
    FIXED,
    WRAP_CONTENT,
    MATCH_CONSTRAINT,
    MATCH_PARENT,
}
