/*
 * Empty builder interface that the OldBottom model implements.
 */
package com.finance.home.presentation.view.list.models.bottom;

public interface OldBottomModelBuilder {}
