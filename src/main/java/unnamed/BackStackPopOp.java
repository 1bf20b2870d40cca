/*
 * A deferred back-stack pop request. It captures a fragment manager, a name, a state id and flags,
 * and when run it passes them with the two record lists to the manager's f0 and returns f0's
 * answer.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class BackStackPopOp implements DiffCallback {
   public final androidx.fragment.app.j fragmentManager;
   public final int flags;
   public final int stateId;
   public final String name;

   public BackStackPopOp(androidx.fragment.app.j fragmentManager, String name, int stateId, int flags) {
      this.fragmentManager = fragmentManager;
      this.name = name;
      this.stateId = stateId;
      this.flags = flags;
   }

   @Override
   public final boolean areContentsTheSame(ArrayList records, ArrayList isPop) {
      // This check applies only when there is no name, the state id is negative and s is non-null.
      // If the child fragment manager's f() of s returns true, the call returns false and f0 is
      // never called.
      if(this.fragmentManager.s != null && this.stateId < 0 && this.name == null) {
         Fragment primary = this.fragmentManager.s;
         if(primary.getChildFragmentManager().f()) {
            return false;
         }
      }

      return this.fragmentManager.f0(records, isPop, this.name, this.stateId, this.flags);
   }
}
