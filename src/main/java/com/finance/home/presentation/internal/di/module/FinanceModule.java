package com.finance.home.presentation.internal.di.module;

import com.finance.home.data.FinanceJob;
import com.finance.home.presentation.FinanceUI;
import com.lanrovan.android.finance.domain.executor.PostExecutionThread;
import com.lanrovan.android.finance.domain.executor.ThreadExecutor;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * This binds the com.lanrovan.android.finance executor types. They are distinct from the ones in
 * ApplicationModule, so both sets can coexist in one graph.
 */
@dagger.Module
public class FinanceModule {
    @Provides
    @Singleton
    PostExecutionThread providePostExecutionThread(FinanceUI uiThread) {
        return uiThread;
    }

    @Provides
    @Singleton
    ThreadExecutor provideThreadExecutor(FinanceJob job) {
        return job;
    }
}
