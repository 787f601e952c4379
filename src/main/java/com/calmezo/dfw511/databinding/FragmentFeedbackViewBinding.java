/*
 * Binds the views of the fragment_feedback_view layout to typed fields, either by inflating the
 * layout or by taking an already inflated root. Both inflate overloads funnel into bind, which
 * looks up each of the 22 child views by id in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException that names that view. The private constructor is called
 * only when every lookup succeeds, so a built instance never holds a null field. The root must be
 * a CoordinatorLayout, because bind casts it before construction.
 */
package com.calmezo.dfw511.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmezo.dfw511.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Immutable holder: every field is final and set once in the constructor, and only bind calls the
 * constructor.
 */
public final class FragmentFeedbackViewBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; it is the only private field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView circleImageView;

  @NonNull
  public final ConstraintLayout circleProfileView;

  @NonNull
  public final AppCompatTextView circleViewText;

  @NonNull
  public final View commentBottomDividerView;

  /**
   * Despite its name this holds the TextInputEditText found under id comment_text_input_layout, so
   * text can be read from or set on it directly.
   */
  @NonNull
  public final TextInputEditText commentTextInputLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View dividerViewBottom;

  @NonNull
  public final AppCompatImageView galleryImageView;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * The RecyclerView under id list; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout mediaContainer;

  @NonNull
  public final View mediaDividerViewBottom;

  @NonNull
  public final AppCompatTextView navTitleTextView;

  @NonNull
  public final AppCompatTextView pictureNameTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final ConstraintLayout submitButtonContainerLayout;

  @NonNull
  public final AppCompatTextView titleHelpUsImproveTextView;

  @NonNull
  public final ConstraintLayout toolBarContainerView;

  @NonNull
  public final AppCompatImageView trashImageView;

  @NonNull
  public final AppCompatTextView uploadPictureTextView;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private FragmentFeedbackViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView circleImageView, @NonNull ConstraintLayout circleProfileView,
      @NonNull AppCompatTextView circleViewText, @NonNull View commentBottomDividerView,
      @NonNull TextInputEditText commentTextInputLayout, @NonNull View dividerView,
      @NonNull View dividerViewBottom, @NonNull AppCompatImageView galleryImageView,
      @NonNull ConstraintLayout imageContainer, @NonNull AppCompatImageView imageView,
      @NonNull RecyclerView list, @NonNull ConstraintLayout mediaContainer,
      @NonNull View mediaDividerViewBottom, @NonNull AppCompatTextView navTitleTextView,
      @NonNull AppCompatTextView pictureNameTextView, @NonNull ProgressBar progressBar,
      @NonNull AppCompatButton submitButton,
      @NonNull ConstraintLayout submitButtonContainerLayout,
      @NonNull AppCompatTextView titleHelpUsImproveTextView,
      @NonNull ConstraintLayout toolBarContainerView, @NonNull AppCompatImageView trashImageView,
      @NonNull AppCompatTextView uploadPictureTextView) {
    this.rootView = rootView;
    this.circleImageView = circleImageView;
    this.circleProfileView = circleProfileView;
    this.circleViewText = circleViewText;
    this.commentBottomDividerView = commentBottomDividerView;
    this.commentTextInputLayout = commentTextInputLayout;
    this.dividerView = dividerView;
    this.dividerViewBottom = dividerViewBottom;
    this.galleryImageView = galleryImageView;
    this.imageContainer = imageContainer;
    this.imageView = imageView;
    this.list = list;
    this.mediaContainer = mediaContainer;
    this.mediaDividerViewBottom = mediaDividerViewBottom;
    this.navTitleTextView = navTitleTextView;
    this.pictureNameTextView = pictureNameTextView;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
    this.submitButtonContainerLayout = submitButtonContainerLayout;
    this.titleHelpUsImproveTextView = titleHelpUsImproveTextView;
    this.toolBarContainerView = toolBarContainerView;
    this.trashImageView = trashImageView;
    this.uploadPictureTextView = uploadPictureTextView;
  }

  /**
   * Returns the same CoordinatorLayout that bind received, not any parent it may have been added
   * to.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until someone adds
   * it to one.
   */
  @NonNull
  public static FragmentFeedbackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly in addView.
   */
  @NonNull
  public static FragmentFeedbackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the layout's own root rather than the parent,
    // which bind needs in order to cast it to CoordinatorLayout; parent is still used to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_feedback_view, parent, false);
    // Attaching by hand after inflation gives the same tree as letting the inflater attach, while
    // root keeps pointing at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Use this when the layout was already inflated. Lookups run in declaration order, so if both
   * progressBar and submitButton are absent, the message names progressBar, the earlier one.
   */
  @NonNull
  public static FragmentFeedbackViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below, with id still holding the id that was not found.
    missingId: {
      // id is reassigned before each lookup so that it always names the view currently being
      // sought.
      id = R.id.circleImageView;
      ImageView circleImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.circleProfileView;
      ConstraintLayout circleProfileView = ViewBindings.findChildViewById(rootView, id);
      if (circleProfileView == null) {
        break missingId;
      }

      id = R.id.circleViewText;
      AppCompatTextView circleViewText = ViewBindings.findChildViewById(rootView, id);
      if (circleViewText == null) {
        break missingId;
      }

      id = R.id.commentBottomDividerView;
      View commentBottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (commentBottomDividerView == null) {
        break missingId;
      }

      // This id uses underscores while the field name is camel case; renaming either side means
      // updating this line.
      id = R.id.comment_text_input_layout;
      TextInputEditText commentTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentTextInputLayout == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.dividerViewBottom;
      View dividerViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerViewBottom == null) {
        break missingId;
      }

      id = R.id.galleryImageView;
      AppCompatImageView galleryImageView = ViewBindings.findChildViewById(rootView, id);
      if (galleryImageView == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.mediaContainer;
      ConstraintLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.mediaDividerViewBottom;
      View mediaDividerViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (mediaDividerViewBottom == null) {
        break missingId;
      }

      id = R.id.navTitleTextView;
      AppCompatTextView navTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (navTitleTextView == null) {
        break missingId;
      }

      id = R.id.pictureNameTextView;
      AppCompatTextView pictureNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (pictureNameTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submitButton;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submitButtonContainerLayout;
      ConstraintLayout submitButtonContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (submitButtonContainerLayout == null) {
        break missingId;
      }

      id = R.id.titleHelpUsImproveTextView;
      AppCompatTextView titleHelpUsImproveTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleHelpUsImproveTextView == null) {
        break missingId;
      }

      id = R.id.toolBarContainerView;
      ConstraintLayout toolBarContainerView = ViewBindings.findChildViewById(rootView, id);
      if (toolBarContainerView == null) {
        break missingId;
      }

      id = R.id.trashImageView;
      AppCompatImageView trashImageView = ViewBindings.findChildViewById(rootView, id);
      if (trashImageView == null) {
        break missingId;
      }

      id = R.id.uploadPictureTextView;
      AppCompatTextView uploadPictureTextView = ViewBindings.findChildViewById(rootView, id);
      if (uploadPictureTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a CoordinatorLayout, even when
      // all children were found.
      return new FragmentFeedbackViewBinding((CoordinatorLayout) rootView, circleImageView,
          circleProfileView, circleViewText, commentBottomDividerView, commentTextInputLayout,
          dividerView, dividerViewBottom, galleryImageView, imageContainer, imageView, list,
          mediaContainer, mediaDividerViewBottom, navTitleTextView, pictureNameTextView, progressBar,
          submitButton, submitButtonContainerLayout, titleHelpUsImproveTextView,
          toolBarContainerView, trashImageView, uploadPictureTextView);
    }
    // getResourceName returns the full "package:id/entry" form, for example
    // "com.calmezo.dfw511:id/submitButton", so the message shows exactly which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break above; the message carries the missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
