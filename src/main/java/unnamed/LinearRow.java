/*
 * Holds one row of a linear system in the form variable = constant + sum of coefficient times
 * variable, with the coefficients kept in a LinearVariableRow. Rows are built from three
 * DependencyNodes and a margin. A basic variable is chosen with getPivotCandidate and installed by
 * pivot. Other rows are then substituted in through updateFromRow, and variables that have a known
 * value are folded into the constant through updateRowWithVariable. When a substitution leaves no
 * coefficients, the row marks itself solved and sets the shared LinearSystem's finished flag.
 */
package unnamed;

import java.util.ArrayList;

public class LinearRow {
    /**
     * Basic variable on the left side; null until pivot installs one.
     */
    public DependencyNode variable = null;
    /**
     * Constant term; isEmpty treats 0 as no constant.
     */
    public float constantValue = 0;
    public final ArrayList entries = new ArrayList();
    /**
     * Set once a substitution leaves no coefficients.
     */
    public boolean solved = false;
    /**
     * Coefficient storage, created with the ServiceHolder2 passed to the constructor.
     */
    public final LinearVariableRow arrayVariables;

    public LinearRow(ServiceHolder2 cache) {
        this.arrayVariables = new LinearVariableRow(this, cache);
    }

    /**
     * Adds two variables newly created by the system, with the same sign argument, at coefficients
     * +1 and -1.
     */
    public final void addSingleError(LinearSystem system, int sign) {
        this.arrayVariables.updateVariable(system.createVariable(sign), 1.0F);
        this.arrayVariables.updateVariable(system.createVariable(sign), -1.0F);
    }

