/*
 * Declares typed fields for each id-carrying view in the fragment_profile_view layout on top of
 * ViewDataBinding, and leaves the concrete binding to a subclass chosen by layout id. Instances
 * are created through inflate or bind, which delegate to ViewDataBinding with either an explicit
 * component or DataBindingUtil's default one. Each field is final and assigned once in the
 * constructor, so view references taken from an instance do not change.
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

/**
 * Abstract; instances come from the static methods, which return the subclass that ViewDataBinding
 * builds for fragment_profile_view.
 */
public abstract class FragmentProfileViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backImageView;

  @NonNull
  public final ConstraintLayout columnFirstConstraintLayout;

  @NonNull
  public final ConstraintLayout columnSecondConstraintLayout;

  @NonNull
  public final AppCompatImageView contactMethodDisclosureImageView;

  @NonNull
  public final ConstraintLayout contactMethodLayout;

  @NonNull
  public final AppCompatTextView contactMethodTitleTextView;

  @NonNull
  public final AppCompatTextView contactMethodValueTextView;

  /**
   * deleteAccountButton and logoutButton are the only buttons here, both AppCompatButton; this
   * class attaches no click handling to them.
   */
  @NonNull
  public final AppCompatButton deleteAccountButton;

  /**
   * A plain View, so only View methods such as visibility are available without a cast.
   */
  @NonNull
  public final View dividerView;

  /**
   * The text views come in Title and Value pairs per row (email, firstName, lastName, phone,
   * language, contactMethod); this class sets no text on either one.
   */
  @NonNull
  public final AppCompatTextView emailTitleTextView;

  @NonNull
  public final AppCompatTextView emailValueTextView;

  @NonNull
  public final AppCompatTextView firstNameTitleTextView;

  @NonNull
  public final AppCompatTextView firstNameValueTextView;

  @NonNull
  public final ConstraintLayout headerTitleLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView languageDisclosureImageView;

  @NonNull
  public final ConstraintLayout languageLayout;

  @NonNull
  public final AppCompatTextView languageTitleTextView;

  @NonNull
  public final AppCompatTextView languageValueTextView;

  @NonNull
  public final AppCompatTextView lastNameTitleTextView;

  @NonNull
  public final AppCompatTextView lastNameValueTextView;

  @NonNull
  public final AppCompatButton logoutButton;

  @NonNull
  public final AppCompatTextView navTitleTextView;

  @NonNull
  public final AppCompatTextView phoneTitleTextView;

  @NonNull
  public final AppCompatTextView phoneValueTextView;

  @NonNull
  public final AppCompatTextView preferencesTitleTextView;

  /**
   * Bound like every other view; nothing here shows or hides it.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout tableConstraintLayout;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final ConstraintLayout toolBarContainerView;

  /**
   * Arguments arrive in alphabetical field order, and the subclass must pass them in that same
   * order. Swapping two arguments of the same type, such as two AppCompatTextViews, would still
   * compile but bind the wrong views.
   */
  protected FragmentProfileViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backImageView, ConstraintLayout columnFirstConstraintLayout,
      ConstraintLayout columnSecondConstraintLayout,
      AppCompatImageView contactMethodDisclosureImageView, ConstraintLayout contactMethodLayout,
      AppCompatTextView contactMethodTitleTextView, AppCompatTextView contactMethodValueTextView,
      AppCompatButton deleteAccountButton, View dividerView, AppCompatTextView emailTitleTextView,
      AppCompatTextView emailValueTextView, AppCompatTextView firstNameTitleTextView,
      AppCompatTextView firstNameValueTextView, ConstraintLayout headerTitleLayout,
      AppCompatImageView imageView, AppCompatImageView languageDisclosureImageView,
      ConstraintLayout languageLayout, AppCompatTextView languageTitleTextView,
      AppCompatTextView languageValueTextView, AppCompatTextView lastNameTitleTextView,
      AppCompatTextView lastNameValueTextView, AppCompatButton logoutButton,
      AppCompatTextView navTitleTextView, AppCompatTextView phoneTitleTextView,
      AppCompatTextView phoneValueTextView, AppCompatTextView preferencesTitleTextView,
      ProgressBar progressBar, ConstraintLayout tableConstraintLayout,
      AppCompatTextView titleTextView, ConstraintLayout toolBarContainerView) {
    // Must run before the field assignments because Java requires the super call first;
    // ViewDataBinding keeps _root as the binding's root.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImageView = backImageView;
    this.columnFirstConstraintLayout = columnFirstConstraintLayout;
    this.columnSecondConstraintLayout = columnSecondConstraintLayout;
    this.contactMethodDisclosureImageView = contactMethodDisclosureImageView;
    this.contactMethodLayout = contactMethodLayout;
    this.contactMethodTitleTextView = contactMethodTitleTextView;
    this.contactMethodValueTextView = contactMethodValueTextView;
    this.deleteAccountButton = deleteAccountButton;
    this.dividerView = dividerView;
    this.emailTitleTextView = emailTitleTextView;
    this.emailValueTextView = emailValueTextView;
    this.firstNameTitleTextView = firstNameTitleTextView;
    this.firstNameValueTextView = firstNameValueTextView;
    this.headerTitleLayout = headerTitleLayout;
    this.imageView = imageView;
    this.languageDisclosureImageView = languageDisclosureImageView;
    this.languageLayout = languageLayout;
    this.languageTitleTextView = languageTitleTextView;
    this.languageValueTextView = languageValueTextView;
    this.lastNameTitleTextView = lastNameTitleTextView;
    this.lastNameValueTextView = lastNameValueTextView;
    this.logoutButton = logoutButton;
    this.navTitleTextView = navTitleTextView;
    this.phoneTitleTextView = phoneTitleTextView;
    this.phoneValueTextView = phoneValueTextView;
    this.preferencesTitleTextView = preferencesTitleTextView;
    this.progressBar = progressBar;
    this.tableConstraintLayout = tableConstraintLayout;
    this.titleTextView = titleTextView;
    this.toolBarContainerView = toolBarContainerView;
  }

  @NonNull
  public static FragmentProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The Deprecated overloads take the component explicitly; apart from that they behave like the
    // non-deprecated ones.
    return ViewDataBinding.<FragmentProfileViewBinding>inflateInternal(inflater, com.calmezo.dfw511.R.layout.fragment_profile_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root has no container layout params until it is added to one.
    return ViewDataBinding.<FragmentProfileViewBinding>inflateInternal(inflater, com.calmezo.dfw511.R.layout.fragment_profile_view, null, false, component);
  }

  /**
   * For a view already inflated from fragment_profile_view; the layout id passed along, not the
   * view, selects the binding class.
   */
  public static FragmentProfileViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the class selected for this layout id extends
    // FragmentProfileViewBinding.
    return (FragmentProfileViewBinding)bind(component, view, com.calmezo.dfw511.R.layout.fragment_profile_view);
  }
}
