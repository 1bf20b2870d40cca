/*
 * Pairs an exact-match flag with an array of child TaskState objects; the shared MATCHED and
 * UNMATCHED constants both reuse the one empty children array.
 */
package unnamed;

public final class ChildSet {
   public static final TaskState[] EMPTY_CHILDREN = new TaskState[0];
   public static final ChildSet MATCHED;
   public static final ChildSet UNMATCHED;
   public final boolean exact;
   public final TaskState[] children;

   static {
      MATCHED = new ChildSet(true, EMPTY_CHILDREN);
      UNMATCHED = new ChildSet(false, EMPTY_CHILDREN);
   }

   public ChildSet(boolean exact, TaskState[] children) {
      this.exact = exact;
      this.children = children;
   }
}
