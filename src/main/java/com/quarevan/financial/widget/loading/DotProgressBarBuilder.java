/*
 * Declares an empty public class with no fields or methods.
 */
package com.quarevan.financial.widget.loading;

public class DotProgressBarBuilder {
}
