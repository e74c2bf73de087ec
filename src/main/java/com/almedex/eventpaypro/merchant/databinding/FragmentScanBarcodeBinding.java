/*
 * Binds the fragment_scan_barcode layout, exposing the flashImage ImageView and a CodeScannerView
 * from the code scanner library. Static factories inflate that layout or attach to an existing
 * view from it. Inflate overloads end in ViewDataBinding.inflateInternal and bind overloads in
 * ViewDataBinding.bind, each with R.layout.fragment_scan_barcode, so the object returned is the
 * subclass the runtime maps to that layout.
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

import com.budiyev.android.codescanner.CodeScannerView;
import com.almedex.eventpaypro.merchant.R;

public abstract class FragmentScanBarcodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView flashImage;

  @NonNull
  public final CodeScannerView scannerView;

  /**
   * Both views are set once; _localFieldCount comes from the concrete subclass and sizes the
   * superclass's observable tracking.
   */
  protected FragmentScanBarcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView flashImage, CodeScannerView scannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flashImage = flashImage;
    this.scannerView = scannerView;
  }

  /**
   * With attachToRoot false the parent only lends layout params; with true the new view is also
   * added to it.
   */
  @NonNull
  public static FragmentScanBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentScanBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScanBarcodeBinding>inflateInternal(inflater, R.layout.fragment_scan_barcode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScanBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add the returned root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentScanBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentScanBarcodeBinding>inflateInternal(inflater, R.layout.fragment_scan_barcode, null, false, component);
  }

  /**
   * The view must come from fragment_scan_barcode; this attaches to it without inflating anything
   * new.
   */
  public static FragmentScanBarcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static FragmentScanBarcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to a FragmentScanBarcodeBinding subclass.
    return (FragmentScanBarcodeBinding)bind(component, view, R.layout.fragment_scan_barcode);
  }
}
