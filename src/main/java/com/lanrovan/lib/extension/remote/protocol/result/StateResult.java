package com.lanrovan.lib.extension.remote.protocol.result;

/**
 * A server result that tells by itself whether it succeeded.
 */
public interface StateResult {

    boolean isSuccess();
}
