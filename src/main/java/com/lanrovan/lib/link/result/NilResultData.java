package com.lanrovan.lib.link.result;

/**
 * Handled, nothing produced.
 */
public class NilResultData implements ResultData {
}
