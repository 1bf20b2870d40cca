/*
 * Empty event class with no state or behavior, whose class name the WaxDim subclass registers.
 */
package com.finance.home.presentation.internal.event;

public class SignEvent {
}
