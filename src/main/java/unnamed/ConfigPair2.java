/*
 * Plain mutable holder that pairs a JsCallHandler header with a DetailStyle body.
 */
package unnamed;

public final class ConfigPair2 {
  public JsCallHandler header;
  public DetailStyle body;
}
