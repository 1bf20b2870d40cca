package com.lanrovan.idl.msgpacklite;

/**
 * A value that can't be packed, or packed data that doesn't fit the requested type.
 */
public class MessageException extends RuntimeException {

    public MessageException(String message) {
        super(message);
    }
}
