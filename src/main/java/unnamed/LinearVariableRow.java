/*
 * Stores a sparse row of variable coefficients as a linked list spread over three parallel arrays.
 * variableIds, values and nextIndices share a slot index; head names the first slot, each
 * nextIndices entry names the following one, and -1 ends the list. Inserts keep the list in
 * ascending variable id, while the slot itself can be any free one. Each add or remove also
 * changes the variable's mark counter and its dependency on the owning LinearRow, keeping the row
 * and its variables linked in step. Variable ids index holder.nodes, which the readers use to turn
 * an id back into a DependencyNode.
 */
package unnamed;

import java.util.Arrays;

public final class LinearVariableRow {

    /**
     * Current length of the three arrays; it doubles whenever no free slot is found.
     */
    public int capacity = 8;

    /**
     * Variable id per slot; -1 marks a slot freed by removeVariable, while slots never used still
     * hold 0.
     */
    public int[] variableIds = new int[capacity];

    /**
     * Slot of the next entry in list order, or -1 at the last entry.
     */
    public int[] nextIndices = new int[capacity];

    public float[] values = new float[capacity];

    public int count = 0;

    /**
     * Slot of the entry with the smallest id, or -1 when the row is empty.
     */
    public int head = -1;

    /**
     * Highest slot handed out so far, used to place the next entry; -1 before any insert. Once
     * full is set, it instead points at a slot freed by a removal.
     */
    public int tail = -1;

    public final ServiceHolder2 holder;

    public final LinearRow system;

    /**
     * Set when tail reaches the array end or count fills the arrays; after that, new entries reuse
     * a freed slot or make the arrays grow.
     */
    public boolean full = false;

    public LinearVariableRow(LinearRow row, ServiceHolder2 holder) {
        this.system = row;
        this.holder = holder;
    }

    /**
     * Drops the system dependency of each listed variable and resets the list pointers and
     * counters; the arrays keep their contents and the variables' mark counters are left as they
     * were.
     */
    public final void clear() {
        int current = head;
        // The walk stops at -1 or after count steps, whichever comes first; the same bound is used
        // by every traversal below.
        for (int i = 0; current != -1 && i < count; i++) {
            DependencyNode variable = ((DependencyNode[]) holder.nodes)[variableIds[current]];
            if (variable != null) {
                variable.removeDependency(system);
            }
            current = nextIndices[current];
        }
        head = -1;
        tail = -1;
        full = false;
        count = 0;
    }

    /**
     * Returns the coefficient stored for the variable's id, or 0 when there is none, which fits
     * zero coefficients never being stored.
     */
    public final float getValue(DependencyNode variable) {
        int current = head;
        for (int i = 0; current != -1 && i < count; i++) {
            if (variableIds[current] == variable.value) {
                return values[current];
            }
            current = nextIndices[current];
        }
        return 0f;
    }

    public final int getSize() {
        return count;
    }

    /**
     * index counts positions in list order, that is ascending id, not slot numbers; an index out
     * of range gives null.
     */
    public final DependencyNode getVariable(int index) {
        int current = head;
        for (int i = 0; current != -1 && i < count; i++) {
            if (i == index) {
                return ((DependencyNode[]) holder.nodes)[variableIds[current]];
            }
            current = nextIndices[current];
        }

        return null;
    }

    /**
     * Same position rule as getVariable; an index out of range gives 0.
     */
    public final float getValueAt(int index) {
        int current = head;
        for (int i = 0; current != -1 && i < count; i++) {
            if (i == index) {
                return values[current];
            }
            current = nextIndices[current];
        }
        return 0f;
    }

