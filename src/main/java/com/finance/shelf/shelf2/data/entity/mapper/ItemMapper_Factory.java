package com.finance.shelf.shelf2.data.entity.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() fetches ProductsMapper from the provider. newItemMapper takes a ready instance and
 * skips the provider.
 */
public final class ItemMapper_Factory implements Factory<ItemMapper> {
  private final Provider<ProductsMapper> productsMapperProvider;

  public ItemMapper_Factory(Provider<ProductsMapper> productsMapperProvider) {
    this.productsMapperProvider = productsMapperProvider;
  }

  @Override
  public ItemMapper get() {
    return new ItemMapper(productsMapperProvider.get());
  }

  public static ItemMapper_Factory create(Provider<ProductsMapper> productsMapperProvider) {
    return new ItemMapper_Factory(productsMapperProvider);
  }

  public static ItemMapper newItemMapper(ProductsMapper productsMapper) {
    return new ItemMapper(productsMapper);
  }
}
