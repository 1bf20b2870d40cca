/*
 * Turns a downstream request for n buffers into an upstream item request on the parent
 * ListBufferSubscriber. The boolean records whether the first request has been made.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BackpressureSubscriber
extends AtomicBoolean
implements TimeChangeListener
{
private static final long serialVersionUID = -4015894850868853147L;
public final ListBufferSubscriber parent;

public BackpressureSubscriber(ListBufferSubscriber parent)
{
this.parent = parent;
}

@Override
public final void onTime(long n)
{
ListBufferSubscriber parent = this.parent;
if (AppUtils2.addRequested(parent.requested, n, parent.buffers, parent.downstream, StopCondition.INSTANCE))
{
if (n != 0L)
{
// Example: with bufferSkip 3, bufferSize 5 and a first n of 2, upstream is asked for 3*1+5 = 8
// items; later requests ask for bufferSkip*n.
int bufferSkip = parent.bufferSkip;
// The first request also asks for the initial buffer
if (!get() && compareAndSet(false, true))
parent.request(AppUtils2.safeAdd(AppUtils2.safeMultiply(bufferSkip, n - 1L), parent.bufferSize));
else
parent.request(AppUtils2.safeMultiply(bufferSkip, n));
}
}
}
}
