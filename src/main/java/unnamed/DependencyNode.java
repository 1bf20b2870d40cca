/*
 * Holds a value for a LinearSystem together with the LinearRow objects that depend on it. Rows are
 * added once each into a growable array. resolve and update push this node or a row to every
 * dependent, then empty the list. reset clears the node for reuse and sets its type to 5.
 */
package unnamed;

import java.util.Arrays;

public final class DependencyNode {
    public boolean resolved;
    public float fraction;
    public int value = -1;
    public int target = -1;
    public int mode = 0;
    public boolean needsUpdate = false;
    public final float[] matrix = new float[9];
    public final float[] tempMatrix = new float[9];
    /**
     * Only the first dependencyCount slots are live, and the array doubles when full, from 16 to
     * 32 and so on.
     */
    public LinearRow[] dependencies = new LinearRow[16];
    public int dependencyCount = 0;
    public int mark = 0;
    public int type;

    public DependencyNode(int i) {
        this.type = i;
    }

    public final void addDependency(LinearRow linearRow) {
        // The identity check keeps each row in the list at most once.
        for (int i = 0; i < this.dependencyCount; i++) {
            if (this.dependencies[i] == linearRow) {
                return;
            }
        }
        if (this.dependencyCount >= this.dependencies.length) {
            this.dependencies = (LinearRow[]) Arrays.copyOf(this.dependencies, this.dependencies.length * 2);
        }
        this.dependencies[this.dependencyCount] = linearRow;
        this.dependencyCount++;
    }

    public final void removeDependency(LinearRow linearRow) {
        int i = this.dependencyCount;
        for (int i2 = 0; i2 < i; i2++) {
            if (this.dependencies[i2] == linearRow) {
                // Shifts the later entries one place left, keeping their order. The old last slot
                // lies past the new count.
                while (i2 < i - 1) {
                    this.dependencies[i2] = this.dependencies[i2 + 1];
                    i2++;
                }
                this.dependencyCount--;
                return;
            }
        }
    }

    public final void reset() {
        this.type = 5;
        this.mode = 0;
        this.value = -1;
        this.target = -1;
        this.fraction = 0.0f;
        this.needsUpdate = false;
        int i = this.dependencyCount;
        // Clears the live slots so the array no longer refers to the removed rows.
        for (int i2 = 0; i2 < i; i2++) {
            this.dependencies[i2] = null;
        }
        this.dependencyCount = 0;
        this.mark = 0;
        this.resolved = false;
        Arrays.fill(this.tempMatrix, 0.0f);
    }

    public final void resolve(LinearSystem linearSystem, float f) {
        // Stores the fraction and flags needsUpdate before the rows are told, then clears target.
        this.fraction = f;
        this.needsUpdate = true;
        int i = this.dependencyCount;
        this.target = -1;
        for (int i2 = 0; i2 < i; i2++) {
            // Each row is updated with this node, then the whole list is dropped after the loop.
            this.dependencies[i2].updateRowWithVariable(linearSystem, this, false);
        }
        this.dependencyCount = 0;
    }

    public final void update(LinearSystem linearSystem, LinearRow linearRow) {
        int i = this.dependencyCount;
        for (int i2 = 0; i2 < i; i2++) {
            // Each dependent row is rebuilt from the given row, and the list is then emptied.
            this.dependencies[i2].updateFromRow(linearSystem, linearRow, false);
        }
        this.dependencyCount = 0;
    }

    @Override
    public final String toString() {
        // Prints only the value, for example -1 for a new node.
        return new StringBuilder().append(this.value).toString();
    }
}
