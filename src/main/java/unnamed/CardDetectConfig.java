package unnamed;

import java.io.Serializable;

/**
 * The flags default to checking everything except occlusion.
 */
public final class CardDetectConfig implements Serializable {
  /** 忽略检测高亮 */
  public boolean ignoreHighlight = false;
  /** 忽略检测阴影 */
  public boolean ignoreShadow = false;
  /** 忽略检测遮挡 */
  public boolean ignoreOcclude = true;
  /** 忽略在框内检测 */
  public boolean ignoreInbound = false;

  /**
   * Of the field values, only ignoreOcclude is read. Every other entry is fixed text.
   */
  @Override public final String toString() {
    return "CardDetectConfig{" +
        "isTargetCard=0.5" +
        ", inBound=0.5" +
        ", clear=0.5" +
        ", highlightThreshold=0.5" +
        ", shadowThreshold=0.5" +
        ", occludeThreshold=0.5" +
        ", isIgnoreHighlight=false" +
        ", isIgnoreShadow=false" +
        ", isIgnoreOcclude=" + ignoreOcclude +
        ", isIgnoreInbound=false" +
        ", minbrightThreshold=0.2" +
        ", maxbrightThreshold=0.8" +
        '}';
  }
}
