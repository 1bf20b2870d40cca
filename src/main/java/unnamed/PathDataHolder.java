/*
 * Vector element holding a named path as an array of PathNode values. setPathData updates nodes in
 * place when ToastUtils2.canMorph accepts the new array, and otherwise stores a copy made by
 * ToastUtils2.copyNodes.
 */
package unnamed;

public abstract class PathDataHolder extends VectorElement {
    public String pathName;
    public PathNode[] pathData = null;
    public int pendingIndex = 0;

    public PathDataHolder(PathDataHolder pathDataHolder) {
        this.pathName = pathDataHolder.pathName;
        this.pathData = ToastUtils2.copyNodes(pathDataHolder.pathData);
    }

    public PathNode[] getPathData() {
        return this.pathData;
    }

    public String getPathName() {
        return this.pathName;
    }

    public void setPathData(PathNode[] ns) {
        int i = 0;
        if (!ToastUtils2.canMorph(this.pathData, ns)) {
            this.pathData = ToastUtils2.copyNodes(ns);
            return;
        }
        // Same shape: copy the values in place instead of replacing the nodes.
        PathNode[] ns2 = this.pathData;
        // Each node takes the new type and the first params.length values of the new node; i is
        // reset per node, so every node's params start at index 0.
        for (int i2 = 0; i2 < ns.length; i2++) {
            ns2[i2].type = ns[i2].type;
            while (true) {
                float[] fArr = ns[i2].params;
                if (i >= fArr.length) {
                    break;
                }
                ns2[i2].params[i] = fArr[i];
                i++;
            }
            i = 0;
        }
    }

    public PathDataHolder() {}
}
