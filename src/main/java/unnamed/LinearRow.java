/*
 * Stores one sparse linear expression as pairs of variable id and coefficient, kept in a singly
 * linked list threaded through three parallel arrays and ordered by ascending variable id. Adding
 * a new term raises the variable's usageCount and calls addToRow with the owning SolverRow;
 * removing a term lowers the count and, when the caller asks, calls removeFromRow. Each walk
 * starts at head and stops after size nodes, and the positional getters count in list order, not
 * array order. Freed slots are reused before the arrays double. substitute and substituteAll
 * replace a variable with another row's terms scaled by its coefficient, while pickPivot and
 * pickLeavingVariable choose variables from the current coefficients.
 */
package unnamed;

import java.util.Arrays;

public class LinearRow {
    /**
     * Number of linked terms; every walk also stops after this many nodes.
     */
    int size = 0;
    /**
     * Current length of the three arrays; it starts at 8 and doubles when no free slot is left.
     */
    private int capacity = 8;
    private SolverVariable lastVariable = null;
    /**
     * These are parallel arrays indexed by slot: variable id, the slot of the next term in list
     * order or -1 at the end, and coefficient. A slot freed by remove has its id set to -1.
     */
    private int[] variableIds;
    private int[] nextIndices;
    private float[] values;
    /**
     * Slot of the term with the smallest id, or -1 when the row is empty.
     */
    private int head;
    /**
     * While not full, this is the highest slot handed out in order, so tail + 1 is the next unused
     * slot; once full, it is the last index or the slot most recently freed.
     */
    private int tail;
    /**
     * Set once sequential allocation reaches the end of the array or size reaches the array
     * length; after that, new terms need a freed slot or growth.
     */
    private boolean full;
    /**
     * The SolverRow this expression belongs to, passed to every addToRow and removeFromRow call.
     */
    private final SolverRow system;
    /**
     * Resolves variable ids to SolverVariable objects through its variables array.
     */
    private final SolverCache pool;


    LinearRow(SolverRow row, SolverCache pool) {
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.variableIds = new int[capacity];
        this.nextIndices = new int[capacity];
        this.values = new float[capacity];
        this.system = row;
        this.pool = pool;
    }

    /**
     * Sets the coefficient of variable, replacing any existing one, and inserts a new term in id
     * order when the variable is absent. Example with capacity 8: adding ids 3, 1 and 2 fills
     * slots 0, 1 and 2, links them in the order 1, 2, 3 and leaves head at slot 1.
     */
    public final void add(SolverVariable variable, float value) {
        // A zero coefficient drops the term through remove with reduce set to true.
        if (value == 0.0f) {
            this.remove(variable, true);
            return;
        }

        int i = this.head;
        // An empty row always restarts at slot 0, even after earlier terms were removed; tail
        // advances only while the row is not full.
        if (i == -1) {
            this.head = 0;
            this.values[this.head] = value;
            this.variableIds[this.head] = variable.id;
            this.nextIndices[this.head] = -1;
            ++variable.usageCount;
            variable.addToRow(this.system);
            ++this.size;
            if (!this.full) {
                ++this.tail;
                if (this.tail >= this.variableIds.length) {
                    this.full = true;
                    this.tail = this.variableIds.length - 1;
                }
            }
            return;
        }

        int previous = -1;
        // Walks at most size nodes. An existing term just takes the new value, with no change to
        // usageCount. previous ends as the last node with a smaller id, which is the insertion
        // point because the list is sorted.
        for (int iteration = 0; i != -1 && iteration < this.size; ++iteration) {
            if (this.variableIds[i] == variable.id) {
                this.values[i] = value;
                return;
            }
            if (this.variableIds[i] < variable.id) {
                previous = i;
            }
            i = this.nextIndices[i];
        }

        // Picks a slot: normally tail + 1; when full, tail itself if that slot was freed,
        // otherwise a position past the end.
        int freeIndex = this.tail + 1;
        if (this.full) {
            if (this.variableIds[this.tail] != -1) {
                freeIndex = this.variableIds.length;
            } else {
                freeIndex = this.tail;
            }
        }
        // When the candidate is past the end but there are fewer terms than slots, a linear scan
        // looks for any slot marked -1.
        if (freeIndex >= this.variableIds.length && this.size < this.variableIds.length) {
            for (int j = 0; j < this.variableIds.length; ++j) {
                if (this.variableIds[j] == -1) {
                    freeIndex = j;
                    break;
                }
            }
        }
        // With no free slot, the arrays double, the new term takes the first new slot and tail
        // points just before it. Example: with eight terms in slots 0 to 7 and full set, a ninth
        // term goes to slot 8 of 16 and tail becomes 8.
        if (freeIndex >= this.variableIds.length) {
            freeIndex = this.variableIds.length;
            this.capacity *= 2;
            this.full = false;
            this.tail = freeIndex - 1;
            this.values = Arrays.copyOf(this.values, this.capacity);
            this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
            this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
        }
        this.variableIds[freeIndex] = variable.id;
        this.values[freeIndex] = value;
        // Links the new slot after previous, or at the head when every existing id is larger.
        if (previous != -1) {
            this.nextIndices[freeIndex] = this.nextIndices[previous];
            this.nextIndices[previous] = freeIndex;
        } else {
            this.nextIndices[freeIndex] = this.head;
            this.head = freeIndex;
        }
        ++variable.usageCount;
        variable.addToRow(this.system);
        ++this.size;
        if (!this.full) {
            ++this.tail;
        }
        // full is set when size reaches the array length, or when tail would pass the last index,
        // in which case tail is clamped to that index.
        if (this.size >= this.variableIds.length) {
            this.full = true;
        }
        if (this.tail >= this.variableIds.length) {
            this.full = true;
            this.tail = this.variableIds.length - 1;
        }
    }

