package com.finance.shelf.shelf2.data.repository;

import com.finance.shelf.shelf2.data.repository.datasource.func.ShelfFuncDataFactory;
import com.finance.shelf.shelf2.data.entity.mapper.FuncMapper;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new FuncDataRepository from the providers' current values.
 */
public final class FuncDataRepository_Factory implements Factory<FuncDataRepository> {
  private final Provider<ShelfFuncDataFactory> shelfFuncDataFactoryProvider;
  private final Provider<FuncMapper> funcMapperProvider;

  public FuncDataRepository_Factory(Provider<ShelfFuncDataFactory> shelfFuncDataFactoryProvider, Provider<FuncMapper> funcMapperProvider) {
    this.shelfFuncDataFactoryProvider = shelfFuncDataFactoryProvider;
    this.funcMapperProvider = funcMapperProvider;
  }

  @Override
  public FuncDataRepository get() {
    return new FuncDataRepository(shelfFuncDataFactoryProvider.get(), funcMapperProvider.get());
  }

  public static FuncDataRepository_Factory create(Provider<ShelfFuncDataFactory> shelfFuncDataFactoryProvider, Provider<FuncMapper> funcMapperProvider) {
    return new FuncDataRepository_Factory(shelfFuncDataFactoryProvider, funcMapperProvider);
  }
}
