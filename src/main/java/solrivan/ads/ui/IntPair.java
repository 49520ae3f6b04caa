/*
 * Holds two mutable int values with no other behavior.
 */
package solrivan.ads.ui;

public final class IntPair {
    public int first;
    public int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
