package com.lanrovan.idl.msgpacklite;

/**
 * An enum packed as a number; the enum reads it back through its static get(int).
 */
public interface PackEnum {

    int valueOf();
}
