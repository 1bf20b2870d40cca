/*
 * Models one side of a widget's layout constraint: an anchor of a given type on an owner widget,
 * which may be connected to a target anchor. connect records the target, puts this anchor in the
 * target's dependents set, and stores the offset and gone margin; reset undoes both sides.
 * getMarginValue picks the offset or the gone margin from visibility. createSolverVariable
 * prepares the variable a LinearSystem uses for this anchor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * A ConstraintAnchor is one side of a constraint.
 */
public final class ConstraintAnchor {
  /**
   * Read through getMargin only while hasMargin is set by setMargin; otherwise getMargin gives 0.
   */
  public int margin;
  /**
   * This anchor's owner
   */
  public final ConstraintWidget owner;
  public final int type;
  public ConstraintAnchor target;
  /**
   * Anchors whose target is this anchor; null, not empty, when there are none.
   */
  public HashSet<ConstraintAnchor> dependents = null;
  /**
   * Margin stored by connect, never negative.
   */
  public int offset = 0;
  /**
   * The actual gone margin
   */
  public int goneMargin = UNSET_GONE_MARGIN;
  public boolean hasMargin = false;
  public SolverVariable solverVariable;
  /**
   * A goneMargin of -1 means no gone margin was given.
   */
  private static final int UNSET_GONE_MARGIN = -1;

  public ConstraintAnchor(ConstraintWidget owner, int type) {
      this.owner = owner;
      this.type = type;
  }

  public final int getMargin() {
    if (this.hasMargin) {
      return this.margin;
    }
    return 0;
  }

  public final ConstraintAnchor getTargetAnchor() {
      // Indexes 1 to 4 (left, top, right, bottom) return the owner's anchor on the opposite side:
      // right, bottom, left or top. Indexes 0 and 5 to 8 have none, and any other index fails an
      // assertion.
      switch(StringUtils.toIndex(this.type)) {
        case 0:
        case 5:
        case 6:
        case 7:
        case 8:
          return null;
        case 1: return owner.right;
        case 2: return owner.bottom;
        case 3: return owner.left;
        case 4: return owner.top;
        default:
          ErrorHelper.throwAssertion(StringUtils.typeToString(this.type));
      }
      return null;
  }

  /**
   * Returns true at the first dependent whose owner's opposite-side anchor is connected; false for
   * a null set or once the set is exhausted.
   */
  public final boolean hasConnectedDependents() {
      HashSet<ConstraintAnchor> dependents = this.dependents;
      if (dependents == null) {
          return false;
      } else {
          Iterator it = dependents.iterator();

          do {
              if (!it.hasNext()) {
                  return false;
              }
          } while(!((ConstraintAnchor)it.next()).getTargetAnchor().isConnected());

          return true;
      }
  }

  public final boolean isConnected() {
      return this.target != null;
  }

  /**
   * The same type is always valid, except type 6, which needs both owners to have a baseline.
   * Otherwise the switch on this type's index decides. For example, index 1 accepts anchor type 2
   * or 4, and also 8 when the other owner is a Guideline.
   */
  public final boolean isValidConnection(ConstraintAnchor anchor) {
      if (anchor == null) {
          return false;
      }
      ConstraintWidget constraintwidget = anchor.owner;
      int anchorType = anchor.type;
      int type = this.type;
      if (anchorType == type) {
          if (type == 6 && (!constraintwidget.hasBaseline || !owner.hasBaseline)) {
              return false;
          }
          return true;
      }

      boolean compatible;
      switch(StringUtils.toIndex(type)) {
        case 0:
        case 5:
        case 7:
        case 8:
          return false;
        case 1:
        case 3:
          compatible = anchorType == 2 || anchorType == 4;
          if (constraintwidget instanceof Guideline) {
            return compatible || anchorType == 8;
          }
          return compatible;
        case 2:
        case 4:
          compatible = anchorType == 3 || anchorType == 5;
          if (constraintwidget instanceof Guideline) {
            return compatible || anchorType == 9;
          }
          return compatible;
        case 6:
          // Index 6 accepts any other type except 8 and 9.
          return anchorType != 6 && anchorType != 8 && anchorType != 9;
        default:
          ErrorHelper.throwAssertion(StringUtils.typeToString(type));
          return false;
      }
  }

  /**
   * Removes this anchor from its target's dependents and sets that set to null once it empties,
   * then clears the link and margins. This anchor's own dependents set is dropped without touching
   * its members.
   */
  public final void reset() {
      if (target != null) {
          HashSet<ConstraintAnchor> dependents = this.target.dependents;
          if (dependents != null) {
              dependents.remove(this);
              if (target.dependents.size() == 0) {
                  this.target.dependents = null;
              }
          }
      }

      this.dependents = null;
      this.target = null;
      this.offset = 0;
      this.goneMargin = -1;
      this.hasMargin = false;
      this.margin = 0;
  }

  /**
   * Resetting an existing variable instead of allocating keeps the same object across passes.
   */
  public final void createSolverVariable() {
      if (this.solverVariable == null) {
          this.solverVariable = new SolverVariable(1);
      } else {
          this.solverVariable.reset();
      }
  }

  @Override
  public final String toString() {
      return owner.debugName + ":" + StringUtils.typeToString(this.type);
  }

  public final void setMargin(int margin) {
      this.margin = margin;
      this.hasMargin = true;
  }

  /**
   * A null target resets this anchor and returns true. Unless forced, an invalid pair returns
   * false and changes nothing.
   */
  public final boolean connect(ConstraintAnchor to, int margin, int goneMargin, boolean forceConnection) {
      if (to == null) {
          this.reset();
          return true;
      } else if (!forceConnection && !this.isValidConnection(to)) {
          return false;
      } else {

          this.target = to;
          if (this.target.dependents == null) {
              this.target.dependents = new HashSet<>();
          }

          HashSet<ConstraintAnchor> dependents = this.target.dependents;
          if (dependents != null) {
              dependents.add(this);
          }

          // Non-positive margins store 0; for example, -5 gives an offset of 0.
          if (margin > 0) {
              this.offset = margin;
          } else {
              this.offset = 0;
          }

          this.goneMargin = goneMargin;
          return true;
      }
  }

  public final void connect(ConstraintAnchor to, int margin) {
      this.connect(to, margin, -1, false);
  }

  /**
   * A gone owner (visibility 8) contributes 0. A set goneMargin is used only when the target's
   * owner is gone; for example, offset 16 with goneMargin 4 and a gone target gives 4.
   */
  public final int getMarginValue() {
      if (this.owner.visibility == 8) {
          return 0;
      } else if (this.goneMargin > -1) {
          ConstraintAnchor target = this.target;
          return target != null && target.owner.visibility == 8 ? this.goneMargin : this.offset;
      } else {
          return this.offset;
      }
  }

  /**
   * Hands each dependent's owner to FontProvider.applyConstraint with the same type, list and
   * system; with no dependents nothing happens.
   */
  public final void applyToDependents(int type, LinearSystem linearsystem, ArrayList anchors) {
      HashSet<ConstraintAnchor> dependents = this.dependents;
      if (dependents != null) {
          Iterator it = dependents.iterator();

          while (it.hasNext()) {
              ConstraintAnchor dependent = (ConstraintAnchor) it.next();
              FontProvider.applyConstraint(dependent.owner, type, anchors, linearsystem);
          }
      }

  }
}
