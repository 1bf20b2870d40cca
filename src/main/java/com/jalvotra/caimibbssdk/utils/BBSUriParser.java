/*
 * Declares an empty handler interface nested in a final class.
 */
package com.jalvotra.caimibbssdk.utils;

public final class BBSUriParser {
    public interface IParseResultHandler{

    }

}
