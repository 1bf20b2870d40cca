package com.jalvotra.financessdk.mode.remote;

/**
 * What RemoteClient hands back for a request it started.
 */
public interface RequestHandle {
}
