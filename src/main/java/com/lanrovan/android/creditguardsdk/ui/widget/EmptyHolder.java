/*
 * Declares no fields or methods and holds no state.
 */
package com.lanrovan.android.creditguardsdk.ui.widget;

public class EmptyHolder {

}
