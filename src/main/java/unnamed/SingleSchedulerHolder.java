/*
 * Holds one process-wide RxJava SingleScheduler, built when this class initializes.
 */
package unnamed;

public abstract class SingleSchedulerHolder {
	public static final io.reactivex.internal.schedulers.SingleScheduler scheduler = new io.reactivex.internal.schedulers.SingleScheduler();

}
