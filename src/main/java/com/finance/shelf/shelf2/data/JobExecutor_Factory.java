package com.finance.shelf.shelf2.data;

import dagger.internal.Factory;

/**
 * Stateless, so create() always hands back the one shared factory.
 */
public final class JobExecutor_Factory implements Factory<JobExecutor> {
  private static final JobExecutor_Factory INSTANCE = new JobExecutor_Factory();

  @Override
  public JobExecutor get() {
    // Builds a new JobExecutor on every call.
    return provideInstance();
  }

  public JobExecutor provideInstance() {
    return new JobExecutor();
  }

  public static JobExecutor_Factory create() {
    return INSTANCE;
  }
}
