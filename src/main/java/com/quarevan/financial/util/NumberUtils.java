/*
 * Reports whether a string parses as an int or a float by trying the parse and catching
 * NumberFormatException.
 */
package com.quarevan.financial.util;

public class NumberUtils
{

    public static boolean isInteger(String str)
    {
        try
        {
            // Values outside the int range, such as "3000000000", also return false.
            Integer.parseInt(str);
        }
        catch (NumberFormatException e)
        {
            return false;
        }
        return true;
    }

    public static boolean isFloat(String str)
    {
        try
        {
            // Float parsing accepts forms such as "1.5f" and "NaN".
            Float.parseFloat(str);
        }
        catch (NumberFormatException e)
        {
            return false;
        }
        return true;
    }
}
