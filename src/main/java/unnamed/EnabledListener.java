/*
 * Declares one callback that receives a boolean enabled state.
 */
package unnamed;

public interface EnabledListener {

  void setEnabledState(boolean enabled);

}
