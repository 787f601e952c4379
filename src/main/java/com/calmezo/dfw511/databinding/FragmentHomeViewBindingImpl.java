/*
 * Concrete binding for fragment_home_view that maps the inflated tree into a fixed-size array and
 * hands the array slots to the parent's view fields. A static table assigns each view id a slot;
 * the public constructor fills the array through mapBindings, and the private constructor casts
 * each slot to its field type. mDirtyFlags, guarded by synchronizing on this, records whether a
 * rebind is pending. invalidateAll sets it and requests a rebind, and executeBindings clears it
 * without touching any view.
 */
package com.calmezo.dfw511.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calmezo.dfw511.R;

public class FragmentHomeViewBindingImpl extends FragmentHomeViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * These slot numbers decide which array index each field reads. For example, R.id.list maps to
     * 13, so the list field comes from bindings[13]; changing a number means changing the matching
     * cast below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainerView, 1);
        sViewsWithIds.put(R.id.segment_control, 2);
        sViewsWithIds.put(R.id.button_english, 3);
        sViewsWithIds.put(R.id.button_spanish, 4);
        sViewsWithIds.put(R.id.welcomeTextView, 5);
        sViewsWithIds.put(R.id.circleProfileView, 6);
        sViewsWithIds.put(R.id.circleImageView, 7);
        sViewsWithIds.put(R.id.circleViewText, 8);
        sViewsWithIds.put(R.id.button_sign_in, 9);
        sViewsWithIds.put(R.id.topContainerView, 10);
        sViewsWithIds.put(R.id.imageView, 11);
        sViewsWithIds.put(R.id.titleTextView, 12);
        sViewsWithIds.put(R.id.list, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 14 is the array length: slot 0 for the root plus slots 1 to 13 from sViewsWithIds.
     */
    public FragmentHomeViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentHomeViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Slot 0 is the root ConstraintLayout; its tag is cleared once mapping is done.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Marks the binding dirty at once so the first pass through executeBindings runs.
        invalidateAll();
    }

    /**
     * Sets only bit 0x1, replacing the all-ones start value; the lock keeps this write consistent
     * with hasPendingBindings and executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    /**
     * Keeps no variables; the result is true for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the dirty flags under the lock; there are no expressions to evaluate, so no view is
     * changed.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
