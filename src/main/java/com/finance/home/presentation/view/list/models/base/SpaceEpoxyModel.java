/*
 * Empty abstract EpoxyModel subclass; it adds no fields or methods.
 */
package com.finance.home.presentation.view.list.models.base;

import com.airbnb.epoxy.EpoxyModel;

public abstract class SpaceEpoxyModel<T> extends EpoxyModel<T> {

}
