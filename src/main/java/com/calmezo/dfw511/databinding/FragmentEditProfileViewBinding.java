/*
 * Abstract data-binding class for the fragment_edit_profile_view layout. It holds final references
 * to eighteen views: layouts, text views, four TextInputEditText fields, a ProgressBar and an
 * AppCompatButton. It also has static factories that inflate or bind the layout. Each overload
 * without a component passes DataBindingUtil.getDefaultComponent() to the overload that takes one.
 * That overload calls ViewDataBinding.inflateInternal, or ViewDataBinding.bind, with
 * R.layout.fragment_edit_profile_view. A subclass fills every field through the protected
 * constructor and must keep its parameter order.
 */
package com.calmezo.dfw511.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmezo.dfw511.R;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentEditProfileViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backImageView;

  @NonNull
  public final ConstraintLayout columnFirstConstraintLayout;

  @NonNull
  public final ConstraintLayout columnSecondConstraintLayout;

  @NonNull
  public final AppCompatTextView emailTitleTextView;

  /**
   * The four value fields are editable TextInputEditText inputs, while their titles are plain
   * AppCompatTextView labels.
   */
  @NonNull
  public final TextInputEditText emailValueTextView;

  @NonNull
  public final AppCompatTextView firstNameTitleTextView;

  @NonNull
  public final TextInputEditText firstNameValueTextView;

  @NonNull
  public final ConstraintLayout headerTitleLayout;

  @NonNull
  public final AppCompatTextView lastNameTitleTextView;

  @NonNull
  public final TextInputEditText lastNameValueTextView;

  @NonNull
  public final AppCompatTextView navTitleTextView;

  @NonNull
  public final AppCompatTextView phoneTitleTextView;

  @NonNull
  public final TextInputEditText phoneValueTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final ConstraintLayout tableConstraintLayout;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final ConstraintLayout toolBarContainerView;

  /**
   * Parameters run alphabetically by field name, not in layout order. For example,
   * emailTitleTextView comes fourth and toolBarContainerView comes last. A subclass must map its
   * binding slots to this order, because mismatched views of the same type would be stored
   * silently under the wrong field.
   */
  protected FragmentEditProfileViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backImageView,
      ConstraintLayout columnFirstConstraintLayout, ConstraintLayout columnSecondConstraintLayout,
      AppCompatTextView emailTitleTextView, TextInputEditText emailValueTextView,
      AppCompatTextView firstNameTitleTextView, TextInputEditText firstNameValueTextView,
      ConstraintLayout headerTitleLayout, AppCompatTextView lastNameTitleTextView,
      TextInputEditText lastNameValueTextView, AppCompatTextView navTitleTextView,
      AppCompatTextView phoneTitleTextView, TextInputEditText phoneValueTextView,
      ProgressBar progressBar, AppCompatButton saveButton,
      ConstraintLayout tableConstraintLayout, AppCompatTextView titleTextView,
      ConstraintLayout toolBarContainerView) {
    // _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImageView = backImageView;
    this.columnFirstConstraintLayout = columnFirstConstraintLayout;
    this.columnSecondConstraintLayout = columnSecondConstraintLayout;
    this.emailTitleTextView = emailTitleTextView;
    this.emailValueTextView = emailValueTextView;
    this.firstNameTitleTextView = firstNameTitleTextView;
    this.firstNameValueTextView = firstNameValueTextView;
    this.headerTitleLayout = headerTitleLayout;
    this.lastNameTitleTextView = lastNameTitleTextView;
    this.lastNameValueTextView = lastNameValueTextView;
    this.navTitleTextView = navTitleTextView;
    this.phoneTitleTextView = phoneTitleTextView;
    this.phoneValueTextView = phoneValueTextView;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.tableConstraintLayout = tableConstraintLayout;
    this.titleTextView = titleTextView;
    this.toolBarContainerView = toolBarContainerView;
  }

  @NonNull
  public static FragmentEditProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last stored, and null
    // when nothing was stored.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates by layout id and returns the binding it has registered for that id, so
    // the result is of this type's concrete subclass.
    return ViewDataBinding.<FragmentEditProfileViewBinding>inflateInternal(inflater, R.layout.fragment_edit_profile_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent. Because the view is not attached, its root gets no
    // parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attachToRoot leave the inflated tree detached for the caller to
    // add.
    return ViewDataBinding.<FragmentEditProfileViewBinding>inflateInternal(inflater, R.layout.fragment_edit_profile_view, null, false, component);
  }

  public static FragmentEditProfileViewBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditProfileViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast from the generic binding assumes the view came from fragment_edit_profile_view.
    return (FragmentEditProfileViewBinding)bind(component, view, R.layout.fragment_edit_profile_view);
  }
}
