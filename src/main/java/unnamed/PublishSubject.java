/*
 * Multicast subject that stores the most recent item and replays it to each new subscriber before
 * the items that follow. Subscribers sit in an array that is replaced whole by compare-and-set;
 * onError and onComplete swap in the TERMINATED array, so later subscribers get the terminal
 * signal at once. Each write to value also bumps version under the write lock, and a new
 * subscriber reads both under the read lock, so the pair is consistent; the version goes to each
 * subscription with the item. error doubles as the terminal flag: ExceptionHelper.TERMINATED marks
 * completion and any other throwable marks an error.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Subject that keeps the latest value and emits it to each new observer before the items that follow.
 * The latest value is guarded by a read/write lock, so the onXXX methods may block the caller.
 *
 * @param <T> the item type
 */
public final class PublishSubject<T> extends AbstractBaseHolder<T> {
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    /**
     * 初始没有订阅者的容器
     */
    public static final PublishSubscription[] EMPTY_SUBSCRIPTIONS = new PublishSubscription[0];
    /**
     * Indicates that the Subject has been terminated.
     */
    public static final PublishSubscription[] TERMINATED = new PublishSubscription[0];
    /**
     * TERMINATED is told apart from EMPTY_SUBSCRIPTIONS only by reference, since both are empty
     * arrays.
     */
    public final AtomicReference<PublishSubscription<T>[]> subscribers;
    /**
     * Holds the latest item, or the error or completion notification after termination; null until
     * the first onNext.
     */
    public final AtomicReference<Object> value;
    public final AtomicReference<Throwable> error;
    public final Lock readLock;
    public final Lock writeLock;
    /**
     * Counts writes to value; incremented only while the write lock is held.
     */
    public long version;

    /**
     * Constructs a PublishSubject.
     */
    @SuppressWarnings("unchecked")
    public PublishSubject() {
        ReadWriteLock lock = new ReentrantReadWriteLock();
        this.readLock = lock.readLock();
        this.writeLock = lock.writeLock();
        this.subscribers = new AtomicReference(EMPTY_SUBSCRIPTIONS);
        this.value = new AtomicReference();
        this.error = new AtomicReference();
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        PublishSubscription<T> ps = new PublishSubscription(observer, this);
        // onSubscribe runs before the subscription is added, so an observer that cancels there is
        // caught by the cancelled checks below.
        observer.onSubscribe(ps);//订阅开始
        AtomicReference<PublishSubscription<T>[]> subscribers = this.subscribers;
        // Retries when another thread changed the array between get and compareAndSet.
        while (true) {
            PublishSubscription<T>[] a = subscribers.get();
            if (a == TERMINATED) {//已经终止
                Throwable ex = error.get();
                if (ex == ExceptionHelper.TERMINATED) {
                    observer.onComplete();
                } else {
                    observer.onError(ex);
                }
                return;
            }

            int len = a.length;
            PublishSubscription<T>[] b = new PublishSubscription[len + 1];
            System.arraycopy(a, 0, b, 0, len);
            b[len] = ps;//ps添加到新的订阅者列表上
            if (subscribers.compareAndSet(a, b)) {
                // Cancelled while being added: the entry just inserted is taken out again.
                if (ps.cancelled) {
                    remove(ps);
                    return;
                }
                if (!ps.cancelled) {
                    Object n;
                    synchronized (ps) {
                        if (ps.cancelled) {
                            return;
                        }
                        // the latest value has already been handed to this subscriber
                        if (ps.started) {
                            return;
                        }

                        PublishSubject<T> s = ps.subject;
                        Lock lock = s.readLock;
                        lock.lock();
                        // Value and version are read together under the read lock, so a concurrent
                        // onNext either finishes first or waits.
                        ps.missedGeneration = s.version;//发射的记录次数
                        Object o = s.value.get();//初始时为null
                        lock.unlock();
                        ps.emitting = o != null;//是否正在发射
                        ps.started = true;
                        n = o;
                    }
                    if (n != null) {
                        if (!ps.test(n)) {
                            ps.emitLoop();
                        }
                    }
                    return;
                }
                return;
            }
        }
    }

    /**
     * 移除订阅者列表中的subscription
     */
    public void remove(PublishSubscription<T> subscription) {
        // Loops until the CAS succeeds or the subscription is absent; for example removing B from
        // [A, B, C] copies A and then C into [A, C]. A TERMINATED array has length 0, so removal
        // then does nothing.
        for (; ; ) {
            PublishSubscription<T>[] a = subscribers.get();
            int len = a.length;
            if (len == 0) {
                return;
            }

            int j = -1;
            for (int i = 0; i < len; i++) {//找到subscription在订阅者列表中的位置(根据引用查找)
                if (a[i] == subscription) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }

            PublishSubscription<T>[] b;

            // Removing the last subscriber returns the shared EMPTY_SUBSCRIPTIONS, keeping the
            // array distinct from TERMINATED.
            if (len == 1) {
                b = EMPTY_SUBSCRIPTIONS;
            } else {
                b = new PublishSubscription[len - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, len - j - 1);//存在其他订阅者
            }

            if (subscribers.compareAndSet(a, b)) {//此时已经移除subscription订阅者
                return;
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // A subject that has already terminated disposes any new upstream at once.
        if (error.get() != null) {
            d.dispose();
        }
    }

    @Override
    public void onNext(T t) {
        NullChecks.requireNonNull(t, "onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
        // Items arriving after termination are dropped.
        if (error.get() != null) {
            return;
        }
        Lock lock = writeLock;
        lock.lock();
        version++;
        value.lazySet(t);
        lock.unlock();

        for (PublishSubscription<T> ps : subscribers.get()) {
            ps.emitNext(version, t);
        }
    }

    @Override
    public void onError(Throwable t) {
        NullChecks.requireNonNull(t, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        // Only the first terminal signal is kept; a later error is logged instead of delivered.
        if (!error.compareAndSet(null, t)) {
            ErrorLogger.log(t);
            return;
        }
        ErrorNotification o = new ErrorNotification(t);
        // Swapping in TERMINATED first means subscribers arriving after this point take the
        // terminal branch in subscribeActual and read error directly.
        PublishSubscription<T>[] a = subscribers.getAndSet(TERMINATED);//状态更改为终止
        if (a != TERMINATED) {
            Lock lock = writeLock;
            lock.lock();
            version++;
            value.lazySet(o);//更新最新的值
            lock.unlock();
        }
        for (PublishSubscription<T> ps : a) {
            ps.emitNext(version, o);
        }
    }

    @Override
    public void onComplete() {
        // Completion stores ExceptionHelper.TERMINATED in error, so a later onComplete returns
        // quietly and a later onError is logged.
        if (!error.compareAndSet(null, ExceptionHelper.TERMINATED)) {
            return;
        }
        PublishSubscription<T>[] a = subscribers.getAndSet(TERMINATED);//状态更改为终止
        NotificationLite o = NotificationLite.COMPLETE;
        if (a != TERMINATED) {
            Lock lock = writeLock;
            lock.lock();
            version++;
            value.lazySet(o);//更新最新的值
            lock.unlock();
        }
        for (PublishSubscription<T> ps : a) {
            ps.emitNext(version, o);
        }
    }
}
