/*
 * Shows product categories as tabs of a view pager, keeps a running star total of the products
 * chosen on those pages, then passes that cart on to a payment scan. Categories come from the
 * product-categories endpoint with the stored bearer token. Pages report their lists through
 * ProductsEvent on the EventBus, and onProductsEvent stores them per category in productsMap
 * before summing. getProducts flattens that map for the confirmation dialog, the search page and
 * the scan intent. The search button swaps the pager for a SearchFragment in frameLayout until a
 * tab is chosen again.
 */
package com.almedex.eventpaypro.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.activities.ScanActivity;
import com.almedex.eventpaypro.activities.StarModeMerchantActivity;
import com.almedex.eventpaypro.adapters.ProductsViewPagerAdapter;
import com.almedex.eventpaypro.dialogs.TicketSellConfirmationDialog;
import com.almedex.eventpaypro.events.ProductsEvent;
import com.almedex.eventpaypro.events.ResetProductsEvent;
import com.almedex.eventpaypro.merchant.databinding.FragmentStarModeProductsBinding;
import com.almedex.eventpaypro.model.Product;
import com.almedex.eventpaypro.model.ProductCategories;
import com.almedex.eventpaypro.model.Products;
import com.almedex.eventpaypro.network.NetworkCallback;
import com.almedex.eventpaypro.network.ServiceBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StarModeProductsFragment extends Fragment {

    public static final int PRODUCT_PAYMENT_REQUEST = 400;

    FragmentStarModeProductsBinding binding;
    SearchFragment searchFragment;
    ProductsViewPagerAdapter viewPagerAdapter;
    /**
     * Maps a category id to the product list last posted for it. Id "0" never becomes a key, since
     * events with that id only update quantities in the lists already stored.
     */
    HashMap<String,List<Product>> productsMap;
    TicketSellConfirmationDialog ticketSellConfirmationDialog;

    /**
     * Holds the star total as a whole-number string, set by onProductsEvent and onResetProducts.
     * It gates the payment button and travels to the scan screen as the "amount" extra.
     */
    String totalAmount = "0";

    public static StarModeProductsFragment newInstance() {
        return new StarModeProductsFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created once and reused by every search click; onProductsEvent keeps its productList in
        // step with the cart.
        searchFragment = SearchFragment.newInstance(true);

        productsMap = new HashMap<>();
        // Pages are hosted by the child fragment manager, so they belong to this fragment's
        // lifecycle rather than the activity's.
        viewPagerAdapter = new ProductsViewPagerAdapter(getChildFragmentManager(),true);
        binding.viewPager.setAdapter(viewPagerAdapter);

        // Categories load asynchronously. Until onSuccess the adapter has none, and on error the
        // pager stays empty.
        ServiceBuilder.getEndpoints().getProductCategories("Bearer " + UserDefault.getInstance().getToken()).enqueue(new NetworkCallback<ProductCategories>() {
            @Override
            public void onSuccess(ProductCategories response) {
                viewPagerAdapter.setProductCategories(response.productCategories);
                // Keeps every category page created when swiped away, so with 5 categories all 5
                // stay loaded and keep their quantities.
                binding.viewPager.setOffscreenPageLimit(response.productCategories.size());
            }
            @Override
            public void onError(ProductCategories response) {
            }
        });

        // Tabs follow the pager's adapter, so they appear once the categories arrive.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        binding.continuePaymentButton.setOnClickListener(view -> {
            // An empty cart does nothing here: "0" fails this check, and a total of 0.5 stars is
            // also stored as "0" after truncation.
            if(Double.parseDouble(totalAmount) > 0) {
                ticketSellConfirmationDialog = new TicketSellConfirmationDialog(getActivity());
                ticketSellConfirmationDialog.show();

                // The description is built by string concatenation. total stays a double until the
                // title, so 0.4 stars at quantity 5 gives 2, the same value totalAmount holds.
                String description = "";
                double total = 0;
                for (Product product : getProducts().products) {
                    if(product.quantity > 0) {
                        // starPayCount is multiplied before the cut to an int, as in the running
                        // total of onProductsEvent, so "2.5" with quantity 3 gives 7 stars here too.
                        description += product.quantity + " x " + product.name + "\t\t\t\t" + ((int) (Double.parseDouble(product.starPayCount) * product.quantity)) + " Yıldız\n";
                        total += product.quantity * Double.parseDouble(product.starPayCount);
                    }
                }

                ticketSellConfirmationDialog.setDescription(description);
                ticketSellConfirmationDialog.setType(-1);
                ticketSellConfirmationDialog.setTitleText("İşlemi Onaylayın");
                ticketSellConfirmationDialog.setTotal("Toplam: " + ((int) total) + " Yıldız");
                ticketSellConfirmationDialog.setClickListener(new TicketSellConfirmationDialog.ClickListener() {
                    @Override
                    public void okeyClicked() {
                        ticketSellConfirmationDialog.setLoading();
                        Intent intent = new Intent(getActivity(),ScanActivity.class);
                        intent.putExtra("scanType", "PAYMENT_SCAN");
                        // This sends the total from onProductsEvent, which the dialog's own sum
                        // matches.
                        intent.putExtra("amount",totalAmount);
                        // getProducts builds a fresh Products holding every stored product, zero
                        // quantities included. The scan screen puts it back into its result.
                        intent.putExtra("products", getProducts());
                        ticketSellConfirmationDialog.dismiss();
                        // Started through the activity, not the fragment, so the result reaches
                        // the activity's onActivityResult under STAR_PAYMENT_REQUEST.
                        getActivity().startActivityForResult(intent,StarModeMerchantActivity.STAR_PAYMENT_REQUEST);
                    }

                    @Override
                    public void print() {

                    }
                });
            }


        });

        // Goes to every registered subscriber, this fragment's onResetProducts among them, so one
        // click clears the total shown here.
        binding.resetTicketsButton.setOnClickListener(view -> EventBus.getDefault().post(new ResetProductsEvent()));

        binding.searchButton.setOnClickListener(view -> {
            // The pager is hidden, not removed, so its pages keep their state while search covers
            // the same area.
            binding.viewPager.setVisibility(View.INVISIBLE);
            binding.frameLayout.setVisibility(View.VISIBLE);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // replace puts the same searchFragment instance back each time the button is pressed.
            ft.replace(R.id.frameLayout, searchFragment);
            ft.commit();
            // A transparent indicator shows that no tab is current while search is open; the tab
            // listener below restores the yellow one.
            binding.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.transparent));

            binding.linearLayoutCompat2.setVisibility(View.VISIBLE);

        });

        // Any tab tap returns from search to the pager. Reselect is handled too, because tapping
        // the tab already selected fires only onTabReselected.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPager.setVisibility(View.VISIBLE);
                binding.frameLayout.setVisibility(View.INVISIBLE);
                binding.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.sunflower_yellow));
                binding.linearLayoutCompat2.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                binding.viewPager.setVisibility(View.VISIBLE);
                binding.frameLayout.setVisibility(View.INVISIBLE);
                binding.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.sunflower_yellow));
                binding.linearLayoutCompat2.setVisibility(View.INVISIBLE);

            }
        });

    }

    /**
     * Formats with two decimals and no mandatory leading digit, using the default locale's
     * separator: 0.5 gives ".50" and 12 gives "12.00".
     */
    public static String parse(double number) {
        DecimalFormat f = new DecimalFormat("#.00");
        return f.format(number);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, so the handlers below receive events for the
        // fragment's whole life, not only while it is visible.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onProductsEvent(ProductsEvent productEvent) {
        // Events from pages outside star mode share this type and are ignored.
        if(!productEvent.starMode)
            return;

        // With category "0", each incoming product's quantity is copied onto the stored product
        // with the same id, so the change is counted once, under its own category. Ids that match
        // no stored product are dropped.
        if(productEvent.categoryId.equals("0")) {

            for(Map.Entry<String,List<Product>> entry : productsMap.entrySet()) {
                for(Product product : entry.getValue()) {
                    for(Product productEv : productEvent.productList) {
                        if(product.id == productEv.id) {
                            product.quantity = productEv.quantity;
                        }
                    }
                }
            }
        } else {
            // Any other category replaces its whole stored list, so a second event for the same
            // category overwrites the first rather than adding to it.
            productsMap.put(productEvent.categoryId,productEvent.productList);
        }

        // The total is recomputed from every stored list after each event, so it cannot drift from
        // the map.
        double total = 0;

        for(Map.Entry<String,List<Product>> entry : productsMap.entrySet()) {
            for(Product product : entry.getValue()) {
                // The star price is multiplied by quantity before rounding, as in the dialog.
                // Prices 1.5 and 1.5 at quantity 1 each give 3.
                total += Double.parseDouble(product.starPayCount) * product.quantity;
            }
        }

        // Truncated toward zero: 2.9 stars becomes "2".
        totalAmount = ((int) total) + "";
        binding.amountTextView.setText(((int)total) + " Yıldız");
        // The search page prefills its rows with the cart's quantities.
        searchFragment.productList = getProducts().products;

    }

    /**
     * Returns a new Products whose list holds the same Product objects, in HashMap order rather
     * than category order. An empty map gives an empty list.
     */
    public Products getProducts() {
        Products products = new Products();
        products.products = new ArrayList<>();

        for(Map.Entry<String,List<Product>> entry : productsMap.entrySet()) {
            List<Product> productList = entry.getValue();
            products.products.addAll(productList);
        }

        return products;
    }

    @Subscribe
    public void onResetProducts(ResetProductsEvent resetProductsEvent) {
        // The map keeps the pages' own products, which the pages set to zero on this same event,
        // so search can still reach every line; only the total is cleared here.
        totalAmount = "0";
        binding.amountTextView.setText(totalAmount + " Yıldız");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding is created here, after onCreate and before onActivityCreated, which depends
        // on it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_star_mode_products, container, false);
        return binding.getRoot();
    }
}
