/*
 * Immutable holder for two int values set in the constructor.
 */
package unnamed;

public final class IntPair {
	public final int first;
	public final int second;

	public IntPair(int firstIn, int secondIn) {
		this.first = firstIn;
		this.second = secondIn;
	}
}
