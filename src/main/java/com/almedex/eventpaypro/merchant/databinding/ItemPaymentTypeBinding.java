/*
 * Gives typed access to the item_payment_type layout: its ConstraintLayout root, an icon and two
 * text views, plus static factories that inflate or bind it. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated ones. Those hand
 * R.layout.item_payment_type to ViewDataBinding, so the binding class is chosen from that layout
 * id.
 */
package com.almedex.eventpaypro.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almedex.eventpaypro.merchant.R;

public abstract class ItemPaymentTypeBinding extends ViewDataBinding {
  /**
   * This is the root view of the layout itself (slot 0 of the subclass's bindings array), not a
   * child of it.
   */
  @NonNull
  public final ConstraintLayout backgroundConstraintLayout;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView paymentDescriptionTextView;

  @NonNull
  public final TextView paymentTypeTextView;

  /**
   * The views arrive already cast by the subclass, which passes 0 as the local field count since
   * it observes nothing.
   */
  protected ItemPaymentTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout backgroundConstraintLayout, ImageView iconImageView,
      TextView paymentDescriptionTextView, TextView paymentTypeTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundConstraintLayout = backgroundConstraintLayout;
    this.iconImageView = iconImageView;
    this.paymentDescriptionTextView = paymentDescriptionTextView;
    this.paymentTypeTextView = paymentTypeTextView;
  }

  @NonNull
  public static ItemPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root only supplies layout parameters; with true, the
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPaymentTypeBinding>inflateInternal(inflater, R.layout.item_payment_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaymentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from one until the caller
    // adds it.
    return ViewDataBinding.<ItemPaymentTypeBinding>inflateInternal(inflater, R.layout.item_payment_type, null, false, component);
  }

  public static ItemPaymentTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPaymentTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_payment_type.
    return (ItemPaymentTypeBinding)bind(component, view, R.layout.item_payment_type);
  }
}
