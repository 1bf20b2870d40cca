/*
 * Executor subtype with no extra methods, injectable as its own distinct type.
 */
package com.finance.home.domain.executor;

import java.util.concurrent.Executor;

public interface ThreadExecutor extends Executor {
}
