/*
 * Empty builder interface that declares no builder methods.
 */
package com.quarevan.financial.setting.presentation.view.list.models.base;

public interface SpaceViewModelBuilder {
}
