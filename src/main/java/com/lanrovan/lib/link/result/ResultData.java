package com.lanrovan.lib.link.result;

/**
 * What a processor produced for a link.
 */
public interface ResultData {
}
