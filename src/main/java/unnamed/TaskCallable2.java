/*
 * Callable whose work depends on type. Type 0 trims a DiskCache and rebuilds its journal when
 * needed. Type 1 pings a DetectResult's URL and returns whether the reply matches the expected
 * bytes. Any other type relays a lifecycle state into an event subject and builds a mapped
 * observer chain. Each case casts target to its own class, so type and target must be given as a
 * matching pair.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.Callable;
import androidx.lifecycle.Lifecycle;

public final class TaskCallable2 implements Callable {
    public final int type;
    public final Object target;

    public TaskCallable2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.type) {
            case 0: {
                DiskCache cache = (DiskCache) this.target;
                // Runs under the cache's lock; a null writer skips all work.
                synchronized (cache) {
                    if (cache.writer != null) {
                        cache.trimToSize();
                        if (cache.needsRebuild()) {
                            cache.rebuildJournal();
                            // opCount is reset to 0 only after the journal is rebuilt.
                            cache.opCount = 0;
                        }
                    }
                }
                return null;
            }
            case 1: {
                String url = ((DetectResult) this.target).getPingUrl();
                FontRequest request = new FontRequest(url, new ExecutorD(6), new ErrorConsumer(3));

                boolean pinged = false;
                try {
                    byte[] expected = "ping ok".getBytes();
                    request.open(0L);
                    // The buffer is sized to the 7 bytes of "ping ok", so only that many bytes are
                    // read and compared.
                    byte[] response = new byte[expected.length];
                    request.read(response);
                    pinged = Arrays.equals(expected, response);
                    TextUtils.isEmpty("Ping response: `" + new String(response) + "`, pinged? " + pinged);
                } catch (VersionException e) {
                    Router2.logError("Error reading ping response", e);
                } finally {
                    request.close();
                }

                return pinged;
            }
            default: {
                DevConfig config = (DevConfig) this.target;
                com.uber.autodispose.android.lifecycle.a events = (com.uber.autodispose.android.lifecycle.a) config.holder;
                TaskHandler lifecycle = events.a;
                EventSubject subject = events.b;
                // Example: ordinal 1 emits ON_CREATE, 2 emits ON_START, 3 or 4 emit ON_RESUME, and
                // 0 or anything above 4 emits ON_DESTROY.
                switch (((LifecycleSource) lifecycle).state.ordinal()) {
                    case 1:
                        subject.onNext(Lifecycle.Event.ON_CREATE);
                        break;
                    case 2:
                        subject.onNext(Lifecycle.Event.ON_START);
                        break;
                    case 3:
                    case 4:
                        subject.onNext(Lifecycle.Event.ON_RESUME);
                        break;
                    default:
                        subject.onNext(Lifecycle.Event.ON_DESTROY);
                }

                Object value = subject.value.get();
                // The subject's latest value counts only if it is neither the completion marker
                // nor an ErrorNotification; otherwise a NullValueException is thrown.
                Lifecycle.Event lastEvent = (Lifecycle.Event) (value != NotificationKind.COMPLETE && !(value instanceof ErrorNotification) ? value : null);
                if (lastEvent == null) {
                    throw new NullValueException();
                }

                Lifecycle.Event event;
                try {
                    WrapperHolder holder = (WrapperHolder) config.source;
                    event = (Lifecycle.Event) holder.wrappedValue;
                } catch (Exception e) {
                    // FatalRxException is rethrown, while any other exception is returned wrapped
                    // in a SubscribeTask built with type 1.
                    if (e instanceof FatalRxException) {
                        throw e;
                    }

                    return new SubscribeTask(e, 1);
                }

                // StringUtils.matches on the event chooses MultiActionHandler or ComponentHolder
                // as the mapping function.
                io.reactivex.functions.Function function = StringUtils.matches(event)
                        ? new MultiActionHandler(event, 15)
                        : new ComponentHolder(event, 19);

                // events is mapped by that function and then by Router2.DEFAULT_FUNCTION, and the
                // result is returned in a SubscribeTask built with type 2.
                ObserverConsumer mapped = new TypedEventHandler(events, 1).map(function);
                ObserverConsumer result = new TypedEventHandler(mapped, 0).map(Router2.DEFAULT_FUNCTION);
                return new SubscribeTask(result, 2);
            }
        }
    }
}
