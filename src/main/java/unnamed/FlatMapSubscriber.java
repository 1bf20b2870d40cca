/*
 * Concatenates a stream of Observables: each item received is itself an Observable, and drain
 * subscribes to them one at a time. It takes no new item while innerActive is set. Items wait in a
 * two-slot single-producer queue. Two are requested at construction, and one more each time an
 * inner is started or an empty one is skipped. Errors collect in the errors reference. errorMode 0
 * reports an upstream error at once and unsubscribes the current inner. Mode 1 reports it the next
 * time no inner is running. Any other mode reports it only once upstream is done and the queue is
 * empty.
 */
package unnamed;

import java.util.AbstractQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.functions.Func1;
import rx.internal.producers.ProducerArbiter;
import rx.internal.util.ExceptionsUtils;
import rx.internal.util.ScalarSynchronousObservable;
import rx.internal.util.UtilityFunctions;
import rx.internal.util.atomic.SpscAtomicArrayQueue;
import rx.internal.util.unsafe.SpscArrayQueue;
import rx.internal.util.unsafe.UnsafeAccess;

public final class FlatMapSubscriber extends Subscriber2
{
	public final Func1 mapper;
	public final Subscriber2 downstream;
	public final int errorMode;
	public final SubscriptionRef inners;
	public final ProducerArbiter innerSubscriptions;
	public volatile boolean done;
	public final AbstractQueue queue;
	public final AtomicInteger wip;
	public final AtomicReference errors;
	public volatile boolean innerActive;
	
	public final void drain()
	{
		// Only the caller that raises wip from zero runs the loop. Concurrent callers just bump
		// the count so the running loop makes another pass, and the loop leaves when
		// decrementAndGet reaches zero.
		if ( this.wip.getAndIncrement() == 0 )
		{
			int em = this.errorMode;
			
			while ( ! this.downstream.isUnsubscribed() )
			{
				if ( ! this.innerActive )
				{
					if ( em == 1 )
					{
						Throwable error = (Throwable) this.errors.get();
						if ( error != null )
						{
							Throwable e = ExceptionsUtils.terminate( this.errors );
							if ( ExceptionsUtils.isTerminated( e ) )
							{
								return;
							}
							
							this.downstream.onError( e );
							return;
						}
					}
					
					// done is read before polling. If done is true, every onNext has already
					// queued its item, so an empty poll then really means nothing is left.
					boolean d = this.done;
					Object v = this.queue.poll();
					boolean empty = v == null;
					
					if ( d && empty )
					{
						// terminate swaps in a terminal marker so no error can be delivered twice.
						// A marker result means an error was already reported through another
						// path.
						Throwable err = ExceptionsUtils.terminate( this.errors );
						if ( err == null )
						{
							this.downstream.onCompleted();
							return;
						} else {
							if ( ExceptionsUtils.isTerminated( err ) )
							{
								return;
							} else {
								this.downstream.onError( err );
								return;
							}
						}
					} else if (!empty) {
						Observable p;
						try
						{
							// The mapper is the identity function
							Object v_unwrapped = AppUtils.unwrapNull( v );
							p = (Observable) v_unwrapped;
						} catch (Throwable e) {
							AppUtils2.rethrowFatal( e );
							this.signalError( e );
							return;
						}
						
						if ( p == null )
						{
							NullPointerException npe = new NullPointerException( "The source returned by the mapper was null" );
							this.signalError( npe );
							return;
						}
						
						// This compares identity with the shared empty Observable, which emits
						// nothing. Instead of subscribing to it, the loop requests a replacement
						// item and carries on.
						if ( p == Observable.empty() )
						{
							this.request( 1L );
							continue;
						}
						
						// A scalar source's single value is handed to innerSubscriptions as a
						// producer instead of subscribing a new inner subscriber.
						if ( p instanceof ScalarSynchronousObservable )
						{
							ScalarSynchronousObservable cp = (ScalarSynchronousObservable) p;
							this.innerActive = true;
							this.innerSubscriptions.setProducer( new FinanceDbManager( 3, cp.get(), this )::onTime );
						} else {
							Subscriber2 def = new BackpressureSubscriber3( this );
							// Installing the inner in inners before subscribing lets onError in
							// mode 0 cancel it through inners.unsubscribe.
							this.inners.replace( def );
							if ( def.isUnsubscribed() ) { return; }
							this.innerActive = true;
							p.subscribe( def );
						}
						
						// Starting an inner frees a queue slot, so one more item is requested;
						// with the initial request of 2, at most two items are ever queued.
						this.request( 1L );
					}
				}
				
				if ( this.wip.decrementAndGet() == 0 )
				{
					return;
				}
			}
		}
	}
	
	@Override
	public final void onNext( Object v )
	{
		// The queue stores nullSentinel in place of a null item, since these queues cannot hold
		// null.
		if ( v == null ) {
			v = AppUtils.nullSentinel;
		}
		
		// A failed offer means more items arrived than were requested. The subscriber then cancels
		// itself and fails with a ProcessingException.
		if ( ! this.queue.offer( v ) )
		{
			this.unsubscribe();
			ProcessingException pe = new ProcessingException();
			this.onError( (Throwable) pe );
		} else {
			this.drain();
		}
	}
	
	@Override
	public final void onCompleted()
	{
		this.done = true;
		this.drain();
	}
	
	@Override
	public final void onError( Throwable e )
	{
		// addThrowable fails once errors holds the terminal marker, so a late error goes to
		// ApiFactory2.handleError instead of downstream.
		if ( ! ExceptionsUtils.addThrowable( this.errors, e ) )
		{
			ApiFactory2.handleError( e );
		} else {
			this.done = true;
			
			if ( this.errorMode == 0 )
			{
				Throwable err = ExceptionsUtils.terminate( this.errors );
				if ( !ExceptionsUtils.isTerminated( err ) )
				{
					this.downstream.onError( err );
				}
				this.inners.unsubscribe();
			}
			else
			{
				this.drain();
			}
		}
	}
	
	/**
	 * Used when a queued source is null or cannot be unwrapped. It cancels upstream and reports
	 * the collected errors at once, whatever the errorMode.
	 */
	public final void signalError( Throwable e )
	{
		this.unsubscribe();
		
		if ( ExceptionsUtils.addThrowable( this.errors, e ) )
		{
			Throwable err = ExceptionsUtils.terminate( this.errors );
			if ( !ExceptionsUtils.isTerminated( err ) )
			{
				this.downstream.onError( err );
			}
		} else {
			ApiFactory2.handleError(e);
		}
	}
	
	public FlatMapSubscriber( Subscriber2 subscriber, int errorMode )
	{
		this.downstream = subscriber;
		this.mapper = UtilityFunctions.identity();
		this.errorMode = errorMode;
		this.innerSubscriptions = new ProducerArbiter();
		this.wip = new AtomicInteger();
		this.errors = new AtomicReference();
		// Two slots match the initial request of 2. The Unsafe-backed queue is used when the
		// runtime allows it, and the atomic-array queue otherwise.
		this.queue = ( UnsafeAccess.isUnsafeAvailable() ? (AbstractQueue) new SpscArrayQueue( 2 ) : (AbstractQueue) new SpscAtomicArrayQueue( 2 ) );
		this.inners = new SubscriptionRef( 1 );
		this.request( 2L );
	}
}
