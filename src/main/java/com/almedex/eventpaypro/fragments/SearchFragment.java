/*
 * Product search inside the products screen. A typed query or a scanned barcode is sent to the
 * server, and results are listed with quantities filled in from the cart. Every quantity change in
 * the list posts a ProductsEvent with category "0" carrying the listed products, which the
 * products page merges into its cart. Events from category pages of the same pay mode update
 * matching rows here. The pay mode comes from the newInstance argument, read in onActivityCreated.
 * A reset event clears the query and the rows.
 */
package com.almedex.eventpaypro.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almedex.eventpaypro.DisplayUtils;
import com.almedex.eventpaypro.EqualSpacingItemDecoration;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.activities.ScanActivity;
import com.almedex.eventpaypro.adapters.ProductListAdapter;
import com.almedex.eventpaypro.dialogs.ModalDialog;
import com.almedex.eventpaypro.events.ProductsEvent;
import com.almedex.eventpaypro.events.ResetProductsEvent;
import com.almedex.eventpaypro.merchant.databinding.FragmentSearchBinding;
import com.almedex.eventpaypro.model.Product;
import com.almedex.eventpaypro.model.Products;
import com.almedex.eventpaypro.network.NetworkCallback;
import com.almedex.eventpaypro.network.ServiceBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchFragment extends Fragment {

    public static final int PRODUCT_BARCODE_SEARCH_REQUEST = 4000;
    private static final String PAY_BY_STAR = "PAY_BY_STAR";
    FragmentSearchBinding binding;
    ProductListAdapter productListAdapter;

    /**
     * Holds the cart's products, handed over by the products page after each change, used to
     * prefill search results.
     */
    public List<Product> productList = new ArrayList<>();

    /**
     * Stays false until onActivityCreated reads the argument, so events before that are compared
     * against false.
     */
    boolean payByStar;

    /**
     * The mode is stored in the arguments Bundle, which the framework restores when it recreates
     * the fragment.
     */
    public static SearchFragment newInstance(boolean payByStar) {
        Bundle args = new Bundle();
        args.putBoolean(PAY_BY_STAR, payByStar);

        SearchFragment searchFragment = new SearchFragment();
        searchFragment.setArguments(args);

        return searchFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            payByStar = getArguments().getBoolean(PAY_BY_STAR);
        }

        // The click position is ignored. Each change sends the whole current list rather than the
        // clicked row.
        productListAdapter = new ProductListAdapter(getActivity(), position -> {
            List<Product> products = new ArrayList<>();
            for (Product product : productListAdapter.getItems()) {
                // Zero quantities pass this filter, so lowering a row to 0 also clears that
                // product in the cart.
                if (product.quantity >= 0) {
                    products.add(product);
                }
            }
            // Category "0" marks the list as coming from search. The products page copies its
            // quantities, and this fragment's own handler ignores it.
            EventBus.getDefault().post(new ProductsEvent("0", products, payByStar));
        });

        binding.recyclerView.setAdapter(productListAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // 10 dp of spacing is converted to pixels for the row gaps.
        binding.recyclerView.addItemDecoration(new EqualSpacingItemDecoration(DisplayUtils.dpToPx(10), RecyclerView.VERTICAL));


        binding.searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Handles both a hardware Enter key (on its key down only) and the keyboard's Done
            // action. Returning false lets default handling run as well.
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) || actionId == EditorInfo.IME_ACTION_DONE) {
                // A text search sends a null barcode.
                search(binding.searchEditText.getText().toString(), null);
                binding.searchEditText.clearFocus();
            }
            return false;
        });

        // The scan tile opens ScanActivity in QR mode. startActivityForResult is called on this
        // fragment, so the result comes back to onActivityResult below.
        binding.constraintLayout14.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ScanActivity.class);
            intent.putExtra("scanType", "QRCODE_SCAN");
            startActivityForResult(intent, PRODUCT_BARCODE_SEARCH_REQUEST);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled scans and results without data are ignored. A barcode search sends null text.
        if (requestCode == PRODUCT_BARCODE_SEARCH_REQUEST && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                search(null, data.getExtras().getString("barcode"));
            }
        }
    }

    public void search(String text, String barcode) {
        // Progress is shown and the list hidden until one of the callbacks restores them.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.INVISIBLE);

        ServiceBuilder.getEndpoints().searchProducts("Bearer " + UserDefault.getInstance().getToken(), text, barcode).enqueue(new NetworkCallback<Products>() {
            @Override
            public void onSuccess(Products response) {
                // Rebuilds the result list on the UI thread. Known ids take their quantity from
                // productList so the cart state stays visible. A detached fragment skips it.
                if (getActivity() == null)
                    return;

                getActivity().runOnUiThread(() -> {
                    for (Product product : response.products) {
                        for (Product cartProduct : productList) {
                            if (product.id == cartProduct.id) {
                                product.quantity = cartProduct.quantity;
                            }
                        }
                    }

                    // The adapter gets the response's own Product objects, not the cart's. Changes
                    // reach the cart only through the posted events.
                    productListAdapter.setItems(response.products);
                    binding.progressBar.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                });
            }

            @Override
            public void onError(Products response) {
                // The activity is captured once so the null check and the dialog use the same
                // instance.
                Activity activity = getActivity();
                if (activity == null)
                    return;

                activity.runOnUiThread(() -> {
                    binding.progressBar.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    ModalDialog dialog = new ModalDialog(activity);
                    dialog.show();
                    // A null response is reported as a connection failure and any other error with
                    // a general message.
                    dialog.setTitle("Hata").setDescription(response == null ? "Sunucu ile bağlantı kurulamadı.Lütfen internet bağlantınızı kontrol ediniz" : "Bir hata oluştu").setModalType(ModalDialog.ModalType.ERROR);
                });
            }
        });
    }

    /**
     * Same "#.00" formatting as the products page: 7 gives "7.00", 0.5 gives ".50".
     */
    public static String parse(double gelenDeger) {
        DecimalFormat format = new DecimalFormat("#.00");
        return format.format(gelenDeger);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered from onCreate until onDestroy, so events arrive even while the view is hidden
        // behind the pager.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onProductsEvent(ProductsEvent event) {

        // Events from this fragment are skipped here, so its adapter is not rewritten by its own
        // output. Events of the other pay mode (star versus money) belong to another cart.
        if (event.categoryId.equals("0") || event.starMode != payByStar) {
            return;
        }

        // Example: a page posts [A qty 2]. If A is among the results, its row shows 2; products
        // not in the results are skipped.
        for (Product product : event.productList) {
            for (Product adaptedProduct : productListAdapter.getItems()) {
                if (adaptedProduct.id == product.id) {
                    adaptedProduct.quantity = product.quantity;
                }
            }
        }

        // A full refresh, because any number of rows may have changed.
        productListAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onResetProducts(ResetProductsEvent event) {
        binding.searchEditText.setText("");
        // productList is left as it is, so the next search still prefills from the last cart
        // handed over.
        productListAdapter.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);

        return binding.getRoot();
    }
}
