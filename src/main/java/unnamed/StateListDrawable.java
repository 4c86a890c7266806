/*
 * Shows one of several child drawables by matching the current view state against a state set
 * stored for each child. StateListState keeps an array of these sets, indexed like the children
 * and grown in step with them. Drawables built from the same state share that array until mutate()
 * gives this one its own copy. The first stored set that matches wins. If none does, the entry
 * with the wildcard (empty) set is used.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.StateSet;

class StateListDrawable extends DrawableContainer {
    private StateListState mConstantState;
    private boolean mMutated;

    StateListDrawable(StateListState state, Resources res) {
        super();
        // The given state is wrapped in a copy owned by this drawable, and the current state is
        // applied at once so a child is chosen from the start.
        setConstantState(new StateListState(state, this, res));
        onStateChange(getState());
    }


    @Override
    public void applyTheme(Resources.Theme t) {
        super.applyTheme(t);

        // The state is matched again after theming so the selected child reflects the themed
        // resources.
        onStateChange(getState());
    }


    @Override
    public Drawable mutate() {
        // The clone happens once per drawable. mMutated stops repeat calls from copying the sets
        // again.
        if (!mMutated && super.mutate() == this) {
                mConstantState.mutate();
                mMutated = true;
        }
        return this;
    }


    @Override
    protected boolean onStateChange(int[] stateSet) {
        final boolean changed = super.onStateChange(stateSet);
        // The lookup goes in list order, so a more general set placed earlier shadows later, more
        // specific ones.
        int idx = mConstantState.indexOfStateSet(stateSet);
        if (idx < 0) {
            idx = mConstantState.indexOfStateSet(StateSet.WILD_CARD);
        }
        // Returns true if a(idx) or the superclass reported a change.
        return a(idx) || changed;
    }

    /**
     * Turns item attributes into a state spec. Attribute 0, id and drawable are skipped. A true
     * attribute adds its id, and a false one adds the negated id. For example,
     * state_pressed="true" and state_enabled="false" give [pressed, -enabled], trimmed to the j
     * entries actually filled.
     */
    int[] extractStateSet(AttributeSet attrs) {
        int j = 0;
        final int numAttrs = attrs.getAttributeCount();
        final int[] states = new int[numAttrs];
        for (int i = 0; i < numAttrs; i++) {
            final int stateResId = attrs.getAttributeNameResource(i);
            if ((stateResId == 0) || (stateResId == android.R.attr.id)
                    || (stateResId == android.R.attr.drawable)) {
                // These attributes do not express a state.
                continue;
            }
            // Consider all other non-zero attribute values to express
            // a state, otherwise negate the state if the attribute is set
            // to false explicitly.
            states[j++] = attrs.getAttributeBooleanValue(i, false) ? stateResId
                    : -stateResId;
        }
        return StateSet.trimStateSet(states, j);
    }

    /**
     * A null state leaves the constant state unset.
     */
    StateListDrawable(StateListState state) {
        super();
        if (state != null) {
            setConstantState(state);
        }
    }


    @Override
    StateListState createConstantState() {
        // The new state shares this drawable's state sets but is given no Resources.
        return new StateListState(mConstantState, this, null);
    }

    @Override
    protected void setConstantState(DrawableContainerState state) {
        super.setConstantState(state);

        if (state instanceof StateListState) {
            // mConstantState is updated only for a StateListState. Any other container state
            // leaves it as it was.
            mConstantState = (StateListState) state;
        }
    }


    @Override
    public boolean isStateful() {
        // Always stateful, so the view system forwards every state change even when no set is
        // stored.
        return true;
    }

    static class StateListState extends DrawableContainer.DrawableContainerState {
        int[][] mStateSets;

        StateListState(StateListState orig, StateListDrawable owner, Resources res) {
            super(orig, owner, res);

            if (orig != null) {
                // A copy shares the original's array reference, and mutate() later breaks that
                // sharing.
                mStateSets = orig.mStateSets;
            } else {
                mStateSets = new int[c()][];
            }
        }

        int addStateSet(int[] stateSet, Drawable drawable) {
            // The set is stored at the index returned for the drawable, which keeps the sets
            // aligned with the children.
            final int pos = a(drawable);
            mStateSets[pos] = stateSet;
            return pos;
        }

        @Override
        void mutate() {
            final int[][] cloneStateSet = new int[mStateSets.length][];
            // Null entries stay null in the copy. Only the filled sets are cloned.
            for (int i = mStateSets.length - 1; i >= 0; i--) {
                if (mStateSets[i] != null) {
                    cloneStateSet[i] = mStateSets[i].clone();
                }
            }
            mStateSets = cloneStateSet;
        }

        public Drawable newDrawable() {
            return new StateListDrawable(this, null);
        }

        @Override
        public Drawable newDrawable(Resources res) {
            return new StateListDrawable(this, res);
        }

        int indexOfStateSet(int[] stateSet) {
            final int[][] stateSets = mStateSets;
            // Only the first d() entries are scanned, not the whole array, and -1 means no entry
            // matched.
            final int N = d();
            for (int i = 0; i < N; i++) {
                if (StateSet.stateSetMatches(stateSets[i], stateSet)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public void growArray(int oldSize, int newSize) {
            super.growArray(oldSize, newSize);
            // The state-set array is resized along with the container's own arrays so indexes stay
            // aligned, and entries from oldSize onward start as null.
            final int[][] newStateSets = new int[newSize][];
            System.arraycopy(mStateSets, 0, newStateSets, 0, oldSize);
            mStateSets = newStateSets;
        }
    }
}
