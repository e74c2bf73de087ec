/*
 * Tests the seller's payment paths after one coffee is sold to a scanned customer, with the stub
 * backend and the realtime database in play. Which payment types are on is set directly through
 * the four flags in UserDefault; with several on, the choice opens on the pre-payment screen, and
 * with one on, its own confirmation or waiting dialog follows. Results are checked from the dialog
 * texts and from the sales that the stub server reports back through its own API. One test also
 * puts a temporary handler on the stub's HTTP server to check which response codes count as
 * success.
 */
package com.almedex.eventpaypro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.TestSupport;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.activities.MerchantActivity;
import com.almedex.eventpaypro.activities.starpayments.PrePaymentActivity;
import com.almedex.eventpaypro.dialogs.ModalDialog;
import com.almedex.eventpaypro.dialogs.OnlinePaymentDialog;
import com.almedex.eventpaypro.dialogs.PaymentConfirmationModalDialog;
import com.almedex.eventpaypro.dialogs.TicketSellConfirmationDialog;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.stream.Collectors;

import backend.BackendStub;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class PaymentManagerTest {

    /**
     * The four payment-type flags, in the order the payment types are listed.
     */
    private static final String[] FLAGS = {"cash_payment_status", "pos_payment_status", "online_payment_status", "balance_payment_status"};
    private MerchantActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        activity = TestSupport.open(TestSupport.login(1, TestSupport.SELLER_PHONE, TestSupport.PASSWORD));
    }

    @Test
    public void severalTypesAreChosenOnThePrePaymentScreen() {
        sellCoffeeTo("EP0001");
        PrePaymentActivity prePayment = TestSupport.open(TestSupport.nextStarted(activity));
        // The balance loads asynchronously; 250.00 TL is the EP0001 customer's starting balance.
        TestSupport.waitFor(() -> ((TextView) prePayment.findViewById(R.id.balanceTextView)).getText().toString().equals("250.00 TL"));
        RecyclerView types = prePayment.findViewById(R.id.paymentTypesRecyclerView);
        assertTrue(TestSupport.texts(types), TestSupport.texts(types).matches("(?s)Nakit\n.*Pos\n.*Online\n.*Bakiye\n.*"));

        // Item 3 is Bakiye, the balance payment.
        TestSupport.tap(types, 3);
        TestSupport.nextDialog(PaymentConfirmationModalDialog.class, null).findViewById(R.id.yesButton).performClick();
        Dialog done = TestSupport.nextDialog(TicketSellConfirmationDialog.class, null);
        // Paying 30 TL from a 250 TL balance leaves 220.0, shown with a single decimal, unlike the
        // sale amount.
        assertTrue(shown(done), shown(done).startsWith("Ödeme Başarılı\n") && shown(done).contains("Satış Tutarı: 30.00 TL\nKalan Bakiye: 220.0 TL")
                && shown(done).contains("Okunan hesap Ali Vural"));
        done.findViewById(R.id.yesButton).performClick();
        assertTrue(prePayment.isFinishing());
    }

    @Test
    public void eachSingleEnabledTypeHasItsConfirmationAndSaleType() throws Exception {
        only("cash_payment_status", "pos_payment_status", "online_payment_status", "balance_payment_status");
        // With all four on, the type ids come back in flag order, 0 to 3.
        assertEquals("[0, 1, 2, 3]", new PaymentManager(activity).getPaymentTypes().stream().map(t -> t.paymentTypeId).collect(Collectors.toList()).toString());

        // Each case holds the flag, the payment-type label on the confirmation (empty when
        // hidden), the sale type recorded by the server, and the balance left. Cash and POS leave
        // the balance at 250.0; only the balance payment, run last, takes it to 220.0.
        String[][] cases = {{"cash_payment_status", "Nakit", "1", "250.0"}, {"pos_payment_status", "POS", "2", "250.0"}, {"balance_payment_status", "", "3", "220.0"}};
        for (String[] c : cases) {
            only(c[0]);
            sellCoffeeTo("EP0001");
            PaymentConfirmationModalDialog confirm = TestSupport.nextDialog(PaymentConfirmationModalDialog.class, null);
            // One coffee earns 3 stars, whatever the payment type.
            assertEquals("+3", confirm.totalStarTextView.getText().toString());
            assertEquals(c[1], confirm.paymentTypeTextView.isShown() ? confirm.paymentTypeTextView.getText().toString() : "");
            confirm.findViewById(R.id.yesButton).performClick();
            Dialog done = TestSupport.nextDialog(TicketSellConfirmationDialog.class, confirm);
            assertTrue(shown(done), shown(done).contains("Ödeme Başarılı") && shown(done).contains("Kalan Bakiye: " + c[3] + " TL"));
            assertEquals(c[2], lastSale().get("type").getAsString());
            done.dismiss();
        }
    }

    @Test
    public void onlinePaymentWaitsForTheCustomersAnswer() throws Exception {
        only("online_payment_status");
        Object[] flag = new Object[1];
        // Watches the customer's node in the realtime database; the transaction flag there is true
        // while an online payment waits for the customer.
        FirebaseDatabase.getInstance().getReference("users").child("1").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                flag[0] = snapshot.getValue() == null ? null : ((Map<?, ?>) snapshot.getValue()).get("transaction");
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });

        sellCoffeeTo("EP0001");
        OnlinePaymentDialog waiting = TestSupport.nextDialog(OnlinePaymentDialog.class, null);
        TestSupport.waitFor(() -> Boolean.TRUE.equals(flag[0]));
        // The waiting dialog shows the customer's name, phone and the 30.00 TL amount.
        assertTrue(shown(waiting), shown(waiting).contains("Ali Vural\n905551112233") && shown(waiting).contains("30.00 TL"));
        BackendStub.answerOnlinePayment(1, true);
        Dialog approved = TestSupport.nextDialog(TicketSellConfirmationDialog.class, waiting);
        assertTrue(shown(approved), shown(approved).startsWith("Ödeme Başarılı\n") && shown(approved).contains("Satış Tutarı: 30.00 TL"));
        // Once the customer approves, the flag goes back to false.
        assertEquals(Boolean.FALSE, flag[0]);
        approved.dismiss();

        sellCoffeeTo("EP0001");
        waiting = TestSupport.nextDialog(OnlinePaymentDialog.class, approved);
        BackendStub.answerOnlinePayment(1, false);
        Dialog rejected = TestSupport.nextDialog(TicketSellConfirmationDialog.class, waiting);
        assertTrue(shown(rejected), shown(rejected).startsWith("Uyarı\n") && shown(rejected).contains("müşteri tarafından reddedildi"));
        rejected.dismiss();

        // Cancelled by the seller from another device: the listener sees the flag drop and reads -2.
        sellCoffeeTo("EP0001");
        waiting = TestSupport.nextDialog(OnlinePaymentDialog.class, rejected);
        // The cancel goes to the server directly with the seller's token, outside the app, so the
        // app only learns of it through the database listener.
        call("merchants/cancel-transactions-online/" + lastSale().get("id").getAsString());
        Dialog cancelled = TestSupport.nextDialog(TicketSellConfirmationDialog.class, waiting);
        assertTrue(shown(cancelled), shown(cancelled).startsWith("Dikkat\n") && shown(cancelled).contains("başarıyla iptal edildi"));
        cancelled.dismiss();

        sellCoffeeTo("EP0001");
        waiting = TestSupport.nextDialog(OnlinePaymentDialog.class, cancelled);
        waiting.findViewById(R.id.cancelButton).performClick();
        Dialog cancel = TestSupport.nextDialog(ModalDialog.class, waiting);
        assertTrue(shown(cancel), shown(cancel).contains("İşlem başarıyla iptal edildi"));
        // A cancel from the waiting dialog leaves the sale with status -2 on the server.
        assertEquals("-2", lastSale().get("status").getAsString());
    }

    @Test
    public void insufficientBalanceShowsTheFailureWithTheServersBalance() {
        only("balance_payment_status");
        // The EP0002 customer's 5.0 TL balance cannot cover the 30 TL coffee.
        sellCoffeeTo("EP0002");
        TestSupport.nextDialog(PaymentConfirmationModalDialog.class, null).findViewById(R.id.yesButton).performClick();
        Dialog failed = TestSupport.nextDialog(TicketSellConfirmationDialog.class, null);
        // The failure text comes in a set order: title, reason, amount, and the balance the server
        // sent.
        assertTrue(shown(failed), shown(failed).startsWith("Ödeme Başarısız\nYetersiz bakiye\nSatış Tutarı: 30.00 TL\nKalan Bakiye: 5.0 TL\n")
                && shown(failed).contains("Okunan hesap Zeynep Ak"));
    }

    @Test
    public void answersFrom200To300CountAsSuccess() throws Exception {
        only("cash_payment_status");
        // Reaches the stub's HttpServer by reflection and serves the cash-and-POS sale path
        // itself, answering with whatever code is held in code[0].
        Field field = BackendStub.class.getDeclaredField("server");
        field.setAccessible(true);
        HttpServer server = (HttpServer) field.get(null);
        String path = "/api/v1/merchants/product-transactions-cash-pos";
        int[] code = {201};
        server.createContext(path, ex -> {
            byte[] body = "{\"message\":\"Kayıt\",\"user_balance\":12.5,\"transaction_price\":\"30.00\"}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(code[0], body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        try {
            Dialog before = null;
            // The first pass answers 201, which counts as success; the second answers 301, which
            // is outside the 200 to 299 range and counts as a failure. Both passes still show the
            // 12.5 balance from the response body.
            for (String expected : new String[]{"Ödeme Başarılı", "Ödeme Başarısız"}) {
                sellCoffeeTo("EP0001");
                TestSupport.nextDialog(PaymentConfirmationModalDialog.class, before).findViewById(R.id.yesButton).performClick();
                before = TestSupport.nextDialog(TicketSellConfirmationDialog.class, before);
                assertTrue(shown(before), shown(before).startsWith(expected + "\n") && shown(before).contains("Kalan Bakiye: 12.5 TL"));
                before.dismiss();
                code[0] = 301;
            }
        } finally {
            // Removing the context keeps the handler from outliving this test.
            server.removeContext(path);
        }
    }

    /** Puts one Türk Kahvesi (30 TL) in the cart, continues and types the customer's code on the scan screen. */
    private void sellCoffeeTo(String barcode) {
        // Waits for the first tab's products to load before tapping the coffee row.
        TestSupport.waitFor(() -> TestSupport.row(activity.getWindow().getDecorView(), "Türk Kahvesi") != null);
        TestSupport.row(activity.getWindow().getDecorView(), "Türk Kahvesi").findViewById(R.id.increaseTicketCount).performClick();
        activity.findViewById(R.id.continuePaymentButton).performClick();
        // Confirms the cart on the latest dialog, which the continue button has just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesButton).performClick();
        TestSupport.typeScan(activity, barcode);
    }

    private static void only(String... on) {
        // Sets each flag to true only if it is named in the arguments, so any flag left out is
        // turned off.
        for (String flag : FLAGS) UserDefault.getInstance().setItem(flag, java.util.Arrays.asList(on).contains(flag));
    }

    private static String shown(Dialog dialog) {
        return TestSupport.texts(dialog.getWindow().getDecorView());
    }

    /** A call to the app's server as the logged-in seller, from outside the app. */
    private static String call(String path) throws Exception {
        Request request = new Request.Builder().url("https://api.service.example/api/v1/" + path)
                .header("Authorization", "Bearer " + UserDefault.getInstance().getToken()).build();
        // Runs synchronously and returns the raw response body, which callers parse as JSON.
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    private static com.google.gson.JsonObject lastSale() throws Exception {
        // Takes element 0 of the server's data array as the most recent sale.
        JsonArray sales = new JsonParser().parse(call("merchants/transactions")).getAsJsonObject().getAsJsonArray("data");
        return sales.get(0).getAsJsonObject();
    }
}
