/*
 * Abstract binding for the adapter_home_menu_item layout with typed fields for its description
 * text, image, container and title text. The inflate overloads call
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads use the library's
 * layout-id lookup, which constructs the concrete subclass and passes the found views to the
 * protected constructor. DataBindingUtil's default component fills in when none is passed.
 */
package com.calmezo.dfw511.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmezo.dfw511.R;

/**
 * Data-binding base class for adapter_home_menu_item. AdapterHomeMenuItemBindingImpl fills these fields
 * from the mapped views.
 */
public abstract class AdapterHomeMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView descriptionTextView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatTextView titleTextView;

  protected AdapterHomeMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView descriptionTextView, AppCompatImageView imageView, ConstraintLayout
      parentLayout, AppCompatTextView titleTextView) {
    // _localFieldCount sets how many observable fields the base class will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTextView = descriptionTextView;
    this.imageView = imageView;
    this.parentLayout = parentLayout;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static AdapterHomeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHomeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated item to root; false uses root only for layout params.
    return ViewDataBinding.<AdapterHomeMenuItemBinding>inflateInternal(inflater, R.layout.adapter_home_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterHomeMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHomeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the item's root layout_* attributes are not resolved at inflate time.
    return ViewDataBinding.<AdapterHomeMenuItemBinding>inflateInternal(inflater, R.layout.adapter_home_menu_item, null, false, component);
  }

  public static AdapterHomeMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterHomeMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup by layout id yields the base type, and the cast depends on the view coming from
    // adapter_home_menu_item.
    return (AdapterHomeMenuItemBinding)bind(component, view, R.layout.adapter_home_menu_item);
  }
}
