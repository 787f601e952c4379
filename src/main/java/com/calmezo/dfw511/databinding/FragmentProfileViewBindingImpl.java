/*
 * Binds the profile screen's layout to the fields of its parent binding class and tracks whether a
 * rebind is pending. The public constructor has mapBindings walk the view tree into a 31-slot
 * array guided by the static id table. The private constructor then casts slots 1 to 30 into the
 * parent's constructor, keeps slot 0 as the root and schedules a first rebind. No variables or
 * observed fields exist, so the only state is the mDirtyFlags word, read and written under
 * synchronized(this), and executeBindings just clears it.
 */
package com.calmezo.dfw511.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calmezo.dfw511.R;

public class FragmentProfileViewBindingImpl extends FragmentProfileViewBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no include slots to
     * fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view's resource id to its slot in the bindings array. Slots run from 1 to 30
     * because slot 0 holds the root, which is why 31 slots are requested in the public
     * constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainerView, 1);
        sViewsWithIds.put(R.id.backImageView, 2);
        sViewsWithIds.put(R.id.navTitleTextView, 3);
        sViewsWithIds.put(R.id.headerTitleLayout, 4);
        sViewsWithIds.put(R.id.titleTextView, 5);
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.tableConstraintLayout, 7);
        sViewsWithIds.put(R.id.columnFirstConstraintLayout, 8);
        sViewsWithIds.put(R.id.firstNameTitleTextView, 9);
        sViewsWithIds.put(R.id.firstNameValueTextView, 10);
        sViewsWithIds.put(R.id.columnSecondConstraintLayout, 11);
        sViewsWithIds.put(R.id.lastNameTitleTextView, 12);
        sViewsWithIds.put(R.id.lastNameValueTextView, 13);
        sViewsWithIds.put(R.id.emailTitleTextView, 14);
        sViewsWithIds.put(R.id.emailValueTextView, 15);
        sViewsWithIds.put(R.id.phoneTitleTextView, 16);
        sViewsWithIds.put(R.id.phoneValueTextView, 17);
        sViewsWithIds.put(R.id.dividerView, 18);
        sViewsWithIds.put(R.id.preferencesTitleTextView, 19);
        sViewsWithIds.put(R.id.languageLayout, 20);
        sViewsWithIds.put(R.id.languageTitleTextView, 21);
        sViewsWithIds.put(R.id.languageValueTextView, 22);
        sViewsWithIds.put(R.id.languageDisclosureImageView, 23);
        sViewsWithIds.put(R.id.contactMethodLayout, 24);
        sViewsWithIds.put(R.id.contactMethodTitleTextView, 25);
        sViewsWithIds.put(R.id.contactMethodValueTextView, 26);
        sViewsWithIds.put(R.id.contactMethodDisclosureImageView, 27);
        sViewsWithIds.put(R.id.progressBar, 28);
        sViewsWithIds.put(R.id.logoutButton, 29);
        sViewsWithIds.put(R.id.deleteAccountButton, 30);
    }
    /**
     * The root ConstraintLayout from slot 0, kept here because the parent constructor receives
     * only slots 1 to 30.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentProfileViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentProfileViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so each cast
        // must use the slot given to that view in sViewsWithIds; for example, the first argument
        // is slot 2, backImageView. The 0 says no observable fields are tracked, which matches
        // onFieldChange.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatButton) bindings[30]
            , (android.view.View) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.ProgressBar) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view, so the
        // binding can later be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is only one thing to refresh; it replaces the
                // all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no declared variables, every id is reported as accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since there are no values to push into views.
            // hasPendingBindings then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