    /**
     * Flips the sign of every linked coefficient in place.
     */
    void negate() {
        int i = this.head;
        int j = 0;
        while (i != -1 && j < this.size) {
            this.values[i] *= -1f;
            i = this.nextIndices[i];
            j++;
        }
    }

    /**
     * Builds one " -> value : variable" piece per term in list order, taking the variable text
     * from the pool entry.
     */
    @Override
    public String toString() {
        String str = "";
        int i = this.head;
        int j = 0;
        while (i != -1 && j < this.size) {
            str = str + " -> ";
            str = str + this.values[i] + " : ";
            str = str + this.pool.variables[this.variableIds[i]];
            i = this.nextIndices[i];
            j++;
        }
        return str;
    }

    /**
     * Returns the coefficient of the index-th term in list order, so index 0 is the smallest id;
     * an index outside 0 to size - 1 gives 0.
     */
    final float getAt(int index) {
        int i = this.head;
        for (int j = 0; i != -1 && j < this.size; j++) {
            if (j == index) {
                return this.values[i];
            }
            i = this.nextIndices[i];
        }
        return 0f;
    }

    /**
     * Returns the coefficient of variable, or 0 when no linked term has its id.
     */
    public final float getValue(SolverVariable variable) {
        int i = this.head;
        int j = 0;
        while (i != -1 && j < this.size) {
            if (this.variableIds[i] == variable.id) {
                return this.values[i];
            }
            i = this.nextIndices[i];
            j++;
        }
        return 0f;
    }

