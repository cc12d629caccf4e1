/*
 * Binds the gratia_list_item row layout to a GratiaProduct, showing its name and total view text.
 * The static inflate and bind methods create the binding, and the constructor pulls six views out
 * of the array from mapBindings. setProduct and invalidateAll mark mDirtyFlags and ask for a
 * rebind. executeBindings later reads and resets those flags under the instance lock, and pushes
 * both strings into their text views when either flag bit is set.
 */
package th.co.torlatro.gratia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import th.co.torlatro.gratia.BR;
import th.co.torlatro.gratia.R;

public class GratiaListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot map for the views located by id (slots 3 to 5). Slots 0 to 2 are found through
     * their tags.
     */
    private static final SparseIntArray sViewsWithIds;


    public final ImageView imageList;

    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    @NonNull
    private final TextView nameView;
    public final RelativeLayout relativeImage;
    /**
     * Public like the id-mapped views, yet also written by executeBindings. Text set on it
     * directly can be overwritten at the next rebind.
     */
    @NonNull
    public final TextView totalView;
    public final RelativeLayout viewContainer;
    private th.co.torlatro.gratia.gratia.model.GratiaProduct mProduct;
    /**
     * All bits are set at first; invalidateAll in the constructor narrows this to 0x2.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewContainer, 3);
        sViewsWithIds.put(R.id.relativeImage, 4);
        sViewsWithIds.put(R.id.imageList, 5);
    }
    public GratiaListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root, 1 the name view, 2 the total view, and 3 to 5 come from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imageList = (ImageView) bindings[5];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Tag clearing applies only to the three views bound by tag, not to the id-mapped ones.
        this.rootLayout.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.relativeImage = (RelativeLayout) bindings[4];
        this.totalView = (TextView) bindings[2];
        this.totalView.setTag(null);
        this.viewContainer = (RelativeLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1, since the 0x2 bit alone triggers the same text
                // update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Unknown ids return false. A value that isn't a GratiaProduct fails the cast with
            // ClassCastException.
            if (BR.product == variableId) {
                setProduct((th.co.torlatro.gratia.gratia.model.GratiaProduct) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setProduct(@Nullable th.co.torlatro.gratia.gratia.model.GratiaProduct Product) {
        this.mProduct = Product;
        synchronized(this) {
            // Shares the lock with executeBindings, so the bit can't be lost between its read and
            // its reset.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }
    @Nullable
    public th.co.torlatro.gratia.gratia.model.GratiaProduct getProduct() {
        return mProduct;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable fields were registered, so there are no field changes to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed together, so updates arriving mid-pass schedule
            // another pass instead of vanishing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productName = null;
        java.lang.String productTotalView = null;
        th.co.torlatro.gratia.gratia.model.GratiaProduct product = mProduct;

        // Either bit triggers both reads. A null product leaves both strings null, and the views
        // receive null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (product != null) {
                    // read product.name
                    productName = product.getName();
                    // read product.totalView
                    productTotalView = product.getTotalView();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameView, productName);
            TextViewBindingAdapter.setText(this.totalView, productTotalView);
        }
    }
    @NonNull
    public static GratiaListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GratiaListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the row layout and returns its binding, adding it to root only
        // when attachToRoot is true.
        return (GratiaListItemBinding)DataBindingUtil.<GratiaListItemBinding>inflate(inflater, th.co.torlatro.gratia.R.layout.gratia_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GratiaListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GratiaListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parentless inflation followed by bind, so the view still has to carry this layout's tag.
        return bind(inflater.inflate(th.co.torlatro.gratia.R.layout.gratia_list_item, null, false), bindingComponent);
    }
    @NonNull
    public static GratiaListItemBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GratiaListItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view tagged for any other layout, or untagged, raises a RuntimeException that names
        // the tag it found.
        if (!"layout/gratia_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GratiaListItemBinding(bindingComponent, view);
    }
}
