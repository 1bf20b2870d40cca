/*
 * Empty class with no fields, methods or state.
 */
package com.quarevan.financial.util.msgpack;

public class MsgPackCacheFile {
}
