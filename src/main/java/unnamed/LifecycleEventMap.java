/*
 * Builds a table once at class load that maps a Lifecycle.Event ordinal to a case number from 1 to
 * 7, so a switch can branch on events by array lookup.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * Switch lookup table for {@link Lifecycle.Event} ordinals.
 */
public abstract class LifecycleEventMap {
  public static final int[] CASE_BY_ORDINAL;

  static {
    // The array is sized by values().length; an ordinal not set below keeps 0.
    int[] map = new int[Lifecycle.Event.values().length];
    // Each entry has its own try, so a NoSuchFieldError leaves only that entry at 0.
    try {
      map[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      map[Lifecycle.Event.ON_START.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      map[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      map[Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      map[Lifecycle.Event.ON_STOP.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      map[Lifecycle.Event.ON_DESTROY.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      map[Lifecycle.Event.ON_ANY.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    CASE_BY_ORDINAL = map;
  }

}
