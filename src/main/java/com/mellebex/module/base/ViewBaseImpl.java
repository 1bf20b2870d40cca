/*
 * Empty implementation of the marker IBaseView interface, with no behaviour of its own.
 */
package com.mellebex.module.base;

public class ViewBaseImpl implements IBaseView {
}
