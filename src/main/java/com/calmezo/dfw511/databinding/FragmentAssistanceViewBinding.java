/*
 * Gives typed access to the views of the fragment_assistance_view layout: a CoordinatorLayout root
 * and 42 descendants such as spinners, text inputs, a RecyclerView and a fragment container.
 * Callers either inflate the layout through an inflate overload or pass an already inflated root
 * to bind. Both paths end in bind, which looks up every descendant by id and only then calls the
 * private constructor. An instance therefore never exists with an unset field, and because all
 * fields are final it keeps the same view references for its whole life. Nothing is cached between
 * calls, so each inflate builds a fresh view tree and each bind a fresh holder.
 */
package com.calmezo.dfw511.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmezo.dfw511.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Implements the ViewBinding contract, whose one required method is getRoot; the public final
 * fields let callers reach each view without a findViewById call of their own.
 */
public final class FragmentAssistanceViewBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is the same object bind received, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView addressTextView;

  @NonNull
  public final View bottomDividerView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  /**
   * A plain android.widget.Button found under R.id.button, separate from the MaterialButton held
   * in buttonSignIn.
   */
  @NonNull
  public final Button button;

  /**
   * Found under the snake_case id button_sign_in; the field name is the camel-case form of that
   * id.
   */
  @NonNull
  public final MaterialButton buttonSignIn;

  @NonNull
  public final ConstraintLayout callButtonLayout;

  @NonNull
  public final AppCompatTextView callButtonTitleTextView;

  @NonNull
  public final ConstraintLayout callContainerLayout;

  @NonNull
  public final AppCompatImageView callImageView;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final ImageView circleImageView;

  @NonNull
  public final ConstraintLayout circleProfileView;

  @NonNull
  public final AppCompatTextView circleViewText;

  @NonNull
  public final View commentBottomDividerView;

  /**
   * Typed as the edit field TextInputEditText even though it is found under
   * R.id.comment_text_input_layout, so getText can be called on it without a cast.
   */
  @NonNull
  public final TextInputEditText commentTextInputLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout fieldsConstraintLayout;

  @NonNull
  public final ConstraintLayout fuelTypeContainerLayout;

  @NonNull
  public final Spinner fuelTypeSpinner;

  @NonNull
  public final AppCompatTextView fuelTypeTitleTextView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View listBottomDividerView;

  /**
   * Only the container view is held here; any fragment placed inside it has to be reached through
   * a FragmentManager, not through a field of this class.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final ProgressBar mapViewProgressBar;

  @NonNull
  public final AppCompatTextView navTitleTextView;

  @NonNull
  public final AppCompatTextView noRoadsideAssistanceDescTextView;

  @NonNull
  public final ConstraintLayout noRoadsideAssistanceLayout;

  @NonNull
  public final AppCompatTextView noRoadsideAssistanceTitleTextView;

  @NonNull
  public final FrameLayout overlay;

  /**
   * Declared as plain View, so only View methods are available on it without a cast, whatever
   * concrete class the layout uses.
   */
  @NonNull
  public final View overlayActionSheet;

  @NonNull
  public final ConstraintLayout phoneNumberContainerLayout;

  /**
   * Like commentTextInputLayout, this is the TextInputEditText itself, found under
   * R.id.phoneNumberInputLayout.
   */
  @NonNull
  public final TextInputEditText phoneNumberInputLayout;

  @NonNull
  public final AppCompatTextView phoneNumberTitleTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout toolBarContainerView;

  @NonNull
  public final ConstraintLayout vehicleColorContainerLayout;

  @NonNull
  public final Spinner vehicleColorSpinner;

  @NonNull
  public final AppCompatTextView vehicleColorTitleTextView;

  @NonNull
  public final ConstraintLayout vehicleTypeContainerLayout;

  @NonNull
  public final Spinner vehicleTypeSpinner;

  @NonNull
  public final AppCompatTextView vehicleTypeTitleTextView;

  private FragmentAssistanceViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView addressTextView, @NonNull View bottomDividerView,
      @NonNull ConstraintLayout bottomSheet, @NonNull Button button,
      @NonNull MaterialButton buttonSignIn, @NonNull ConstraintLayout callButtonLayout,
      @NonNull AppCompatTextView callButtonTitleTextView,
      @NonNull ConstraintLayout callContainerLayout, @NonNull AppCompatImageView callImageView,
      @NonNull ImageView centerImage, @NonNull ImageView circleImageView,
      @NonNull ConstraintLayout circleProfileView, @NonNull AppCompatTextView circleViewText,
      @NonNull View commentBottomDividerView, @NonNull TextInputEditText commentTextInputLayout,
      @NonNull View dividerView, @NonNull ConstraintLayout fieldsConstraintLayout,
      @NonNull ConstraintLayout fuelTypeContainerLayout, @NonNull Spinner fuelTypeSpinner,
      @NonNull AppCompatTextView fuelTypeTitleTextView, @NonNull AppCompatImageView imageView,
      @NonNull RecyclerView list, @NonNull View listBottomDividerView,
      @NonNull FragmentContainerView map, @NonNull ProgressBar mapViewProgressBar,
      @NonNull AppCompatTextView navTitleTextView,
      @NonNull AppCompatTextView noRoadsideAssistanceDescTextView,
      @NonNull ConstraintLayout noRoadsideAssistanceLayout,
      @NonNull AppCompatTextView noRoadsideAssistanceTitleTextView, @NonNull FrameLayout overlay,
      @NonNull View overlayActionSheet, @NonNull ConstraintLayout phoneNumberContainerLayout,
      @NonNull TextInputEditText phoneNumberInputLayout,
      @NonNull AppCompatTextView phoneNumberTitleTextView, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout toolBarContainerView,
      @NonNull ConstraintLayout vehicleColorContainerLayout, @NonNull Spinner vehicleColorSpinner,
      @NonNull AppCompatTextView vehicleColorTitleTextView,
      @NonNull ConstraintLayout vehicleTypeContainerLayout, @NonNull Spinner vehicleTypeSpinner,
      @NonNull AppCompatTextView vehicleTypeTitleTextView) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.bottomDividerView = bottomDividerView;
    this.bottomSheet = bottomSheet;
    this.button = button;
    this.buttonSignIn = buttonSignIn;
    this.callButtonLayout = callButtonLayout;
    this.callButtonTitleTextView = callButtonTitleTextView;
    this.callContainerLayout = callContainerLayout;
    this.callImageView = callImageView;
    this.centerImage = centerImage;
    this.circleImageView = circleImageView;
    this.circleProfileView = circleProfileView;
    this.circleViewText = circleViewText;
    this.commentBottomDividerView = commentBottomDividerView;
    this.commentTextInputLayout = commentTextInputLayout;
    this.dividerView = dividerView;
    this.fieldsConstraintLayout = fieldsConstraintLayout;
    this.fuelTypeContainerLayout = fuelTypeContainerLayout;
    this.fuelTypeSpinner = fuelTypeSpinner;
    this.fuelTypeTitleTextView = fuelTypeTitleTextView;
    this.imageView = imageView;
    this.list = list;
    this.listBottomDividerView = listBottomDividerView;
    this.map = map;
    this.mapViewProgressBar = mapViewProgressBar;
    this.navTitleTextView = navTitleTextView;
    this.noRoadsideAssistanceDescTextView = noRoadsideAssistanceDescTextView;
    this.noRoadsideAssistanceLayout = noRoadsideAssistanceLayout;
    this.noRoadsideAssistanceTitleTextView = noRoadsideAssistanceTitleTextView;
    this.overlay = overlay;
    this.overlayActionSheet = overlayActionSheet;
    this.phoneNumberContainerLayout = phoneNumberContainerLayout;
    this.phoneNumberInputLayout = phoneNumberInputLayout;
    this.phoneNumberTitleTextView = phoneNumberTitleTextView;
    this.progressBar = progressBar;
    this.toolBarContainerView = toolBarContainerView;
    this.vehicleColorContainerLayout = vehicleColorContainerLayout;
    this.vehicleColorSpinner = vehicleColorSpinner;
    this.vehicleColorTitleTextView = vehicleColorTitleTextView;
    this.vehicleTypeContainerLayout = vehicleTypeContainerLayout;
    this.vehicleTypeSpinner = vehicleTypeSpinner;
    this.vehicleTypeTitleTextView = vehicleTypeTitleTextView;
  }

  /**
   * Returns the root stored at construction; declaring CoordinatorLayout rather than the
   * interface's View return type spares callers a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no container from which to build layout params, so the
   * layout_ attributes on the root are not applied, and the root stays detached until the caller
   * adds it somewhere.
   */
  @NonNull
  public static FragmentAssistanceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssistanceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from the parent's
    // type, but attachToRoot is always false here, so the call returns the new root rather than
    // the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_assistance_view, parent, false);
    // Attaching separately keeps root pointing at the CoordinatorLayout that bind needs.
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, it goes to bind, so a layout lacking any required id
    // fails here with the exception thrown by bind.
    return bind(root);
  }

  /**
   * rootView must be the root of fragment_assistance_view itself, a CoordinatorLayout, because it
   * is cast to that type once every lookup has succeeded.
   */
  @NonNull
  public static FragmentAssistanceViewBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one aborts with its id.
    int id;
    // Labeled block used as a jump target: each failed lookup breaks out of it and skips the
    // constructor call, while the success path returns from inside, so control reaches the code
    // after the block only when a view is missing.
    missingId: {
      // id is set before each lookup and never reset, so after a break it still holds the id that
      // failed; if the first three lookups succeed and R.id.button is absent, the fourth
      // assignment is the last made and the error names that id.
      id = R.id.addressTextView;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // The result is assigned to the declared type with no check, so a view of another class
      // under this id fails with ClassCastException instead of the missing-view error.
      AppCompatTextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.bottomDividerView;
      View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerView == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Unlike most ids here this one is snake_case, so a missing view is reported under the name
      // button_sign_in, not buttonSignIn.
      id = R.id.button_sign_in;
      MaterialButton buttonSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignIn == null) {
        break missingId;
      }

      id = R.id.callButtonLayout;
      ConstraintLayout callButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (callButtonLayout == null) {
        break missingId;
      }

      id = R.id.callButtonTitleTextView;
      AppCompatTextView callButtonTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (callButtonTitleTextView == null) {
        break missingId;
      }

      id = R.id.callContainerLayout;
      ConstraintLayout callContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (callContainerLayout == null) {
        break missingId;
      }

      id = R.id.callImageView;
      AppCompatImageView callImageView = ViewBindings.findChildViewById(rootView, id);
      if (callImageView == null) {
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

      id = R.id.fieldsConstraintLayout;
      ConstraintLayout fieldsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.fuelTypeContainerLayout;
      ConstraintLayout fuelTypeContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (fuelTypeContainerLayout == null) {
        break missingId;
      }

      id = R.id.fuelTypeSpinner;
      Spinner fuelTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fuelTypeSpinner == null) {
        break missingId;
      }

      id = R.id.fuelTypeTitleTextView;
      AppCompatTextView fuelTypeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fuelTypeTitleTextView == null) {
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

      id = R.id.listBottomDividerView;
      View listBottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (listBottomDividerView == null) {
        break missingId;
      }

      // Found like any other view, so the container must already be in the tree; this lookup
      // neither waits for nor checks the fragment it will host.
      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.mapViewProgressBar;
      ProgressBar mapViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mapViewProgressBar == null) {
        break missingId;
      }

      id = R.id.navTitleTextView;
      AppCompatTextView navTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (navTitleTextView == null) {
        break missingId;
      }

      id = R.id.noRoadsideAssistanceDescTextView;
      AppCompatTextView noRoadsideAssistanceDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (noRoadsideAssistanceDescTextView == null) {
        break missingId;
      }

      id = R.id.noRoadsideAssistanceLayout;
      ConstraintLayout noRoadsideAssistanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (noRoadsideAssistanceLayout == null) {
        break missingId;
      }

      id = R.id.noRoadsideAssistanceTitleTextView;
      AppCompatTextView noRoadsideAssistanceTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (noRoadsideAssistanceTitleTextView == null) {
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

      id = R.id.phoneNumberContainerLayout;
      ConstraintLayout phoneNumberContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberContainerLayout == null) {
        break missingId;
      }

      id = R.id.phoneNumberInputLayout;
      TextInputEditText phoneNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.phoneNumberTitleTextView;
      AppCompatTextView phoneNumberTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTitleTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolBarContainerView;
      ConstraintLayout toolBarContainerView = ViewBindings.findChildViewById(rootView, id);
      if (toolBarContainerView == null) {
        break missingId;
      }

      id = R.id.vehicleColorContainerLayout;
      ConstraintLayout vehicleColorContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleColorContainerLayout == null) {
        break missingId;
      }

      id = R.id.vehicleColorSpinner;
      Spinner vehicleColorSpinner = ViewBindings.findChildViewById(rootView, id);
      if (vehicleColorSpinner == null) {
        break missingId;
      }

      id = R.id.vehicleColorTitleTextView;
      AppCompatTextView vehicleColorTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleColorTitleTextView == null) {
        break missingId;
      }

      id = R.id.vehicleTypeContainerLayout;
      ConstraintLayout vehicleTypeContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypeContainerLayout == null) {
        break missingId;
      }

      id = R.id.vehicleTypeSpinner;
      Spinner vehicleTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypeSpinner == null) {
        break missingId;
      }

      // Last lookup: getting past it means all 42 descendants were found.
      id = R.id.vehicleTypeTitleTextView;
      AppCompatTextView vehicleTypeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypeTitleTextView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if rootView
      // is some other ViewGroup, and that check comes after all the child lookups rather than
      // before them.
      return new FragmentAssistanceViewBinding((CoordinatorLayout) rootView, addressTextView,
          bottomDividerView, bottomSheet, button, buttonSignIn, callButtonLayout,
          callButtonTitleTextView, callContainerLayout, callImageView, centerImage, circleImageView,
          circleProfileView, circleViewText, commentBottomDividerView, commentTextInputLayout,
          dividerView, fieldsConstraintLayout, fuelTypeContainerLayout, fuelTypeSpinner,
          fuelTypeTitleTextView, imageView, list, listBottomDividerView, map, mapViewProgressBar,
          navTitleTextView, noRoadsideAssistanceDescTextView, noRoadsideAssistanceLayout,
          noRoadsideAssistanceTitleTextView, overlay, overlayActionSheet,
          phoneNumberContainerLayout, phoneNumberInputLayout, phoneNumberTitleTextView,
          progressBar, toolBarContainerView, vehicleColorContainerLayout, vehicleColorSpinner,
          vehicleColorTitleTextView, vehicleTypeContainerLayout, vehicleTypeSpinner,
          vehicleTypeTitleTextView);
    }
    // getResourceName gives the full package:type/entry name, for example one ending in
    // :id/bottomSheet, so the message names the view by its layout id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with NullPointerException and names only the first missing id in lookup order;
    // other missing views are not reported, so once one is fixed the next may surface.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
