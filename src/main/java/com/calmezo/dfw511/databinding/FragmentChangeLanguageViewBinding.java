/*
 * Declares the data-binding holder for the layout fragment_change_language_view: five typed view
 * fields plus static factories that create or attach a binding. Each inflate overload without a
 * component argument fills in DataBindingUtil.getDefaultComponent() and delegates to the
 * deprecated overload that takes one. That overload calls ViewDataBinding.inflateInternal with
 * this layout id, and bind follows the same route through ViewDataBinding.bind.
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

public abstract class FragmentChangeLanguageViewBinding extends ViewDataBinding {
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
   * Protected, so only subclasses create instances; the views arrive already found, and
   * _localFieldCount tells ViewDataBinding how many observable fields it must track.
   */
  protected FragmentChangeLanguageViewBinding(Object _bindingComponent, View _root,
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
  public static FragmentChangeLanguageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read again on every call, so a component set later through
    // DataBindingUtil applies to inflations made after that.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangeLanguageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type, so the result needs no cast from ViewDataBinding.
    return ViewDataBinding.<FragmentChangeLanguageViewBinding>inflateInternal(inflater, R.layout.fragment_change_language_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChangeLanguageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangeLanguageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChangeLanguageViewBinding>inflateInternal(inflater, R.layout.fragment_change_language_view, null, false, component);
  }

  public static FragmentChangeLanguageViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangeLanguageViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning a binding made for this layout id, which
    // is passed along with the view.
    return (FragmentChangeLanguageViewBinding)bind(component, view, R.layout.fragment_change_language_view);
  }
}
