/*
 * Action with no argument and no result, which the permission listeners run once access is
 * granted.
 */
package app.common;

public interface Callback {
    void call();
}
