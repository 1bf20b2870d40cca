/*
 * Runs one of two calls on a gp1 target, chosen by the action code given at construction.
 */
package unnamed;

public final class TargetRunnable implements Runnable {
    public final int action;
    public final gp1 target;

    public TargetRunnable(gp1 target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // Action 0 calls c(false); any other value calls a().
        switch (this.action) {
            case 0:
                this.target.c(false);
                return;
            default:
                this.target.a();
                return;
        }
    }
}
