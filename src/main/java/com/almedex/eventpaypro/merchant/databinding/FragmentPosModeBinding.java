/*
 * Gives typed access to the 28 views of fragment_pos_mode, among them a TextInputEditText inside a
 * TextInputLayout, a RecyclerView, two ImageViews, twelve number-named views and several
 * ConstraintLayouts. inflate builds a new view tree from R.layout.fragment_pos_mode, and bind
 * wraps a tree already built from it. The overloads without a component forward to the deprecated
 * overloads with DataBindingUtil.getDefaultComponent(). A subclass locates every view and passes
 * all 28 to the protected constructor; the final fields never change afterwards.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.almedex.eventpaypro.merchant.R;

public abstract class FragmentPosModeBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText amountTextInputEditText;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  /**
   * FragmentPosModeBindingImpl passes the layout's root view here, so container is the top of the
   * whole tree rather than a nested child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout continuePaymentButton;

  /**
   * number0 through number9 and numberComma are TextViews, but numberDelete is a ConstraintLayout,
   * so code handling all twelve number-named views as one group cannot treat every one as a
   * TextView.
   */
  @NonNull
  public final TextView number0;

  @NonNull
  public final TextView number1;

  @NonNull
  public final TextView number2;

  @NonNull
  public final TextView number3;

  @NonNull
  public final TextView number4;

  @NonNull
  public final TextView number5;

  @NonNull
  public final TextView number6;

  @NonNull
  public final TextView number7;

  @NonNull
  public final TextView number8;

  @NonNull
  public final TextView number9;

  @NonNull
  public final TextView numberComma;

  @NonNull
  public final ConstraintLayout numberDelete;

  /**
   * The only RecyclerView in the layout; it still needs an adapter and layout manager set from
   * outside, since this binding assigns none.
   */
  @NonNull
  public final RecyclerView priceListRecyclerView;

  @NonNull
  public final ImageView resetTicketsButton;

  @NonNull
  public final ImageView scanTypeImageView;

  @NonNull
  public final TextView scanTypeTextView;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView188;

  @NonNull
  public final TextInputLayout tilLoginActivityPassword;

  /**
   * Takes 28 views in alphabetical order of field name, from amountTextInputEditText to
   * tilLoginActivityPassword. FragmentPosModeBindingImpl casts its mapped array in exactly this
   * order; moving a parameter without changing those casts would put a wrong widget in a field or
   * fail the cast at construction.
   */
  protected FragmentPosModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText amountTextInputEditText, TextView amountTextView,
      ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3,
      ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout7,
      ConstraintLayout constraintLayout8, ConstraintLayout container,
      ConstraintLayout continuePaymentButton, TextView number0, TextView number1, TextView number2,
      TextView number3, TextView number4, TextView number5, TextView number6, TextView number7,
      TextView number8, TextView number9, TextView numberComma, ConstraintLayout numberDelete,
      RecyclerView priceListRecyclerView, ImageView resetTicketsButton,
      ImageView scanTypeImageView, TextView scanTypeTextView, TextView textView16,
      TextView textView188, TextInputLayout tilLoginActivityPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTextInputEditText = amountTextInputEditText;
    this.amountTextView = amountTextView;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout7 = constraintLayout7;
    this.constraintLayout8 = constraintLayout8;
    this.container = container;
    this.continuePaymentButton = continuePaymentButton;
    this.number0 = number0;
    this.number1 = number1;
    this.number2 = number2;
    this.number3 = number3;
    this.number4 = number4;
    this.number5 = number5;
    this.number6 = number6;
    this.number7 = number7;
    this.number8 = number8;
    this.number9 = number9;
    this.numberComma = numberComma;
    this.numberDelete = numberDelete;
    this.priceListRecyclerView = priceListRecyclerView;
    this.resetTicketsButton = resetTicketsButton;
    this.scanTypeImageView = scanTypeImageView;
    this.scanTypeTextView = scanTypeTextView;
    this.textView16 = textView16;
    this.textView188 = textView188;
    this.tilLoginActivityPassword = tilLoginActivityPassword;
  }

  /**
   * With attachToRoot true the inflated tree joins root; with false, root only provides layout
   * parameters for the top view.
   */
  @NonNull
  public static FragmentPosModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id chooses the layout to inflate, and the library's generic return gives back this
   * binding type.
   */
  @NonNull
  @Deprecated
  public static FragmentPosModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPosModeBinding>inflateInternal(inflater, R.layout.fragment_pos_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPosModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is used and nothing is attached, so parent-dependent layout_ attributes of the top
   * view wait until the caller adds the view to a container.
   */
  @NonNull
  @Deprecated
  public static FragmentPosModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPosModeBinding>inflateInternal(inflater, R.layout.fragment_pos_mode, null, false, component);
  }

  /**
   * view must come from fragment_pos_mode, because the layout id given below picks the binding
   * type that is then cast.
   */
  public static FragmentPosModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPosModeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPosModeBinding)bind(component, view, R.layout.fragment_pos_mode);
  }
}
