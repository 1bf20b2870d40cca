/*
 * An Executor whose behaviour the mode selects. Modes 0 and 1 post to a Handler: the given one, or
 * one on the main looper when built from an int. Mode 0 throws RejectedExecutionException when
 * posting fails, while mode 1 ignores the result. Mode 2 runs tasks inline on the calling thread,
 * tracking nesting depth in a ThreadLocal. Past a depth of 15, tasks go to
 * ExecutorPool.shared.executor instead.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class LooperExecutor implements Executor
{
	// Nesting depth up to which runnables run inline on the calling thread
	private static final int MAX_EXECUTIONS_PER_THREAD = 15;
	
	public final int mode;
	public final Object target;
	
	/**
	 * Removing the entry at zero, rather than storing 0, leaves no value on the thread once the
	 * outermost call returns.
	 */
	public void decrementDepth()
	{
	    ThreadLocal depthLocal = (ThreadLocal) this.target;
	    Integer value = (Integer) depthLocal.get();
	    if( value == null ) { value = Integer.valueOf( 0 ); }
	    value = Integer.valueOf( value.intValue() - 1 );
	
	    if( value.intValue() == 0 ) { depthLocal.remove(); }
	    else { depthLocal.set( value ); }
	}
	
	@Override
	public final void execute( Runnable r )
	{
		switch ( this.mode )
		{
		case 0:
			if( r == null ) { throw new NullPointerException(); }
			if( ! ( (Handler) this.target ).post( r ) )
			{
				// Handler.post returns false when its looper is quitting.
				throw new RejectedExecutionException( this.target + " is shutting down" );
			}
			return;
		case 1:
			( (Handler) this.target ).post( r );
			return;
		default:
			ThreadLocal depthLocal = (ThreadLocal) this.target;
			Integer value = (Integer) depthLocal.get();
			if( value == null ) { value = Integer.valueOf( 0 ); }
			value = Integer.valueOf( value.intValue() + 1 );
			depthLocal.set( value );
			
			try
			{
			    // A task that synchronously executes another raises the depth to 1, 2 and so on.
			    // The 16th nested call is handed to the pool instead, which bounds stack growth.
			    if (value <= MAX_EXECUTIONS_PER_THREAD)
			    {
			        r.run();
			    }
			    else
			    {
			        ExecutorPool.shared.executor.execute(r);
			    }
			}
			finally
			{
			    // The finally block undoes the increment even when the task throws or is handed
			    // off.
			    decrementDepth();
			}
			return;
		}
	}
	
	public LooperExecutor( int mode )
	{
		this.mode = mode;
		switch ( this.mode )
		{
		case 2:
			this.target = new ThreadLocal();
			return;
		default:
			this.target = new Handler( Looper.getMainLooper() );
			return;
		}
	}
	
	public LooperExecutor( Handler handler )
	{
		this.mode = 0;
		this.target = handler;
	}
}
