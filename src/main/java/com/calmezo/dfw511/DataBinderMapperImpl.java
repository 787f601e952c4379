/*
 * Maps the app's layout resource ids to generated data-binding classes for eleven layouts and
 * checks each inflated view's tag before building a binding. getDataBinder first turns a resource
 * id into a small internal code through INTERNAL_LAYOUT_ID_LOOKUP, then compares the root view's
 * tag string with the expected one and either constructs the matching binding, throws, or returns
 * null for an id it does not know. getLayoutId goes the other way, from a tag string to a resource
 * id through InnerLayoutIdLookup, and convertBrIdToString names variable ids through
 * InnerBrLookup. All three tables are filled in static initializers and only read afterwards.
 * collectDependencies lists the base-adapters mapper as the one dependency.
 */
package com.calmezo.dfw511;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmezo.dfw511.databinding.AdapterAppItemBindingImpl;
import com.calmezo.dfw511.databinding.AdapterCheckboxViewBindingImpl;
import com.calmezo.dfw511.databinding.AdapterEventTypeItemBindingImpl;
import com.calmezo.dfw511.databinding.AdapterHomeMenuItemBindingImpl;
import com.calmezo.dfw511.databinding.AdapterRadioButtonViewBindingImpl;
import com.calmezo.dfw511.databinding.FragmentAppsViewBindingImpl;
import com.calmezo.dfw511.databinding.FragmentChangeLanguageViewBindingImpl;
import com.calmezo.dfw511.databinding.FragmentContactMethodViewBindingImpl;
import com.calmezo.dfw511.databinding.FragmentEditProfileViewBindingImpl;
import com.calmezo.dfw511.databinding.FragmentHomeViewBindingImpl;
import com.calmezo.dfw511.databinding.FragmentProfileViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 is left
   * free to mean that the layout is not handled here.
   */
  private static final int LAYOUT_ADAPTERAPPITEM = 1;

  private static final int LAYOUT_ADAPTERCHECKBOXVIEW = 2;

  private static final int LAYOUT_ADAPTEREVENTTYPEITEM = 3;

  private static final int LAYOUT_ADAPTERHOMEMENUITEM = 4;

  private static final int LAYOUT_ADAPTERRADIOBUTTONVIEW = 5;

  private static final int LAYOUT_FRAGMENTAPPSVIEW = 6;

  private static final int LAYOUT_FRAGMENTCHANGELANGUAGEVIEW = 7;

  private static final int LAYOUT_FRAGMENTCONTACTMETHODVIEW = 8;

  private static final int LAYOUT_FRAGMENTEDITPROFILEVIEW = 9;

  private static final int LAYOUT_FRAGMENTHOMEVIEW = 10;

  private static final int LAYOUT_FRAGMENTPROFILEVIEW = 11;

  /**
   * Keys are resource ids and values the codes 1 to 11; the capacity matches the eleven entries
   * put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // Runs once when the class loads, so the table is complete before any getDataBinder call reads
    // it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calmezo.dfw511.R.layout.adapter_app_item, LAYOUT_ADAPTERAPPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calmezo.dfw511.R.layout.adapter_checkbox_view, LAYOUT_ADAPTERCHECKBOXVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calmezo.dfw511.R.layout.adapter_event_type_item, LAYOUT_ADAPTEREVENTTYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calmezo.dfw511.R.layout.adapter_home_menu_item, LAYOUT_ADAPTERHOMEMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calmezo.dfw511.R.layout.adapter_radio_button_view, LAYOUT_ADAPTERRADIOBUTTONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calmezo.dfw511.R.layout.fragment_apps_view, LAYOUT_FRAGMENTAPPSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calmezo.dfw511.R.layout.fragment_change_language_view, LAYOUT_FRAGMENTCHANGELANGUAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calmezo.dfw511.R.layout.fragment_contact_method_view, LAYOUT_FRAGMENTCONTACTMETHODVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calmezo.dfw511.R.layout.fragment_edit_profile_view, LAYOUT_FRAGMENTEDITPROFILEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calmezo.dfw511.R.layout.fragment_home_view, LAYOUT_FRAGMENTHOMEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calmezo.dfw511.R.layout.fragment_profile_view, LAYOUT_FRAGMENTPROFILEVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layoutId yields 0, fails the > 0 test and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A registered layout whose root view carries no tag stops here with a RuntimeException
      // before any binding is constructed.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADAPTERAPPITEM: {
          // The tag must equal "layout/<name>_0" exactly; calling equals on the literal means a
          // null-safe, type-safe comparison, so a tag of another type simply fails the test and
          // its value appears in the exception message.
          if ("layout/adapter_app_item_0".equals(tag)) {
            return new AdapterAppItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_app_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCHECKBOXVIEW: {
          if ("layout/adapter_checkbox_view_0".equals(tag)) {
            return new AdapterCheckboxViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_checkbox_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTEREVENTTYPEITEM: {
          if ("layout/adapter_event_type_item_0".equals(tag)) {
            return new AdapterEventTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_event_type_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERHOMEMENUITEM: {
          if ("layout/adapter_home_menu_item_0".equals(tag)) {
            return new AdapterHomeMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_home_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERRADIOBUTTONVIEW: {
          if ("layout/adapter_radio_button_view_0".equals(tag)) {
            return new AdapterRadioButtonViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_radio_button_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPSVIEW: {
          if ("layout/fragment_apps_view_0".equals(tag)) {
            return new FragmentAppsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apps_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGELANGUAGEVIEW: {
          if ("layout/fragment_change_language_view_0".equals(tag)) {
            return new FragmentChangeLanguageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_language_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTMETHODVIEW: {
          if ("layout/fragment_contact_method_view_0".equals(tag)) {
            return new FragmentContactMethodViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_method_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITPROFILEVIEW: {
          if ("layout/fragment_edit_profile_view_0".equals(tag)) {
            return new FragmentEditProfileViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEVIEW: {
          if ("layout/fragment_home_view_0".equals(tag)) {
            return new FragmentHomeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEVIEW: {
          if ("layout/fragment_profile_view_0".equals(tag)) {
            return new FragmentProfileViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because every case of the
    // switch either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; after that check the method returns null for
      // registered and unregistered ids alike, as no case here builds a binding from several root
      // views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, so callers cannot tell the two apart.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup here runs its static initializer on first use, so the string map
    // is built only when a tag is first resolved.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing; for example "layout/fragment_home_view_0" returns
    // R.layout.fragment_home_view, while an unlisted string returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other localId comes back as the null that SparseArray.get
    // returns for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the variable-id names in a nested class so they are built only when convertBrIdToString
   * first needs them.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Pairs id 0 with the name of BR._all, the one variable id declared in BR.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the same tag strings getDataBinder compares against, so a tag resolved here maps back
   * through INTERNAL_LAYOUT_ID_LOOKUP; for instance "layout/fragment_home_view_0" gives
   * R.layout.fragment_home_view, whose internal code is 10.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 11 matches the eleven tag entries added in the static block.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/adapter_app_item_0", com.calmezo.dfw511.R.layout.adapter_app_item);
      sKeys.put("layout/adapter_checkbox_view_0", com.calmezo.dfw511.R.layout.adapter_checkbox_view);
      sKeys.put("layout/adapter_event_type_item_0", com.calmezo.dfw511.R.layout.adapter_event_type_item);
      sKeys.put("layout/adapter_home_menu_item_0", com.calmezo.dfw511.R.layout.adapter_home_menu_item);
      sKeys.put("layout/adapter_radio_button_view_0", com.calmezo.dfw511.R.layout.adapter_radio_button_view);
      sKeys.put("layout/fragment_apps_view_0", com.calmezo.dfw511.R.layout.fragment_apps_view);
      sKeys.put("layout/fragment_change_language_view_0", com.calmezo.dfw511.R.layout.fragment_change_language_view);
      sKeys.put("layout/fragment_contact_method_view_0", com.calmezo.dfw511.R.layout.fragment_contact_method_view);
      sKeys.put("layout/fragment_edit_profile_view_0", com.calmezo.dfw511.R.layout.fragment_edit_profile_view);
      sKeys.put("layout/fragment_home_view_0", com.calmezo.dfw511.R.layout.fragment_home_view);
      sKeys.put("layout/fragment_profile_view_0", com.calmezo.dfw511.R.layout.fragment_profile_view);
    }
  }
}
