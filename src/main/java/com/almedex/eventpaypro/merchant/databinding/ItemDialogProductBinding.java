/*
 * Gives typed access to the price, product-name and star-total text views of the
 * item_dialog_product layout, plus static factories that inflate or bind it. Each overload without
 * a component passes DataBindingUtil.getDefaultComponent() to its deprecated counterpart. That
 * counterpart hands R.layout.item_dialog_product to ViewDataBinding, so the concrete binding is
 * chosen from that layout id.
 */
package com.almedex.eventpaypro.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almedex.eventpaypro.merchant.R;

public abstract class ItemDialogProductBinding extends ViewDataBinding {
  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView productNameTextView;

  @NonNull
  public final TextView totalStarTextView;

  /**
   * The subclass casts these views out of its bindings array and passes 0 as the local field
   * count, as it observes nothing.
   */
  protected ItemDialogProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView priceTextView, TextView productNameTextView, TextView totalStarTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceTextView = priceTextView;
    this.productNameTextView = productNameTextView;
    this.totalStarTextView = totalStarTextView;
  }

  @NonNull
  public static ItemDialogProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root only supplies layout parameters; with true, the row
    // is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDialogProductBinding>inflateInternal(inflater, R.layout.item_dialog_product, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDialogProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from one until the caller
    // adds it somewhere.
    return ViewDataBinding.<ItemDialogProductBinding>inflateInternal(inflater, R.layout.item_dialog_product, null, false, component);
  }

  public static ItemDialogProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDialogProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_dialog_product.
    return (ItemDialogProductBinding)bind(component, view, R.layout.item_dialog_product);
  }
}
