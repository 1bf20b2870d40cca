/*
 * Small helpers that build strings by appending to a StringBuilder.
 */
package unnamed;

public abstract class StringConcatUtils {

    /**
     * The string comes first: (7, "n=") gives "n=7".
     */
    public static String concatIntToString(int a, String b) {
        return new StringBuilder(b).append(a).toString();
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending.
     */
    public static StringBuilder concatThreeStrings(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

}
