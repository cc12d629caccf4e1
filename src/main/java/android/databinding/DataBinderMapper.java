/*
 * Maps between layout ids, view tags and binding-variable ids for the app's four binding layouts.
 * getDataBinder picks the binding class by layout id and calls its bind, and that bind checks the
 * root's tag again and throws if it differs. getLayoutId works in the other direction, from a root
 * tag such as "layout/gratia_list_item_0" to its layout id. convertBrIdToString turns a BR id back
 * into its variable name.
 */
package android.databinding;

import android.view.View;

import th.co.torlatro.gratia.R;
import th.co.torlatro.gratia.databinding.ActivityKuhlmannDetailBinding;
import th.co.torlatro.gratia.databinding.GratiaListItemBinding;
import th.co.torlatro.gratia.databinding.KuhlmanSublistItemBinding;
import th.co.torlatro.gratia.databinding.KuhlmannListViewBinding;

/**
 * The mapper that the data-binding processor writes for the app: it tells DataBindingUtil which
 * binding class serves each binding layout.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 21;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_kuhlmann_detail) {
            return ActivityKuhlmannDetailBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.gratia_list_item) {
            return GratiaListItemBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.kuhlman_sublist_item) {
            return KuhlmanSublistItemBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.kuhlmann_list_view) {
            return KuhlmannListViewBinding.bind(view, bindingComponent);
        }
        // Any other layout id, including the 0 that getLayoutId gives for an unknown tag, gets
        // null rather than an exception.
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No binding layout here has a merge root, so none binds several views.
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            // Null and unknown tags both give 0. Android resource ids are never 0, so
            // getDataBinder matches nothing and returns null.
            return 0;
        }
        switch (tag) {
            case "layout/activity_kuhlmann_detail_0": return R.layout.activity_kuhlmann_detail;
            case "layout/gratia_list_item_0": return R.layout.gratia_list_item;
            case "layout/kuhlman_sublist_item_0": return R.layout.kuhlman_sublist_item;
            case "layout/kuhlmann_list_view_0": return R.layout.kuhlmann_list_view;
            default: return 0;
        }
    }

    String convertBrIdToString(int id) {
        switch (id) {
            case th.co.torlatro.gratia.BR._all: return "_all";
            case th.co.torlatro.gratia.BR.category: return "category";
            case th.co.torlatro.gratia.BR.product: return "product";
            // An id that none of the layouts declares has no name and gives null.
            default: return null;
        }
    }
}
