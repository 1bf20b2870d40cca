package com.google.android.exoplayer;

import java.io.IOException;

/**
 * Stand-in for ExoPlayer 1.x's ParserException (the library is not served): thrown when media
 * data cannot be parsed.
 */
public class ParserException extends IOException {
    public ParserException(String message) {
        super(message);
    }
}
