/*
 * Declares the typed holder for the item_all_transactions_v2 layout. It exposes date, price and
 * username TextViews and a RadioButton as final fields filled by a subclass constructor. Instances
 * come from inflate, whose overloads without a component supply DataBindingUtil's default and
 * reach inflateInternal with this layout id. They can also come from bind on a view already
 * inflated from the layout.
 */
package com.almedex.eventpaypro.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almedex.eventpaypro.merchant.R;

public abstract class ItemAllTransactionsV2Binding extends ViewDataBinding {
  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView usernameTextView;

  /**
   * Three parameters share the TextView type, so callers must keep the order date, price,
   * username. A swap compiles but points each field at the wrong view.
   */
  protected ItemAllTransactionsV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateTextView, TextView priceTextView, RadioButton radioButton,
      TextView usernameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTextView = dateTextView;
    this.priceTextView = priceTextView;
    this.radioButton = radioButton;
    this.usernameTextView = usernameTextView;
  }

  @NonNull
  public static ItemAllTransactionsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAllTransactionsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAllTransactionsV2Binding>inflateInternal(inflater, R.layout.item_all_transactions_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAllTransactionsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAllTransactionsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the root itself.
    return ViewDataBinding.<ItemAllTransactionsV2Binding>inflateInternal(inflater, R.layout.item_all_transactions_v2, null, false, component);
  }

  public static ItemAllTransactionsV2Binding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAllTransactionsV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAllTransactionsV2Binding)bind(component, view, R.layout.item_all_transactions_v2);
  }
}
