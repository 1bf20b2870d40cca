package unnamed;

import java.io.Serializable;

/**
 * The flags default to checking everything except occlusion.
 */
public final class CardDetectConfig implements Serializable {
  /** 忽略检测高亮 */
  public boolean isIgnoreHighlight = false;
  /** 忽略检测阴影 */
  public boolean isIgnoreShadow = false;
  /** 忽略检测遮挡 */
  public boolean isIgnoreOcclude = true;
  /** 忽略在框内检测 */
  public boolean isIgnoreInbound = false;

  /**
   * Of the field values, only isIgnoreOcclude is read. Every other entry is fixed text.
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
        ", isIgnoreOcclude=" + isIgnoreOcclude +
        ", isIgnoreInbound=false" +
        ", minbrightThreshold=0.2" +
        ", maxbrightThreshold=0.8" +
        '}';
  }
}
