/*
 * Empty class with no members; the utils WaxDim class registers its name.
 */
package com.finance.home.presentation.utils;

public class DateTime {

}
