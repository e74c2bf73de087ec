/*
 * A lazily created singleton that keeps login, scanning and merchant settings in one private
 * SharedPreferences file, with one key per setting. Each setter opens an editor, writes or removes
 * its key and calls apply(), so the new value is readable at once and reaches disk in the
 * background; each getter reads the key back with a fixed default. The preferences come from
 * App.getInstance(), so no method may run before App.onCreate. The login token is also cached in a
 * static field that setToken keeps in step with the stored value.
 */
package com.almedex.eventpaypro;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.almedex.eventpaypro.model.MerchantResponse;

public final class UserDefault {

    /**
     * Name of the preferences file; every key below is stored in it.
     */
    private static String USER_DEFAULT = "user_default";

    private static final String TOKEN_TAG = "token";
    private static final String BRANCH_ID_TAG = "branch_id";
    private static final String CLIENT_ID_TAG = "client_id";
    private static final String LOGIN_TYPE = "login_type";
    private static final String LATEST_SCAN_TIME = "LATEST_SCAN_TIME";
    private static final String PHONE_TAG = "phone";
    private static final String CODE_TAG = "code";
    private static final String EVENT_ID_TAG = "event_id";
    private static final String LAST_TICKETS_TAG = "last_tickets";
    private static final String LAST_TICKET_SELL_RESULT_TAG = "last_ticket_sell_result";
    private static final String SCAN_TYPE_TAG = "scan_type";
    private static final String BARCODE_TYPE = "barcode_type";
    public static final String BANKO_USER_TYPE = "BANKO_USER_TYPE";

    public static final String CLIENT_LOGIN = "client_login";
    public static final String MERCHANT_LOGIN = "merchant_login";
    public static final String BARCODE_TYPE_CAMERA = "barcode_type_camera";
    public static final String BARCODE_TYPE_HONEYWELL = "barcode_type_honeywell";
    public static final String SCAN_TYPE_MANUEL = "SCAN_TYPE_MANUEL";
    public static final String SCAN_TYPE_BARCODE_READER = "SCAN_TYPE_BARCODE_READER";
    public static final String SCAN_TYPE_CAMERA = "SCAN_TYPE_CAMERA";
    public static final String AVAILABLE_TICKET_IDS = "AVAILABLE_TICKET_IDS";
    /**
     * A static flag held only in memory; it is never written to the preferences, so it is false
     * again after the process restarts.
     */
    public static boolean OpenTicketSell = false;
    private static final String MERCHANT_RESPONSE_TAG = "merchant_response";
    private static final String BRANCH_TAG = "branch";


    private static UserDefault userDefault;
    /**
     * Created on first use by getSharedPref and reused afterwards; like the token cache it is
     * static, so all callers share it.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * In-memory copy of the token; getToken reads the preferences only while this is null.
     */
    private static String token;


    private UserDefault() {
    }

    public static UserDefault getInstance() {
        if (userDefault == null) {
            userDefault = new UserDefault();
        }
        return userDefault;
    }

    private SharedPreferences getSharedPref() {
        if (sharedPreferences == null) {
            // Needs App.getInstance() to be non-null, so App.onCreate must already have run.
            sharedPreferences = App.getInstance().getSharedPreferences(
                    USER_DEFAULT,
                    Context.MODE_PRIVATE
            );
        }
        return sharedPreferences;
    }

    public void setToken(String token) {
        SharedPreferences.Editor editor = getSharedPref().edit();
        // A null token removes the key instead of storing a value, so getToken later reads null
        // and isLoggedIn returns false.
        if (token != null)
            editor.putString(TOKEN_TAG, token);
        else
            editor.remove(TOKEN_TAG);

        editor.apply();
        // Updated along with the edit so the cache matches the value apply() just queued; without
        // it getToken would keep returning the old cached token.
        UserDefault.token = token;
    }

    public void setBranchId(int branchId) {
        SharedPreferences.Editor editor = getSharedPref().edit();
        editor.putInt(BRANCH_ID_TAG, branchId);
        editor.apply();
    }

    public int getBranchId() {
        // Returns 0 when no branch id was ever saved, so callers cannot tell an unset id from a
        // stored 0.
        return getSharedPref().getInt(BRANCH_ID_TAG, 0);
    }

    public void setClientId(int clientId) {
        SharedPreferences.Editor editor = getSharedPref().edit();
        editor.putInt(CLIENT_ID_TAG, clientId);
        editor.apply();
    }

    public int getClientId() {
        return getSharedPref().getInt(CLIENT_ID_TAG, 0);
    }

