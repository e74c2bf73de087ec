/*
 * Declares the typed holder for the fragment_settings layout. It exposes three RadioButtons, a
 * RadioGroup with id scanTypeRadioGroup and a logout Button as final fields that a subclass
 * constructor sets once. Instances come from one of two paths. inflate has overloads without a
 * component, which pass DataBindingUtil's default component and end in inflateInternal with the
 * fragment_settings layout id. bind attaches to an existing view instead.
 */
package com.almedex.eventpaypro.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almedex.eventpaypro.merchant.R;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton barcodeReaderRadioButton;

  @NonNull
  public final RadioButton cameraRadioButton;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final RadioButton manuelRadioButton;

  @NonNull
  public final RadioGroup scanTypeRadioGroup;

  /**
   * Arguments must arrive in the declared field order. Passing views in another order would
   * cross-wire same-typed fields such as the three RadioButtons, because the compiler cannot tell
   * them apart.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton barcodeReaderRadioButton, RadioButton cameraRadioButton, Button logoutButton,
      RadioButton manuelRadioButton, RadioGroup scanTypeRadioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barcodeReaderRadioButton = barcodeReaderRadioButton;
    this.cameraRadioButton = cameraRadioButton;
    this.logoutButton = logoutButton;
    this.manuelRadioButton = manuelRadioButton;
    this.scanTypeRadioGroup = scanTypeRadioGroup;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; if root is null, nothing is
    // attached.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
