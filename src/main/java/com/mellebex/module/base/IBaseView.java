/*
 * Marker interface with no methods, serving as the bound on BasePresenter's view type.
 */
package com.mellebex.module.base;

public interface IBaseView {
}
