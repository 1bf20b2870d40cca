/*
 * Completes a fragment back-stack transaction through the FragmentManagerImpl of its record,
 * depending on whether enter transitions were postponed.
 */
package unnamed;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerImpl;

public final class TransactionOperation implements Operation {
    public int postponedCount;
    public final boolean isPop;
    public final BackStackRecord record;

    public TransactionOperation(BackStackRecord backStackRecord, boolean z) {
        this.isPop = z;
        this.record = backStackRecord;
    }

    public final void execute() {
        boolean z;
        BackStackRecord backStackRecord = this.record;
        FragmentManagerImpl manager = backStackRecord.mManager;
        boolean z2 = true;
        if (this.postponedCount > 0) {
            z = true;
        } else {
            z = false;
        }
        int size = manager.mAdded.size();
        // Each added fragment has its start-enter listener cleared, and while postponedCount is
        // positive, those still postponed have their enter transition started now.
        for (int i = 0; i < size; i++) {
            Fragment fragment = (Fragment) manager.mAdded.get(i);
            fragment.setOnStartEnterTransitionListener(null);
            if (z && fragment.isPostponed()) {
                fragment.startPostponedEnterTransition();
            }
        }
        if (z) {
            z2 = false;
        }
        // The third argument is the opposite of the postponed test: postponedCount 2 passes false,
        // and 0 passes true.
        manager.completeExecute(backStackRecord, this.isPop, z2, true);
    }
}
