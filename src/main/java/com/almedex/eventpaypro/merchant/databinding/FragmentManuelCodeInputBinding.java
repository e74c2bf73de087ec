/*
 * Gives typed access to four views of fragment_manuel_code_input: the ImageView imageView11, the
 * TextInputEditText manuelCodeEditText, the TextView sendCodeButton and the TextInputLayout
 * tilLoginActivityPassword. inflate creates the tree from that layout and bind attaches to one
 * already created. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take one. The
 * protected constructor receives every view from a subclass, and the final fields stay fixed from
 * then on.
 */
package com.almedex.eventpaypro.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.almedex.eventpaypro.merchant.R;

public abstract class FragmentManuelCodeInputBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final TextInputEditText manuelCodeEditText;

  /**
   * sendCodeButton is typed as a TextView, so any code that treats it as a Button has to cast it.
   */
  @NonNull
  public final TextView sendCodeButton;

  @NonNull
  public final TextInputLayout tilLoginActivityPassword;

  /**
   * Views are expected in alphabetical order of field name; a subclass casting its mapped views
   * out of that order puts the wrong widget in a field.
   */
  protected FragmentManuelCodeInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView11, TextInputEditText manuelCodeEditText,
      TextView sendCodeButton, TextInputLayout tilLoginActivityPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView11 = imageView11;
    this.manuelCodeEditText = manuelCodeEditText;
    this.sendCodeButton = sendCodeButton;
    this.tilLoginActivityPassword = tilLoginActivityPassword;
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root or only measured against
   * root's layout parameters.
   */
  @NonNull
  public static FragmentManuelCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManuelCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentManuelCodeInputBinding>inflateInternal(inflater, R.layout.fragment_manuel_code_input, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManuelCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflating without a parent leaves parent-dependent layout_ attributes of the top view
   * unapplied until the view is added to a container.
   */
  @NonNull
  @Deprecated
  public static FragmentManuelCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentManuelCodeInputBinding>inflateInternal(inflater, R.layout.fragment_manuel_code_input, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from fragment_manuel_code_input; the layout id passed
   * below decides the binding type that is cast.
   */
  public static FragmentManuelCodeInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManuelCodeInputBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentManuelCodeInputBinding)bind(component, view, R.layout.fragment_manuel_code_input);
  }
}
