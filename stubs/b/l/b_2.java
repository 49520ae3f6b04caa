// Stand-in for androidx.databinding.DataBinderMapper under its obfuscated name (the data-binding
// runtime is not served here): subclasses implement getDataBinder on b.l.c_2, the obfuscated
// DataBindingComponent, and the DataBindingComponent forms hand over to them.
package b.l;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class b_2 extends DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(c_2 component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(c_2 component, View[] views, int layoutId);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return getDataBinder((c_2) component, view, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return getDataBinder((c_2) component, views, layoutId);
    }
}