    /**
     * Adds value to the variable's coefficient, and inserts a new term when the variable is
     * absent, using the same slot logic as add. A zero value changes nothing, whereas add treats
     * zero as a removal.
     */
    final void addValue(SolverVariable variable, float value, boolean canReduce) {
        if (value == 0.0f) {
            return;
        }
        int i = this.head;
        if (i == -1) {
            this.head = 0;
            this.values[this.head] = value;
            this.variableIds[this.head] = variable.id;
            this.nextIndices[this.head] = -1;
            ++variable.usageCount;
            variable.addToRow(this.system);
            ++this.size;
            if (!this.full) {
                ++this.tail;
                if (this.tail >= this.variableIds.length) {
                    this.full = true;
                    this.tail = this.variableIds.length - 1;
                }
            }
            return;
        } else {
            int last = -1;
            int j = 0;
            while (i != -1 && j < this.size) {
                if (this.variableIds[i] == variable.id) {
                    this.values[i] += value;
                    // An exact zero sum, such as a coefficient of 2 plus -2, unlinks the node and
                    // lowers usageCount and size. removeFromRow runs only when canReduce is true,
                    // and when the row is full, tail moves to that slot.
                    if (this.values[i] == 0.0f) {
                        if (i == this.head) {
                            this.head = this.nextIndices[i];
                        } else {
                            this.nextIndices[last] = this.nextIndices[i];
                        }
                        if (canReduce) {
                            variable.removeFromRow(this.system);
                        }
                        if (this.full) {
                            this.tail = i;
                        }
                        --variable.usageCount;
                        --this.size;
                    }
                    return;
                }
                if (this.variableIds[i] < variable.id) {
                    last = i;
                }
                i = this.nextIndices[i];
                j++;
            }

            // Slot choice, growth and linking from here on match add step for step.
            int idx = this.tail + 1;
            if (this.full) {
                if (this.variableIds[this.tail] != -1) {
                    idx = this.variableIds.length;
                } else {
                    idx = this.tail;
                }
            }
            if (idx >= this.variableIds.length && this.size < this.variableIds.length) {
                for (int k = 0; k < this.variableIds.length; ++k) {
                    if (this.variableIds[k] == -1) {
                        idx = k;
                        break;
                    }
                }
            }
            if (idx >= this.variableIds.length) {
                idx = this.variableIds.length;
                this.capacity *= 2;
                this.full = false;
                this.tail = idx - 1;
                this.values = Arrays.copyOf(this.values, this.capacity);
                this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
                this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
            }
            this.variableIds[idx] = variable.id;
            this.values[idx] = value;
            if (last != -1) {
                this.nextIndices[idx] = this.nextIndices[last];
                this.nextIndices[last] = idx;
            } else {
                this.nextIndices[idx] = this.head;
                this.head = idx;
            }
            ++variable.usageCount;
            variable.addToRow(this.system);
            ++this.size;
            if (!this.full) {
                ++this.tail;
            }
            if (this.tail >= this.variableIds.length) {
                this.full = true;
                this.tail = this.variableIds.length - 1;
            }
        }
    }

    /**
     * Unlinks the variable's term and returns its old coefficient, or 0 when the row is empty or
     * has no such term. reduce decides whether removeFromRow is called; usageCount and size drop
     * either way.
     */
    public final float remove(SolverVariable variable, boolean reduce) {
        if (lastVariable == variable) {
            lastVariable = null;
        }
        int i = this.head;
        if (i == -1) {
            return 0.0f;
        }
        int last = -1;
        int j = 0;
        while (i != -1 && j < this.size) {
            if (this.variableIds[i] == variable.id) {
                if (i == this.head) {
                    this.head = this.nextIndices[i];
                } else {
                    this.nextIndices[last] = this.nextIndices[i];
                }
                if (reduce) {
                    variable.removeFromRow(this.system);
                }
                --variable.usageCount;
                --this.size;
                // Marking the slot -1 lets the free-slot checks in add and addValue find it again.
                this.variableIds[i] = -1;
                // When the row is full, tail points at the freed slot, so the next insertion takes
                // it directly.
                if (this.full) {
                    this.tail = i;
                }
                // values still holds the old coefficient, because only the id was cleared.
                return this.values[i];
            }
            last = i;
            i = this.nextIndices[i];
            j++;
        }
        return 0f;
    }

    /**
     * Calls removeFromRow for each linked variable, then empties the row by resetting head, tail,
     * full and size. The arrays and their capacity are kept, so later terms reuse slots from 0
     * upward.
     */
    public final void clear() {
        int i = this.head;
        int j = 0;
        while (i != -1 && j < this.size) {
            SolverVariable variable = this.pool.variables[this.variableIds[i]];
            // Pool entries can be null, and those ids are skipped.
            if (variable != null) {
                variable.removeFromRow(this.system);
            }

            i = this.nextIndices[i];
            j++;
        }
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.size = 0;
    }

    /**
     * True when a term with the variable's id is linked, whatever its coefficient.
     */
    final boolean contains(SolverVariable variable) {
        int i = this.head;
        if (i == -1) {
            return false;
        }
        int j = 0;
        while (i != -1 && j < this.size) {
            if (this.variableIds[i] == variable.id) {
                return true;
            }
            i = this.nextIndices[i];
            j++;
        }
        return false;
    }

