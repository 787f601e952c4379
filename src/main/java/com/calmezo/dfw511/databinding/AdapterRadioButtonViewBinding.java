/*
 * Abstract binding for the adapter_radio_button_view layout that exposes its radio button and
 * title as typed fields; the root container has no public field here. Inflate overloads use
 * ViewDataBinding.inflateInternal with this layout id. Bind overloads use the library's layout-id
 * lookup, which constructs the concrete subclass and passes the views to the protected
 * constructor. Missing component arguments default to DataBindingUtil's default component.
 */
package com.calmezo.dfw511.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmezo.dfw511.R;

/**
 * Data-binding base class for adapter_radio_button_view. AdapterRadioButtonViewBindingImpl fills these fields
 * from the mapped views.
 */
public abstract class AdapterRadioButtonViewBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final AppCompatTextView titleTextView;

  protected AdapterRadioButtonViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButton, AppCompatTextView titleTextView) {
    // _localFieldCount is how many observable fields the base class will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static AdapterRadioButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterRadioButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root right away; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<AdapterRadioButtonViewBinding>inflateInternal(inflater, R.layout.adapter_radio_button_view, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterRadioButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterRadioButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the row's root layout_* attributes are left unresolved until it
    // is added.
    return ViewDataBinding.<AdapterRadioButtonViewBinding>inflateInternal(inflater, R.layout.adapter_radio_button_view, null, false, component);
  }

  public static AdapterRadioButtonViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterRadioButtonViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout-id lookup returns the base type; the cast expects a view from
    // adapter_radio_button_view.
    return (AdapterRadioButtonViewBinding)bind(component, view, R.layout.adapter_radio_button_view);
  }
}
