/*
 * View binding for fragment_disclaimer_dialog, whose root must be a LinearLayout. The inflate
 * methods build the view tree and hand it to bind. bind looks up four child views by id and
 * returns an instance that exposes them as fields and the root through getRoot. Unlike the
 * data-binding classes, it keeps no dirty state and does no rebinding. It only holds these
 * references.
 */
package com.calmezo.dfw511.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmezo.dfw511.R;

public final class FragmentDisclaimerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxDoNotShow;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final TextView disclaimerTitle;

  @NonNull
  public final AppCompatButton submitButton;

  private FragmentDisclaimerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxDoNotShow, @NonNull TextView disclaimerText,
      @NonNull TextView disclaimerTitle, @NonNull AppCompatButton submitButton) {
    this.rootView = rootView;
    this.checkBoxDoNotShow = checkBoxDoNotShow;
    this.disclaimerText = disclaimerText;
    this.disclaimerTitle = disclaimerTitle;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisclaimerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisclaimerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so that root stays the layout's own view. LayoutInflater would
    // return the parent if it attached. The parent is still used to build layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_disclaimer_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisclaimerDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    // On success the method returns from inside the labelled block. Any failed lookup breaks out
    // with id still holding the id that was not found.
    missingId: {
      id = R.id.checkBoxDoNotShow;
      // findChildViewById searches below rootView and yields null when no view has that id.
      CheckBox checkBoxDoNotShow = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDoNotShow == null) {
        break missingId;
      }

      id = R.id.disclaimerText;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.id.disclaimerTitle;
      TextView disclaimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTitle == null) {
        break missingId;
      }

      id = R.id.submitButton;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast assumes rootView is a LinearLayout. Any other root type throws
      // ClassCastException.
      return new FragmentDisclaimerDialogBinding((LinearLayout) rootView, checkBoxDoNotShow,
          disclaimerText, disclaimerTitle, submitButton);
    }
    // Converts the numeric id into its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
