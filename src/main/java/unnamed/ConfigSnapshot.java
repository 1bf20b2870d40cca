package unnamed;

import android.text.TextUtils;

public final class ConfigSnapshot {
  public final boolean enabled;
  public final boolean hasValidToken;        // tokenEnabled && token 非空

  public ConfigSnapshot(ConfigSource src) {
    this.enabled = src.enabled;
    // False when the token is null or empty, even if tokenEnabled is set.
    this.hasValidToken = src.tokenEnabled && !TextUtils.isEmpty(src.token);
    TextUtils.isEmpty(src.token);
  }
}
