/*
 * Returns the given string unchanged, or "" when it is null.
 */
package com.quarevan.financial.util;

public class PrimitiveTypeUtil
{
    public static String nullToEmpty(String str)
    {
        if (str == null)
        {
            return "";
        }
        return str;
    }
}
