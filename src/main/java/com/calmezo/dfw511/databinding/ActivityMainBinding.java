/*
 * Inflates or binds the activity_main layout and keeps typed references to its bottom navigation
 * bar and progress bar. Both inflate overloads end in bind, which looks up each required child by
 * id in turn. If any child is not found, bind throws with that id's resource name, so a partly
 * filled binding is never returned. getRoot returns the root ConstraintLayout.
 */
package com.calmezo.dfw511.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmezo.dfw511.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * View binding for activity_main. The nav host fragment is not a field; MainActivity finds it by
 * id through findNavController.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView navView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.navView = navView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_* attributes are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a true attachToParent is handled by addView
    // below; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view it was
    // seeking; reaching the return means both views were found.
    missingId: {
      id = R.id.navView;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind expects the layout's own root view of that
      // type.
      return new ActivityMainBinding((ConstraintLayout) rootView, navView, progressBar);
    }
    // Turns the int id back into its package-qualified resource name so the exception names the
    // missing view, e.g. navView if the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