    /**
     * A negative margin is stored as its absolute value and all three signs are flipped. Margin 5
     * gives constant 5 with coefficients -1, +1, +1; margin -5 gives constant 5 with +1, -1, -1.
     * Margin 0 leaves the constant unchanged and uses the first sign set.
     */
    public final void createRowLowerThan(DependencyNode leftSide, DependencyNode leftRight, DependencyNode rightSide, int margin) {
        boolean addLeftValue = false;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                addLeftValue = true;
            }
            this.constantValue = (float) margin;
        }

        if (!addLeftValue) {
            this.arrayVariables.updateVariable(leftSide, -1.0F);
            this.arrayVariables.updateVariable(leftRight, 1.0F);
            this.arrayVariables.updateVariable(rightSide, 1.0F);
        } else {
            this.arrayVariables.updateVariable(leftSide, 1.0F);
            this.arrayVariables.updateVariable(leftRight, -1.0F);
            this.arrayVariables.updateVariable(rightSide, -1.0F);
        }

    }

    /**
     * Same margin handling as createRowLowerThan, but the signs are -1, +1, -1, or +1, -1, +1 when
     * the margin is negative.
     */
    public final void createRowGreaterThan(DependencyNode variableA, DependencyNode variableB, DependencyNode variableC, int margin) {
        boolean addVariable = false;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                addVariable = true;
            }
            this.constantValue = (float) margin;
        }

        if (!addVariable) {
            this.arrayVariables.updateVariable(variableA, -1.0F);
            this.arrayVariables.updateVariable(variableB, 1.0F);
            this.arrayVariables.updateVariable(variableC, -1.0F);
        } else {
            this.arrayVariables.updateVariable(variableA, 1.0F);
            this.arrayVariables.updateVariable(variableB, -1.0F);
            this.arrayVariables.updateVariable(variableC, 1.0F);
        }

    }

    /**
     * Delegates with no single excluded variable.
     */
    public DependencyNode pickPivot(boolean[] rejectedRestrictCandidate) {
        return this.getPivotCandidate(rejectedRestrictCandidate, null);
    }

    public boolean isEmpty() {
        return this.variable == null && this.constantValue == 0.0F && this.arrayVariables.getSize() == 0;
    }

    /**
     * Returns null when no eligible variable has a negative coefficient; because the comparison is
     * strict, a tie keeps the first one found.
     */
    public final DependencyNode getPivotCandidate(boolean[] rejectedRestrictCandidate, DependencyNode rejectedCandidate) {
        int size = this.arrayVariables.getSize();
        DependencyNode pivotCandidate = null;
        float pivotValue = 0.0F;

        // pick the most negative coefficient among variables of type 3 or 4
        for(int candidate = 0; candidate < size; ++candidate) {
            float candidateValue = this.arrayVariables.getValueAt(candidate);
            if (candidateValue < 0.0F) {
                DependencyNode variable = this.arrayVariables.getVariable(candidate);
                // Variables flagged in the array at their value index, or equal to
                // rejectedCandidate, are skipped; a null array turns off the index check.
                if ((rejectedRestrictCandidate == null || !rejectedRestrictCandidate[variable.value]) && variable != rejectedCandidate) {
                    int type = variable.type;
                    if ((type == 3 || type == 4) && candidateValue < pivotValue) {
                        pivotValue = candidateValue;
                        pivotCandidate = variable;
                    }
                }
            }
        }

        return pivotCandidate;
    }

    public final void pivot(DependencyNode variable) {
        // A previous basic variable goes back into the coefficients at -1 and has its target
        // cleared to -1 before the new one replaces it.
        if (this.variable != null) {
            this.arrayVariables.updateVariable(this.variable, -1.0F);
            this.variable.target = -1;
            this.variable = null;
        }

        // The removed coefficient is negated and used as a divisor. For a coefficient of -2, value
        // is 2, so a constant of 6 becomes 3 and every remaining coefficient is halved; a value of
        // 1 skips the division.
        float value = this.arrayVariables.removeVariable(variable, true) * -1.0F;
        this.variable = variable;
        if (value != 1.0F) {
            this.constantValue /= value;
            int v = this.arrayVariables.head;

            // divide every remaining coefficient by the pivot value
            for(int n = 0; v != -1 && n < this.arrayVariables.count; ++n) {
                arrayVariables.values[v] /= value;
                v = this.arrayVariables.nextIndices[v];
            }
        }

    }

   public final void updateRowWithVariable(LinearSystem linearSystem, DependencyNode variable, boolean isDepth) {
        // Only variables flagged needsUpdate are folded in: their fraction times this row's
        // coefficient is added to the constant. A coefficient of 2 with a fraction of 3.5 adds 7.
        if (variable.needsUpdate) {
            float value = this.arrayVariables.getValue(variable);
            this.constantValue += variable.fraction * value;
            this.arrayVariables.removeVariable(variable, isDepth);
            if (isDepth) {
                variable.reset(this);
            }

            // Once no coefficients remain, the row is solved and the whole system is flagged
            // finished.
            if (this.arrayVariables.getSize() == 0) {
                this.solved = true;
                linearSystem.finished = true;
            }
        }

    }

    /**
     * Substitutes row's equation for its basic variable. v is this row's coefficient of
     * row.variable; that term is removed, and each of row's terms is added scaled by v, as is
     * row's constant. With v = 2 and row x = 1 + 3y, this row gains 6y and 2 is added to its
     * constant.
     */
    public void updateFromRow(LinearSystem linearSystem, LinearRow row, boolean isDepth) {
        float v = this.arrayVariables.getValue(row.variable);
        this.arrayVariables.removeVariable(row.variable, isDepth);
        LinearVariableRow avr = row.arrayVariables;

        for(int i = 0, d = avr.getSize(); i < d; ++i) {
            DependencyNode entry = avr.getVariable(i);
            this.arrayVariables.addVariable(entry, v * avr.getValue(entry), isDepth);
        }

        this.constantValue += row.constantValue * v;
        if (isDepth) {
            row.variable.reset(this);
        }

        // Unlike updateRowWithVariable, solved is set here only when this row already has a basic
        // variable.
        if (variable != null && this.arrayVariables.getSize() == 0) {
            solved = true;
            linearSystem.finished = true;
        }

    }

    @Override
    public String toString() {
        String s;
        // A row with no basic variable prints 0 on the left side.
        if (this.variable == null) {
           s = "0";
        } else {
           s = String.valueOf(this.variable);
        }

        s = s.concat(" = ");
        boolean addedVar = false;
        // The constant, when nonzero, comes right after " = ".
        if (this.constantValue != 0.0F) {
            s = FragmentTransactionHelper.newBuilder(s).append(this.constantValue).toString();
            addedVar = true;
        }

        int count = this.arrayVariables.getSize();

        for(int i = 0; i < count; ++i) {
           DependencyNode variable = this.arrayVariables.getVariable(i);
           if (variable != null) {
              float v = this.arrayVariables.getValueAt(i);
              if (v != 0.0F) {
                 String name = variable.toString();
                 // The first printed term gets no plus sign, and a negative one gets "- "; later
                 // terms are joined with " + " or " - ", always using the absolute value.
                 if (!addedVar) {
                    if (v < 0.0F) {
                       s = s.concat("- ");
                       v *= -1.0F;
                    }
                 } else if (v > 0.0F) {
                    s = s.concat(" + ");
                 } else {
                    s = s.concat(" - ");
                    v *= -1.0F;
                 }

                 // A coefficient of 1 prints only the name; other values are followed by a space
                 // and the name, as in "2.0 y".
                 if (v == 1.0F) {
                    s = s.concat(name);
                 } else {
                    s = s + v + " " + name;
                 }

                 addedVar = true;
              }
           }
        }

        // With no constant and no nonzero coefficient, the right side prints as 0.0.
        if (!addedVar) {
           s = s.concat("0.0");
        }

        return s;
    }
}
