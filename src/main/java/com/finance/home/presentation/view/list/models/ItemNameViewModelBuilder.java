/*
 * Marker interface implemented by ItemNameViewModel_; it declares no methods.
 */
package com.finance.home.presentation.view.list.models;

public interface ItemNameViewModelBuilder {}
