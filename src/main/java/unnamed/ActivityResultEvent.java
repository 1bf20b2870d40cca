/*
 * Immutable event pairing an activity result code and its Intent with the object that sent it.
 */
package unnamed;

import android.content.Intent;

public final class ActivityResultEvent {

  public final Object sender;
  public final int resultCode;
  public final Intent data;

  public ActivityResultEvent(Object sender, int result, Intent data) {
    this.sender = sender;
    this.resultCode = result;
    this.data = data;
  }
}
