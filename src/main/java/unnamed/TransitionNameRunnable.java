/*
 * When run, gives transition names to two parallel sets of views, pairing each view with the name
 * at the same index.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;

public final class TransitionNameRunnable implements Runnable {
    public final ArrayList firstNames;
    public final ArrayList firstViews;
    public final ArrayList secondNames;
    public final ArrayList secondViews;
    public final int pairCount;

    public TransitionNameRunnable(int i, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, ArrayList arrayList4) {
        this.pairCount = i;
        this.firstViews = arrayList;
        this.firstNames = arrayList2;
        this.secondViews = arrayList3;
        this.secondNames = arrayList4;
    }

    @Override
    public final void run() {
        // pairCount must not exceed the size of any of the four lists, or get throws
        // IndexOutOfBoundsException. With a pairCount of 0, nothing is set.
        for (int i = 0; i < this.pairCount; ++i) {
            ViewCompat.setTransitionName((View) this.firstViews.get(i), (String) this.firstNames.get(i));
            ViewCompat.setTransitionName((View) this.secondViews.get(i), (String) this.secondNames.get(i));
        }
    }
}
