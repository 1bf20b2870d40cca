/*
 * Copies two flags from a ConfigSource at construction: enabled mirrors emailBound, and
 * hasValidToken needs mobNumBound and a non-empty mobNum.
 */
package unnamed;

import android.text.TextUtils;

public final class ConfigSnapshot {
  public final boolean enabled;
  public final boolean hasValidToken;        // mobNumBound && mobNum 非空

  public ConfigSnapshot(ConfigSource src) {
    this.enabled = src.emailBound;
    this.hasValidToken = src.mobNumBound && !TextUtils.isEmpty(src.mobNum);
    TextUtils.isEmpty(src.mobNum);
  }
}
