/*
 * Builds ProductV2DataRepository instances for dependency injection. create or the constructor
 * stores two Providers, and each get resolves both providers and passes their values to the
 * repository constructor. The factory keeps no instance of its own, so every get returns a new
 * repository.
 */
package com.finance.home.data.repository;

import com.finance.home.data.entity.mapper.ItemMapper;
import com.finance.home.data.repository.datasource.productV2.ClassifiesDataFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductV2DataRepository_Factory implements Factory {
  private final Provider<ClassifiesDataFactory> classifiesDataFactoryProvider;

  private final Provider<ItemMapper> itemMapperProvider;

  @Override
  public Object get() {
    // The result is a ProductV2DataRepository typed as Object, because the class implements
    // Factory without a type argument.
    return newRepository();
  }

  public ProductV2DataRepository_Factory(
      Provider<ClassifiesDataFactory> classifiesDataFactoryProvider,
      Provider<ItemMapper> itemMapperProvider) {

    this.classifiesDataFactoryProvider = classifiesDataFactoryProvider;
    this.itemMapperProvider = itemMapperProvider;
  }

  public ProductV2DataRepository newRepository() {
    return new ProductV2DataRepository(
        classifiesDataFactoryProvider.get(),
        itemMapperProvider.get());
  }

  public static ProductV2DataRepository_Factory create(
      Provider<ClassifiesDataFactory> classifiesDataFactoryProvider,
      Provider<ItemMapper> itemMapperProvider) {

    return new ProductV2DataRepository_Factory(classifiesDataFactoryProvider, itemMapperProvider);
  }
}
