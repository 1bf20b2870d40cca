/*
 * Computes the extreme positions reachable when a position is pushed through a graph of dependent
 * nodes, with one method for the minimum and a mirror method for the maximum. Each recursion
 * follows dependent nodes that belong to other widgets, offsetting the position by their margin.
 * It stops at fixed widgets, which keep the position passed in. A widget's end node also folds in
 * its start node, and a start node folds in its end node.
 */
package unnamed;

import java.util.ArrayList;

public final class DependencyPropagator {
    public Widget widget = null;
    public final ArrayList items = new ArrayList();

    public DependencyPropagator(Widget widget) {
        this.widget = widget;
    }

    public static long minPosition(Node node, long position) {
        Widget id = node.widget;
        ArrayList dependencies = node.dependencies;
        if (id instanceof FixedWidget) {
            return position;
        }
        int N = dependencies.size();
        long pos = position;
        for (int i = 0; i < N; i++) {
            Dependency dependency = (Dependency) dependencies.get(i);
            if ((dependency instanceof Node) && ((Node) dependency).widget != id) {
                pos = Math.min(pos, minPosition((Node) dependency, ((Node) dependency).margin + position));
            }
        }
        Node end = id.end;
        Node start = id.start;
        if (node == end) {
            long left = position - id.getLength();
            // Reaching the end node steps back over the widget's length to its start. Position
            // 100, length 30 and start margin 8 give left = 70 and a candidate of 62.
            return Math.min(Math.min(pos, minPosition(start, left)), left - start.margin);
        }
        return pos;
    }

    public static long maxPosition(Node node, long position) {
        Widget id = node.widget;
        ArrayList dependencies = node.dependencies;
        if (id instanceof FixedWidget) {
            return position;
        }
        int N = dependencies.size();
        long pos = position;
        for (int i = 0; i < N; i++) {
            Dependency dependency = (Dependency) dependencies.get(i);
            if ((dependency instanceof Node) && ((Node) dependency).widget != id) {
                pos = Math.max(pos, maxPosition((Node) dependency, ((Node) dependency).margin + position));
            }
        }
        Node start = id.start;
        Node end = id.end;
        if (node == start) {
            long right = id.getLength() + position;
            // Mirror of the end-node case: position 100, length 30 and end margin 8 give right =
            // 130 and a candidate of 122.
            return Math.max(Math.max(pos, maxPosition(end, right)), right - end.margin);
        }
        return pos;
    }
}
