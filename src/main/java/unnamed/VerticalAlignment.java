/*
 * Two vertical alignment choices, TOP and CENTER, in that ordinal order.
 */
package unnamed;

public enum VerticalAlignment {
    TOP, CENTER
}