    /**
     * Sets the coefficient outright, unlike addVariable, which accumulates. Zero removes the entry
     * and drops the variable's dependency. An existing id is overwritten in place without touching
     * mark or dependencies, and a new id is inserted at its sorted position.
     */
    public final void updateVariable(DependencyNode variable, float value) {
        if (value == 0) {
            removeVariable(variable, true);
            return;
        }
        int current = head;
        // An empty list always restarts at slot 0, while tail still moves on by one.
        if (current == -1) {
            head = 0;
            values[head] = value;
            variableIds[head] = variable.value;
            nextIndices[head] = -1;
            variable.mark++;
            variable.addDependency(system);
            count++;
            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }

        int previous = -1;
        for (int i = 0; current != -1 && i < count; i++) {
            int currentId = variableIds[current];
            if (currentId == variable.value) {
                values[current] = value;
                return;
            }
            // previous ends as the last slot whose id is below the new one; with ids 2, 5, 9 and a
            // new id of 7, it is the slot holding 5.
            if (currentId < variable.value) {
                previous = current;
            }
            current = nextIndices[current];
        }

        // Reuse the freed tail slot when full, otherwise append after the tail
        int index = tail;
        // When full and the tail slot still holds an id, index is pushed past the end so that the
        // search or growth below takes over.
        if (full) {
            if (variableIds[tail] != -1) {
                index = variableIds.length;
            }
        } else {
            index = tail + 1;
        }

        int availableSpot = index;
        // Only an index past the end, and only with fewer entries than slots, triggers a scan for
        // a slot marked -1.
        if (index >= variableIds.length && count < variableIds.length) {
            for (int i = 0; i < variableIds.length; i++) {
                if (variableIds[i] == -1) {
                    availableSpot = i;
                    break;
                }
            }
        }

        // With no slot found, the arrays double, from 8 to 16 for example; the entry goes into
        // slot 8, the first new one, and tail is set to 7 so the increment below moves it onto
        // slot 8.
        if (availableSpot >= variableIds.length) {
            availableSpot = variableIds.length;
            capacity *= 2;
            full = false;
            tail = availableSpot - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }

        variableIds[availableSpot] = variable.value;
        values[availableSpot] = value;

        // Links the entry after previous, or in front of head when its id is the smallest so far.
        if (previous != -1) {
            nextIndices[availableSpot] = nextIndices[previous];
            nextIndices[previous] = availableSpot;
        } else {
            nextIndices[availableSpot] = head;
            head = availableSpot;
        }

        // Each stored entry raises the variable's mark by one; the removal paths lower it again.
        variable.mark++;
        variable.addDependency(system);
        count++;

        if (!full) {
            tail++;
        }

        // Filling every slot sets full even when tail has not reached the end.
        if (count >= variableIds.length) {
            full = true;
        }

        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    /**
     * Adds value to any existing coefficient for the variable, or inserts a new sorted entry when
     * there is none. A value within 0.001 of zero is ignored on the way in. A sum that lands
     * within that band is snapped to 0 and its entry removed, and removeFromGraph decides whether
     * the variable's dependency on the system is dropped too.
     */
    public final void addVariable(DependencyNode variable, float value, boolean removeFromGraph) {
        // Adding 0.0005, for example, changes nothing.
        if (value > -0.001F && value < 0.001F) {
            return;
        }

        int current = head;
        if (current != -1) {
            int previous = -1;
            for (int i = 0; current != -1 && i < count; i++) {
                int currentIndex = variableIds[current];
                if (currentIndex == variable.value) {
                    values[current] += value;
                    // For example, 0.5 plus -0.4995 leaves 0.0005, which snaps to 0 and removes
                    // the entry.
                    if (values[current] > -0.001F && values[current] < 0.001F) {
                        values[current] = 0f;
                    }
                    if (values[current] == 0f) {
                        if (current == head) {
                            head = nextIndices[current];
                        } else {
                            nextIndices[previous] = nextIndices[current];
                        }
                        if (removeFromGraph) {
                            variable.removeDependency(system);
                        }
                        // When the arrays are full, the freed slot becomes tail so the next insert
                        // can reuse it.
                        if (full) {
                            tail = current;
                        }
                        variable.mark--;
                        count--;
                    }
                    return;
                }
                if (currentIndex < variable.value) {
                    previous = current;
                }
                current = nextIndices[current];
            }

            // Reuse the freed tail slot when full, otherwise append after the tail
            int index = tail;
            if (full) {
                if (variableIds[tail] != -1) {
                    index = variableIds.length;
                }
            } else {
                index = tail + 1;
            }

            int availableSpot = index;
            if (index >= variableIds.length && count < variableIds.length) {
                for (int i = 0; i < variableIds.length; i++) {
                    if (variableIds[i] == -1) {
                        availableSpot = i;
                        break;
                    }
                }
            }

            // Slot choice and growth follow the same steps as in updateVariable, so the two paths
            // lay out slots identically.
            if (availableSpot >= variableIds.length) {
                availableSpot = variableIds.length;
                capacity *= 2;
                full = false;
                tail = availableSpot - 1;
                values = Arrays.copyOf(values, capacity);
                variableIds = Arrays.copyOf(variableIds, capacity);
                nextIndices = Arrays.copyOf(nextIndices, capacity);
            }

            variableIds[availableSpot] = variable.value;
            values[availableSpot] = value;

            if (previous != -1) {
                nextIndices[availableSpot] = nextIndices[previous];
                nextIndices[previous] = availableSpot;
            } else {
                nextIndices[availableSpot] = head;
                head = availableSpot;
            }

            variable.mark++;
            variable.addDependency(system);
            count++;

            if (!full) {
                tail++;
            }

            if (tail >= variableIds.length) {
                full = true;
                tail = variableIds.length - 1;
            }
        } else {
            // Empty list: the entry starts at slot 0 and becomes head.
            head = 0;
            values[head] = value;
            variableIds[head] = variable.value;
            nextIndices[head] = -1;
            variable.mark++;
            variable.addDependency(system);
            count++;
            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
        }
    }

    /**
     * Unlinks the variable's entry, marks its slot -1 and returns its coefficient, or 0 when the
     * variable is absent; the freed slot becomes tail only while the arrays are full.
     */
    public final float removeVariable(DependencyNode variable, boolean removeFromGraph) {
        int current = head;
        int previous = -1;
        if (current != -1) {
            for (int i = 0; current != -1 && i < count; i++) {
                if (variableIds[current] == variable.value) {
                    if (current == head) {
                        head = nextIndices[current];
                    } else {
                        nextIndices[previous] = nextIndices[current];
                    }

                    if (removeFromGraph) {
                        variable.removeDependency(system);
                    }

                    variable.mark--;
                    count--;
                    // -1 lets the scan in the insert paths find this slot again.
                    variableIds[current] = -1;
                    if (full) {
                        tail = current;
                    }
                    // values is not cleared at removal, so the removed coefficient can still be
                    // read and returned here.
                    return values[current];
                }
                previous = current;
                current = nextIndices[current];
            }
        }

        return 0f;
    }

    @Override
    public final String toString() {
        String used = "";
        int current = head;
        for (int i = 0; current != -1 && i < count; i++) {
            used = used + " -> ";
            used = StringUtils.appendFloat(FragmentTransactionHelper.toBuilder(used), values[current], " : ");
            used = FragmentTransactionHelper.toBuilder(used).append(((DependencyNode[]) holder.nodes)[variableIds[current]]).toString();
            current = nextIndices[current];
        }

        return used;
    }
}
