/*
 * Provides ProductDataRepository to Dagger from providers of the product package's
 * ProductDataStoreFactory and FpClassifyBeanMapper.
 */
package com.finance.home.data.repository;

import com.finance.home.data.entity.mapper.FpClassifyBeanMapper;
import com.finance.home.data.repository.datasource.product.ProductDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDataRepository_Factory implements Factory<ProductDataRepository> {
  private final Provider<ProductDataStoreFactory> productDataStoreFactoryProvider;

  private final Provider<FpClassifyBeanMapper> fpClassifyBeanMapperProvider;

  public ProductDataRepository_Factory(
      Provider<ProductDataStoreFactory> productDataStoreFactoryProvider,
      Provider<FpClassifyBeanMapper> fpClassifyBeanMapperProvider) {
    this.productDataStoreFactoryProvider = productDataStoreFactoryProvider;
    this.fpClassifyBeanMapperProvider = fpClassifyBeanMapperProvider;
  }

  /**
   * Returns a new repository on every call, reading the store factory provider first and the
   * mapper provider second.
   */
  @Override
  public ProductDataRepository get() {
    return new ProductDataRepository(
        productDataStoreFactoryProvider.get(), fpClassifyBeanMapperProvider.get());
  }

  /**
   * Static helper that only stores the providers until get() is called.
   */
  public static ProductDataRepository_Factory create(
      Provider<ProductDataStoreFactory> productDataStoreFactoryProvider,
      Provider<FpClassifyBeanMapper> fpClassifyBeanMapperProvider) {
    return new ProductDataRepository_Factory(
        productDataStoreFactoryProvider, fpClassifyBeanMapperProvider);
  }
}
