/*
 * Holds typed references to the root CoordinatorLayout and the thirty child views of the report
 * screen layout. inflate builds the view tree from R.layout.fragment_report_view, attaches it to a
 * parent only when asked, and hands the layout root to bind. bind looks up each required id in a
 * fixed order and, once every view is found, passes them all to the private constructor, which
 * stores them in final fields. The first id that cannot be found ends the search and raises a
 * NullPointerException naming that id, so no binding object is ever built with a missing view.
 */
package com.calmezo.dfw511.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmezo.dfw511.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentReportViewBinding implements ViewBinding {
  /**
   * Not public, so callers reach it through getRoot. Typed CoordinatorLayout because bind casts
   * the given root to that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView addressTextView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  /**
   * Typed as a plain Button, unlike submitButton, so any Button subclass holding R.id.button is
   * accepted.
   */
  @NonNull
  public final Button button;

  /**
   * centerImage and circleImageView are declared as plain ImageView, so bind accepts any ImageView
   * subclass for these ids.
   */
  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final ImageView circleImageView;

  @NonNull
  public final ConstraintLayout circleProfileView;

  @NonNull
  public final AppCompatTextView circleViewText;

  /**
   * Plain View fields such as this divider accept any view class, so their lookups fail only when
   * the id is absent.
   */
  @NonNull
  public final View commentBottomDividerView;

  /**
   * Despite its name, this field is a TextInputEditText, and bind looks it up by the id
   * comment_text_input_layout.
   */
  @NonNull
  public final TextInputEditText commentTextInputLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatImageView galleryImageView;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View listBottomDividerView;

  /**
   * Holds only the container view; whatever fragment is placed inside it is not reachable through
   * this binding.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final ProgressBar mapViewProgressBar;

  @NonNull
  public final ConstraintLayout mediaContainer;

  @NonNull
  public final View mediaDividerViewBottom;

  @NonNull
  public final AppCompatTextView navTitleTextView;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final View overlayActionSheet;

  @NonNull
  public final AppCompatTextView pictureNameTextView;

  @NonNull
  public final AppCompatImageView pinImageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final ConstraintLayout submitButtonContainerLayout;

  @NonNull
  public final ConstraintLayout toolBarContainerView;

  @NonNull
  public final AppCompatImageView trashImageView;

  @NonNull
  public final AppCompatImageView uploadPictureImageView;

  @NonNull
  public final AppCompatTextView uploadPictureTextView;

  /**
   * Called only from bind after every lookup has succeeded, so each parameter is non-null and each
   * field is assigned exactly once.
   */
  private FragmentReportViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView addressTextView, @NonNull ConstraintLayout bottomSheet,
      @NonNull Button button, @NonNull ImageView centerImage, @NonNull ImageView circleImageView,
      @NonNull ConstraintLayout circleProfileView, @NonNull AppCompatTextView circleViewText,
      @NonNull View commentBottomDividerView, @NonNull TextInputEditText commentTextInputLayout,
      @NonNull View dividerView, @NonNull AppCompatImageView galleryImageView,
      @NonNull ConstraintLayout imageContainer, @NonNull RecyclerView list,
      @NonNull View listBottomDividerView, @NonNull FragmentContainerView map,
      @NonNull ProgressBar mapViewProgressBar, @NonNull ConstraintLayout mediaContainer,
      @NonNull View mediaDividerViewBottom, @NonNull AppCompatTextView navTitleTextView,
      @NonNull FrameLayout overlay, @NonNull View overlayActionSheet,
      @NonNull AppCompatTextView pictureNameTextView, @NonNull AppCompatImageView pinImageView,
      @NonNull ProgressBar progressBar, @NonNull AppCompatButton submitButton,
      @NonNull ConstraintLayout submitButtonContainerLayout,
      @NonNull ConstraintLayout toolBarContainerView, @NonNull AppCompatImageView trashImageView,
      @NonNull AppCompatImageView uploadPictureImageView,
      @NonNull AppCompatTextView uploadPictureTextView) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.bottomSheet = bottomSheet;
    this.button = button;
    this.centerImage = centerImage;
    this.circleImageView = circleImageView;
    this.circleProfileView = circleProfileView;
    this.circleViewText = circleViewText;
    this.commentBottomDividerView = commentBottomDividerView;
    this.commentTextInputLayout = commentTextInputLayout;
    this.dividerView = dividerView;
    this.galleryImageView = galleryImageView;
    this.imageContainer = imageContainer;
    this.list = list;
    this.listBottomDividerView = listBottomDividerView;
    this.map = map;
    this.mapViewProgressBar = mapViewProgressBar;
    this.mediaContainer = mediaContainer;
    this.mediaDividerViewBottom = mediaDividerViewBottom;
    this.navTitleTextView = navTitleTextView;
    this.overlay = overlay;
    this.overlayActionSheet = overlayActionSheet;
    this.pictureNameTextView = pictureNameTextView;
    this.pinImageView = pinImageView;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
    this.submitButtonContainerLayout = submitButtonContainerLayout;
    this.toolBarContainerView = toolBarContainerView;
    this.trashImageView = trashImageView;
    this.uploadPictureImageView = uploadPictureImageView;
    this.uploadPictureTextView = uploadPictureTextView;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers need no cast. It returns
   * the same view that was passed to bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container, and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent. Attaching is done by hand below, so bind still receives that root.
    View root = inflater.inflate(R.layout.fragment_report_view, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // A break anywhere in this labeled block skips the return at its end and falls through to the
    // exception below. Finishing every lookup returns the binding instead.
    missingId: {
      id = R.id.addressTextView;
      // findChildViewById searches rootView's descendants and returns null when no view has the
      // id. The generic result is cast to the variable's type on assignment, so a view of another
      // class throws ClassCastException here.
      AppCompatTextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in a fixed order. If bottomSheet is absent, id stays R.id.bottomSheet, button
      // and all later ids are never searched, and the exception names bottomSheet.
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.centerImage;
      ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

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

      // The only lookup whose id is spelled differently from the field it fills.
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

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listBottomDividerView;
      View listBottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (listBottomDividerView == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      // mapViewProgressBar and progressBar use separate ids, so the layout must contain both.
      id = R.id.mapViewProgressBar;
      ProgressBar mapViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mapViewProgressBar == null) {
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

      id = R.id.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.overlayActionSheet;
      View overlayActionSheet = ViewBindings.findChildViewById(rootView, id);
      if (overlayActionSheet == null) {
        break missingId;
      }

      id = R.id.pictureNameTextView;
      AppCompatTextView pictureNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (pictureNameTextView == null) {
        break missingId;
      }

      id = R.id.pinImageView;
      AppCompatImageView pinImageView = ViewBindings.findChildViewById(rootView, id);
      if (pinImageView == null) {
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

      id = R.id.uploadPictureImageView;
      AppCompatImageView uploadPictureImageView = ViewBindings.findChildViewById(rootView, id);
      if (uploadPictureImageView == null) {
        break missingId;
      }

      // The last required lookup; getting past it means all thirty children were found.
      id = R.id.uploadPictureTextView;
      AppCompatTextView uploadPictureTextView = ViewBindings.findChildViewById(rootView, id);
      if (uploadPictureTextView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException even after every lookup has passed.
      return new FragmentReportViewBinding((CoordinatorLayout) rootView, addressTextView,
          bottomSheet, button, centerImage, circleImageView, circleProfileView, circleViewText,
          commentBottomDividerView, commentTextInputLayout, dividerView, galleryImageView,
          imageContainer, list, listBottomDividerView, map, mapViewProgressBar, mediaContainer,
          mediaDividerViewBottom, navTitleTextView, overlay, overlayActionSheet, pictureNameTextView,
          pinImageView, progressBar, submitButton, submitButtonContainerLayout, toolBarContainerView,
          trashImageView, uploadPictureImageView, uploadPictureTextView);
    }
    // Resolves the id to its full name, for example "com.calmezo.dfw511:id/map" when the map
    // container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name is appended to the message, so the failure points at the exact view.
    // getResourceName itself throws Resources.NotFoundException if the id has no name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
