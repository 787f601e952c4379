/*
 * Abstract binding for the fragment_apps_view layout with typed fields for a sign-in button, a
 * circular profile container with its image and text, a RecyclerView and a progress bar. Inflate
 * overloads reach ViewDataBinding.inflateInternal with this layout id. Bind overloads reach the
 * library's layout-id lookup, which creates the concrete subclass and feeds the six views into the
 * protected constructor. Calls without a component use DataBindingUtil's default component.
 */
package com.calmezo.dfw511.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmezo.dfw511.R;
import com.google.android.material.button.MaterialButton;

/**
 * Data-binding base class for fragment_apps_view. FragmentAppsViewBindingImpl fills these fields
 * from the mapped views.
 */
public abstract class FragmentAppsViewBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonSignIn;

  @NonNull
  public final ImageView circleImageView;

  @NonNull
  public final ConstraintLayout circleProfileView;

  @NonNull
  public final AppCompatTextView circleViewText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressBar;

  protected FragmentAppsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonSignIn, ImageView circleImageView, ConstraintLayout circleProfileView,
      AppCompatTextView circleViewText, RecyclerView list, ProgressBar progressBar) {
    // _localFieldCount tells the base class how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSignIn = buttonSignIn;
    this.circleImageView = circleImageView;
    this.circleProfileView = circleProfileView;
    this.circleViewText = circleViewText;
    this.list = list;
    this.progressBar = progressBar;
  }

  @NonNull
  public static FragmentAppsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is the parent that supplies layout params; attachToRoot decides whether the view is
    // added to it.
    return ViewDataBinding.<FragmentAppsViewBinding>inflateInternal(inflater, R.layout.fragment_apps_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root's layout_* attributes are not applied at inflate time.
    return ViewDataBinding.<FragmentAppsViewBinding>inflateInternal(inflater, R.layout.fragment_apps_view, null, false, component);
  }

  public static FragmentAppsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppsViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout-id lookup returns the base type, so the cast relies on a view inflated from
    // fragment_apps_view.
    return (FragmentAppsViewBinding)bind(component, view, R.layout.fragment_apps_view);
  }
}
