/*
 * Binding base for the activity_pre_payment layout, exposing ten views: seven text views, the
 * products and payment-type RecyclerViews, and a cancel button. The subclass locates the views and
 * passes them to the constructor. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.activity_pre_payment, and each bind overload ends in ViewDataBinding.bind with it.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.almedex.eventpaypro.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.almedex.eventpaypro.merchant.R;

public abstract class ActivityPrePaymentBinding extends ViewDataBinding {
  @NonNull
  public final TextView balanceTextView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final RecyclerView paymentTypesRecyclerView;

  @NonNull
  public final TextView phoneNumberTextView;

  @NonNull
  public final RecyclerView productsRecyclerView;

  @NonNull
  public final TextView starCountTextView;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView totalStarTextView;

  @NonNull
  public final TextView totalTextView;

  /**
   * Parameters follow the field names alphabetically, not the slot order. An added view must go in
   * at the same place here and in the subclass's positional call.
   */
  protected ActivityPrePaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView balanceTextView, Button cancelButton, RecyclerView paymentTypesRecyclerView,
      TextView phoneNumberTextView, RecyclerView productsRecyclerView, TextView starCountTextView,
      TextView textView21, TextView textView24, TextView totalStarTextView,
      TextView totalTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceTextView = balanceTextView;
    this.cancelButton = cancelButton;
    this.paymentTypesRecyclerView = paymentTypesRecyclerView;
    this.phoneNumberTextView = phoneNumberTextView;
    this.productsRecyclerView = productsRecyclerView;
    this.starCountTextView = starCountTextView;
    this.textView21 = textView21;
    this.textView24 = textView24;
    this.totalStarTextView = totalStarTextView;
    this.totalTextView = totalTextView;
  }

  /**
   * Same as the four-argument form, using the default component.
   */
  @NonNull
  public static ActivityPrePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root; false uses root only to resolve layout
    // params, as LayoutInflater does.
    return ViewDataBinding.<ActivityPrePaymentBinding>inflateInternal(inflater, R.layout.activity_pre_payment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's root takes no layout params from any container.
    return ViewDataBinding.<ActivityPrePaymentBinding>inflateInternal(inflater, R.layout.activity_pre_payment, null, false, component);
  }

  public static ActivityPrePaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrePaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an activity_pre_payment layout.
    return (ActivityPrePaymentBinding)bind(component, view, R.layout.activity_pre_payment);
  }
}
