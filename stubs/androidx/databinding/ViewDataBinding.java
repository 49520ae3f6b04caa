// Stand-in for androidx.databinding.ViewDataBinding (the data-binding runtime, not served here).
// No layout here uses data binding, so no binding is ever made.
package androidx.databinding;

public abstract class ViewDataBinding {
}
