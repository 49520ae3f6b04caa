/*
 * Takes one value of type T and returns nothing.
 */
package app.common;

public interface Consumer<T> {
    void accept(T data);
}
