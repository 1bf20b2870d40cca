package com.lanrovan.idl.service;

/**
 * Marks an RPC client interface; ServiceFactory only proxies interfaces extending it.
 */
public interface SClient {
}
