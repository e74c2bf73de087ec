/*
 * Turns a layout resource id and its root view's tag into the matching binding object for 21
 * layouts, and maps tags and BR ids back to resource ids and names. getDataBinder translates the
 * resource id through INTERNAL_LAYOUT_ID_LOOKUP into a local index from 1 to 21, then builds the
 * binding only if the view's tag equals "layout/<layout name>_0" for that layout. getLayoutId and
 * convertBrIdToString read the InnerLayoutIdLookup and InnerBrLookup tables, and
 * collectDependencies supplies one further mapper. The constants, both layout tables and the
 * switch must list the same layouts.
 */
package com.almedex.eventpaypro.merchant;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.almedex.eventpaypro.merchant.databinding.ActivityMerchantBindingImpl;
import com.almedex.eventpaypro.merchant.databinding.ActivityPrePaymentBindingImpl;
import com.almedex.eventpaypro.merchant.databinding.ActivityScanBindingImpl;
import com.almedex.eventpaypro.merchant.databinding.ActivityStarModeMerchantBindingImpl;
import com.almedex.eventpaypro.merchant.databinding.FragmentAllTransactionsBindingImpl;
import com.almedex.eventpaypro.merchant.databinding.FragmentHoneywellScanBarcodeBindingImpl;
import com.almedex.eventpaypro.merchant.databinding.FragmentManuelCodeInputBindingImpl;
import com.almedex.eventpaypro.merchant.databinding.FragmentPosModeBindingImpl;
import com.almedex.eventpaypro.merchant.databinding.FragmentProductListBindingImpl;
import com.almedex.eventpaypro.merchant.databinding.FragmentProductsBindingImpl;
import com.almedex.eventpaypro.merchant.databinding.FragmentReportsBindingImpl;
import com.almedex.eventpaypro.merchant.databinding.FragmentScanBarcodeBindingImpl;
import com.almedex.eventpaypro.merchant.databinding.FragmentSearchBindingImpl;
import com.almedex.eventpaypro.merchant.databinding.FragmentSettingsBindingImpl;
import com.almedex.eventpaypro.merchant.databinding.FragmentStarModeProductsBindingImpl;
import com.almedex.eventpaypro.merchant.databinding.ItemAllTransactionsBindingImpl;
import com.almedex.eventpaypro.merchant.databinding.ItemAllTransactionsV2BindingImpl;
import com.almedex.eventpaypro.merchant.databinding.ItemDialogProductBindingImpl;
import com.almedex.eventpaypro.merchant.databinding.ItemPaymentTypeBindingImpl;
import com.almedex.eventpaypro.merchant.databinding.ItemProductBindingImpl;
import com.almedex.eventpaypro.merchant.databinding.ItemTransactionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adding a layout takes a new LAYOUT_ constant, an INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case
 * with its tag and an InnerLayoutIdLookup entry; leaving out any one makes that layout fail one of
 * the lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept
   * to mean the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYMERCHANT = 1;

  private static final int LAYOUT_ACTIVITYPREPAYMENT = 2;

  private static final int LAYOUT_ACTIVITYSCAN = 3;

  private static final int LAYOUT_ACTIVITYSTARMODEMERCHANT = 4;

  private static final int LAYOUT_FRAGMENTALLTRANSACTIONS = 5;

  private static final int LAYOUT_FRAGMENTHONEYWELLSCANBARCODE = 6;

  private static final int LAYOUT_FRAGMENTMANUELCODEINPUT = 7;

  private static final int LAYOUT_FRAGMENTPOSMODE = 8;

  private static final int LAYOUT_FRAGMENTPRODUCTLIST = 9;

  private static final int LAYOUT_FRAGMENTPRODUCTS = 10;

  private static final int LAYOUT_FRAGMENTREPORTS = 11;

  private static final int LAYOUT_FRAGMENTSCANBARCODE = 12;

  private static final int LAYOUT_FRAGMENTSEARCH = 13;

  private static final int LAYOUT_FRAGMENTSETTINGS = 14;

  private static final int LAYOUT_FRAGMENTSTARMODEPRODUCTS = 15;

  private static final int LAYOUT_ITEMALLTRANSACTIONS = 16;

  private static final int LAYOUT_ITEMALLTRANSACTIONSV2 = 17;

  private static final int LAYOUT_ITEMDIALOGPRODUCT = 18;

  private static final int LAYOUT_ITEMPAYMENTTYPE = 19;

  private static final int LAYOUT_ITEMPRODUCT = 20;

  private static final int LAYOUT_ITEMTRANSACTION = 21;

  /**
   * Initial capacity 21 equals the number of entries put below, so the array need not grow while
   * the static block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Keys are resource ids, values the local indices; each layout appears once, so no put
    // overwrites another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merchant, LAYOUT_ACTIVITYMERCHANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pre_payment, LAYOUT_ACTIVITYPREPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan, LAYOUT_ACTIVITYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_star_mode_merchant, LAYOUT_ACTIVITYSTARMODEMERCHANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_transactions, LAYOUT_FRAGMENTALLTRANSACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_honeywell_scan_barcode, LAYOUT_FRAGMENTHONEYWELLSCANBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manuel_code_input, LAYOUT_FRAGMENTMANUELCODEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pos_mode, LAYOUT_FRAGMENTPOSMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_list, LAYOUT_FRAGMENTPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_products, LAYOUT_FRAGMENTPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reports, LAYOUT_FRAGMENTREPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_barcode, LAYOUT_FRAGMENTSCANBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_star_mode_products, LAYOUT_FRAGMENTSTARMODEPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_all_transactions, LAYOUT_ITEMALLTRANSACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_all_transactions_v2, LAYOUT_ITEMALLTRANSACTIONSV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_product, LAYOUT_ITEMDIALOGPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_type, LAYOUT_ITEMPAYMENTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product, LAYOUT_ITEMPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transaction, LAYOUT_ITEMTRANSACTION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_scan_barcode gives 12 and reaches the fragment_scan_barcode case;
    // a resource id never put in the table gives 0, skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked only for layouts handled here, so an untagged view of any other layout
      // still just yields null.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with no tag is treated as an error, not as an unhandled view.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string; a tag belonging to another layout, or any other
      // object, falls through to the IllegalArgumentException that quotes the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMERCHANT: {
          if ("layout/activity_merchant_0".equals(tag)) {
            return new ActivityMerchantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchant is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREPAYMENT: {
          if ("layout/activity_pre_payment_0".equals(tag)) {
            return new ActivityPrePaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pre_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCAN: {
          if ("layout/activity_scan_0".equals(tag)) {
            return new ActivityScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTARMODEMERCHANT: {
          if ("layout/activity_star_mode_merchant_0".equals(tag)) {
            return new ActivityStarModeMerchantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_star_mode_merchant is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLTRANSACTIONS: {
          if ("layout/fragment_all_transactions_0".equals(tag)) {
            return new FragmentAllTransactionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_transactions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHONEYWELLSCANBARCODE: {
          if ("layout/fragment_honeywell_scan_barcode_0".equals(tag)) {
            return new FragmentHoneywellScanBarcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_honeywell_scan_barcode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANUELCODEINPUT: {
          if ("layout/fragment_manuel_code_input_0".equals(tag)) {
            return new FragmentManuelCodeInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manuel_code_input is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSMODE: {
          if ("layout/fragment_pos_mode_0".equals(tag)) {
            return new FragmentPosModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pos_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTLIST: {
          if ("layout/fragment_product_list_0".equals(tag)) {
            return new FragmentProductListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTS: {
          if ("layout/fragment_products_0".equals(tag)) {
            return new FragmentProductsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_products is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTS: {
          if ("layout/fragment_reports_0".equals(tag)) {
            return new FragmentReportsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reports is invalid. Received: " + tag);
        }
        // ScanBarcodeFragment inflates this layout through DataBindingUtil and uses the
        // FragmentScanBarcodeBinding it gets back.
        case  LAYOUT_FRAGMENTSCANBARCODE: {
          if ("layout/fragment_scan_barcode_0".equals(tag)) {
            return new FragmentScanBarcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_barcode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTARMODEPRODUCTS: {
          if ("layout/fragment_star_mode_products_0".equals(tag)) {
            return new FragmentStarModeProductsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_star_mode_products is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALLTRANSACTIONS: {
          if ("layout/item_all_transactions_0".equals(tag)) {
            return new ItemAllTransactionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_all_transactions is invalid. Received: " + tag);
        }
        // item_all_transactions and item_all_transactions_v2 are separate layouts with separate
        // tags and bindings; _v2 is part of the layout name, while _0 ends every tag.
        case  LAYOUT_ITEMALLTRANSACTIONSV2: {
          if ("layout/item_all_transactions_v2_0".equals(tag)) {
            return new ItemAllTransactionsV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_all_transactions_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIALOGPRODUCT: {
          if ("layout/item_dialog_product_0".equals(tag)) {
            return new ItemDialogProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYMENTTYPE: {
          if ("layout/item_payment_type_0".equals(tag)) {
            return new ItemPaymentTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_payment_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCT: {
          if ("layout/item_product_0".equals(tag)) {
            return new ItemProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSACTION: {
          if ("layout/item_transaction_0".equals(tag)) {
            return new ItemTransactionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_transaction is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since every index from 1
    // to 21 has a case that either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; views past index 0 are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without consulting the map.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_product_0" gives R.layout.item_product; a tag not in the map yields
    // null, reported as 0, the same value as for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 and 1 give "_all" and "data", matching BR; any other id returns null from
    // SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on every call, holding one mapper: the data binding library's base
    // adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Java initializes a nested holder class only on first use of its field, so each table is filled
   * when convertBrIdToString or getLayoutId first runs, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Ids mirror the constants in BR; capacity 2 matches the two entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * With capacity 21 HashMap uses 32 buckets and resizes above 24 entries, so the 21 tags below
     * fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Keys must equal, character for character, the tag strings tested in getDataBinder; the
      // values are the same resource ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_merchant_0", R.layout.activity_merchant);
      sKeys.put("layout/activity_pre_payment_0", R.layout.activity_pre_payment);
      sKeys.put("layout/activity_scan_0", R.layout.activity_scan);
      sKeys.put("layout/activity_star_mode_merchant_0", R.layout.activity_star_mode_merchant);
      sKeys.put("layout/fragment_all_transactions_0", R.layout.fragment_all_transactions);
      sKeys.put("layout/fragment_honeywell_scan_barcode_0", R.layout.fragment_honeywell_scan_barcode);
      sKeys.put("layout/fragment_manuel_code_input_0", R.layout.fragment_manuel_code_input);
      sKeys.put("layout/fragment_pos_mode_0", R.layout.fragment_pos_mode);
      sKeys.put("layout/fragment_product_list_0", R.layout.fragment_product_list);
      sKeys.put("layout/fragment_products_0", R.layout.fragment_products);
      sKeys.put("layout/fragment_reports_0", R.layout.fragment_reports);
      sKeys.put("layout/fragment_scan_barcode_0", R.layout.fragment_scan_barcode);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_star_mode_products_0", R.layout.fragment_star_mode_products);
      sKeys.put("layout/item_all_transactions_0", R.layout.item_all_transactions);
      sKeys.put("layout/item_all_transactions_v2_0", R.layout.item_all_transactions_v2);
      sKeys.put("layout/item_dialog_product_0", R.layout.item_dialog_product);
      sKeys.put("layout/item_payment_type_0", R.layout.item_payment_type);
      sKeys.put("layout/item_product_0", R.layout.item_product);
      sKeys.put("layout/item_transaction_0", R.layout.item_transaction);
    }
  }
}
