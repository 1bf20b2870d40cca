/*
 * Typed marker emitted once per delivered result into the merged refresh stream; it stores nothing
 * from its argument.
 */
package com.finance.home.presentation.presenter.refresh;

public class Refresh<T> {
    Refresh(T data) {
    }
}
