package com.finance.shelf.shelf2.data.entity.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps one Provider per constructor argument. Their order must match the ProductsMapper
 * constructor: label, rate, icon, showDuration, state.
 */
public final class ProductsMapper_Factory implements Factory<ProductsMapper> {
  private final Provider<LabelMapper> labelMapperProvider;

  private final Provider<RateMapper> rateMapperProvider;

  private final Provider<IconMapper> iconMapperProvider;

  private final Provider<ShowDurationMapper> showDurationMapperProvider;

  private final Provider<StateMapper> stateMapperProvider;

  public ProductsMapper_Factory(Provider<LabelMapper> labelMapperProvider,
      Provider<RateMapper> rateMapperProvider, Provider<IconMapper> iconMapperProvider,
      Provider<ShowDurationMapper> showDurationMapperProvider,
      Provider<StateMapper> stateMapperProvider) {
    this.labelMapperProvider = labelMapperProvider;
    this.rateMapperProvider = rateMapperProvider;
    this.iconMapperProvider = iconMapperProvider;
    this.showDurationMapperProvider = showDurationMapperProvider;
    this.stateMapperProvider = stateMapperProvider;
  }

  @Override
  public ProductsMapper get() {
    // Resolves all five providers on every call, so each ProductsMapper gets whatever instances
    // those providers return at that time.
    return new ProductsMapper(labelMapperProvider.get(), rateMapperProvider.get(), iconMapperProvider.get(), showDurationMapperProvider.get(), stateMapperProvider.get());
  }

  public static ProductsMapper_Factory create(Provider<LabelMapper> labelMapperProvider,
      Provider<RateMapper> rateMapperProvider, Provider<IconMapper> iconMapperProvider,
      Provider<ShowDurationMapper> showDurationMapperProvider,
      Provider<StateMapper> stateMapperProvider) {
    return new ProductsMapper_Factory(labelMapperProvider, rateMapperProvider, iconMapperProvider, showDurationMapperProvider, stateMapperProvider);
  }

  /**
   * Static helper for direct construction. The arguments follow the same order as the constructor.
   */
  public static ProductsMapper newProductsMapper(LabelMapper labelMapper, RateMapper rateMapper,
      IconMapper iconMapper, ShowDurationMapper showDurationMapper, StateMapper stateMapper) {
    return new ProductsMapper(labelMapper, rateMapper, iconMapper, showDurationMapper, stateMapper);
  }
}
