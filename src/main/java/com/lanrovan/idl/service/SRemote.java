package com.lanrovan.idl.service;

/**
 * Marks a class implementing an RPC service interface (server side); its first interface names
 * the service domain.
 */
public interface SRemote {
}
