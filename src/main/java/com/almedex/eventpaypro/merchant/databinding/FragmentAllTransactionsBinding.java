/*
 * Gives typed access to ten views of the fragment_all_transactions layout, among them a
 * RecyclerView, a ProgressBar, an AppCompatEditText inside a TextInputLayout and three
 * ConstraintLayouts. Callers get an instance from inflate, which builds a new view tree from
 * R.layout.fragment_all_transactions, or from bind, which wraps a tree already built from that
 * layout. The overloads taking an explicit component do the work, and the shorter ones forward to
 * them with DataBindingUtil.getDefaultComponent(). A concrete subclass finds each view and hands
 * it to the protected constructor, and the final fields never change after that.
 */
package com.almedex.eventpaypro.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.almedex.eventpaypro.merchant.R;

public abstract class FragmentAllTransactionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final ConstraintLayout cancelTransactionButton;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final TextView printTextView;

  @NonNull
  public final ConstraintLayout printTransactionButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView resetTicketsButton;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * Parameters follow the field names in alphabetical order, and a subclass casting its mapped
   * views must cast them in this same order or a field gets the wrong widget. _localFieldCount
   * goes to ViewDataBinding as the number of observable fields the binding tracks.
   */
  protected FragmentAllTransactionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountTextView, ConstraintLayout cancelTransactionButton,
      ConstraintLayout constraintLayout2, TextView printTextView,
      ConstraintLayout printTransactionButton, ProgressBar progressBar, RecyclerView recyclerView,
      ImageView resetTicketsButton, AppCompatEditText searchEditText,
      TextInputLayout textInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTextView = amountTextView;
    this.cancelTransactionButton = cancelTransactionButton;
    this.constraintLayout2 = constraintLayout2;
    this.printTextView = printTextView;
    this.printTransactionButton = printTransactionButton;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.resetTicketsButton = resetTicketsButton;
    this.searchEditText = searchEditText;
    this.textInputLayout = textInputLayout;
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only supplies layout
   * parameters for the top view.
   */
  @NonNull
  public static FragmentAllTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id fixes which layout is inflated, and the library's generic return yields this
   * binding type.
   */
  @NonNull
  @Deprecated
  public static FragmentAllTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAllTransactionsBinding>inflateInternal(inflater, R.layout.fragment_all_transactions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAllTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so parent-dependent layout_ attributes of the
   * top view are not applied until the caller adds it to a container.
   */
  @NonNull
  @Deprecated
  public static FragmentAllTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAllTransactionsBinding>inflateInternal(inflater, R.layout.fragment_all_transactions, null, false, component);
  }

  /**
   * view must have been inflated from fragment_all_transactions, because the layout id passed
   * below chooses the binding type that is then cast.
   */
  public static FragmentAllTransactionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAllTransactionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAllTransactionsBinding)bind(component, view, R.layout.fragment_all_transactions);
  }
}
