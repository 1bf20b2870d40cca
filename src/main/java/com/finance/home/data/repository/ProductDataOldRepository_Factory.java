/*
 * Builds ProductDataOldRepository instances for Dagger from providers of the productOld
 * ProductDataStoreFactory and FpClassifyBeanMapper.
 */
package com.finance.home.data.repository;

import com.finance.home.data.entity.mapper.FpClassifyBeanMapper;
import com.finance.home.data.repository.datasource.productOld.ProductDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDataOldRepository_Factory
    implements Factory<ProductDataOldRepository> {
  /**
   * This is the productOld package's ProductDataStoreFactory, not the product package's one used
   * by ProductDataRepository; the two share a simple name, so the import decides which is bound.
   */
  private final Provider<ProductDataStoreFactory> productDataStoreFactoryProvider;

  private final Provider<FpClassifyBeanMapper> fpClassifyBeanMapperProvider;

  public ProductDataOldRepository_Factory(
      Provider<ProductDataStoreFactory> productDataStoreFactoryProvider,
      Provider<FpClassifyBeanMapper> fpClassifyBeanMapperProvider) {
    this.productDataStoreFactoryProvider = productDataStoreFactoryProvider;
    this.fpClassifyBeanMapperProvider = fpClassifyBeanMapperProvider;
  }

  /**
   * Each call resolves both providers and constructs a new repository.
   */
  @Override
  public ProductDataOldRepository get() {
    return new ProductDataOldRepository(
        productDataStoreFactoryProvider.get(), fpClassifyBeanMapperProvider.get());
  }

  /**
   * Static alternative to the constructor that only stores the providers.
   */
  public static ProductDataOldRepository_Factory create(
      Provider<ProductDataStoreFactory> productDataStoreFactoryProvider,
      Provider<FpClassifyBeanMapper> fpClassifyBeanMapperProvider) {
    return new ProductDataOldRepository_Factory(
        productDataStoreFactoryProvider, fpClassifyBeanMapperProvider);
  }
}
