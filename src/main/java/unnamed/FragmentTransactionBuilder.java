/*
 * Collects fragment operations for a transaction together with its options: animations, back stack
 * flag, breadcrumb titles, tag and shared elements. addOp appends an operation and stamps it with
 * the animation values current at that moment. Animations must therefore be set before the
 * operations they apply to. Subclasses supply the actual add, detach, hide, show and
 * primary-fragment steps.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public abstract class FragmentTransactionBuilder {
   public boolean addToBackStack;
   public boolean allowReordering = true;
   public int breadCrumbShortTitleRes;
   public CharSequence breadCrumbShortTitle;
   public int breadCrumbTitleRes;
   public CharSequence breadCrumbTitle;
   public boolean committed = false;
   public int enterAnim;
   public int exitAnim;
   public final ArrayList operations = new ArrayList();
   public int popEnterAnim;
   public int popExitAnim;
   public ArrayList sharedElementSources;
   public ArrayList sharedElementTargets;
   public String tag;
   public int transition;
   public int transitionStyle;

   public final void addOp(androidx.fragment.app.m op) {
      this.operations.add(op);
      op.c = this.enterAnim;
      op.d = this.exitAnim;
      op.e = this.popEnterAnim;
      op.f = this.popExitAnim;
   }

   public final void add(int containerViewId, Fragment fragment, String tag) {
      // A zero container id is rejected: an error is logged and no operation is added. Otherwise
      // doAdd receives op type 2.
      if (containerViewId != 0) {
         this.doAdd(containerViewId, fragment, tag, 2);
      } else {
         Logger2.error("Must use non-zero containerViewId");
      }

   }

   public abstract void doAdd(int containerViewId, Fragment fragment, String tag, int opType);

   public abstract androidx.fragment.app.a doDetach(Fragment fragment);

   public abstract androidx.fragment.app.a doHide(Fragment fragment);

   public abstract androidx.fragment.app.a doSetPrimary(Fragment fragment, LifecycleState state);

   public abstract androidx.fragment.app.a doShow(Fragment fragment);
}
