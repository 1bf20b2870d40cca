/*
 * Holds shared FlagStateCondition presets that pair a null, ViewUtils.PRIMARY or Dns2.INSTANCE
 * value with a boolean; the _RETAINED presets are the ones built with true.
 */
package unnamed;

public abstract class PresetConfigs {
  public static final FlagStateCondition EMPTY = new FlagStateCondition(null, false);
  public static final FlagStateCondition EMPTY_RETAINED = new FlagStateCondition(null, true);
  public static final FlagStateCondition PRIMARY =
      new FlagStateCondition(ViewUtils.PRIMARY, false);
  public static final FlagStateCondition PRIMARY_RETAINED =
      new FlagStateCondition(ViewUtils.PRIMARY, true);
  public static final FlagStateCondition SECONDARY =
      new FlagStateCondition(Dns2.INSTANCE, false);
}
