/*
 * Models a layout guideline as a widget with one anchor, chosen by orientation, that stands in for
 * all its anchor slots. The position comes from the first set value among guideBegin, guideEnd and
 * guidePercent. b turns that position into relations on the system it is given. After
 * setAnchorMargin marks the guideline dirty, b pins the anchor to a fixed value instead. K reads
 * the anchor's value back into U or V.
 */
package unnamed;

import java.util.HashMap;

public final class Guideline extends cn {
    public nm anchor = E;
    public boolean dirty;
    /**
     * The three position fields use -1 (or -1.0f) for unset, and b checks begin, then end, then
     * percent, so a set guideBegin wins over the other two.
     */
    public int guideBegin = -1;
    public int guideEnd = -1;
    public float guidePercent = -1.0f;
    public int orientation = 0;

    /**
     * Does nothing when the orientation is unchanged; otherwise M is reset to hold only the new
     * anchor, and every slot of L points to it.
     */
    public final void setOrientation(int i) {
        if (this.orientation != i) {
            this.orientation = i;
            this.M.clear();
            if (this.orientation == 1) {
                this.anchor = this.D;
            } else {
                this.anchor = this.E;
            }
            this.M.add(this.anchor);
            nm[] constraintAnchorArr = this.L;
            int length = constraintAnchorArr.length;
            for (int i2 = 0; i2 < length; i2++) {
                constraintAnchorArr[i2] = this.anchor;
            }
        }
    }

    public Guideline() {
        this.M.clear();
        this.M.add(this.anchor);
        nm[] constraintAnchorArr = this.L;
        int length = constraintAnchorArr.length;
        for (int i = 0; i < length; i++) {
            constraintAnchorArr[i] = this.anchor;
        }
    }

    @Override
    public final nm j(int i) {
        // Only sides along the guideline's axis return its anchor: 1 and 3 for orientation 1, and
        // 2 and 4 for orientation 0. Sides 0 and 5 to 8 give null without complaint. A side on the
        // wrong axis falls through to throwAssertion with its name.
        switch (StringUtils.toSide(i)) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                return null;
            case 1:
            case 3:
                if (this.orientation == 1) {
                    return this.anchor;
                }
                break;
            case 2:
            case 4:
                if (this.orientation == 0) {
                    return this.anchor;
                }
                break;
        }
        ErrorHelper.throwAssertion(StringUtils.sideName(i));
        return null;
    }

    @Override
    public final boolean x() {
        return this.dirty;
    }

    @Override
    public final boolean y() {
        return this.dirty;
    }

    @Override
    public final boolean c() {
        return true;
    }

    @Override
    public final void g(cn constraintWidget, HashMap hashMap) {
        super.g(constraintWidget, hashMap);
        Guideline guideline = (Guideline) constraintWidget;
        this.guidePercent = guideline.guidePercent;
        this.guideBegin = guideline.guideBegin;
        this.guideEnd = guideline.guideEnd;
        setOrientation(guideline.orientation);
    }

    @Override
    public final void b(bi0 linearSystem, boolean z) {
        dn constraintWidgetContainer = (dn) this.P;
        if (constraintWidgetContainer != null) {
            nm anchor = constraintWidgetContainer.j(2);
            nm anchor2 = constraintWidgetContainer.j(4);
            // z2 records whether the parent's O entry for this axis is WRAP_CONTENT. Orientation 1
            // uses index 0, and orientation 0 uses index 1 and also switches the parent anchors
            // from sides 2 and 4 to sides 3 and 5.
            boolean z2 = true;
            if (this.P != null) {
                if (this.P.O[0] != bn.WRAP_CONTENT) {
                    z2 = false;
                }
            }
            if (this.orientation == 0) {
                anchor = constraintWidgetContainer.j(3);
                anchor2 = constraintWidgetContainer.j(5);
                z2 = this.P != null && this.P.O[1] == bn.WRAP_CONTENT;
            }
            // Unless the guideline is dirty with anchor.c true, guideBegin offsets the anchor from
            // the first parent anchor, and guideEnd offsets it by -guideEnd from the second.
            if (!this.dirty || !this.anchor.c) {
                if (this.guideBegin != -1) {
                    si1 createObjectVariable = linearSystem.k(this.anchor);
                    linearSystem.e(createObjectVariable, linearSystem.k(anchor), this.guideBegin, 8);
                    if (z2) {
                        linearSystem.f(linearSystem.k(anchor2), createObjectVariable, 0, 5);
                    }
                    return;
                } else if (this.guideEnd != -1) {
                    si1 createObjectVariable2 = linearSystem.k(this.anchor);
                    si1 createObjectVariable3 = linearSystem.k(anchor2);
                    linearSystem.e(createObjectVariable2, createObjectVariable3, -this.guideEnd, 8);
                    if (z2) {
                        linearSystem.f(createObjectVariable2, linearSystem.k(anchor), 0, 5);
                        linearSystem.f(createObjectVariable3, createObjectVariable2, 0, 5);
                        return;
                    }
                    return;
                } else if (this.guidePercent != -1.0f) {
                    si1 createObjectVariable4 = linearSystem.k(this.anchor);
                    si1 createObjectVariable5 = linearSystem.k(anchor2);
                    float f = this.guidePercent;
                    ga linearSystem2 = linearSystem.l();
                    linearSystem2.d.g(createObjectVariable4, -1.0f);
                    linearSystem2.d.g(createObjectVariable5, f);
                    linearSystem.c(linearSystem2);
                    return;
                } else {
                    return;
                }
            }
            // Here the anchor is fixed to anchor.d() and only the wrap-content relations are
            // added; dirty is cleared on this path alone.
            si1 solverVariable = linearSystem.k(this.anchor);
            linearSystem.d(solverVariable, this.anchor.d());
            if (this.guideBegin != -1) {
                if (z2) {
                    linearSystem.f(linearSystem.k(anchor2), solverVariable, 0, 5);
                }
            } else if (this.guideEnd != -1 && z2) {
                si1 createObjectVariable6 = linearSystem.k(anchor2);
                linearSystem.f(solverVariable, linearSystem.k(anchor), 0, 5);
                linearSystem.f(createObjectVariable6, solverVariable, 0, 5);
            }
            this.dirty = false;
        }
    }

    @Override
    public final void K(bi0 linearSystem, boolean z) {
        if (this.P != null) {
            int anchorSize = bi0.n(this.anchor);
            if (this.orientation == 1) {
                U = anchorSize;
                V = 0;
                F(this.P.l());
                I(0);
                return;
            }
            U = 0;
            V = anchorSize;
            I(this.P.o());
            F(0);
        }
    }

    /**
     * Marks the guideline dirty, so the next b pins the anchor instead of rebuilding the begin,
     * end or percent relations.
     */
    public final void setAnchorMargin(int i) {
        this.anchor.l(i);
        this.dirty = true;
    }
}
