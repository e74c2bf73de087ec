/*
 * Binds the fragment_star_mode_products layout, holding thirteen final view references. Static
 * factories inflate that layout or attach to a view already inflated from it. The view set matches
 * FragmentProductsBinding except that there is no scanTypeTextView, so the two binding types are
 * not interchangeable even though most fields share names. Inflate overloads end in
 * ViewDataBinding.inflateInternal and bind overloads in ViewDataBinding.bind, each with
 * R.layout.fragment_star_mode_products. The object returned is the concrete subclass, such as
 * FragmentStarModeProductsBindingImpl, that the runtime maps to that layout.
 */
package com.almedex.eventpaypro.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.almedex.eventpaypro.merchant.R;

public abstract class FragmentStarModeProductsBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout continuePaymentButton;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat2;

  @NonNull
  public final ImageView resetTicketsButton;

  @NonNull
  public final ImageView scanTypeImageView;

  @NonNull
  public final ConstraintLayout searchButton;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Views come in alphabetical order of field name; FragmentStarModeProductsBindingImpl supplies
   * them from its slot array, e.g. resetTicketsButton from bindings[13] and scanTypeImageView from
   * bindings[12].
   */
  protected FragmentStarModeProductsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView amountTextView, ConstraintLayout constraintLayout2,
      ConstraintLayout continuePaymentButton, FrameLayout frameLayout,
      LinearLayoutCompat linearLayoutCompat2, ImageView resetTicketsButton,
      ImageView scanTypeImageView, ConstraintLayout searchButton, ImageView searchIcon,
      TabLayout tabLayout, TextView textView18, TextView textView26, ViewPager viewPager) {
    // The subclass passes _localFieldCount as 0, so the superclass tracks no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTextView = amountTextView;
    this.constraintLayout2 = constraintLayout2;
    this.continuePaymentButton = continuePaymentButton;
    this.frameLayout = frameLayout;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.resetTicketsButton = resetTicketsButton;
    this.scanTypeImageView = scanTypeImageView;
    this.searchButton = searchButton;
    this.searchIcon = searchIcon;
    this.tabLayout = tabLayout;
    this.textView18 = textView18;
    this.textView26 = textView26;
    this.viewPager = viewPager;
  }

  /**
   * The parent supplies the root's layout params; when attachToRoot is true the view is also added
   * to it.
   */
  @NonNull
  public static FragmentStarModeProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentStarModeProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null component is accepted, and the layout id is always fragment_star_mode_products.
    return ViewDataBinding.<FragmentStarModeProductsBinding>inflateInternal(inflater, R.layout.fragment_star_mode_products, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStarModeProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form with no parent, so the returned root is detached and gets
    // no parent-derived layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentStarModeProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStarModeProductsBinding>inflateInternal(inflater, R.layout.fragment_star_mode_products, null, false, component);
  }

  /**
   * Only for a view inflated from fragment_star_mode_products; nothing new is inflated.
   */
  public static FragmentStarModeProductsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static FragmentStarModeProductsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the layout id resolving to a FragmentStarModeProductsBinding subclass.
    return (FragmentStarModeProductsBinding)bind(component, view, R.layout.fragment_star_mode_products);
  }
}
