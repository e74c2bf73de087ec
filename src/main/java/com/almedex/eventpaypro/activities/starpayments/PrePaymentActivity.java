/*
 * Shows the payment summary for a scanned barcode and lets the operator pick a payment type, then
 * hands the payment itself to a PaymentManager. onCreate reads the barcode, the amount and
 * optional Products from the intent and sums the star gain. It configures the PaymentManager,
 * fills the labels, and wires the product list and the payment-type grid. A tapped type either
 * opens a confirmation dialog whose OK starts the payment, or pays online at once.
 * getPrePaymentInfo then fetches the customer asynchronously and pushes name, phone and user id
 * into the same PaymentManager; before that response they hold null.
 */
package com.almedex.eventpaypro.activities.starpayments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almedex.eventpaypro.DisplayUtils;
import com.almedex.eventpaypro.EqualSpacingItemDecoration;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.RecyclerItemClickListener;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.adapters.DialogProductListAdapter;
import com.almedex.eventpaypro.adapters.PaymentTypesAdapter;
import com.almedex.eventpaypro.dialogs.PaymentConfirmationModalDialog;
import com.almedex.eventpaypro.merchant.databinding.ActivityPrePaymentBinding;
import com.almedex.eventpaypro.model.PaymentPreInfoModel;
import com.almedex.eventpaypro.model.PaymentType;
import com.almedex.eventpaypro.model.Product;
import com.almedex.eventpaypro.model.Products;
import com.almedex.eventpaypro.network.NetworkCallback;
import com.almedex.eventpaypro.network.ServiceBuilder;
import com.almedex.eventpaypro.utils.PaymentManager;

import java.text.DecimalFormat;
import java.util.List;

public class PrePaymentActivity extends AppCompatActivity {

