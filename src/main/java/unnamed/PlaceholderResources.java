/*
 * Abstract Resources subclass whose constructor passes null to the superclass; it declares a
 * constant PLACEHOLDER_ID of 0.
 */
package unnamed;

import android.content.res.Resources;

public abstract class PlaceholderResources extends Resources {
  public static final int PLACEHOLDER_ID = 0;

  protected PlaceholderResources() {
    super(null);
  }

}
