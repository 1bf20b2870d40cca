/*
 * Callback interface with a single method that receives a ProcessingError.
 */
package unnamed;

public interface OnEventListener {
    public void onEvent(ProcessingError error);
}
