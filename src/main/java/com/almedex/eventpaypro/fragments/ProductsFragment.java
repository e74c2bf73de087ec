/*
 * Keeps a running cart for the products screen and starts payment from it. ProductsEvent messages
 * arrive on the EventBus. onProductsEvent stores each category's list in productsMap, or for
 * category "0" from the search page copies quantities onto stored products, then recomputes the
 * money and star totals and shows the money total. Category tabs come from a server request in
 * onActivityCreated. The continue button shows a confirmation dialog and then starts ScanActivity
 * with the total and getProducts(). The search button swaps the pager for a SearchFragment, and
 * choosing a tab swaps back. Bus registration spans onCreate to onDestroy.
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
import com.almedex.eventpaypro.adapters.ProductsViewPagerAdapter;
import com.almedex.eventpaypro.dialogs.ModalDialog;
import com.almedex.eventpaypro.dialogs.TicketSellConfirmationDialog;
import com.almedex.eventpaypro.events.ProductsEvent;
import com.almedex.eventpaypro.events.ResetProductsEvent;
import com.almedex.eventpaypro.merchant.databinding.FragmentProductsBinding;
import com.almedex.eventpaypro.model.Product;
import com.almedex.eventpaypro.model.ProductCategories;
import com.almedex.eventpaypro.model.Products;
import com.almedex.eventpaypro.network.NetworkCallback;
import com.almedex.eventpaypro.network.ServiceBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProductsFragment extends Fragment {

    /**
     * Request code for the payment scan. The call goes through getActivity(), so the host
     * activity's onActivityResult receives it, not this fragment's.
     */
    public static final int PRODUCT_PAYMENT_REQUEST = 400;

    FragmentProductsBinding binding;
    ProductsViewPagerAdapter viewPagerAdapter;
    /**
     * Maps a category id to the latest product list posted for it. It stays null until
     * onActivityCreated runs. HashMap iteration order decides the order of lines in getProducts().
     */
    HashMap<String, List<Product>> productsMap;
    /**
     * Both totals are written by onProductsEvent as double-to-string text such as "35.0" and
     * parsed back with Double.parseDouble by the continue button.
     */
    String totalAmount = "0";
    String totalStarAmount = "0";
    /**
     * Created with payByStar false, so it accepts the same non-star events as this fragment.
     * onProductsEvent hands it the cart through its productList.
     */
    SearchFragment searchFragment;

    public static ProductsFragment newInstance() {
        return new ProductsFragment();
    }

    /**
     * When the page becomes visible, the scan-type icon and label follow the stored scan type. A
     * scan type other than the three known strings leaves the views unchanged. Before
     * onCreateView, binding is null and nothing happens.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && binding != null) {
            if (UserDefault.getInstance().getScanType().equals("SCAN_TYPE_CAMERA")) {
                binding.scanTypeImageView.setImageResource(R.drawable.ic_qr_code_xsmall);
                binding.scanTypeTextView.setText("Kamera");
            } else if (UserDefault.getInstance().getScanType().equals("SCAN_TYPE_BARCODE_READER")) {
                binding.scanTypeImageView.setImageResource(R.drawable.ic_qr_code_xsmall);
                binding.scanTypeTextView.setText("Barkod\nOkuyucu");
            } else if (UserDefault.getInstance().getScanType().equals("SCAN_TYPE_MANUEL")) {
                binding.scanTypeImageView.setImageResource(R.drawable.ic_manuel_code);
                binding.scanTypeTextView.setText("Kod\nGiri\u015fi");
            }
        }
    }

    /**
     * Repeats the same mapping so the label is also refreshed on resume, when no page change
     * triggers setUserVisibleHint.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (binding != null) {
            if (UserDefault.getInstance().getScanType().equals("SCAN_TYPE_CAMERA")) {
                binding.scanTypeImageView.setImageResource(R.drawable.ic_qr_code_xsmall);
                binding.scanTypeTextView.setText("Kamera");
            } else if (UserDefault.getInstance().getScanType().equals("SCAN_TYPE_BARCODE_READER")) {
                binding.scanTypeImageView.setImageResource(R.drawable.ic_qr_code_xsmall);
                binding.scanTypeTextView.setText("Barkod\nOkuyucu");
            } else if (UserDefault.getInstance().getScanType().equals("SCAN_TYPE_MANUEL")) {
                binding.scanTypeImageView.setImageResource(R.drawable.ic_manuel_code);
                binding.scanTypeTextView.setText("Kod\nGiri\u015fi");
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A new search fragment is made on each onActivityCreated, and the search button reuses
        // this instance.
        searchFragment = SearchFragment.newInstance(false);

        productsMap = new HashMap<>();

        // The adapter starts without categories; pages appear once the category request below
        // succeeds.
        viewPagerAdapter = new ProductsViewPagerAdapter(getChildFragmentManager(), false);
        binding.viewPager.setAdapter(viewPagerAdapter);

        // The request is asynchronous and authenticated with the stored token as a Bearer header.
        ServiceBuilder.getEndpoints().getProductCategories("Bearer " + UserDefault.getInstance().getToken()).enqueue(new NetworkCallback<ProductCategories>() {
            @Override
            public void onSuccess(ProductCategories response) {
                viewPagerAdapter.setProductCategories(response.productCategories);
                // An offscreen limit equal to the category count keeps every category page alive
                // instead of recreating it when the user swipes away.
                binding.viewPager.setOffscreenPageLimit(response.productCategories.size());
            }

            @Override
            public void onError(ProductCategories response) {
                // The dialog is shown first and then given its text and error type.
                ModalDialog dialog = new ModalDialog(getActivity());
                dialog.show();
                dialog.setDescription("Bir hata oluştu").setTitle("Hata").setModalType(ModalDialog.ModalType.ERROR);
            }
        });

        // The tabs mirror the pager's pages and titles.
        binding.tabLayout.setupWithViewPager(binding.viewPager);


        binding.continuePaymentButton.setOnClickListener(view -> {

            // Nothing opens unless one total is positive, so a cart with only a positive star
            // total still reaches the dialog.
            if (Double.parseDouble(totalAmount) <= 0 && Double.parseDouble(totalStarAmount) <= 0) return;


            ticketSellConfirmationDialog = new TicketSellConfirmationDialog(getActivity());

            ticketSellConfirmationDialog.show();

            String productsDescription = "";
            // This local total shadows the field and is used only for the dialog text, built from
            // lines with positive quantity. For example, 2 x price "15.5" gives a line ending
            // "31.0 TL" and a total of "31.00" in a dot-decimal locale.
            double totalAmount = 0.0;

            for (Product product : getProducts().products) {
                if (product.quantity > 0) {
                    // Every selected product is expected to carry a numeric, non-null price here,
                    // unlike onProductsEvent, which skips null prices.
                    productsDescription += product.quantity + " x " + product.name + "\t\t\t\t" + (Double.parseDouble(product.price) * product.quantity) + " TL" + "\n";
                    totalAmount += product.quantity * Double.parseDouble(product.price);
                }
            }

            ticketSellConfirmationDialog.setDescription(productsDescription);
            ticketSellConfirmationDialog.setType(-1);
            ticketSellConfirmationDialog.setTotal("Toplam: " + parse(totalAmount) + " TL");

            ticketSellConfirmationDialog.setClickListener(new TicketSellConfirmationDialog.ClickListener() {
                @Override
                public void okeyClicked() {

                    // The loading state is set before the dialog is dismissed and the scan screen
                    // opens.
                    ticketSellConfirmationDialog.setLoading();

                    Intent intent = new Intent(getActivity(), ScanActivity.class);
                    intent.putExtra("scanType", "PAYMENT_SCAN");
                    // The field total from onProductsEvent is sent, not the local sum above.
                    intent.putExtra("amount", ProductsFragment.this.totalAmount);
                    // A fresh Products holds every stored line, including those with zero
                    // quantity.
                    intent.putExtra("products", getProducts());
                    ticketSellConfirmationDialog.dismiss();
                    getActivity().startActivityForResult(intent, PRODUCT_PAYMENT_REQUEST);
                }

                @Override
                public void print() {
                }
            });
        });

        binding.resetTicketsButton.setOnClickListener(view -> {
            // Broadcast on the bus. This fragment's onResetProducts and SearchFragment's handler
            // both receive it.
            EventBus.getDefault().post(new ResetProductsEvent());
        });


        binding.searchButton.setOnClickListener(v -> {


            // Search mode hides the pager, shows the frame and the extra bar, and makes the tab
            // indicator transparent so no tab looks selected.
            binding.viewPager.setVisibility(View.INVISIBLE);
            binding.frameLayout.setVisibility(View.VISIBLE);

            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            // Each tap replaces the frame content with the same SearchFragment instance.
            fragmentTransaction.replace(R.id.frameLayout, searchFragment);
            fragmentTransaction.commit();

            binding.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.transparent));
            binding.linearLayoutCompat2.setVisibility(View.VISIBLE);
        });

        // Selecting and reselecting a tab both leave search mode. Reselect is needed because
        // tapping the tab that was selected before search does not fire onTabSelected.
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
     * The "#.00" pattern always gives two decimals and drops a leading zero: 31 gives "31.00", 0.5
     * gives ".50". The separator follows the default locale.
     */
    public static String parse(double gelenDeger) {
        DecimalFormat format = new DecimalFormat("#.00");
        return format.format(gelenDeger);
    }

    /**
     * Kept in a field so the click listener reaches the dialog created by the latest tap.
     */
    TicketSellConfirmationDialog ticketSellConfirmationDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration happens before the view exists. The handlers use binding and productsMap,
        // which are only set in onCreateView and onActivityCreated.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onProductsEvent(ProductsEvent event) {

        // Star-mode events belong to another cart and do not touch these totals.
        if (event.starMode) {
            return;
        }


        // Category "0" comes from the search screen: copy its quantities onto the stored products
        if (event.categoryId.equals("0")) {
            // Example: the map holds {"1": [A qty 0], "2": [B qty 1]} and search posts [A qty 3].
            // A is set to 3 in place, matched by id, and the search list itself is not stored.
            Iterator it = productsMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();
                List<Product> products = (List<Product>) pair.getValue();

                for (Product product : products) {
                    for (Product eventProduct : event.productList) {
                        if (product.id == eventProduct.id) {
                            product.quantity = eventProduct.quantity;
                        }
                    }
                }
            }
        } else {
            // Any other id replaces the whole list for that category, so each page's latest post
            // wins.
            productsMap.put(event.categoryId, event.productList);
        }

        // Totals are rebuilt from scratch over every stored list. For example, A price "10" qty 3
        // plus B price "2.5" qty 2 gives 35.0, stored as "35.0".
        double totalAmount = 0.0;
        double totalStarAmount = 0.0;

        Iterator it = productsMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            List<Product> products = (List<Product>) pair.getValue();

            for (Product product : products) {
                // Products with a null price or star count add nothing to that total.
                if (product.price != null)
                    totalAmount += Double.parseDouble(product.price) * product.quantity;

                if (product.starCount != null)
                    totalStarAmount += Double.parseDouble(product.starCount) * product.quantity;
            }
        }

        this.totalAmount = totalAmount + "";
        this.totalStarAmount = totalStarAmount + "";
        // The search page prefills its rows with the cart's quantities.
        searchFragment.productList = getProducts().products;


        // "#.##" trims trailing zeros, so "35.0" shows as "35" and "12.5" stays "12.5".
        String parsed = new DecimalFormat("#.##").format(Float.parseFloat(this.totalAmount));
        binding.amountTextView.setText(parsed + " TL");
    }

    /**
     * Builds a new list but adds the same Product objects, so changing a returned product changes
     * the stored cart.
     */
    public Products getProducts() {
        Products products = new Products();
        products.products = new ArrayList<>();
        Iterator it = productsMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            List<Product> prs = (List<Product>) pair.getValue();

            products.products.addAll(prs);
        }

        return products;
    }

    @Subscribe
    public void onResetProducts(ResetProductsEvent event) {
        // The map keeps the pages' own products, which the pages set to zero on this same event,
        // so search can still reach every line; only the totals restart here.
        totalAmount = "0";
        totalStarAmount = "0";
        // The label shows "0 TL" until the next products event.
        binding.amountTextView.setText(totalAmount + " TL");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Until this inflation runs, binding is null, which the visibility and resume checks guard
        // against.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_products, container, false);

        return binding.getRoot();
    }
}
