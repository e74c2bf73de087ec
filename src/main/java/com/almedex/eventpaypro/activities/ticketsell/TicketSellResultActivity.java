/*
 * Shows the tickets of a finished sale and prints them in ZPL on a paired Bluetooth printer.
 * onCreate reads the order result and the ticket list from the starting intent, fills the list,
 * collects the bonded devices and starts getBranchData. Tapping a row prints one label through
 * print. The print-all button runs printAll, which also prints a receipt for order types 1 and 2.
 * Both paths run on a new background thread, connect to the first bonded device, send each label
 * through sendToPrint and post dialog and list updates back with runOnUiThread; branchDetail,
 * filled asynchronously, is read by every label, so printing is refused until it arrives.
 */
package com.almedex.eventpaypro.activities.ticketsell;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almedex.eventpaypro.DisplayUtils;
import com.almedex.eventpaypro.EqualSpacingItemDecoration;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.activities.LoginV2MainPageActivity;
import com.almedex.eventpaypro.adapters.TicketResultListAdapter;
import com.almedex.eventpaypro.dialogs.ModalDialog;
import com.almedex.eventpaypro.model.BranchDetailResponse;
import com.almedex.eventpaypro.model.OrderTicket;
import com.almedex.eventpaypro.model.Ticket;
import com.almedex.eventpaypro.model.TicketOrderResult;
import com.almedex.eventpaypro.model.Tickets;
import com.almedex.eventpaypro.network.NetworkCallback;
import com.almedex.eventpaypro.network.ServiceBuilder;
import com.zebra.sdk.comm.BluetoothConnection;
import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.printer.PrinterLanguage;
import com.zebra.sdk.printer.ZebraPrinter;
import com.zebra.sdk.printer.ZebraPrinterFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class TicketSellResultActivity extends AppCompatActivity {

    RecyclerView ticketListRecyclerView;
    ImageView printIconImageView;
    TextView printAllTextView, exit, clientName;
    BranchDetailResponse branchDetail;
    /**
     * Bonded devices in the order the adapter's set yields them; the print paths only ever use the
     * first one. onCreate replaces this list when an adapter exists, so it stays empty on a device
     * without Bluetooth.
     */
    ArrayList<BluetoothDevice> btList = new ArrayList<>();
    /**
     * Set again on each print run and returned by print and printAll after their connection has
     * been closed.
     */
    ZebraPrinter printer = null;
    ConstraintLayout printAllButton, restartTicketSell;
    /**
     * Ticket types with quantities from the tickets extra, used only for the receipt totals; the
     * order result's orderTickets drive the list rows and the labels.
     */
    Tickets tickets;
    TicketResultListAdapter ticketResultListAdapter;
    private final static String TAG = "TicketSellResult";
    ProgressBar progressBar;
    /**
     * Created on the UI thread by showProgressDialogWithTitle and dismissed from the background
     * print threads through runOnUiThread.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_sell_result);

        // Both extras must be present: the order result is dereferenced without a check in the row
        // listener, in setItems and in every print path.
        TicketOrderResult ticketOrderResult = (TicketOrderResult) getIntent().getSerializableExtra("ticketOrderResult");
        tickets = (Tickets) getIntent().getSerializableExtra("tickets");

        printAllTextView = findViewById(R.id.printAllTextView);
        printIconImageView = findViewById(R.id.printIconImageView);
        printAllButton = findViewById(R.id.printAllButton);
        progressBar = findViewById(R.id.progressBar);

        restartTicketSell = findViewById(R.id.restartTicketSell);

        restartTicketSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openMainActivity = new Intent(TicketSellResultActivity.this, TicketSellActivity.class);
                // CLEAR_TOP removes any activities above an existing sale screen, and finish drops
                // this one, so the new sale starts from a fresh stack top.
                openMainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(openMainActivity);
                finish();
            }
        });


        exit = findViewById(R.id.cikis);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The token is cleared before the login screen opens, so that screen starts
                // without a stored token.
                UserDefault.getInstance().setToken(null);
                Intent openMainActivity = new Intent(TicketSellResultActivity.this, LoginV2MainPageActivity.class);
                openMainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(openMainActivity);
                finish();
            }
        });

        clientName = findViewById(R.id.clientNameSurname);
        clientName.setText(UserDefault.getInstance().getItem("clientName"));

        ticketListRecyclerView = findViewById(R.id.ticketListRecyclerView);
        // The listener receives the tapped row position, which picks both the order ticket logged
        // below and the adapter item that is printed.
        ticketResultListAdapter = new TicketResultListAdapter(this, position -> {

            System.out.println("Barcode:" + ticketOrderResult.orderTickets.get(position).barcode);

            // Opening the Bluetooth connection and sending to the printer block, so they run off
            // the UI thread; every UI change inside is posted with runOnUiThread.
            new Thread(() -> { // Create background thread

                // The labels need the branch details, so nothing is printed before getBranchData
                // has them.
                if (branchDetail == null)
                    runOnUiThread(() -> showError("Bir hata oluştu"));
                else if (btList.size() > 0)
                {
                    runOnUiThread(() -> showProgressDialogWithTitle());
                    print(btList.get(0), ticketResultListAdapter.getItem(position));
                }
                else
                    runOnUiThread(() -> showError("Yazıcı bağlantısı kurulamadı.Lütfen bağlantınızı kontrol edin"));
            }).start(); // Start the background thread
        });
        ticketResultListAdapter.setItems(ticketOrderResult.orderTickets);
        ticketListRecyclerView.setAdapter(ticketResultListAdapter);
        ticketListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows are separated by 10 dp, converted to pixels for the decoration.
        ticketListRecyclerView.addItemDecoration(new EqualSpacingItemDecoration(DisplayUtils.dpToPx(10), RecyclerView.VERTICAL));


        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (mBluetoothAdapter != null) {
            //Device supports bluetooth..

            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
            // btList stays empty when the device has no Bluetooth adapter, and the print-all
            // button is wired up only when it has one.
            btList = new ArrayList<BluetoothDevice>();

            // Every bonded device is copied, whether or not it is a printer, and index 0 is the
            // one printed to.
            btList.addAll(pairedDevices);

            for (BluetoothDevice device : btList) {
                System.out.println(device.getName()); //Print device names.
            }

            // This listener is set only inside the adapter check, so without Bluetooth the
            // print-all button does nothing when pressed.
            printAllButton.setOnClickListener(view -> {

                new Thread(() -> { // Create background thread

                    if (branchDetail == null)
                        runOnUiThread(() -> showError("Bir hata oluştu"));
                    else if (btList.size() > 0)
                    {
                        runOnUiThread(() -> showProgressDialogWithTitle());
                        printAll(btList.get(0), ticketOrderResult.orderTickets);
                    }
                    else
                        runOnUiThread(() -> showError("Yazıcı bağlantısı kurulamadı.Lütfen bağlantınızı kontrol edin"));
                }).start(); // Start the background thread
            });
        }

        // Called last and runs asynchronously; until its success callback sets branchDetail, both
        // print handlers show the generic error instead of printing.
        getBranchData();
    }

    /**
     * Touches views, so it must run on the UI thread; the print handlers post it with
     * runOnUiThread.
     */
    private void showProgressDialogWithTitle() {

        // The dialog cannot be cancelled. It stays up until a print path dismisses it; one left
        // by an earlier press is dismissed before it is replaced.
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = new ProgressDialog(this, R.style.MyProgressDialogTheme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Lütfen Bekleyiniz...");
        progressDialog.setMessage("Yazıcı ile bağlantı kuruluyor ...");
        progressDialog.show();
    }

    public void getBranchData(){

        // The ids stored in UserDefault are sent as strings; enqueue returns at once and the
        // result arrives through the callback.
        ServiceBuilder.getEndpoints().getBranch("" + UserDefault.getInstance().getClientId(), "" + UserDefault.getInstance().getBranchId())
                .enqueue(new NetworkCallback<BranchDetailResponse>() {
            @Override public void onSuccess(BranchDetailResponse response) {
                // Only a successful response sets branchDetail; on error it stays null and every
                // print attempt reports an error, with no retry here.
                branchDetail=response;
            }
            @Override
            public void onError(BranchDetailResponse response) {

            }
        });
    }

    private ZebraPrinter printAll(BluetoothDevice bDevice, List<OrderTicket> tickets){

        // Connects to the first bonded device by its address; the finally block closes the
        // connection on every path, including when open itself throws.
        Connection connection = new BluetoothConnection(bDevice.getAddress());
        try{

            connection.open();

            // The printer language is fixed to ZPL rather than detected, matching the ^XA...^XZ
            // formats built in sendToPrint and printReceipt.
            this.printer  = ZebraPrinterFactory.getInstance(PrinterLanguage.ZPL, connection);

            // One label per order ticket, all over the same open connection; a ConnectionException
            // part way through stops the rest, and the tickets already sent stay marked as
            // printed.
            for (OrderTicket ticket : tickets)
            {
                sendToPrint(this.printer, ticket);
            }

            TicketOrderResult ticketOrderResult = (TicketOrderResult) getIntent().getSerializableExtra("ticketOrderResult");

            // The receipt goes out only for order types 1 and 2, after all labels, and is built
            // from the ticket type list, not from the order tickets.
            if (ticketOrderResult.order.type == 2 || ticketOrderResult.order.type == 1)
            {
                printReceipt(this.printer, this.tickets.tickets);
            }

            // Waits 500 ms after the last command before the dialog is dismissed and the finally
            // block closes the connection.
            Thread.sleep(500);

            runOnUiThread(() -> progressDialog.dismiss());
        }catch (ConnectionException e){
            runOnUiThread(() -> showError("Yazıcı bağlantısı kurulamadı.Lütfen bağlantınızı kontrol edin"));
            runOnUiThread(() -> progressDialog.dismiss());
        } catch (InterruptedException e) {
            e.printStackTrace();
            runOnUiThread(() -> progressDialog.dismiss());
        } finally {
            try {
                connection.close();
            } catch (ConnectionException e) {
                e.printStackTrace();
            }
        }

        // Returns the field: this run's printer if the factory call was reached, otherwise the
        // value left by an earlier run, or null.
        return printer;
    }

    private ZebraPrinter print(BluetoothDevice bDevice, OrderTicket ticket){

        Connection connection = new BluetoothConnection(bDevice.getAddress());

        try{

            connection.open();

            this.printer = ZebraPrinterFactory.getInstance(PrinterLanguage.ZPL, connection);

            // The same steps as printAll, but for a single ticket and without a receipt.
            sendToPrint(this.printer, ticket);

            Thread.sleep(500);

            runOnUiThread(() -> progressDialog.dismiss());

        }catch (ConnectionException e){
            runOnUiThread(() -> showError("Yazıcı bağlantısı kurulamadı.Lütfen bağlantınızı kontrol edin"));
            runOnUiThread(() -> progressDialog.dismiss());
            Log.d(TAG, e.getMessage());
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            try {
                connection.close();
            } catch (ConnectionException e) {
                e.printStackTrace();
            }
        }


        return printer;
    }

    private void sendToPrint(ZebraPrinter printer, OrderTicket ticket)
            throws ConnectionException
    {
        // The order result is read from the intent again on each call, for the creation time and
        // seller id printed on the label.
        TicketOrderResult ticketOrderResult = (TicketOrderResult) getIntent().getSerializableExtra("ticketOrderResult");


        // A single ZPL label: ^CI28 selects UTF-8, and ^PW and ^LL set the width to 775 and the
        // length to 700 dots. The barcode is printed both as a QR code and as centred text in
        // 575-dot blocks. The branch name, date name and address come from branchDetail, which the
        // callers have checked is not null.
        printer.sendCommand("^XA\n" +
                        "^CI28\n" +
                        "^PW775\n" +
                        "^LS0\n" +
                        "^MD10\n" +
                        "^LL700\n" +
                        "^CW1,E:GTW000.TTF^CW2,E:GTW001.TTF^FS\n" +
                        "^FO182,280^BQ,2,10^FDQA,"+ ticket.barcode +"^FS\n" +
                        "^FT0,118^A2N,44,44^FB575,1,0,C^FH\\^FD"+ branchDetail.branchModel.translation.name +"^FS\n" +
                        "^FT0,563^A2N,38,40^FB575,1,0,C^FH\\^FD"+ ticket.barcode +"^FS\n" +
                        "^FT0,656^A1N,25,24^FB575,1,0,C^FH\\^FD"+ ticketOrderResult.order.createdAt +"^FS\n" +
                        "^FT0,615^A1N,25,24^FB575,1,0,C^FH\\^FD"+ ticket.price +" TL - Mali değeri yoktur.^FS\n" +
                        "^FT0,251^A2N,40,40^FB575,1,0,C^FH\\^FD" + ticket.ticketName + "^FS\n" +
                        "^FT0,689^A1N,25,24^FB575,1,0,C^FH\\^FDSatıcı Id: " + ticketOrderResult.order.adminUserId +"^FS\n" +
                        "^FT0,195^A1N,25,24^FB575,1,0,C^FH\\^FD" + branchDetail.branchModel.translation.dateName +"^FS\n" +
                        "^FT0,160^A1N,25,24^FB575,1,0,C^FH\\^FD"+ branchDetail.branchModel.translation.addressName +"^FS\n" +
                        "^PQ1,0,1,Y^XZ");

        // The ticket is marked as printed only after sendCommand returns without throwing; the
        // call is posted because the adapter belongs to the UI thread.
        runOnUiThread(() -> ticketResultListAdapter.setPrinted(ticket));
    }

    private void printReceipt(ZebraPrinter printer, List<Ticket> tickets)
            throws ConnectionException
    {
        TicketOrderResult ticketOrderResult = (TicketOrderResult) getIntent().getSerializableExtra("ticketOrderResult");

        // createdAt is parsed as month/day/year with a 24-hour time and printed again as
        // day.month.year and hours:minutes on separate lines.
        String createdAt = ticketOrderResult.order.createdAt;
        SimpleDateFormat originalFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        // If parsing fails, the exception is only logged and the current time, set here, is
        // printed instead.
        Date createdAtDate = new Date();

        try {
            createdAtDate = originalFormat.parse(createdAt); // parse input
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat destDateFormat = new SimpleDateFormat("dd.MM.yyyy"); // format output
        SimpleDateFormat destTimeFormat = new SimpleDateFormat("HH:mm"); // format output

        String time = destTimeFormat.format(createdAtDate);
        String date = destDateFormat.format(createdAtDate);

        String printerString = "";

        printerString += "^XA\n" +
                "^CI28\n" +
                "^PW775\n" +
                "^LS0\n" +
                "^LL1100\n" +
                "^MD10\n" +
                "^CW1,E:GTW000.TTF^CW2,E:GTW001.TTF^FS\n" +
                "^FT0,110^A1N,25,24^FB575,1,0,C^FH\\^FDOrnek Firma A.S.^FS\n" +
                "^FT0,145^A1N,25,24^FB575,1,0,C^FH\\^FDOrnek Mah. Deneme Cad. No:1^FS\n" +
                "^FT0,180^A1N,25,24^FB575,1,0,C^FH\\^FDMerkez / SEHIR^FS\n" +
                "^FT0,215^A1N,25,24^FB575,1,0,C^FH\\^FDMerkez V.D. 000 000 0000^FS\n" +
                "^FT60,280^A1N,25,24^FB575,1,0,L^FH\\^FDTarih : " + date  +"^FS\n" +
                "^FT60,315^A1N,25,24^FB575,1,0,L^FH\\^FDSaat : " + time  +"^FS\n" +
                "^FT60,350^A1N,25,24^FB575,1,0,L^FH\\^FDFiş No : " + ticketOrderResult.order.id +"^FS\n" +
                "^FT0,425^A2N,35,34^FB575,1,0,C^FH\\^FDBİLGİ FİŞİ^FS\n" +
                "^FT60,490^A1N,25,24^FB575,1,0,L^FH\\^FDTür : e-ARŞİV^FS\n";

        // Item rows start at y 560 and each row adds 35 dots, so the totals and the footer move
        // down by the number of rows with a non-zero quantity.
        int y = 560;

        for (Ticket ticket : tickets){
            // Types with quantity 0 get no row; they add nothing to the totals below either,
            // because their amount is multiplied by 0.
            if (ticket.quantity == 0 )
                continue;
            // Each row shows the name, the quantity and the unit price divided by 1.18 to two
            // decimals, whatever the quantity: a price of 11.80 shows 10.00 TL. With the pattern
            // ##.00, amounts below 1 print without a leading zero, such as .50.
            printerString += "^FT60," + y + "^A1N,25,24^FB575,1,0,L^FH\\^FD" + ticket.translation.name +"^FS\n" +
                    "^FT340," + y + "^A1N,25,24^FB575,1,0,L^FH\\^FD" + ticket.quantity +" Adet^FS\n" +
                    "^FT0," + y + "^A1N,25,24^FB545,1,0,R^FH\\^FD" + new DecimalFormat("##.00").format((Float.parseFloat(ticket.price)/((double) (float) 1.18))) + " TL^FS\n";
            y += 35;
        }


        float total = 0.0f;
        float taxTotal = 0.0f;

        // Both sums are kept in float. total adds price / 1.18 × quantity, and taxTotal adds price
        // × quantity. With one type priced 11.80 and quantity 2, total is 20.00 and taxTotal is
        // 23.60, and the KDV row below prints their difference, 3.60.
        for (Ticket ticket : tickets){
            total += ((Float.parseFloat(ticket.price)/ ((double) (float) 1.18)) * ticket.quantity);
            taxTotal += ((double) Float.parseFloat(ticket.price) * ticket.quantity);
        }

        printerString += "^FT60," + y + "^A1N,25,24^FB575,1,0,L^FH\\^FDAra Toplam^FS\n" +
                "^FT0," + y + "^A1N,25,24^FB545,1,0,R^FH\\^FD" + new DecimalFormat("##.00").format(total) + " TL^FS\n";
        y += 35;
        printerString += "^FT60," + y + "^A1N,25,24^FB575,1,0,L^FH\\^FDKDV^FS\n" +
                "^FT0," + y + "^A1N,25,24^FB545,1,0,R^FH\\^FD" + new DecimalFormat("##.00").format(taxTotal - total) + " TL^FS\n";
        y += 35;
        printerString += "^FT60," + y + "^A1N,25,24^FB575,1,0,L^FH\\^FDGenel Toplam^FS\n" +
                "^FT0," + y + "^A1N,25,24^FB545,1,0,R^FH\\^FD" + new DecimalFormat("##.00").format(taxTotal) + " TL^FS\n";
        // Wider gaps of 55 and 50 dots set the footer lines apart from the totals.
        y += 55;
        printerString += "^FT0," + y + "^A1N,25,24^FB575,1,0,C^FH\\^FDMersis No : 0000000000000000^FS\n";
        y += 50;
        printerString += "^FT0," + y + "^A1N,35,34^FB575,1,0,C^FH\\^FDMali Değeri Yoktur^FS\n";
        y += 50;
        printerString += "^FT0," + y + "^A1N,25,24^FB575,1,0,C^FH\\^FDE-arşiv belgesini görüntülemek için lütfen^FS\n";
        y += 35;
        printerString += "^FT0," + y + "^A1N,25,24^FB575,1,0,C^FH\\^FDaşağıdaki adrese giriş yapınız.^FS\n";
        y += 35;
        printerString += "^FT0," + y + "^A1N,25,24^FB575,1,0,C^FH\\^FDhttps://e-arsiv.example/" + ticketOrderResult.order.orderCode +"^FS\n";
        y += 35;
        printerString += "^FT0," + y + "^A1N,25,24^FB575,1,0,C^FH\\^FD(Faturalarınız gecikmeli oluşabiliyor^FS\n";
        y += 35;
        printerString += "^FT0," + y + "^A1N,25,24^FB575,1,0,C^FH\\^FDgörüntüleyemezseniz lütfen tekrar deneyin)^FS\n";
        // ^PQ1 prints one copy of the assembled format and ^XZ ends it; the whole receipt is sent
        // in a single sendCommand.
        printerString+= "^PQ1,0,1,Y^XZ";

        printer.sendCommand(printerString);
    }



    /**
     * Writes a line-based label command text for one ticket to a private app file with the given
     * name, replacing any earlier content. The file holds the same branch, barcode, price, date
     * and seller fields as the ZPL label. branchDetail must be set and the order result extra
     * present.
     */
    private void createFile(String fileName, OrderTicket ticket) throws IOException
    {
        FileOutputStream fileOutputStream = openFileOutput(fileName, Context.MODE_PRIVATE);

        TicketOrderResult ticketOrderResult = (TicketOrderResult) getIntent().getSerializableExtra("ticketOrderResult");

        fileOutputStream.write("! 0 0 0 670 1\r\n".getBytes());
        fileOutputStream.write(  ("CENTER\r\n").getBytes());
        fileOutputStream.write(  ("TEXT 4 0 0 0 "+ branchDetail.branchModel.translation.name +" \r\n").getBytes());
        fileOutputStream.write(  ("TEXT 7 0 0 60 "+ branchDetail.branchModel.translation.addressName +" \r\n").getBytes());
        fileOutputStream.write(  ("TEXT 7 0 0 90 "+ branchDetail.branchModel.translation.dateName +" \r\n").getBytes());
        fileOutputStream.write(  ("B QR 180 200 M 2 U 10\r\nMA,"+ ticket.barcode +"\r\nENDQR\r\n").getBytes());
        fileOutputStream.write(  ("TEXT 4 0 0 430 "+ ticket.barcode +" \r\n").getBytes());
        fileOutputStream.write(  ("TEXT 4 0 0 490 "+ ticket.price +" TL - Mali degeri yoktur. \r\n").getBytes());
        fileOutputStream.write(  ("TEXT 7 0 0 550 "+ ticketOrderResult.order.createdAt +" \r\n").getBytes());
        fileOutputStream.write(  ("TEXT 7 0 0 580 Satici Id:" + ticketOrderResult.order.adminUserId + "\r\n").getBytes());
        fileOutputStream.write(("PRINT\r\n").getBytes());

        fileOutputStream.flush();
        fileOutputStream.close();
    }

    public void showError(String errorMessage) {

        // The dialog is shown first and configured afterwards; the OK listener is empty. Every
        // caller in this class posts this method to the UI thread.
        ModalDialog errorDialog = new ModalDialog(this);

        errorDialog.show();

        errorDialog
                .setTitle("Hata")
                .setDescription(errorMessage)
                .setModalType(ModalDialog.ModalType.ERROR)
                .setClickListener(new ModalDialog.ClickListener() {
                    @Override
                    public void okeyClicked() {
                    }
                });

    }

    /**
     * Back presses are ignored, so this screen is left only through the restart and exit buttons.
     */
    @Override
    public void onBackPressed() {
    }
}
