/*
 * Builds GetFuncEntrance instances for Dagger from four Providers: thread executor, post-execution
 * thread, user repository and function entrance repository. get delegates to newInstance, which
 * reads every provider each time. The static create bypasses providers and builds the use case
 * from instances it is given.
 */
package com.finance.home.domain.interactor;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.repository.FuncEntranceRepository;
import com.finance.home.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFuncEntrance_Factory implements Factory<GetFuncEntrance> {
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<FuncEntranceRepository> funcEntranceRepositoryProvider;

  public GetFuncEntrance_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<UserRepository> userRepositoryProvider, Provider<FuncEntranceRepository> funcEntranceRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.funcEntranceRepositoryProvider = funcEntranceRepositoryProvider;
  }

  @Override
  public GetFuncEntrance get() {
    return newInstance();
  }

  public GetFuncEntrance newInstance() {
    // Argument order must match the GetFuncEntrance constructor, with the user repository before
    // the function entrance repository.
    return new GetFuncEntrance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), userRepositoryProvider.get(), funcEntranceRepositoryProvider.get());
  }

  /**
   * Returns a GetFuncEntrance, not a factory; no provider is consulted.
   */
  public static GetFuncEntrance create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserRepository userRepository, FuncEntranceRepository funcEntranceRepository) {
    return new GetFuncEntrance(threadExecutor, postExecutionThread, userRepository, funcEntranceRepository);
  }
}
