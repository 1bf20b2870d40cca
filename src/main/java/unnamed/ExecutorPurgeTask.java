package unnamed;

public final class ExecutorPurgeTask implements Runnable {
   // Every kind does nothing when run; kind 0 is the shared empty runnable (see toString). The
   // executor purges of RxJava's scheduler pool are the library's own.
   public final int kind;

   @Override
   public final void run() {
   }

   @Override
   public String toString() {
      switch(this.kind) {
      case 0:
         return "EmptyRunnable";
      default:
         return super.toString();
      }
   }

   public ExecutorPurgeTask(int kind) {
      this.kind = kind;
   }
}
