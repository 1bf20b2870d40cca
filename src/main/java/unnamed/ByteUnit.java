/*
 * Size units from gigabytes down to bytes, plus NONE for no unit.
 */
package unnamed;

public enum ByteUnit {
    GB,
    MB,
    KB,
    B,
    NONE;
}
