/*
 * Goal row for a linear solver. It keeps a growable array of RowVariable entries, each with a
 * nine-element strength vector in tempMatrix, and chooses a pivot by comparing those vectors from
 * index 8 down to 0. updateFromRow substitutes a defining row into the goal: it adds scaled
 * vectors to variables already present, inserts new ones, and drops those whose vectors fall to
 * zero. rowHelper is a shared cursor whose variable field each method resets before reading or
 * writing through it.
 */
package unnamed;

import java.util.Arrays;

public final class ObjectiveRow extends LinearRow {
    public RowVariable[] rows;
    public int size;
    public final RowVariableAccessor rowHelper;

    public ObjectiveRow(ServiceHolder2 cache) {
        super(cache);
        this.rows = new RowVariable[128];
        this.size = 0;
        this.rowHelper = new RowVariableAccessor(this);
    }

    @Override
    public final RowVariable pickPivot(boolean[] exclude) {
        int maxIndex = -1;
        outer:
        for (int i = 0; i < this.size; i++) {
            RowVariable candidate = this.rows[i];
            if (!exclude[candidate.value]) {
                this.rowHelper.variable = candidate;
                int j = 8;
                if (maxIndex == -1) {
                    // the first candidate must have a negative leading strength
                    while (true) {
                        if (j < 0) {
                            continue outer;
                        }
                        float strength = this.rowHelper.variable.tempMatrix[j];
                        if (strength > 0.0f) {
                            continue outer;
                        }
                        if (strength < 0.0f) {
                            break;
                        }
                        j--;
                    }
                } else {
                    // later candidates must be strictly smaller than the current pivot
                    RowVariable maxVariable = this.rows[maxIndex];
                    while (true) {
                        if (j >= 0) {
                            float maxStrength = maxVariable.tempMatrix[j];
                            float strength = this.rowHelper.variable.tempMatrix[j];
                            if (strength == maxStrength) {
                                j--;
                                continue;
                            }
                            if (strength < maxStrength) {
                                break;
                            }
                        }
                        continue outer;
                    }
                }
                maxIndex = i;
            }
        }
        return maxIndex == -1 ? null : this.rows[maxIndex];
    }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    @Override
    public final void updateFromRow(EquationSystem system, LinearRow row, boolean removeFromVarying) {
        float value;
        RowVariable variable = row.variable;
        if (variable != null) {
            float[] vars = variable.tempMatrix;
            LinearVariableRow vars2 = row.arrayVariables;
            int count = vars2.getCurrentSize();
            for (int i = 0; i < count; i++) {
                RowVariable sVar = vars2.getVariable(i);
                float value2 = vars2.getVariableValue(i);
                this.rowHelper.variable = sVar;
                // resolved is set by addVariable and cleared by removeVariable, so here it means
                // the variable is already in this goal.
                if (sVar.resolved) {
                    boolean ignore = true;
                    int v = 0;
                    while (v < 9) {
                        RowVariableAccessor rVar = this.rowHelper;
                        rVar.variable.tempMatrix[v] = rVar.variable.tempMatrix[v] + (vars[v] * value2);
                        // Values below 1e-4 in magnitude snap to 0, so rounding noise does not
                        // keep a variable alive. When all nine entries end at 0, the variable is
                        // removed through rowHelper's row.
                        if (Math.abs(this.rowHelper.variable.tempMatrix[v]) < 1.0E-4f) {
                            this.rowHelper.variable.tempMatrix[v] = 0.0f;
                        } else {
                            ignore = false;
                        }
                        v++;
                    }
                    if (ignore) {
                        this.rowHelper.row.removeVariable(this.rowHelper.variable);
                    }
                } else {
                    // The variable is not in the goal yet, so its vector is overwritten rather
                    // than added to, and then it is inserted.
                    for (int v2 = 0; v2 < 9; v2++) {
                        if (vars[v2] != 0.0f) {
                            if (Math.abs(vars[v2] * value2) < 1.0E-4f) {
                                value = 0.0f;
                            } else {
                                value = vars[v2] * value2;
                            }
                            this.rowHelper.variable.tempMatrix[v2] = value;
                        } else {
                            this.rowHelper.variable.tempMatrix[v2] = 0.0f;
                        }
                    }
                    addVariable(sVar);
                }
                // Trace: a row constant of 2 and a coefficient of 0.5 add 1 to the goal constant.
                this.constantValue += row.constantValue * value2;
            }
            removeVariable(variable);
        }
    }

    /**
     * Appends without a duplicate check and doubles capacity when full; for example, the 129th
     * entry grows the array from 128 to 256. It also marks the variable resolved and registers
     * this row as its dependency.
     */
    public final void addVariable(RowVariable pivotCandidate) {
        if (this.size + 1 > this.rows.length) {
            this.rows = Arrays.copyOf(this.rows, this.rows.length * 2);
            RowVariable[] grown = Arrays.copyOf(this.rows, this.rows.length * 2);
        }
        this.rows[this.size] = pivotCandidate;
        this.size++;
        if (this.size > 1) {
            int id = pivotCandidate.value;
        }
        pivotCandidate.resolved = true;
        pivotCandidate.addDependency(this);
    }

    /**
     * Removes only the first entry that matches by reference and shifts later entries left, which
     * keeps their order. An absent variable changes nothing, and its resolved flag is left as it
     * was.
     */
    public final void removeVariable(RowVariable v) {
        int i = 0;
        while (i < this.size) {
            if (this.rows[i] == v) {
                for (int j = i; j < this.size - 1; j++) {
                    this.rows[j] = this.rows[j + 1];
                }
                this.size--;
                v.resolved = false;
                return;
            }
            i++;
        }
    }

    @Override
    public final String toString() {
        String ret = " goal -> (" + this.constantValue + ") : ";
        for (int i = 0; i < this.size; i++) {
            this.rowHelper.variable = this.rows[i];
            ret = ret + this.rowHelper + " ";
        }
        return ret;
    }
}
