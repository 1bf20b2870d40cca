/*
 * Defines a store for one boolean flag, written through setNotifyClosed and read back through
 * getNotifyClosed.
 */
package com.quarevan.financial.discovery.data.cache;

public interface Cache {
    void setNotifyClosed(boolean closed);
    boolean getNotifyClosed();
}
