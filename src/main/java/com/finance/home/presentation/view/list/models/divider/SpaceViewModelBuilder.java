/*
 * Empty interface with no methods, named as a builder for SpaceView models.
 */
package com.finance.home.presentation.view.list.models.divider;

public interface SpaceViewModelBuilder {
}
