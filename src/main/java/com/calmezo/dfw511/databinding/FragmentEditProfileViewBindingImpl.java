/*
 * Concrete binding for fragment_edit_profile_view. The constructor has mapBindings collect the
 * root and eighteen id-tagged views into a nineteen-slot array. It passes slots 1 to 18 to the
 * superclass in its alphabetical parameter order, then clears the root's tag, attaches this
 * binding to the root and requests a rebind. No variables or observed fields exist. The single
 * dirty bit set by invalidateAll only marks a pending pass, which executeBindings clears without
 * touching any view.
 */
package com.calmezo.dfw511.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calmezo.dfw511.R;

public class FragmentEditProfileViewBindingImpl extends FragmentEditProfileViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its index in the bindings array. Index 0 is reserved for the root
        // ConstraintLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainerView, 1);
        sViewsWithIds.put(R.id.backImageView, 2);
        sViewsWithIds.put(R.id.navTitleTextView, 3);
        sViewsWithIds.put(R.id.headerTitleLayout, 4);
        sViewsWithIds.put(R.id.titleTextView, 5);
        sViewsWithIds.put(R.id.tableConstraintLayout, 6);
        sViewsWithIds.put(R.id.columnFirstConstraintLayout, 7);
        sViewsWithIds.put(R.id.firstNameTitleTextView, 8);
        sViewsWithIds.put(R.id.firstNameValueTextView, 9);
        sViewsWithIds.put(R.id.columnSecondConstraintLayout, 10);
        sViewsWithIds.put(R.id.lastNameTitleTextView, 11);
        sViewsWithIds.put(R.id.lastNameValueTextView, 12);
        sViewsWithIds.put(R.id.emailTitleTextView, 13);
        sViewsWithIds.put(R.id.emailValueTextView, 14);
        sViewsWithIds.put(R.id.phoneTitleTextView, 15);
        sViewsWithIds.put(R.id.phoneValueTextView, 16);
        sViewsWithIds.put(R.id.progressBar, 17);
        sViewsWithIds.put(R.id.saveButton, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentEditProfileViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 19: the root slot plus the 18 ids mapped above. A new id given slot 19 would
        // need this raised to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentEditProfileViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument picks the slot of the matching superclass parameter. For example, the
        // fourth argument, emailTitleTextView, reads slot 13, and the last, toolBarContainerView,
        // reads slot 1. A wrong slot either throws ClassCastException or, between views of the
        // same type, stores the wrong view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (android.widget.ProgressBar) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the layout tag before setRootTag lets the root view carry this binding instead,
        // so it can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first pass, even though the pass binds nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. It stays set, keeping hasPendingBindings true, until
                // executeBindings runs.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The value is ignored, and true is returned for every variableId even though none is
            // declared.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields bound, changes never schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only resets the flags to 0, because the layout has no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
