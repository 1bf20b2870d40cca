/*
 * Declares a class in the vo package that has no members.
 */
package com.lanrovan.android.neutron.vo;

public class TargetInfo {
}
