/*
 * Maps layout ids to data binding classes for this module, but its own lookup table is created
 * with no entries. As a result, both getDataBinder overloads return null, and getLayoutId and
 * convertBrIdToString answer 0 and null. Any real bindings come from the base-adapters mapper
 * returned by collectDependencies, which the data binding runtime consults alongside this one.
 */
package com.oplus.portrait;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        // SparseIntArray.get yields 0 for a key it does not hold, so with no entries in the table
        // the tag check is not reached.
        int resolve = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (resolve > 0) {
            Object tagObj = view.getTag();
            if (tagObj == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // Null or empty arrays return here, before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        int resolve = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (resolve > 0) {
            Object tagObj = views[0].getTag();
            if (tagObj == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The library's base-adapters mapper is the single dependency listed, so the runtime also
        // asks it for bindings this mapper cannot resolve.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