    /**
     * Divides every linked coefficient by amount in place; with float arithmetic, a zero amount
     * gives infinities or NaN rather than an exception.
     */
    void divide(float amount) {
        int i = this.head;
        int j = 0;
        while (i != -1 && j < this.size) {
            this.values[i] /= amount;
            i = this.nextIndices[i];
            j++;
        }
    }

    /**
     * A variable counts as freeable when its usageCount is 0 or 1.
     */
    private boolean isFreeable(SolverVariable variable, LinearSystem linearSystem) {
        if (variable.usageCount <= 1) {
            return true;
        }
        return false;
    }

    /**
     * Chooses a variable to pivot on. Coefficients within 0.001 of zero are first set to 0 and
     * removeFromRow is called for their variables, although their nodes stay linked. Unrestricted
     * variables win over all others. Among them the smallest coefficient wins, and a freeable
     * variable replaces a non-freeable pick whose coefficient is equal or smaller. Returns null
     * when nothing qualifies.
     */
    SolverVariable pickPivot(LinearSystem linearSystem) {
        SolverVariable unrestrictedCandidate = null;
        SolverVariable restrictedCandidate = null;
        float unrestrictedAmount = 0.0f;
        float restrictedAmount = 0.0f;
        boolean unrestrictedFreeable = false;
        boolean restrictedFreeable = false;
        int i = this.head;
        int j = 0;
        while (i != -1 && j < this.size) {
            float candidateValue = this.values[i];
            SolverVariable variable = this.pool.variables[this.variableIds[i]];
            // Example: 0.0005 and -0.0005 both become 0 and are skipped, while -0.002 is kept as a
            // candidate.
            if (candidateValue < 0.0f) {
                if (candidateValue > -0.001f) {
                    this.values[i] = 0.0f;
                    variable.removeFromRow(this.system);
                    candidateValue = 0.0f;
                }
            } else if (candidateValue < 0.001f) {
                this.values[i] = 0.0f;
                variable.removeFromRow(this.system);
                candidateValue = 0.0f;
            }

            if (candidateValue == 0.0f) {
                i = this.nextIndices[i];
                j++;
                continue;
            }
            if (variable.type == SolverVariable.Type.UNRESTRICTED) {
                if (unrestrictedCandidate == null) {
                    unrestrictedAmount = candidateValue;
                    unrestrictedCandidate = variable;
                    unrestrictedFreeable = isFreeable(variable, linearSystem);
                } else if (unrestrictedAmount > candidateValue) {
                    unrestrictedAmount = candidateValue;
                    unrestrictedCandidate = variable;
                    unrestrictedFreeable = isFreeable(variable, linearSystem);
                } else if (!unrestrictedFreeable && isFreeable(variable, linearSystem)) {
                    unrestrictedAmount = candidateValue;
                    unrestrictedCandidate = variable;
                    unrestrictedFreeable = true;
                }
            } else if (unrestrictedCandidate == null && candidateValue < 0.0f) {
                if (restrictedCandidate == null) {
                    restrictedAmount = candidateValue;
                    restrictedCandidate = variable;
                    restrictedFreeable = isFreeable(variable, linearSystem);
                } else if (restrictedAmount > candidateValue) {
                    restrictedAmount = candidateValue;
                    restrictedCandidate = variable;
                    restrictedFreeable = isFreeable(variable, linearSystem);
                } else if (!restrictedFreeable && isFreeable(variable, linearSystem)) {
                    restrictedAmount = candidateValue;
                    restrictedCandidate = variable;
                    restrictedFreeable = true;
                }
            }
            i = this.nextIndices[i];
            j++;
        }
        if (unrestrictedCandidate != null) {
            return unrestrictedCandidate;
        }
        return restrictedCandidate;
    }

