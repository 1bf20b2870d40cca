/*
 * Dagger factory that builds a new FinanceJob through provideInstance on each get.
 */
package com.finance.home.data;

import dagger.internal.Factory;

public final class FinanceJob_Factory implements Factory<FinanceJob> {
  private static final FinanceJob_Factory INSTANCE = new FinanceJob_Factory();

  @Override
  public FinanceJob get() {
    return provideInstance();
  }

  public FinanceJob provideInstance() {
    return new FinanceJob();
  }
}
