/*
 * Declares LoginSourceTrackConfig as a final class with no declared members.
 */
package com.evnotia.skyline;

public final class LoginSourceTrackConfig {

}
