/*
 * Holds the views of one product row and writes a KuhlmannProduct's name and view count into its
 * two text views. setProduct and invalidateAll set a bit in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the lock, and if either bit is set it
 * reads the product and sets both texts. The static bind checks the root's tag before building the
 * binding, and the constructor finds the views and schedules the first full bind.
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
import th.co.torlatro.gratia.kuhlmann.model.KuhlmannProduct;

/**
 * Binds a KuhlmannProduct to a product row. Only the name and total views take values from it;
 * the image is left to the caller.
 */
public class KuhlmanSublistItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;


    public final ImageView imageList;

    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView totalView;
    private KuhlmannProduct mProduct;
    /**
     * Bit 0x1 marks a new product and bit 0x2 a full refresh.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, slots 1 and 2 the bound TextViews.
        sViewsWithIds.put(R.id.imageList, 3);
    }
    public KuhlmanSublistItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 4 slots: the root, the two text views and imageList at index 3. The casts
        // below depend on these slot numbers.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imageList = (ImageView) bindings[3];
        ((View) bindings[0]).setTag(null);
        this.nameView = (TextView) bindings[1];
        // mapBindings finds the bound views by their layout tags, and those tags are cleared once
        // the views are found.
        this.nameView.setTag(null);
        this.totalView = (TextView) bindings[2];
        this.totalView.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings writes both texts, as null while
        // no product is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is folded into 0x2. The 0x3 mask
                // in executeBindings treats both bits the same.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, and again after each
            // setProduct or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only BR.product is accepted, and any other id returns false and changes nothing. A
            // value that is not a KuhlmannProduct fails the cast with ClassCastException.
            if (BR.product == variableId) {
                setProduct((KuhlmannProduct) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setProduct(@Nullable KuhlmannProduct Product) {
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of BR.product, then schedules executeBindings instead of running it now,
        // so several setters before a frame share one pass.
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }
    @Nullable
    public KuhlmannProduct getProduct() {
        return mProduct;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together under the lock means a setProduct that
            // arrives during this pass marks the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productName = null;
        java.lang.String productTotalView = null;
        KuhlmannProduct product = mProduct;

        // Flags 0x1 after setProduct, 0x2 after invalidateAll, or 0x3 after both all rewrite the
        // two texts. Flags of 0 skip the write.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null product leaves both strings null, so the texts are cleared rather than
                // kept.
                if (product != null) {
                    // read product.name
                    productName = product.getName();
                    // read product.totalView
                    productTotalView = product.getTotalView();
                }
            TextViewBindingAdapter.setText(this.nameView, productName);
            TextViewBindingAdapter.setText(this.totalView, productTotalView);
        }
    }
    @NonNull
    public static KuhlmanSublistItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must be exactly this layout's tag. A view from another layout, or one with no
        // tag, throws RuntimeException.
        if (!"layout/kuhlman_sublist_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new KuhlmanSublistItemBinding(bindingComponent, view);
    }
}
