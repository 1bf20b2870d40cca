/*
 * Declares an empty class with no fields or methods.
 */
package com.mellebex.net;

public class HttpConfig {

}
