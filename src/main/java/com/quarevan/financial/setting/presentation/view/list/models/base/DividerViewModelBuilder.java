/*
 * Empty builder interface that DividerViewModel_ implements.
 */
package com.quarevan.financial.setting.presentation.view.list.models.base;

public interface DividerViewModelBuilder {
}
