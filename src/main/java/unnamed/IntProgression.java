/*
 * Immutable range of ints from first to last with step 1, iterated by IntRangeIterator; a range
 * with first above last is empty, and all empty ranges are equal and hash to -1.
 */
package unnamed;

import java.util.Iterator;

public final class IntProgression
    implements Iterable
{

    public static final IntProgression EMPTY;
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int end)
    {
        first = start;
        step = 1;
        // With modulus 1 every mod result is 0, so last equals end in both branches: (3, 7) gives
        // 3..7 and (5, 2) gives the empty 5..2.
        last = start >= end ? end : end - mod(mod(end, 1) - mod(start, 1), 1);
    }

    public final boolean equals(Object obj)
    {
        boolean result;
        if (obj instanceof IntProgression)
        {
            if (isEmpty() && ((IntProgression) (obj)).isEmpty())
            {
                result = true;
            } else
            {
                obj = (IntProgression)obj;
                result = first == ((IntProgression) (obj)).first && last == ((IntProgression) (obj)).last;
            }
        } else
        {
            result = false;
        }
        return result;
    }

    public final int hashCode()
    {
        int hash;
        if (isEmpty())
        {
            hash = -1;
        } else
        {
            // For 3..7 this is 7 + 3 * 31 = 100.
            hash = last + first * 31;
        }
        return hash;
    }

    public final boolean isEmpty()
    {
        return first > last;
    }

    public final Iterator iterator()
    {
        return new IntRangeIterator(first, last, step);
    }

    public final String toString()
    {
        return first + ".." + last;
    }

	static int mod(int value, int modulus)
	{
        // Adding the modulus keeps the result non-negative: mod(-3, 5) is 2.
        return (value % modulus + modulus) % modulus;
	}

    static 
    {
        EMPTY = new IntProgression(1, 0);
    }
}
