/*
 * Holds two bit sets that start at zero; combinedFlags returns their bitwise OR.
 */
package unnamed;

public final class FlagPair {
    public int flagsA = 0;
    public int flagsB = 0;

    public final int combinedFlags() {
        return flagsA | flagsB;
    }
}
