/*
 * Abstract binding for the adapter_app_item layout that exposes its image, container and title
 * views as typed fields. Each inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout id. Each bind overload ends in the library's lookup by layout id, which builds the
 * concrete subclass that hands the views to the protected constructor. The overloads without a
 * component argument pass DataBindingUtil's default component.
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
 * Data-binding base class for adapter_app_item. AdapterAppItemBindingImpl fills these fields
 * from the mapped views.
 */
public abstract class AdapterAppItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatTextView titleTextView;

  protected AdapterAppItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, ConstraintLayout parentLayout, AppCompatTextView titleTextView) {
    // _localFieldCount tells the base class how many observable fields it must track for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.parentLayout = parentLayout;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static AdapterAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the layout inflater; with attachToRoot true the item view is
    // added to that parent.
    return ViewDataBinding.<AdapterAppItemBinding>inflateInternal(inflater, R.layout.adapter_app_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the item's root layout_* attributes are not resolved until it is
    // added somewhere.
    return ViewDataBinding.<AdapterAppItemBinding>inflateInternal(inflater, R.layout.adapter_app_item, null, false, component);
  }

  public static AdapterAppItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterAppItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class from the layout id and returns the base type, so the
    // cast relies on the view having been inflated from adapter_app_item.
    return (AdapterAppItemBinding)bind(component, view, R.layout.adapter_app_item);
  }
}
