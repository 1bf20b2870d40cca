/*
 * Empty class: declares no fields or methods and holds no state.
 */
package com.quarevan.financial;

public class DataBindingInfo {
}
