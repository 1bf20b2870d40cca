/*
 * Sends each observer to the source given to super. A tp1 scheduler passes it through unchanged,
 * while any other scheduler wraps it in a cw0 with a new worker and the buffer size.
 */
package unnamed;

public final class dw0 extends h {
    public final ie1 b;
    public final int c;

    public dw0(hv0 source, ie1 scheduler, int bufferSize) {
        super(source);
        this.b = scheduler;
        this.c = bufferSize;
    }

    @Override
    public final void h(qw0 observer) {
        ie1 scheduler = this.b;
        if (scheduler instanceof tp1) {
            this.a.g(observer);
            return;
        }
        ge1 worker = scheduler.a();
        this.a.g(new cw0(observer, worker, this.c));
    }
}
