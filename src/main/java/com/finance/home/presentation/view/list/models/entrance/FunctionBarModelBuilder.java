/*
 * Builder interface implemented by FunctionBarModel_; it declares no methods.
 */
package com.finance.home.presentation.view.list.models.entrance;

public interface FunctionBarModelBuilder {
}
