/*
 * Mutable holder whose supplier is asked for the value on each read.
 */
package app.card.editor;

public class ValueHolder<T>
{
    public ValueSupplier<T> value;
    
    public interface ValueSupplier<T> {
        T getValue();
    }
}
