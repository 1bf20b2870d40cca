/*
 * Empty class that declares no fields and no methods.
 */
package com.lanrovan.treasuresdk;

public class UserProfileKey {
}
