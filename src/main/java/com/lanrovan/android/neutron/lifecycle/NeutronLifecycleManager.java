package com.lanrovan.android.neutron.lifecycle;

import android.app.Activity;

import rx.Observable;
import java.util.ArrayList;

import unnamed.ActionDispatcher;
import unnamed.ChangeEvent;
import unnamed.DataSource;
import unnamed.ListOrValueFunction;
import unnamed.ObservableFactory;

/**
 * Lifecycle stages of a route call: each stage runs the route step listeners registered in
 * ObservableFactory.listeners (e.g. the auth SDK's consent check), one after another, on the
 * calling thread; a listener may hold the route (until a screen answers), fail it or replace its
 * target. With no listener a stage passes at once. Gives the stage's name.
 */
public class NeutronLifecycleManager {
    public static Observable<String> dispatch(final NeutronContext context) {
        final ChangeEvent event = new ChangeEvent();
        event.state = context.lifecycleType.ordinal() + 1;
        event.url = event.path = context.url;
        event.sourceId = context.sourceId;
        event.target = context.target;
        event.request = context.bundle;
        event.activity = context.bundle != null ? context.bundle.getActivity()
                : context.caller instanceof Activity ? (Activity) context.caller : null;
        event.context = event.activity;
        DataSource source = new DataSource();
        source.sourceKey = event.activity != null ? event.activity.getPackageName() : null;
        event.dataSource = source;
        // the listeners run one after another, each when the one before it let the route go on
        ListOrValueFunction step = new ListOrValueFunction(event, 0);
        return Observable.from(new ArrayList<Object>(ObservableFactory.listeners))
                .concatMap(listener -> Observable.create(new ActionDispatcher(4, step, listener)))
                .toList().map(o -> {
            context.target = event.target;
            return context.lifecycleType.name();
        });
    }
}
