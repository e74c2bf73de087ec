/*
 * Shows the products of one category in one of two payment modes, both chosen by the factory
 * arguments, and keeps quantities in step with other instances through EventBus. It loads the list
 * from the server, posts it as a ProductsEvent, then shows it, and each quantity change in the
 * list posts this page's products again. Instances of the same mode copy quantities from events
 * whose category is "0", and a ResetProductsEvent zeroes every quantity. The fragment stays
 * registered from onCreate until onDestroy, so it keeps receiving events while stopped.
 */
package com.almedex.eventpaypro.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almedex.eventpaypro.DisplayUtils;
import com.almedex.eventpaypro.EqualSpacingItemDecoration;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.adapters.ProductListAdapter;
import com.almedex.eventpaypro.dialogs.ModalDialog;
import com.almedex.eventpaypro.events.ProductsEvent;
import com.almedex.eventpaypro.events.ResetProductsEvent;
import com.almedex.eventpaypro.merchant.databinding.FragmentProductListBinding;
import com.almedex.eventpaypro.model.Product;
import com.almedex.eventpaypro.model.Products;
import com.almedex.eventpaypro.network.NetworkCallback;
import com.almedex.eventpaypro.network.ServiceBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProductListFragment extends Fragment {


    private static final String CATEGORY_ID = "category_id";
    private static final String PAY_BY_STAR = "PAY_BY_STAR";


    private String categoryId;
    private boolean payByStar;
    ProductListAdapter productListAdapter;

    FragmentProductListBinding binding;

    /**
     * Arguments are kept in a Bundle so they survive recreation of the fragment; onActivityCreated
     * reads them back.
     */
    public static ProductListFragment newInstance(String categoryId,boolean starMode) {
        ProductListFragment fragment = new ProductListFragment();

        Bundle args = new Bundle();
        args.putString(CATEGORY_ID, categoryId);
        args.putBoolean(PAY_BY_STAR, starMode);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            categoryId = getArguments().getString(CATEGORY_ID);
            payByStar = getArguments().getBoolean(PAY_BY_STAR);
            System.out.println("categoryId:" + categoryId);
        }

        // Receives the changed row's position, which is ignored; the whole list of this page is
        // posted each time.
        productListAdapter=new ProductListAdapter(getActivity(), (position)->{

            // Zero quantities are sent too, so the cart keeps every product of this page and a
            // search row can change any of them.
            List<Product> updatedProducts=new ArrayList<>();
            for(Product product:productListAdapter.getItems())
            {
                if(product.quantity>=0)
                {
                    updatedProducts.add(product);
                }
            }

            EventBus.getDefault().post(new ProductsEvent(categoryId, updatedProducts,payByStar));
        });
        productListAdapter.setPayByStar(payByStar);
        binding.recyclerView.setAdapter(productListAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(new EqualSpacingItemDecoration(DisplayUtils.dpToPx(10), RecyclerView.VERTICAL));




        // Requests this category's products for the chosen mode, sending the stored token as a
        // bearer header.
        ServiceBuilder.getEndpoints().getProductList("Bearer " + UserDefault.getInstance().getToken(),categoryId,payByStar).enqueue(new NetworkCallback<Products>() {
            @Override
            public void onSuccess(Products response) {

                // Posted before the activity check, so listeners receive the list even when this
                // fragment has left its activity.
                EventBus.getDefault().post(new ProductsEvent(categoryId, response.products,payByStar));

                // The reply can arrive after the fragment has left its activity; the views are
                // then left alone.
                if (getActivity() == null)
                    return;

                getActivity().runOnUiThread(() -> {

                    for(Product product:response.products)
                    {
                        // Missing prices become "0" before display; these are the same objects
                        // just posted, so listeners holding them see the change once it runs.
                        if(product.price==null)
                            product.price="0";
                    }

                    productListAdapter.setItems(response.products);
                    binding.progressBar.setVisibility(View.GONE);
                });

            }

            @Override
            public void onError(Products response) {
                Activity activity = getActivity();
                if (activity == null)
                    return;

                activity.runOnUiThread(() -> {
                    binding.progressBar.setVisibility(View.GONE);
                    ModalDialog dialog = new ModalDialog(activity);
                    dialog.show();
                    // A null response gives the connection-failure message; any other error gives
                    // the generic one.
                    dialog.setTitle("Hata").setDescription(response == null ? "Sunucu ile bağlantı kurulamadı.Lütfen internet bağlantınızı kontrol ediniz" : "Bir hata oluştu").setModalType(ModalDialog.ModalType.ERROR);
                });
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Subscribe
    public void onProductsEvent(ProductsEvent productsEvent) {


        // Events from the other payment mode are ignored, so the two modes never share quantities.
        if(productsEvent.starMode!=payByStar)
            return;

        // Only events tagged "0" are applied: each of their products sets the quantity of the item
        // with the same id here, so id 7 with quantity 2 sets this page's id 7 to 2, and ids not
        // on this page are skipped.
        if(productsEvent.categoryId.equals("0"))
        {
            for(Product selectedItem:productsEvent.productList)
            {
                for(Product product:productListAdapter.getItems())
                {
                    if(product.id==selectedItem.id)
                    {
                        product.quantity=selectedItem.quantity;
                    }
                }
            }

            productListAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onResetProducts(ResetProductsEvent resetProductsEvent) {

        // Applies whatever the mode, since the event is not checked against payByStar.
        for(Product product:productListAdapter.getItems())
        {
           product.quantity=0; 
        }

        productListAdapter.notifyDataSetChanged();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // The binding must exist before onActivityCreated, which wires the list and progress bar
        // onto it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_list, container, false);
        View view = binding.getRoot();

        return view;
    }
}
