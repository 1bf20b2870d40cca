/*
 * Callback that receives a single long time value.
 */
package unnamed;

public interface TimeChangeListener {
    void onTime(long time);
}
