/*
 * Pairs a ThrottledRunnable with a DetailStyle in two final fields that the constructor sets once.
 */
package unnamed;

public final class RouteBinding {
  public final ThrottledRunnable route;
  public final DetailStyle handler;

  public RouteBinding(ThrottledRunnable route, DetailStyle handler) {
    this.route = route;
    this.handler = handler;
  }
}
