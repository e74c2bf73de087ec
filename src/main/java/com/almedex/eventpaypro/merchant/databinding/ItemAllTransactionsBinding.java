/*
 * Binds one row of the item_all_transactions layout: four final view references plus a bindable
 * Transaction held in mData. Static factories inflate that layout or attach to a view already
 * inflated from it. The concrete subclass mapped to that layout implements setData, and getData
 * reads mData back. Inflate overloads end in ViewDataBinding.inflateInternal and bind overloads in
 * ViewDataBinding.bind, each with R.layout.item_all_transactions.
 */
package com.almedex.eventpaypro.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almedex.eventpaypro.merchant.R;
import com.almedex.eventpaypro.model.Transaction;

public abstract class ItemAllTransactionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView companyNameTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final RadioButton radioButton;

  @Bindable
  protected Transaction mData;

  /**
   * The Transaction is not a constructor argument; it arrives later through setData.
   */
  protected ItemAllTransactionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView companyNameTextView, TextView dateTextView, TextView priceTextView,
      RadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companyNameTextView = companyNameTextView;
    this.dateTextView = dateTextView;
    this.priceTextView = priceTextView;
    this.radioButton = radioButton;
  }

  /**
   * Abstract, so the concrete subclass decides how the value is stored and which views refresh.
   */
  public abstract void setData(@Nullable Transaction data);

  @Nullable
  public Transaction getData() {
    // Returns the held reference itself, so changes to the returned Transaction affect the bound
    // object.
    return mData;
  }

  /**
   * A parent with attachToRoot false gives the row layout params without adding it; true also adds
   * it.
   */
  @NonNull
  public static ItemAllTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemAllTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAllTransactionsBinding>inflateInternal(inflater, R.layout.item_all_transactions, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAllTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row root's layout_ attributes are not applied as layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemAllTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAllTransactionsBinding>inflateInternal(inflater, R.layout.item_all_transactions, null, false, component);
  }

  /**
   * Attaches to a view already inflated from item_all_transactions, e.g. an existing row view.
   */
  public static ItemAllTransactionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ItemAllTransactionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id maps to an ItemAllTransactionsBinding subclass.
    return (ItemAllTransactionsBinding)bind(component, view, R.layout.item_all_transactions);
  }
}
