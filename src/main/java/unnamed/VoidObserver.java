/*
 * Implements EventObserver with no effect: onNext, onError and onCompleted switch on kind, but
 * every branch, default included, only breaks, so each event is ignored whatever kind holds.
 */
package unnamed;

public final class VoidObserver implements EventObserver
{
	/**
	 * Any int is accepted; no value changes behaviour.
	 */
	public final int kind;

	public VoidObserver(int i)
	{
		kind = i;
	}

    private void init()
    {
    }

    private void release()
    {
    }

	@Override
	public final void onCompleted()
	{
		switch(kind)
		{
        default:
            break;

        case 0:
            break;
		}
	}

	@Override
	public final void onError(Throwable throwable)
	{
		switch(kind)
		{
        case 0:
        default:
            break;
		}
	}

	@Override
	public final void onNext(Object obj)
	{
		switch(kind)
		{
        default:
            break;

        case 0:
            break;
		}
	}

    private void handleItem(Object e)
    {
    }

    private void logFailure(Throwable e)
    {
    }

    private void handleFailure(Throwable e)
    {
    }
}
