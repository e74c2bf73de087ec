/*
 * Declares the REST endpoints that Retrofit turns into calls: merchant paths for login, sales,
 * payments and transactions, and client paths for users, barcodes, credit, refunds and tickets.
 * Each method returns a Call, and nothing is sent until the caller executes or enqueues it. Most
 * methods take the Authorization header value as a plain string and send it unchanged, so the
 * caller supplies the full token text. Gson parses each response into the model type named in the
 * Call.
 */
package com.almedex.eventpaypro.network;

import com.almedex.eventpaypro.model.AddCreditRequest;
import com.almedex.eventpaypro.model.BiletinoModel;
import com.almedex.eventpaypro.model.BranchDetailResponse;
import com.almedex.eventpaypro.model.ClientResponse;
import com.almedex.eventpaypro.model.CreateUserRequest;
import com.almedex.eventpaypro.model.ErrorResponse;
import com.almedex.eventpaypro.model.LoginRequest;
import com.almedex.eventpaypro.model.MerchantResponse;
import com.almedex.eventpaypro.model.OnlinePaymentResponse;
import com.almedex.eventpaypro.model.PayRequest;
import com.almedex.eventpaypro.model.PayResponse;
import com.almedex.eventpaypro.model.PaymentPreInfoModel;
import com.almedex.eventpaypro.model.ProductBuyRequest;
import com.almedex.eventpaypro.model.ProductCategories;
import com.almedex.eventpaypro.model.Products;
import com.almedex.eventpaypro.model.RefundRequest;
import com.almedex.eventpaypro.model.StarPayResponse;
import com.almedex.eventpaypro.model.TicketBuyRequest;
import com.almedex.eventpaypro.model.TicketOrderResult;
import com.almedex.eventpaypro.model.TicketReadResult;
import com.almedex.eventpaypro.model.Tickets;
import com.almedex.eventpaypro.model.Transactions;
import com.almedex.eventpaypro.model.UserSearchResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ServiceInterface {

    /**
     * Sends the LoginRequest as a JSON body with no Authorization header.
     */
    @POST("merchants/login")
    Call<MerchantResponse> merchantLogin(@Body LoginRequest request);

    @POST("clients/login")
    Call<ClientResponse> clientLogin(@Body LoginRequest request);

    /**
     * Takes the same ProductBuyRequest body as buyProducts, but posts it to the star path and
     * parses a StarPayResponse.
     */
    @POST("merchants/product-star-transactions")
    Call<StarPayResponse> payByStar(@Header("Authorization") String token, @Body ProductBuyRequest request);

    /**
     * Overloaded with the next method. The two go to different paths, and only the three-argument
     * form adds a type query parameter.
     */
    @POST("merchants/product-transactions")
    Call<PayResponse> buyProducts(@Header("Authorization") String token, @Body ProductBuyRequest request);

    /**
     * The int is sent as a decimal query value, so type 2 sends type=2 on this path.
     */
    @POST("merchants/product-transactions-cash-pos")
    Call<PayResponse> buyProducts(@Header("Authorization") String token, @Body ProductBuyRequest request, @Query("type") int type);

    /**
     * Same body and response type as buyProducts, posted to the online path.
     */
    @POST("merchants/product-transactions-online")
    Call<PayResponse> buyProductsOnline(@Header("Authorization") String token, @Body ProductBuyRequest request);

    /**
     * Whatever the outcome, the response body is parsed into ErrorResponse.
     */
    @POST("merchants/pay")
    Call<ErrorResponse> pay(@Header("Authorization") String token, @Body PayRequest request);

    /**
     * A GET performs the cancel here, and the id is URL-encoded into one path segment.
     */
    @GET("merchants/cancel-transactions-online/{transactionId}")
    Call<PayResponse> cancelOnlineTransaction(@Header("Authorization") String token, @Path("transactionId") String transactionId);

    @GET("merchants/product-transactions-online/{transactionId}")
    Call<OnlinePaymentResponse> checkTransactionSuccess(@Header("Authorization") String token, @Path("transactionId") String transactionId);

    @GET("merchants/product-categories")
    Call<ProductCategories> getProductCategories(@Header("Authorization") String token);

    /**
     * The getProductList overloads share one path; this one sends no filters.
     */
    @GET("merchants/products")
    Call<Products> getProductList(@Header("Authorization") String token);

    /**
     * Retrofit leaves a null categoryId out of the query. payByStar is a primitive, so it is
     * always sent as true or false.
     */
    @GET("merchants/products")
    Call<Products> getProductList(@Header("Authorization") String token, @Query("category_id") String categoryId, @Query("pay_by_star") boolean payByStar);

    /**
     * A null term or barcode is left out of the query, so one method serves both text search and
     * barcode lookup.
     */
    @GET("merchants/products")
    Call<Products> searchProducts(@Header("Authorization") String token, @Query("term") String term, @Query("barcode") String barcode);

    /**
     * page is an int, so it is always sent. The next method adds a barcode filter on the same
     * path.
     */
    @GET("merchants/transactions")
    Call<Transactions> getTransactionsList(@Header("Authorization") String token, @Query("page") int page);

    @GET("merchants/transactions")
    Call<Transactions> getTransactionsListFilteredByBarcode(@Header("Authorization") String token, @Query("barcode") String barcode, @Query("page") int page);

    /**
     * The id is URL-encoded into the path, and the reply is parsed into ErrorResponse.
     */
    @DELETE("merchants/transactions/{id}")
    Call<ErrorResponse> deleteTransaction(@Header("Authorization") String token, @Path("id") String id);

    /**
     * A POST with no body; the barcode travels as a query parameter.
     */
    @POST("merchants/transaction-get-user-by-barcode")
    Call<PaymentPreInfoModel> getPaymentPreInfo(@Header("Authorization") String token, @Query("barcode") String barcode);

    /**
     * The annotation holds a full URL, so Retrofit sends this request to that host instead of the
     * base URL, with the query string fixed in the path. It takes no token parameter, and it still
     * passes through the same OkHttp interceptors.
     */
    @GET("https://tickets.example/t/data/{barcode}?sessionKey=YOUR_SESSION_KEY")
    Call<BiletinoModel> getBiletinoDetails(@Path("barcode") String barcode);

    /**
     * Takes no token parameter, and both ids are URL-encoded as separate path segments.
     */
    @GET("clients/{clientId}/branches/{branchId}")
    Call<BranchDetailResponse> getBranch(@Path("clientId") String clientId, @Path("branchId") String branchId);

    /**
     * Search for existing users by phone, email, or barcode.
     */
    @GET("clients/users")
    Call<UserSearchResponse> searchUser(
            @Header("Authorization") String token,
            @Query("phone_number") String phoneNumber,
            @Query("email") String email,
            @Query("barcode") String barcode);

    /**
     * Create a new user.
     */
    @POST("clients/users")
    Call<UserSearchResponse> createUser(
            @Header("Authorization") String token,
            @Body CreateUserRequest request);

    /**
     * Posts the AddCreditRequest as JSON to the orders path of the given user.
     */
    @POST("clients/users/{userId}/orders")
    Call<ErrorResponse> addCreditToUser(
            @Header("Authorization") String token,
            @Path("userId") String userId,
            @Body AddCreditRequest request);

    /**
     * Form-encoded: barcode and branch_id are sent as body fields, and a null field is left out.
     */
    @FormUrlEncoded
    @POST("clients/users/{userId}/barcodes")
    Call<ErrorResponse> assignBarcode(
            @Header("Authorization") String token,
            @Path("userId") String userId,
            @Field("barcode") String barcode,
            @Field("branch_id") String branchId);

    /**
     * Both values are URL-encoded path segments, so reserved characters in a barcode are escaped
     * and do not split the path.
     */
    @DELETE("clients/users/{userId}/barcodes/{barcode}")
    Call<ErrorResponse> removeBarcode(
            @Header("Authorization") String token,
            @Path("userId") String userId,
            @Path("barcode") String barcode);

    /**
     * Issue a refund to a user.
     */
    @POST("clients/users/{userId}/refund")
    Call<ErrorResponse> refund(
            @Header("Authorization") String token,
            @Path("userId") String userId,
            @Body RefundRequest request);

    /**
     * Send a verification code to a user.
     */
    @FormUrlEncoded
    @POST("clients/users/send-verification-code")
    Call<ErrorResponse> sendVerificationCode(
            @Header("Authorization") String token,
            @Field("user_id") String userId);

    /**
     * List tickets for a client.
     */
    @GET("clients/{clientId}/tickets")
    Call<Tickets> getTickets(@Path("clientId") String clientId);

    /**
     * Read a ticket barcode.
     */
    @POST("clients/order-tickets/read")
    Call<TicketReadResult> readTicket(
            @Header("Authorization") String token,
            @Query("barcode") String barcode,
            @Query("available_ticket_ids") String availableTicketIds);

    /**
     * Buy tickets.
     */
    @POST("clients/orders")
    Call<TicketOrderResult> buyTickets(
            @Header("Authorization") String token,
            @Body TicketBuyRequest request);

    /**
     * Cancel a ticket by barcode.
     */
    @POST("clients/order-tickets/cancel")
    Call<TicketReadResult> cancelTicket(
            @Header("Authorization") String token,
            @Query("barcode") String barcode);

    /**
     * Recalculate balance for a user.
     */
    @POST("clients/users/{userId}/calculate-balance")
    Call<UserSearchResponse.User> calculateBalanceForUser(
            @Header("Authorization") String token,
            @Path("userId") String userId);

    /**
     * Parsed straight into the nested User type, as in calculateBalanceForUser.
     */
    @GET("clients/users/{userId}")
    Call<UserSearchResponse.User> getUserData(
            @Header("Authorization") String token,
            @Path("userId") String userId);

    /**
     * Sends user_id and code as form fields; sendVerificationCode takes the same user_id field.
     */
    @FormUrlEncoded
    @POST("clients/users/verify-code")
    Call<ErrorResponse> verifyCode(
            @Header("Authorization") String token,
            @Field("user_id") String userId,
            @Field("code") String code);

    /**
     * The merchant and manager forms differ only in path; both send phone_number as a form field
     * together with the token header.
     */
    @FormUrlEncoded
    @POST("merchants/forgot")
    Call<ErrorResponse> merchantForgot(
            @Header("Authorization") String token,
            @Field("phone_number") String phoneNumber);

    @FormUrlEncoded
    @POST("clients/forgot")
    Call<ErrorResponse> managerForgot(
            @Header("Authorization") String token,
            @Field("phone_number") String phoneNumber);

}
