/*
 * Declares EvenCode as an interface with no members.
 */
package com.evnotia.skyline;

public interface EvenCode {

}
