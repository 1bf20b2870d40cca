package com.lanrovan.android.finance.domain.executor;

import java.util.concurrent.Executor;

/**
 * The executor the finance use cases subscribe on.
 */
public interface ThreadExecutor extends Executor {
}