    /**
     * Replaces nextRow.variable in this expression with nextRow's own terms. Its coefficient c is
     * removed, each term of nextRow.row is added with its coefficient times c through addValue,
     * and row.constant grows by nextRow.constant times c. Example: c = 2, nextRow.row = {z: 4} and
     * nextRow.constant = 1 give z a coefficient of +8 here and add 2 to row.constant.
     */
    final void substitute(SolverRow row, SolverRow nextRow, boolean removeFromDefinition) {
        int i = this.head;
        outer:
        while (true) {
            int j = 0;
            while (i != -1 && j < this.size) {
                if (this.variableIds[i] == nextRow.variable.id) {
                    float value = this.values[i];
                    remove(nextRow.variable, removeFromDefinition);
                    LinearRow nextRhs = nextRow.row;
                    int k = nextRhs.head;
                    int l = 0;
                    while (k != -1 && l < nextRhs.size) {
                        SolverVariable nextVariable = this.pool.variables[nextRhs.variableIds[k]];
                        addValue(nextVariable, nextRhs.values[k] * value, removeFromDefinition);
                        k = nextRhs.nextIndices[k];
                        l++;
                    }
                    row.constant += nextRow.constant * value;
                    // removeFromDefinition also controls the removeFromRow calls inside remove and
                    // addValue, and here it makes nextRow.variable drop row.
                    if (removeFromDefinition) {
                        nextRow.variable.removeFromRow(row);
                    }
                    // The scan restarts from head because removing and adding terms relinks the
                    // list; the method returns only after a full pass finds no term for
                    // nextRow.variable.
                    i = this.head;
                    continue outer;
                }
                i = this.nextIndices[i];
                j++;
            }
            return;
        }
    }

    /**
     * Keeps replacing each term whose variable has a definitionId with rows[definitionId], scaled
     * by that term's coefficient, until no such term remains. Unlike substitute, removeFromRow is
     * always requested.
     */
    void substituteAll(SolverRow row, SolverRow[] rows) {
        int i = this.head;
        outer:
        while (true) {
            int j = 0;
            while (i != -1 && j < this.size) {
                SolverVariable variable = this.pool.variables[this.variableIds[i]];
                int definitionId = variable.definitionId;
                if (definitionId != -1) {
                    float value = this.values[i];
                    remove(variable, true);
                    SolverRow solverRow = rows[definitionId];
                    // A simple defining row contributes only its constant, not its terms.
                    if (!solverRow.isSimple) {
                        LinearRow nextRhs = solverRow.row;
                        int k = nextRhs.head;
                        int l = 0;
                        while (k != -1 && l < nextRhs.size) {
                            SolverVariable nextVariable = this.pool.variables[nextRhs.variableIds[k]];
                            addValue(nextVariable, nextRhs.values[k] * value, true);
                            k = nextRhs.nextIndices[k];
                            l++;
                        }
                    }
                    row.constant += solverRow.constant * value;
                    // removeFromRow(row) is called on the defining row's variable for simple and
                    // non-simple rows alike, and the scan then restarts from head as in
                    // substitute.
                    solverRow.variable.removeFromRow(row);
                    i = this.head;
                    continue outer;
                }
                i = this.nextIndices[i];
                j++;
            }
            return;
        }
    }

    /**
     * Returns the SLACK or ERROR variable with the most negative coefficient, skipping variables
     * flagged by id in unrestricted (a null array flags none) and restrictedInspectable. On a tie,
     * the earlier term with the smaller id is kept, and with no negative candidate the result is
     * null. Example: a slack at -1, an error at -3 and a slack at -2 return the error variable.
     */
    SolverVariable pickLeavingVariable(boolean[] unrestricted, SolverVariable restrictedInspectable) {
        SolverVariable leavingVariable = null;
        float value = 0.0f;
        int i = this.head;
        int j = 0;
        while (i != -1 && j < this.size) {
            if (this.values[i] < 0.0f) {
                SolverVariable variable = this.pool.variables[this.variableIds[i]];
                if ((unrestricted == null || !unrestricted[variable.id]) && variable != restrictedInspectable) {
                    SolverVariable.Type type = variable.type;
                    if (type == SolverVariable.Type.SLACK || type == SolverVariable.Type.ERROR) {
                        float v = this.values[i];
                        if (v < value) {
                            value = v;
                            leavingVariable = variable;
                        }
                    }
                }
            }
            i = this.nextIndices[i];
            j++;
        }
        return leavingVariable;
    }

    /**
     * Returns the variable of the index-th term in list order, or null when index is out of range.
     */
    final SolverVariable getVariable(int index) {
        int i = this.head;
        int j = 0;
        while (i != -1 && j < this.size) {
            if (j == index) {
                return this.pool.variables[this.variableIds[i]];
            }
            i = this.nextIndices[i];
            j++;
        }
        return null;
    }
}
