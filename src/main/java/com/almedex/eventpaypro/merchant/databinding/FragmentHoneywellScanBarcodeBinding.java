/*
 * Gives typed access to three views of fragment_honeywell_scan_barcode: the TextInputEditText
 * codeInputEditText, the TextInputLayout tilAccountRegistrationActivityPhone and the ImageView
 * imageView10. inflate builds a new tree from that layout, and bind wraps a tree already built
 * from it. The short overloads of each add DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated ones that carry an explicit component. A subclass finds the views and passes them
 * to the protected constructor, after which the final fields stay fixed.
 */
package com.almedex.eventpaypro.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.almedex.eventpaypro.merchant.R;

public abstract class FragmentHoneywellScanBarcodeBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText codeInputEditText;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TextInputLayout tilAccountRegistrationActivityPhone;

  /**
   * Parameter order follows the field names alphabetically; a subclass casting its mapped views
   * must cast them in this same order.
   */
  protected FragmentHoneywellScanBarcodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText codeInputEditText, ImageView imageView10,
      TextInputLayout tilAccountRegistrationActivityPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeInputEditText = codeInputEditText;
    this.imageView10 = imageView10;
    this.tilAccountRegistrationActivityPhone = tilAccountRegistrationActivityPhone;
  }

  /**
   * The new tree goes under root only when attachToRoot is true; otherwise root just supplies
   * layout parameters for the top view.
   */
  @NonNull
  public static FragmentHoneywellScanBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHoneywellScanBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHoneywellScanBarcodeBinding>inflateInternal(inflater, R.layout.fragment_honeywell_scan_barcode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHoneywellScanBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent and no attaching, parent-dependent layout_ attributes on the top view stay
   * unapplied until the caller adds it to a container.
   */
  @NonNull
  @Deprecated
  public static FragmentHoneywellScanBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHoneywellScanBarcodeBinding>inflateInternal(inflater, R.layout.fragment_honeywell_scan_barcode, null, false, component);
  }

  /**
   * view must come from fragment_honeywell_scan_barcode, since the layout id passed below selects
   * which binding type the library builds before the cast.
   */
  public static FragmentHoneywellScanBarcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHoneywellScanBarcodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentHoneywellScanBarcodeBinding)bind(component, view, R.layout.fragment_honeywell_scan_barcode);
  }
}
