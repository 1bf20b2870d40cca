/*
 * Common contract for executor results: each one exposes only a prompt string.
 */
package com.lanrovan.sdk.bindacc.vo;

public interface BAAIExecutorResult {

    String getPrompt();

}