    public void setLoginType(String loginType) {
        SharedPreferences.Editor editor = getSharedPref().edit();
        if (loginType != null)
            editor.putString(LOGIN_TYPE, loginType);
        else
            editor.remove(LOGIN_TYPE);
        editor.apply();
    }

    public String getLoginType() {
        return getSharedPref().getString(LOGIN_TYPE, "");
    }

    public void setBarcodeType(String value) {
        SharedPreferences.Editor editor = getSharedPref().edit();
        if (value != null)
            editor.putString(BARCODE_TYPE, value);
        else
            editor.remove(BARCODE_TYPE);
        editor.apply();
    }

    public String getBarcodeType() {
        return getSharedPref().getString(BARCODE_TYPE, UserDefault.BARCODE_TYPE_CAMERA);
    }

    public void setLatestScanTime(long time) {
        SharedPreferences.Editor editor = getSharedPref().edit();
        editor.putLong(LATEST_SCAN_TIME, time);
        editor.apply();
    }

    public long getLatestScanTime() {
        return getSharedPref().getLong(LATEST_SCAN_TIME, 0);
    }

    /**
     * Stores strings under keys the caller chooses, in the same file as the fixed keys above, so a
     * caller key equal to one of them overwrites that setting.
     */
    public void setItem(String key, String value) {
        SharedPreferences.Editor editor = getSharedPref().edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String getItem(String key) {
        return getSharedPref().getString(key, "");
    }

    /**
     * Boolean overload; getItemBool reads it back and returns false for a missing key.
     */
    public void setItem(String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPref().edit();

        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getItemBool(String key) {
        return getSharedPref().getBoolean(key, false);
    }

    public void setLastTickets(String tickets) {
        SharedPreferences.Editor editor = getSharedPref().edit();
        editor.putString(LAST_TICKETS_TAG, tickets);
        editor.apply();
    }

    public String getLastTickets() {
        return getSharedPref().getString(LAST_TICKETS_TAG, "");
    }

    public void setLastTicketSellResult(String result) {
        SharedPreferences.Editor editor = getSharedPref().edit();
        editor.putString(LAST_TICKET_SELL_RESULT_TAG, result);
        editor.apply();
    }

    public String getLastTicketSellResult() {
        return getSharedPref().getString(LAST_TICKET_SELL_RESULT_TAG, "");
    }

    public void setScanType(String scanType) {
        SharedPreferences.Editor editor = getSharedPref().edit();
        editor.putString(SCAN_TYPE_TAG, scanType);
        editor.apply();
    }

    public String getScanType() {
        return getSharedPref().getString(SCAN_TYPE_TAG, SCAN_TYPE_CAMERA);
    }

    public void setMerchantData(MerchantResponse merchantResponse) {
        // Gson serializes the whole response object into one JSON string stored under a single
        // key.
        Gson gson = new Gson();
        String jsonMerchantWithBranch = gson.toJson(merchantResponse);
        SharedPreferences.Editor editor = getSharedPref().edit();
        editor.putString(MERCHANT_RESPONSE_TAG, jsonMerchantWithBranch);
        editor.apply();
    }

    public MerchantResponse getMerchantData() {
        Gson gson = new Gson();
        String json = getSharedPref().getString(MERCHANT_RESPONSE_TAG, "");
        // Each call builds a new object from the stored JSON, so changes made to a returned object
        // are not saved unless it is passed to setMerchantData again.
        return gson.fromJson(json, MerchantResponse.class);
    }

    /**
     * Phone and code are written through one editor, so both change in the same apply().
     */
    public void setPhone(String phone, String code) {
        SharedPreferences.Editor editor = getSharedPref().edit();
        editor.putString(PHONE_TAG, phone);
        editor.putString(CODE_TAG, code);

        editor.apply();
    }

    public String getPhone() {
        return getSharedPref().getString(PHONE_TAG, "");
    }

    public String getCode() {
        // Returns a fixed default prefix when no code has been saved.
        return getSharedPref().getString(CODE_TAG, "+90");
    }

    public boolean isLoggedIn() {
        // Goes through getToken, so the first call after a restart loads the stored token into the
        // cache.
        return getToken() != null;
    }

    public String getToken() {
        if (token == null) {
            token = getSharedPref().getString(TOKEN_TAG, null);
        }
        return token;
    }


    public String getLatestEventId() {
        // Unlike most getters here, this one returns null rather than an empty string when no
        // event id has been saved.
        return getSharedPref().getString(EVENT_ID_TAG, null);
    }

    public void setLatestEventId(String eventId) {
        SharedPreferences.Editor editor = getSharedPref().edit();
        editor.putString(EVENT_ID_TAG, eventId);
        editor.apply();
    }
}
