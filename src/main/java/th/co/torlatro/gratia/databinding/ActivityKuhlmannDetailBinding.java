/*
 * Connects the activity_kuhlmann_detail layout to a KuhlmannProduct. The static inflate and bind
 * methods build an instance, and the constructor takes its views out of the array that mapBindings
 * returns. setProduct and invalidateAll set bits in mDirtyFlags and request a rebind. When the
 * rebind runs, executeBindings reads and clears those bits under the object's lock and copies the
 * product's name and price detail into two text views. Bit 0x1 means the product changed and 0x2
 * means a full refresh; either one leads to the same text update.
 */
package th.co.torlatro.gratia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ss.com.bannerslider.views.BannerSlider;

import th.co.torlatro.gratia.BR;
import th.co.torlatro.gratia.R;
import th.co.torlatro.gratia.kuhlmann.model.KuhlmannProduct;

public class ActivityKuhlmannDetailBinding extends ViewDataBinding {
    /**
     * Null because this layout has no included sub-layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slot in the bindings array. Slots 0 to 2 are absent because those
     * views are located by tag rather than by id.
     */
    private static final SparseIntArray sViewsWithIds;


    public final BannerSlider bannerView;
    public final Button btnColor;
    public final Button btnDetail;
    public final RecyclerView detailRecyclerView;
    public final LinearLayout linearTxt;

    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    public final TextView txtDetailText;
    public final TextView txtDetailTitle;
    public final TextView txtPrice;
    @NonNull
    private final TextView priceDetailView;
    @NonNull
    private final TextView nameView;
    private KuhlmannProduct mProduct;

    /**
     * Starts with every bit set. The constructor then replaces it with 0x2 through invalidateAll,
     * so the first executeBindings pass fills both text views.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bannerView, 3);
        sViewsWithIds.put(R.id.linearTxt, 4);
        sViewsWithIds.put(R.id.txtPrice, 5);
        sViewsWithIds.put(R.id.txtDetailTitle, 6);
        sViewsWithIds.put(R.id.txtDetailText, 7);
        sViewsWithIds.put(R.id.detailRecyclerView, 8);
        sViewsWithIds.put(R.id.btnDetail, 9);
        sViewsWithIds.put(R.id.btnColor, 10);
    }
    public ActivityKuhlmannDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 slots: index 0 is the root, 1 and 2 are the bound text views, and 3 to 10 are the
        // id-mapped views listed in sViewsWithIds. The count must stay one above the highest index
        // used.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.bannerView = (BannerSlider) bindings[3];
        this.btnColor = (Button) bindings[10];
        this.btnDetail = (Button) bindings[9];
        this.detailRecyclerView = (RecyclerView) bindings[8];
        this.linearTxt = (LinearLayout) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on each view the binding writes to, so the lookup marker no longer sits
        // on it. Views fetched only by id are left untouched.
        this.rootLayout.setTag(null);
        this.priceDetailView = (TextView) bindings[2];
        this.priceDetailView.setTag(null);
        this.txtDetailText = (TextView) bindings[7];
        this.txtDetailTitle = (TextView) bindings[6];
        this.txtPrice = (TextView) bindings[5];
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 already forces the full update, so a pending 0x1
                // adds nothing.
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
            // Only BR.product is accepted and any other id returns false. A value of another type
            // throws ClassCastException from the cast, and null clears the product.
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
            // The bit is set under the same lock that executeBindings takes, so a change made
            // during a pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }
    @Nullable
    public KuhlmannProduct getProduct() {
        return mProduct;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0 to super), so there is
        // never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot then clear: bits set after this point survive into the next pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productPriceDetail = null;
        java.lang.String productName = null;
        th.co.torlatro.gratia.kuhlmann.model.KuhlmannProduct product = mProduct;

        // 0x3 covers both the product bit and the refresh bit. With a null product both strings
        // stay null and are passed to the text views as null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (product != null) {
                    // read product.priceDetail
                    productPriceDetail = product.getPriceDetail();
                    // read product.name
                    productName = product.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.priceDetailView, productPriceDetail);
            TextViewBindingAdapter.setText(this.nameView, productName);
        }
    }
    @NonNull
    public static ActivityKuhlmannDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityKuhlmannDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which builds the binding for this layout and attaches
        // the view to root only when attachToRoot is true.
        return (ActivityKuhlmannDetailBinding)DataBindingUtil.<ActivityKuhlmannDetailBinding>inflate(inflater, th.co.torlatro.gratia.R.layout.activity_kuhlmann_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityKuhlmannDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityKuhlmannDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(th.co.torlatro.gratia.R.layout.activity_kuhlmann_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityKuhlmannDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityKuhlmannDetailBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag isn't this layout's marker with a RuntimeException, for example
        // a root inflated from a different layout.
        if (!"layout/activity_kuhlmann_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityKuhlmannDetailBinding(bindingComponent, view);
    }
}
