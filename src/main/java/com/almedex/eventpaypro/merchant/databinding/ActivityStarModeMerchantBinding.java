/*
 * Declares the typed view holder for the activity_star_mode_merchant layout and exposes its
 * BottomNavigationView and ViewPager as final fields that a subclass constructor fills. Callers
 * get an instance in one of two ways. They can inflate the layout, where the overloads without a
 * component supply DataBindingUtil's default and end in inflateInternal. Or they can wrap an
 * already inflated view through bind, which casts the library's result to this type.
 */
package com.almedex.eventpaypro.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.almedex.eventpaypro.merchant.R;

public abstract class ActivityStarModeMerchantBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the implementation
   * passes 0.
   */
  protected ActivityStarModeMerchantBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomNavigationView navigation, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigation = navigation;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityStarModeMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStarModeMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStarModeMerchantBinding>inflateInternal(inflater, R.layout.activity_star_mode_merchant, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStarModeMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStarModeMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a view tree itself.
    return ViewDataBinding.<ActivityStarModeMerchantBinding>inflateInternal(inflater, R.layout.activity_star_mode_merchant, null, false, component);
  }

  public static ActivityStarModeMerchantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStarModeMerchantBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view is not of this type.
    return (ActivityStarModeMerchantBinding)bind(component, view, R.layout.activity_star_mode_merchant);
  }
}
