/*
 * Holds a growable array of child widgets and registers them with a LinearSystem. It can also
 * rebuild its children from another group through a map from original widgets to their copies.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ConstraintWidgetGroup extends ConstraintWidget {
    /**
     * Only the first childCount slots are valid. Capacity starts at 4 and doubles when an add
     * would overflow it.
     */
    public ConstraintWidget[] children = new ConstraintWidget[4];
    public int childCount = 0;

    public final void addChild(ConstraintWidget constraintWidget) {
        // The group itself and null are rejected. Duplicates are not checked, so the same child
        // can be stored twice.
        if (constraintWidget == this || constraintWidget == null) {
            return;
        }
        int i = this.childCount + 1;
        ConstraintWidget[] constraintWidgetArr = this.children;
        if (i > constraintWidgetArr.length) {
            this.children = (ConstraintWidget[]) Arrays.copyOf(constraintWidgetArr, constraintWidgetArr.length * 2);
        }
        ConstraintWidget[] constraintWidgetArr2 = this.children;
        int i2 = this.childCount;
        constraintWidgetArr2[i2] = constraintWidget;
        this.childCount = i2 + 1;
    }

    /**
     * First lists every child in linearSystem.widgets, skipping ones already present, and only
     * then passes each child to ApiConfig.addToSolver. So all children are listed before any of
     * them is added.
     */
    public final void addToSolver(int i, LinearSystem linearSystem, ArrayList arrayList) {
        for (int i2 = 0; i2 < this.childCount; i2++) {
            ConstraintWidget constraintWidget = this.children[i2];
            ArrayList arrayList2 = linearSystem.widgets;
            if (!arrayList2.contains(constraintWidget)) {
                arrayList2.add(constraintWidget);
            }
        }
        for (int i3 = 0; i3 < this.childCount; i3++) {
            ApiConfig.addToSolver(this.children[i3], i, arrayList, linearSystem);
        }
    }

    @Override
    public void copy(ConstraintWidget constraintWidget, HashMap hashMap) {
        super.copy(constraintWidget, hashMap);
        ConstraintWidgetGroup constraintWidgetGroup = (ConstraintWidgetGroup) constraintWidget;
        // Resets the count, then adds each source child's mapped copy. A child missing from the
        // map yields null, which addChild skips.
        this.childCount = 0;
        int i = constraintWidgetGroup.childCount;
        for (int i2 = 0; i2 < i; i2++) {
            addChild((ConstraintWidget) hashMap.get(constraintWidgetGroup.children[i2]));
        }
    }

    public void reset() {
    }
}
