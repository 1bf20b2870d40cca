/*
 * Empty class with no fields or methods, and no behaviour.
 */
package com.lanrovan.sdk.bindacc.config;

public class BAAAppProfile {
}
