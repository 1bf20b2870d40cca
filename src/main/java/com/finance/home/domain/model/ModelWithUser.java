package com.finance.home.domain.model;

import rx.Observable;
import rx.functions.Func1;

/**
 * Data loaded for a user, kept together with that user.
 */
public class ModelWithUser<T> {
    private final T data;
    private final User user;

    public ModelWithUser(T data, User user) {
        this.data = data;
        this.user = user;
    }

    public T getData() {
        return data;
    }

    public User getUser() {
        return user;
    }

    /**
     * True when there is no data.
     */
    public boolean isEmpty() {
        return data == null;
    }

    /**
     * Loads data for the user it is given and pairs each result with that user.
     */
    public abstract static class FlatMapFunc<T> implements Func1<User, Observable<ModelWithUser<T>>> {
        @Override
        public Observable<ModelWithUser<T>> call(final User user) {
            return fetchData(user).map(new Func1<T, ModelWithUser<T>>() {
                @Override
                public ModelWithUser<T> call(T data) {
                    return new ModelWithUser<>(data, user);
                }
            });
        }

        public abstract Observable<T> fetchData(User user);
    }
}
