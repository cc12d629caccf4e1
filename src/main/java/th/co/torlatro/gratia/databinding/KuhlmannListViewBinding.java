/*
 * Holds the views of one category row and writes a Category's name into its text view. setCategory
 * and invalidateAll mark bits in mDirtyFlags and request a rebind. executeBindings later swaps
 * those bits out under the lock and sets the text when either bit is on. bind accepts only a root
 * tagged for kuhlmann_list_view, and the constructor finds the views and schedules the first full
 * bind.
 */
package th.co.torlatro.gratia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import th.co.torlatro.gratia.BR;
import th.co.torlatro.gratia.R;
import th.co.torlatro.gratia.kuhlmann.model.Category;

/**
 * Binds a Category to a list row. Only the name takes its value from it; the cover image is left
 * to the caller.
 */
public class KuhlmannListViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;


    public final ImageView imageList;

    @NonNull
    private final TextView nameView;
    private Category mCategory;
    /**
     * Bit 0x1 marks a new category and bit 0x2 a full refresh.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, slot 1 the bound TextView.
        sViewsWithIds.put(R.id.imageList, 2);
    }
    public KuhlmannListViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 3 slots: the root, the name TextView, and imageList at index 2 as set in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageList = (ImageView) bindings[2];
        ((View) bindings[0]).setTag(null);
        this.nameView = (TextView) bindings[1];
        // The lookup tag on the bound view is dropped once the view has been found.
        this.nameView.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 0x2 and sets the name to null until a category arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x2 covers any pending 0x1, since executeBindings
                // treats both bits alike.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has work left to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns false for every id except BR.category. A value that is not a Category throws
            // ClassCastException at the cast.
            if (BR.category == variableId) {
                setCategory((Category) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setCategory(@Nullable Category Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.category hear of the change first. The rebind is then queued, not run in
        // place.
        notifyPropertyChanged(BR.category);
        super.requestRebind();
    }
    @Nullable
    public Category getCategory() {
        return mCategory;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags to 0 under the lock lets a setCategory made during this pass mark
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String categoryName = null;
        Category category = mCategory;

        // Flags 0x1, 0x2 or 0x3 all rewrite the name, and flags of 0 leave it as it is.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null category sets the text to null.
                if (category != null) {
                    // read category.name
                    categoryName = category.getName();
                }
            TextViewBindingAdapter.setText(this.nameView, categoryName);
        }
    }
    @NonNull
    public static KuhlmannListViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag but this layout's, including a missing tag, throws RuntimeException.
        if (!"layout/kuhlmann_list_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new KuhlmannListViewBinding(bindingComponent, view);
    }
}
