/*
 * post schedules a new ExecutorPurgeTask on MainHandlerHolder's handler with a delay of 100; the
 * constructor ignores its argument.
 */
package unnamed;

public final class DelayedPoster
    implements Poster
{
	public static final MainHandlerHolder handlerHolder = new MainHandlerHolder();

	public DelayedPoster(WrapperHolder wrapperholder)
	{
	}

	@Override
	public final void post()
	{
		ExecutorPurgeTask executorpurgetask = new ExecutorPurgeTask(this);
		MainHandlerHolder.handler.postDelayed(executorpurgetask, 100L);
	}
}
