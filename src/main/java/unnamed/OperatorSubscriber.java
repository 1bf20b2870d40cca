/*
 * An RxJava 1 subscriber that adapts events for another subscriber in one of four modes, fixed by
 * the constructor used. Mode 0 stores each SDKInfoManage in WrapperHolder, then delivers it and
 * completes downstream itself, ignoring upstream completion. Mode 1 completes on a StatusResult
 * with status 3 and gives a producer Long.MAX_VALUE through onTime instead of the base
 * setProducer. Mode 2 wraps each ApiResponse or error in a DevConfig, so errors arrive as values.
 * Mode 3 forwards everything unchanged.
 */
package unnamed;

import com.lanrovan.android.configsdk.vo.SDKInfoManage;
import rx.Subscriber;
import rx.Observer;

public final class OperatorSubscriber extends Subscriber {
	public final Subscriber actual;
	public final int mode;

	private void release() {
	}

	public OperatorSubscriber(Subscriber downstream) {
		// In mode 2, passing the downstream with true makes this subscriber share its subscription
		// list, as RxJava 1's Subscriber(Subscriber, boolean) does.
		super(downstream, true);
		this.mode = 2;
		this.actual = downstream;
	}

	@Override
	public void onCompleted() {
		switch (this.mode) {
			case 0:
				return;
			case 1:
				this.actual.onCompleted();
				return;
			case 2:
				this.actual.onCompleted();
				return;
			default:
				this.actual.onCompleted();
		}
	}

	@Override
	public void setProducer(TimeChangeListener producer) {
		switch (this.mode) {
			case 1:
				producer.onTime(Long.MAX_VALUE);
				return;
			default:
				super.setProducer(producer);
		}
	}

	public OperatorSubscriber(AssetAuthRequest request, Subscriber downstream) {
		// Mode 0 keeps its own subscription list, and the request argument is not stored.
		super();
		this.mode = 0;
		this.actual = downstream;
	}

	public OperatorSubscriber(TaskQueue queue, Subscriber upstream, Subscriber downstream) {
		super(upstream, true);
		this.mode = 1;
		this.actual = downstream;
	}

	public OperatorSubscriber(Subscriber upstream, Subscriber downstream) {
		super(upstream, true);
		this.mode = 3;
		this.actual = downstream;
	}

	@Override
	public void onError(Throwable throwable) {
		Observer observer = this.actual;
		switch (this.mode) {
			case 0:
				// Mode 0 errors are passed downstream to onError.
				AppContext.getInstance().getConfig().getClass();
				observer.onError(throwable);
				return;
			case 1:
				observer.onError(throwable);
				return;
			case 2:
				// A null error becomes a NullPointerException routed to onError. Otherwise the
				// error goes downstream as a DevConfig value followed by onCompleted.
				try {
					if (throwable == null) {
						throw new NullPointerException("error == null");
					}
					observer.onNext(new DevConfig(0, (ApiResponse) null, throwable));
				} catch (Throwable error) {
					try {
						observer.onError(error);
						return;
					} catch (Throwable fatal) {
						AppUtils2.rethrowFatal(fatal);
						new CompositeException(error, fatal);
						ObserverHooks.instance.getHandler().getClass();
						return;
					}
				}
				observer.onCompleted();
				return;
			default:
				observer.onError(throwable);
		}
	}

	@Override
	public void onNext(Object t) {
		Observer observer = this.actual;
		switch (this.mode) {
			case 0: {
				SDKInfoManage manage = (SDKInfoManage) t;
				WrapperHolder.defaultInstance.wrappedValue = manage;
				observer.onNext(manage);
				observer.onCompleted();
				return;
			}
			case 1: {
				StatusResult result = (StatusResult) t;
				// Status 3 ends the downstream stream and that result is not delivered; any other
				// status is passed on.
				if (result.status == 3) {
					observer.onCompleted();
				} else {
					observer.onNext(result);
				}
				return;
			}
			case 2: {
				ApiResponse response = (ApiResponse) t;
				// A null response is logged and not forwarded, and it does not end the stream.
				if (response != null) {
					observer.onNext(new DevConfig(0, response, (Throwable) null));
				} else {
					ApiResponseHandler.logError("response == null");
				}
				return;
			}
			default:
				observer.onNext(t);
		}
	}
}
