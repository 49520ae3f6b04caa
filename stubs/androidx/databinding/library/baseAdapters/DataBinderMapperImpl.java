// Stand-in for androidx.databinding.library.baseAdapters.DataBinderMapperImpl (the data-binding
// runtime's base-adapters mapper, not served here): it knows no layouts and no BR ids.
package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import b.l.b_2;
import b.l.c_2;

public class DataBinderMapperImpl extends b_2 {

    @Override
    public ViewDataBinding getDataBinder(c_2 component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(c_2 component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
