/*
 * Declares the typed view fields for the fragment_home_view layout on top of the data-binding base
 * class, and leaves construction and rebinding to a concrete subclass. The static inflate and bind
 * methods resolve the layout through ViewDataBinding, which picks that subclass by layout id. The
 * shorter overloads only pass along DataBindingUtil's default component. The fields are final, so
 * each refers to the same view for the binding's lifetime.
 */
package com.calmezo.dfw511.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmezo.dfw511.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Abstract because the base class's inflate and bind paths supply the instance; callers hold this
 * type and read its public fields.
 */
public abstract class FragmentHomeViewBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonEnglish;

  @NonNull
  public final MaterialButton buttonSignIn;

  @NonNull
  public final MaterialButton buttonSpanish;

  @NonNull
  public final ImageView circleImageView;

  @NonNull
  public final ConstraintLayout circleProfileView;

  @NonNull
  public final AppCompatTextView circleViewText;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialButtonToggleGroup segmentControl;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final ConstraintLayout toolBarContainerView;

  @NonNull
  public final ConstraintLayout topContainerView;

  @NonNull
  public final AppCompatTextView welcomeTextView;

  /**
   * _localFieldCount is forwarded to ViewDataBinding, which uses it to size its tracking of
   * observed fields; the subclass passes 0.
   */
  protected FragmentHomeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonEnglish, MaterialButton buttonSignIn, MaterialButton buttonSpanish,
      ImageView circleImageView, ConstraintLayout circleProfileView,
      AppCompatTextView circleViewText, AppCompatImageView imageView, RecyclerView list,
      MaterialButtonToggleGroup segmentControl, AppCompatTextView titleTextView,
      ConstraintLayout toolBarContainerView, ConstraintLayout topContainerView,
      AppCompatTextView welcomeTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonEnglish = buttonEnglish;
    this.buttonSignIn = buttonSignIn;
    this.buttonSpanish = buttonSpanish;
    this.circleImageView = circleImageView;
    this.circleProfileView = circleProfileView;
    this.circleViewText = circleViewText;
    this.imageView = imageView;
    this.list = list;
    this.segmentControl = segmentControl;
    this.titleTextView = titleTextView;
    this.toolBarContainerView = toolBarContainerView;
    this.topContainerView = topContainerView;
    this.welcomeTextView = welcomeTextView;
  }

  @NonNull
  public static FragmentHomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered as the default with DataBindingUtil, which is null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it through DataBindingUtil, so attachToRoot
    // behaves as it does in LayoutInflater.inflate.
    return ViewDataBinding.<FragmentHomeViewBinding>inflateInternal(inflater, com.calmezo.dfw511.R.layout.fragment_home_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result has no layout params from a container.
    return ViewDataBinding.<FragmentHomeViewBinding>inflateInternal(inflater, com.calmezo.dfw511.R.layout.fragment_home_view, null, false, component);
  }

  /**
   * Unlike inflate, this is not annotated NonNull; it handles views that were inflated elsewhere.
   */
  public static FragmentHomeViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for view; the cast relies
    // on that class extending this one.
    return (FragmentHomeViewBinding)bind(component, view, com.calmezo.dfw511.R.layout.fragment_home_view);
  }
}
