package com.almedex.eventpaypro;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.almedex.eventpaypro.activities.LoginV2Activity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendStub;

/** Helpers the Robolectric tests share. */
public final class TestSupport {

    public static final String SELLER_PHONE = "5321112233";
    public static final String STAR_SELLER_PHONE = "5321112244";
    public static final String OPERATOR_PHONE = "5331112233";
    public static final String PASSWORD = "123456";

    private TestSupport() {
    }

    /** UserDefault keeps its preferences and token in static fields; a new test's App needs them cleared. */
    public static void forgetUserDefault() throws Exception {
        // These names must match UserDefault's fields. A rename fails with NoSuchFieldException,
        // and set(null, null) works only while the fields stay static and not final.
        for (String name : new String[]{"userDefault", "sharedPreferences", "token"}) {
            Field field = UserDefault.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** A fresh session with the camera allowed, and a freshly seeded backend stand-in. */
    public static void freshApp() throws Exception {
        // Cleared first, so no token from an earlier test carries into this one.
        forgetUserDefault();
        // Granted before any screen asks for it.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        BackendStub.start();
        BackendStub.reset();
    }

    /** Stops the backend stand-in, as a lost connection would; the next freshApp starts it again. */
    public static void backendDown() throws Exception {
        // stop(0) returns without waiting for exchanges in progress. A second call without
        // freshApp in between throws NullPointerException, because the field is null by then.
        Field server = BackendStub.class.getDeclaredField("server");
        server.setAccessible(true);
        ((com.sun.net.httpserver.HttpServer) server.get(null)).stop(0);
        server.set(null, null);
    }

    /** Runs the main looper until the condition holds, while the network threads answer. */
    public static void waitFor(BooleanSupplier condition) {
        // At about 20 ms per round, 15 s allows roughly 750 checks before giving up.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // The idle comes before the check, so work the condition depends on runs first. The
            // deadline is tested only after a failed check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start its next activity and returns that intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // An array is used because a lambda cannot assign a local. getNextStartedActivity removes
        // the intent it returns, so each call yields the next start.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for a dialog other than the given one to be the latest shown, and returns it. */
    public static Dialog nextDialog(Dialog before) {
        // before is compared by identity; pass null to accept any showing dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a dialog of the type, other than the given one, to be the latest shown, and returns it. */
    public static <T extends Dialog> T nextDialog(Class<T> type, Dialog before) {
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** Logs in through LoginV2Activity (loginType 0 operator, 1 seller) and returns the home intent it starts. */
    public static Intent login(int loginType, String phone, String password) {
        // The country code is always typed as 90, so phone is only the part after it.
        Intent intent = new Intent().putExtra("loginType", loginType);
        LoginV2Activity activity = Robolectric.buildActivity(LoginV2Activity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.etAccountRegistrationActivityPhoneCode)).setText("90");
        ((EditText) activity.findViewById(R.id.etAccountRegistrationActivityPhone)).setText(phone);
        ((EditText) activity.findViewById(R.id.etLoginActivityPassword)).setText(password);
        activity.findViewById(R.id.btnLoginActivityLogin).performClick();
        // The login activity is left open; only the started intent is returned.
        return nextStarted(activity);
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // Needs an explicit component: an implicit intent throws NullPointerException here. A
            // class that is not T fails only when the caller uses the result.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Shows the camera page (ScanBarcodeFragment) of a scan screen a QR code of the text, drawn with zxing's QRCodeWriter. */
    public static void showToCamera(androidx.fragment.app.FragmentActivity scanScreen, String text) throws Exception {
        // The page in fragmentContainer must be a ScanBarcodeFragment, or reading its mCodeScanner
        // field throws IllegalArgumentException.
        androidx.fragment.app.Fragment page = scanScreen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        Field scanner = com.almedex.eventpaypro.fragments.scanning.ScanBarcodeFragment.class.getDeclaredField("mCodeScanner");
        scanner.setAccessible(true);
        // 200 x 200, matching the bitmap below.
        com.google.zxing.common.BitMatrix qr = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            // Set bits are drawn opaque black and the rest opaque white.
            for (int y = 0; y < 200; y++) picture.setPixel(x, y, qr.get(x, y) ? 0xff000000 : 0xffffffff);
        }
        ((com.budiyev.android.codescanner.CodeScanner) scanner.get(page)).decode(picture);
    }

    /** Takes the ScanActivity the caller started, types the code on its manual page and hands the result back to the caller. */
    public static void typeScan(Activity caller, String code) {
        Intent request = nextStarted(caller);
        // Both are set before open, so the scan screen starts with them already stored.
        UserDefault.getInstance().setScanType(UserDefault.SCAN_TYPE_MANUEL);
        UserDefault.getInstance().setLatestScanTime(0);
        Activity scan = open(request);
        ((EditText) scan.findViewById(R.id.manuelCodeEditText)).setText(code);
        scan.findViewById(R.id.sendCodeButton).performClick();
        // Results are not passed between activities built separately, so the scan screen's result
        // is delivered to the caller by hand.
        shadowOf(caller).receiveResult(request, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }

    /** Taps the row at the position of a laid-out RecyclerView with a finger (down and up at its centre). */
    public static void tap(androidx.recyclerview.widget.RecyclerView list, int position) {
        // Scrolling may lay out the row only on a later pass, hence the wait.
        list.scrollToPosition(position);
        waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        View row = list.getLayoutManager().findViewByPosition(position);
        // Row left and top are relative to the list, so this is the centre in the list's own
        // coordinates. For example, top 120 and height 96 give y = 168.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, so it is a plain tap rather than a long press.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // past the double-tap timeout, so a next tap is a tap of its own
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
    }

    /** Scrolls a RecyclerView to the position and returns the texts of that row. */
    public static String rowTexts(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return texts(list.getLayoutManager().findViewByPosition(position));
    }

    /** Waits for the latest dialog to be showing a text that contains the given one, and returns it. */
    public static Dialog dialogSaying(String text) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    /** The shown RecyclerView row under root that has a line with exactly this text, or null. */
    public static View row(View root, String text) {
        // A hidden view is skipped along with everything under it, and the first match in
        // depth-first order wins.
        if (root.getVisibility() != View.VISIBLE) return null;
        // Lines are matched whole: "\nCola\n5 TL\n" contains "\nCola\n" but not "\nCol\n". The
        // leading "\n" lets the first line match.
        if (root.getParent() instanceof androidx.recyclerview.widget.RecyclerView
                && ("\n" + texts(root)).contains("\n" + text + "\n")) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** All texts shown in a view tree, one after another. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Both INVISIBLE and GONE hide the subtree; only the view's own visibility is tested.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and EditTexts count as TextViews, and an empty one still adds a "\n".
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
