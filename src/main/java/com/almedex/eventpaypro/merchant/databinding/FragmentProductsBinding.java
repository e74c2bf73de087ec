/*
 * Gives typed access to the fourteen views of the fragment_products layout. Static factories
 * produce a binding either by inflating that layout or by attaching to a view already inflated
 * from it. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_products, and each bind overload ends in ViewDataBinding.bind, so the instance
 * returned is the concrete subclass the data binding runtime maps to that layout, such as
 * FragmentProductsBindingImpl. The view fields are final and set once in the constructor, and the
 * class declares no bindable variables, so it carries view references only.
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

public abstract class FragmentProductsBinding extends ViewDataBinding {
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
  public final TextView scanTypeTextView;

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
   * Views arrive in alphabetical order of field name, not layout order, so a subclass must pass
   * matching casts in this order; FragmentProductsBindingImpl passes bindings[11] first because
   * its id table puts amountTextView in slot 11.
   */
  protected FragmentProductsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountTextView, ConstraintLayout constraintLayout2,
      ConstraintLayout continuePaymentButton, FrameLayout frameLayout,
      LinearLayoutCompat linearLayoutCompat2, ImageView resetTicketsButton,
      ImageView scanTypeImageView, TextView scanTypeTextView, ConstraintLayout searchButton,
      ImageView searchIcon, TabLayout tabLayout, TextView textView18, TextView textView26,
      ViewPager viewPager) {
    // The superclass stores the component and root and sizes its observable-field tracking from
    // _localFieldCount, which the subclass passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTextView = amountTextView;
    this.constraintLayout2 = constraintLayout2;
    this.continuePaymentButton = continuePaymentButton;
    this.frameLayout = frameLayout;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.resetTicketsButton = resetTicketsButton;
    this.scanTypeImageView = scanTypeImageView;
    this.scanTypeTextView = scanTypeTextView;
    this.searchButton = searchButton;
    this.searchIcon = searchIcon;
    this.tabLayout = tabLayout;
    this.textView18 = textView18;
    this.textView26 = textView26;
    this.viewPager = viewPager;
  }

  /**
   * With attachToRoot false the parent only supplies layout params for the root view; with true
   * the inflated view is also added to it.
   */
  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null; the layout is fixed to fragment_products whatever the caller
    // passes.
    return ViewDataBinding.<FragmentProductsBinding>inflateInternal(inflater, R.layout.fragment_products, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent, so the root's layout_
    // attributes are not turned into layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProductsBinding>inflateInternal(inflater, R.layout.fragment_products, null, false, component);
  }

  /**
   * The view must have been inflated from fragment_products, for example a root view already
   * created from that layout.
   */
  public static FragmentProductsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static FragmentProductsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to a FragmentProductsBinding subclass, since the
    // base bind returns only ViewDataBinding.
    return (FragmentProductsBinding)bind(component, view, R.layout.fragment_products);
  }
}
