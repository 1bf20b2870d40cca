/*
 * Groups constants for the home data layer. ConfigKey declares no members.
 */
package com.finance.home.data;

public interface Constants {

    interface ConfigKey {
    }
}
