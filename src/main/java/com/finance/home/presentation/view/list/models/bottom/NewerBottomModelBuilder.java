/*
 * Empty builder interface that the NewerBottom model implements.
 */
package com.finance.home.presentation.view.list.models.bottom;

public interface NewerBottomModelBuilder {}
