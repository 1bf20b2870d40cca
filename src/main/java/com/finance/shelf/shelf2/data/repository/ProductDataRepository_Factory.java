package com.finance.shelf.shelf2.data.repository;

import com.finance.shelf.shelf2.data.repository.datasource.product.ClassifiesDataFactory;
import com.finance.shelf.shelf2.data.entity.mapper.ItemMapper;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new ProductDataRepository from the providers' current values.
 */
public final class ProductDataRepository_Factory implements Factory<ProductDataRepository> {
  private final Provider<ClassifiesDataFactory> classifiesDataFactoryProvider;
  private final Provider<ItemMapper> itemMapperProvider;

  public ProductDataRepository_Factory(Provider<ClassifiesDataFactory> classifiesDataFactoryProvider, Provider<ItemMapper> itemMapperProvider) {
    this.classifiesDataFactoryProvider = classifiesDataFactoryProvider;
    this.itemMapperProvider = itemMapperProvider;
  }

  @Override
  public ProductDataRepository get() {
    return new ProductDataRepository(classifiesDataFactoryProvider.get(), itemMapperProvider.get());
  }

  public static ProductDataRepository_Factory create(Provider<ClassifiesDataFactory> classifiesDataFactoryProvider, Provider<ItemMapper> itemMapperProvider) {
    return new ProductDataRepository_Factory(classifiesDataFactoryProvider, itemMapperProvider);
  }
}
