package com.lanrovan.idl.msgpacklite;

/**
 * The kinds of packed value MessageReader tells apart by their head byte.
 */
public enum ValueType {
    NIL, BOOLEAN, INTEGER, FLOAT, ARRAY, MAP, RAW, DATE
}