    ActivityPrePaymentBinding binding;
    Context context;
    String barcode;
    String amount;
    String starGainTotal;
    String phoneNumber;
    /**
     * Null until getPrePaymentInfo succeeds, then the customer's name from the response; the type
     * 0 dialog shows whatever it holds at tap time.
     */
    String nameSurname;
    boolean isPosMode;
    Products products;
    /**
     * Null until the pre-info response arrives, then the numeric user id turned into text.
     */
    String userId;
    PaymentManager paymentManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pre_payment);
        context = this;

        barcode = getIntent().getStringExtra("barcode");
        amount = getIntent().getStringExtra("amount");
        // Null when the caller passed no products, which is why every later use of products is
        // guarded.
        products = (Products) getIntent().getSerializableExtra("products");

        // Star gain is the sum of starCount times quantity over every product, and it stays 0 when
        // there are no products.
        int totalStarCount = 0;
        if(products != null){
            for(Product  product:products.products){
                // starCount is text, so a non-numeric value throws NumberFormatException and
                // aborts onCreate.
                totalStarCount+=Integer.parseInt(product.starCount) * product.quantity;
            }
        }
        // Kept as a string because both the PaymentManager and the "+" labels take it as text; for
        // 2 of a product with starCount "3" this is "6".
        starGainTotal=totalStarCount+"";


        // The same setters run again in the pre-info success callback, so this first pass only
        // covers payments started before that response.
        paymentManager = new PaymentManager(this);
        paymentManager.setPrePayment(true);
        paymentManager.setAmount(amount);
        paymentManager.setNameSurname(nameSurname);
        paymentManager.setPhoneNumber(phoneNumber);
        if (products != null) {
            paymentManager.setProducts(products);
        }
        paymentManager.setStarGainTotal(starGainTotal);
        paymentManager.setUserId(userId);


        // This first shows the star gain, but a successful pre-info call overwrites it with the
        // customer's star balance.
        binding.starCountTextView.setText(starGainTotal);

        binding.textView24.setText(barcode);
        // "#.00" always prints two decimals, and an amount below one loses its leading digit:
        // "12.5" gives "12.50", "0.5" gives ".50". A null or non-numeric amount throws here.
        String total = new DecimalFormat("#.00").format(Float.parseFloat(amount));
        binding.totalTextView.setText(total + " TL");
        binding.totalStarTextView.setText("+" + starGainTotal);


        DialogProductListAdapter dialogProductListAdapter = new DialogProductListAdapter(context, null);

        if (products != null) {
            if (products.products.size() > 0) {
                // Items are set only when the first product has a non-zero id, so a list whose
                // first id is 0 leaves the product list empty.
                if (products.products.get(0).id != 0) {
                    dialogProductListAdapter.setItems(products.products);
                }
            }
        }

        binding.productsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.productsRecyclerView.addItemDecoration(new EqualSpacingItemDecoration(DisplayUtils.dpToPx(10), RecyclerView.VERTICAL));
        binding.productsRecyclerView.setAdapter(dialogProductListAdapter);


        // Cancel just closes the screen, and no payment call has been made at that point.
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /**
         paymentTypeId 0 and 1 confirm in a dialog and pay with method 1 or 2,
         2 pays online, 3 confirms in a dialog and pays from the balance
         */
        List<PaymentType> paymentTypes = paymentManager.getPaymentTypes();
        PaymentTypesAdapter paymentTypesAdapter = new PaymentTypesAdapter(paymentTypes, this);
        // The payment types sit in a two-column grid, and the decoration is built with the same
        // column count.
        binding.paymentTypesRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.paymentTypesRecyclerView.addItemDecoration(new EqualSpacingItemDecoration(DisplayUtils.dpToPx(10), 2));
        binding.paymentTypesRecyclerView.setAdapter(paymentTypesAdapter);

        // The position indexes paymentTypes, the same list given to the adapter, so the two must
        // stay in step.
        binding.paymentTypesRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, binding.paymentTypesRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A new dialog is built on every tap. The type 0 dialog is the only one that is
                // also given the customer's name.
                if (paymentTypes.get(position).paymentTypeId == 0) {
                    PaymentConfirmationModalDialog paymentConfirmationModalDialog = new PaymentConfirmationModalDialog(context);
                    paymentConfirmationModalDialog.setTotal(new DecimalFormat("#.00").format(Float.parseFloat(amount)) + " TL");
                    paymentConfirmationModalDialog.setTotalStar("+" + starGainTotal);
                    paymentConfirmationModalDialog.setNameSurnameText(nameSurname);
                    paymentConfirmationModalDialog.show();
                    paymentConfirmationModalDialog.setType(1);
                    if (products != null) {
                        paymentConfirmationModalDialog.setProducts(products.products);
                    }
                    paymentConfirmationModalDialog.setClickListener(new PaymentConfirmationModalDialog.ClickListener() {
                        @Override
                        public void okeyClicked() {

                            paymentConfirmationModalDialog.dismiss();
                            // The dialog is dismissed before the payment call, so it is gone
                            // before makePayment returns.
                            paymentManager.makePayment(barcode, 1);

                        }

                        @Override
                        public void print() {


                        }
                    });

                } else if (paymentTypes.get(position).paymentTypeId == 1) {
                    PaymentConfirmationModalDialog paymentConfirmationModalDialog = new PaymentConfirmationModalDialog(context);
                    paymentConfirmationModalDialog.setTotal(new DecimalFormat("#.00").format(Float.parseFloat(amount)) + " TL");
                    paymentConfirmationModalDialog.setTotalStar("+" + starGainTotal);
                    paymentConfirmationModalDialog.show();
                    paymentConfirmationModalDialog.setType(2);
                    if (products != null) {
                        paymentConfirmationModalDialog.setProducts(products.products);
                    }
                    paymentConfirmationModalDialog.setClickListener(new PaymentConfirmationModalDialog.ClickListener() {
                        @Override
                        public void okeyClicked() {

                            paymentConfirmationModalDialog.dismiss();
                            paymentManager.makePayment(barcode, 2);

                        }

                        @Override
                        public void print() {


                        }
                    });


                } else if (paymentTypes.get(position).paymentTypeId == 2) {
                    // Online payment skips the confirmation dialog and starts straight away.
                    paymentManager.makePaymentOnline(barcode);
                } else if (paymentTypes.get(position).paymentTypeId == 3) {
                    PaymentConfirmationModalDialog paymentConfirmationModalDialog = new PaymentConfirmationModalDialog(context);
                    paymentConfirmationModalDialog.setTotal(new DecimalFormat("#.00").format(Float.parseFloat(amount)) + " TL");
                    paymentConfirmationModalDialog.setTotalStar("+" + starGainTotal);
                    paymentConfirmationModalDialog.show();
                    // The balance payment dialog is set to type -1, unlike the 1 and 2 used for
                    // the other dialogs.
                    paymentConfirmationModalDialog.setType(-1);
                    if (products != null) {
                        paymentConfirmationModalDialog.setProducts(products.products);
                    }
                    paymentConfirmationModalDialog.setClickListener(new PaymentConfirmationModalDialog.ClickListener() {
                        @Override
                        public void okeyClicked() {

                            paymentConfirmationModalDialog.dismiss();
                            paymentManager.makePaymentWithBalance(barcode);

                        }

                        @Override
                        public void print() {


                        }
                    });
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        getPrePaymentInfo();
    }

    /**
     * Asks the endpoint for the barcode's pre-payment info, sending the stored token as a Bearer
     * header. On success it fills the customer labels and refreshes the PaymentManager.
     */
    void getPrePaymentInfo() {
        String token = UserDefault.getInstance().getToken();
        ServiceBuilder.getEndpoints().getPaymentPreInfo("Bearer " + token, barcode).enqueue(new NetworkCallback<PaymentPreInfoModel>() {
            @Override
            public void onSuccess(PaymentPreInfoModel response) {

                binding.phoneNumberTextView.setText(response.user.phoneNumber);
                binding.textView21.setText(response.user.name);
                binding.balanceTextView.setText(response.userBalance + " TL");
                // This replaces the star gain shown in onCreate with the customer's current star
                // balance.
                binding.starCountTextView.setText(response.userStarBalance);
                userId = response.user.userId + "";
                nameSurname = response.user.name + "";
                // The amount, products and star gain are unchanged from onCreate, so in effect
                // only the name, phone and user id change here.
                paymentManager.setAmount(amount);
                paymentManager.setNameSurname(nameSurname);
                paymentManager.setPhoneNumber(response.user.phoneNumber);
                if (products != null) {
                    paymentManager.setProducts(products);
                }
                paymentManager.setStarGainTotal(starGainTotal);
                paymentManager.setUserId(userId);
            }

            // Errors are ignored, so the labels and the PaymentManager keep the values from
            // onCreate.
            @Override
            public void onError(PaymentPreInfoModel response) {

            }
        });
    }
}
