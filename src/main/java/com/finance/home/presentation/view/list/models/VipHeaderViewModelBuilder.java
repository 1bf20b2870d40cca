package com.finance.home.presentation.view.list.models;

/**
 * Builder interface for generated Epoxy model
 */
public interface VipHeaderViewModelBuilder {
}
