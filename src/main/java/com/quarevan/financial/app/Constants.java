/*
 * An empty interface that declares no constants or methods.
 */
package com.quarevan.financial.app;

public interface Constants {


}
