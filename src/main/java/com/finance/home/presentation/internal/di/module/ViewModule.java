/*
 * Holds a single Context supplied at construction and offers it to Dagger, along with Resources
 * obtained from that Context through ResourceProvider.
 */
package com.finance.home.presentation.internal.di.module;

import android.content.Context;
import android.content.res.Resources;

import com.finance.home.presentation.view.list.models.helper.ResourceProvider;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * A module that exposes a Context and its Resources to the graph.
 */
@dagger.Module
public class ViewModule {
    private Context context;

    public ViewModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return context;
    }

    /**
     * Dagger supplies the Context argument from the graph, which here is the binding from
     * provideContext.
     */
    @Provides
    Resources provideResources(Context context) {
        return ResourceProvider.getResources2(context);
    }

}
