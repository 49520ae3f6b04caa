/*
 * A data-binding mapper for this module with empty lookup tables of its own. Real bindings come
 * from the two library mappers listed in collectDependencies. It only rejects untagged views for
 * registered layouts and maps binding ids and tags through the nested tables.
 */
package com.gmail.ecogeo.mymembershipcard;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty as declared, so get returns 0 for every layout id unless entries are added.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.gmail.solrivan.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Id 0 maps to "_all". Any other id is absent, and SparseArray.get then returns null.
    return BrIdLookup.keys.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout listed with a positive value, a view without a tag is rejected. An unlisted
    // layout skips the check.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag maps to layout id 0, the same as an unknown tag.
      return 0;
    }
    Integer layoutId = LayoutIdLookup.keys.get(tag);
    // Unknown tags are not in the map, so the result falls back to 0.
    return layoutId != null ? layoutId.intValue() : 0;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only the first view's tag is checked. A null or empty array skips the check.
    if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  public static class LayoutIdLookup {
    /**
     * Tag-to-layout-id map, empty as declared.
     */
    public static final HashMap<String, Integer> keys = new HashMap<>(0);
  }

  public static class BrIdLookup {
    public static final SparseArray<String> keys = new SparseArray<>(1);

    static {
      // Entry 0 is the only binding id known here.
      keys.put(0, "_all");
    }
  }
}
