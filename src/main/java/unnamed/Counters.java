/*
 * Mutable holder of three int values, read and written through public fields.
 */
package unnamed;

public final class Counters
{
    public int first;

    public int second;

    public int third;
}
