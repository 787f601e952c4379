/*
 * Abstract data-binding class for the fragment_contact_method_view layout. It holds final
 * references to five views of that layout and offers static factories that inflate or bind the
 * layout. Each inflate overload without a component passes DataBindingUtil.getDefaultComponent()
 * to the matching overload that takes one. Those overloads call ViewDataBinding.inflateInternal
 * with R.layout.fragment_contact_method_view, and bind goes through ViewDataBinding.bind with the
 * same id. A subclass supplies the views through the protected constructor.
 */
package com.calmezo.dfw511.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmezo.dfw511.R;

public abstract class FragmentContactMethodViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backImageView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView navTitleTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout toolBarContainerView;

  /**
   * _localFieldCount is handed straight to ViewDataBinding. The views are stored exactly as
   * passed, so a subclass must give them in this parameter order.
   */
  protected FragmentContactMethodViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backImageView, RecyclerView list,
      AppCompatTextView navTitleTextView, ProgressBar progressBar,
      ConstraintLayout toolBarContainerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImageView = backImageView;
    this.list = list;
    this.navTitleTextView = navTitleTextView;
    this.progressBar = progressBar;
    this.toolBarContainerView = toolBarContainerView;
  }

  @NonNull
  public static FragmentContactMethodViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was last set through DataBindingUtil.setDefaultComponent,
    // and null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactMethodViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout by its id and returns the binding registered for it, typed
    // through the generic call.
    return ViewDataBinding.<FragmentContactMethodViewBinding>inflateInternal(inflater, R.layout.fragment_contact_method_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactMethodViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactMethodViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the view detached and without parent layout
    // params.
    return ViewDataBinding.<FragmentContactMethodViewBinding>inflateInternal(inflater, R.layout.fragment_contact_method_view, null, false, component);
  }

  public static FragmentContactMethodViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactMethodViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_contact_method_view.
    return (FragmentContactMethodViewBinding)bind(component, view, R.layout.fragment_contact_method_view);
  }
}
