/*
 * Declares no methods; BBSHLViewModel_ implements it as its builder type.
 */
package com.finance.home.presentation.view.list.models.headline;

public interface BBSHLViewModelBuilder {
}
