package unnamed;

/**
 * 实现 BehaviorProvider 的控件，能够返回对应的 ViewBehavior.
 */
public interface BehaviorProvider {
  /**
   * 返回一个 ViewBehavior
   */
  ViewBehavior getBehavior();
}
