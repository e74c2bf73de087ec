package backend;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend (https://api.service.example/api/v1/) and the ticket provider's
 * lookup (https://tickets.example/t/data/{barcode}): one HTTPS server on 127.0.0.1:443, where the
 * hosts file in stubs/ points both names, answering from state seeded from stubs/backend/data.json.
 */
public final class BackendStub {

    /** Transaction types besides the cash (1) and POS (2) that the cash-pos call names. */
    private static final int BALANCE = 3, ONLINE = 4, STAR = 5;
    private static final String PENDING = "-1";
    private static final int PAGE_SIZE = 10;

    private static HttpsServer server;
    private static JsonObject db;
    private static Map<String, JsonObject> sessions;
    private static Map<String, String> codes;
    private static String lastCode;
    private static int nextId;

    /** Seeds the state and starts the server; later calls leave the running one as it is. */
    public static synchronized void start() {
        if (server != null) return;
        try {
            char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
                keys.load(in, password);
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keyManagers.getKeyManagers(), null, null);
            reset();
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", BackendStub::handle);
            server.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Re-seeds accounts, balances, sales and tickets from data.json and drops sessions and codes. */
    public static synchronized void reset() {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream("stubs/backend/data.json"), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        sessions = new HashMap<>();
        codes = new HashMap<>();
        lastCode = null;
        nextId = 100;
    }

    /** The customer's answer on their phone to their pending online payment: paid ("1") or rejected ("-3"). */
    public static synchronized void answerOnlinePayment(int userId, boolean approve) {
        JsonObject t = null;
        for (JsonElement e : all("transactions", "user_id", userId + "")) {
            if (PENDING.equals(str(e.getAsJsonObject(), "status"))) t = e.getAsJsonObject();
        }
        if (t == null) throw new IllegalStateException("Bekleyen online ödeme yok: " + userId);
        JsonObject u = find("users", "id", userId + "");
        boolean paid = approve && balance(u) >= dbl(t, "total_amount");
        t.addProperty("status", paid ? "1" : "-3");
        if (paid) apply(t, 1);
        flag(u, false);
    }

    /** The last code sendVerificationCode "sent by SMS". */
    public static synchronized String lastVerificationCode() {
        return lastCode;
    }

    private static void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonElement body;
        try {
            body = answer(ex);
        } catch (Fail f) {
            code = f.code;
            body = f.body;
        } catch (RuntimeException e) {
            code = 500;
            body = msg(e.toString());
        }
        boolean page = body.isJsonPrimitive();
        byte[] out = (page ? body.getAsString() : body.toString()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (page ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static synchronized JsonElement answer(HttpExchange ex) throws IOException {
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject in = type != null && type.contains("json") ? new JsonParser().parse(raw).getAsJsonObject() : params(raw, new JsonObject());
        params(ex.getRequestURI().getRawQuery(), in);
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/(api/v1/)?", "");
        return route(ex.getRequestMethod() + " " + path, ex.getRequestHeaders().getFirst("Authorization"), in);
    }

    private static JsonElement route(String req, String auth, JsonObject in) {
        String[] v;
        if ((v = at(req, "GET t/data/*")) != null) return provider(v[0]);
        if ((v = at(req, "GET reports/*")) != null) return report(v[0]);
        if (at(req, "POST merchants/login") != null) return merchantLogin(in);
        if (at(req, "POST clients/login") != null) return clientLogin(in);
        if (at(req, "POST merchants/forgot") != null) return forgot("merchants", in);
        if (at(req, "POST clients/forgot") != null) return forgot("operators", in);
        if ((v = at(req, "GET clients/*/tickets")) != null) return obj("data", all("tickets", "client_id", v[0]));
        if ((v = at(req, "GET clients/*/branches/*")) != null) return branch(v[0], v[1]);

        JsonObject me = who(auth, req.contains(" merchants/") ? "merchants" : "operators");
        if (at(req, "GET merchants/product-categories") != null) return obj("data", db.get("categories"));
        if (at(req, "GET merchants/products") != null) return products(in);
        if (at(req, "POST merchants/product-transactions") != null) return sell(me, in, BALANCE);
        if (at(req, "POST merchants/product-transactions-cash-pos") != null) return sell(me, in, Integer.parseInt(str(in, "type")));
        if (at(req, "POST merchants/product-transactions-online") != null) return sell(me, in, ONLINE);
        if ((v = at(req, "GET merchants/product-transactions-online/*")) != null) return obj("status", "success", "transaction", tx(own(me, v[0])));
        if ((v = at(req, "GET merchants/cancel-transactions-online/*")) != null) return cancelOnline(me, v[0]);
        if (at(req, "POST merchants/product-star-transactions") != null) return sellForStars(me, in);
        if (at(req, "POST merchants/pay") != null) return pay(me, in);
        if (at(req, "POST merchants/transaction-get-user-by-barcode") != null) return preInfo(in);
        if (at(req, "GET merchants/transactions") != null) return transactions(me, in);
        if ((v = at(req, "DELETE merchants/transactions/*")) != null) return cancel(me, v[0]);

        if (at(req, "GET clients/users") != null) return search(in);
        if (at(req, "POST clients/users") != null) return createUser(in);
        if (at(req, "POST clients/users/send-verification-code") != null) return sendCode(in);
        if (at(req, "POST clients/users/verify-code") != null) return verifyCode(in);
        if ((v = at(req, "GET clients/users/*")) != null) return userJson(user(v[0]));
        if ((v = at(req, "POST clients/users/*/orders")) != null) return addCredit(user(v[0]), in);
        if ((v = at(req, "POST clients/users/*/barcodes")) != null) return assignBarcode(user(v[0]), in);
        if ((v = at(req, "DELETE clients/users/*/barcodes/*")) != null) return removeBarcode(user(v[0]), v[1]);
        if ((v = at(req, "POST clients/users/*/refund")) != null) return refund(user(v[0]), in);
        if (at(req, "POST clients/orders") != null) return buyTickets(me, in);
        if (at(req, "POST clients/order-tickets/read") != null) return readTicket(me, in);
        if (at(req, "POST clients/order-tickets/cancel") != null) return cancelEntry(in);
        throw new Fail(404, msg("Bulunamadı"));
    }

    private static JsonObject merchantLogin(JsonObject in) {
        JsonObject a = account("merchants", in);
        JsonObject branch = find("branches", "id", str(a, "branch_id"));
        boolean manager = a.get("manager").getAsBoolean();
        JsonObject user = obj("name", a.get("name"), "manager", manager,
                "reports_url", manager ? "https://api.service.example/reports/" + str(a, "id") : null,
                "merchant", obj("company_title", a.get("company_title"), "payment_price_template", a.get("payment_price_template")));
        return obj("token", session(a), "user", user,
                "client_branch", obj("client", branch.get("client"), "payment_price_template", branch.get("payment_price_template")));
    }

    private static JsonObject clientLogin(JsonObject in) {
        JsonObject a = account("operators", in);
        JsonObject branch = find("branches", "id", str(a, "branch_id"));
        return obj("token", session(a), "user", obj("name", a.get("name"), "client_id", a.get("client_id"),
                "banko_user", a.get("banko_user"), "client", branch.get("client")));
    }

    private static JsonObject account(String kind, JsonObject in) {
        JsonObject a = find(kind, "phone_number", phone(str(in, "phone_number")));
        if (a == null || !str(a, "password").equals(str(in, "password"))) throw new Fail(401, msg("Telefon numarası ya da şifre hatalı"));
        return a;
    }

    private static String session(JsonObject account) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, account);
        return token;
    }

    private static JsonObject who(String auth, String kind) {
        JsonObject a = auth == null ? null : sessions.get(auth.replaceFirst("^Bearer ", ""));
        if (a == null || !db.getAsJsonArray(kind).contains(a)) throw new Fail(401, msg("Oturum geçersiz"));
        return a;
    }

    private static JsonObject forgot(String kind, JsonObject in) {
        if (find(kind, "phone_number", phone(str(in, "phone_number"))) == null) throw new Fail(404, msg("Telefon numarası bulunamadı"));
        return msg("Yeni şifreniz SMS ile gönderildi");
    }

    private static JsonObject branch(String clientId, String branchId) {
        JsonObject b = find("branches", "id", branchId);
        if (b == null || !clientId.equals(str(b, "client_id"))) throw new Fail(404, msg("Şube bulunamadı"));
        JsonObject out = b.deepCopy();
        out.remove("client");
        out.remove("payment_price_template");
        return obj("client_branch", out);
    }

    private static JsonObject products(JsonObject in) {
        String category = str(in, "category_id"), term = str(in, "term"), barcode = str(in, "barcode");
        boolean forStars = "true".equals(str(in, "pay_by_star"));
        Locale tr = new Locale("tr");
        JsonArray data = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if ((category == null || category.equals(str(p, "category_id"))) && (!forStars || p.has("star_pay_count"))
                    && (term == null || str(p, "name").toLowerCase(tr).contains(term.toLowerCase(tr)))
                    && (barcode == null || barcode.equals(str(p, "barcode")))) data.add(p);
        }
        return obj("data", data);
    }

    /** A sale paid by cash, POS, balance or online: the product lines' prices, or the amount when no line has a quantity. */
    private static JsonObject sell(JsonObject me, JsonObject in, int type) {
        double[] sum = new double[2];
        JsonArray items = lines(in, (p, quantity) -> {
            if (p == null) throw new Fail(422, payment("Ürün bulunamadı", null, 0));
            sum[0] += dbl(p, "price") * quantity;
            sum[1] += dbl(p, "star_count") * quantity;
        });
        double total = items.size() == 0 ? dbl(in, "amount") : sum[0], stars = sum[1];
        JsonObject u = holder(in);
        if (u == null) throw new Fail(422, payment("Geçersiz barkod", null, total));
        if (total <= 0) throw new Fail(422, payment("Satış tutarı geçersiz", u, total));
        if ((type == BALANCE || type == ONLINE) && balance(u) < total) throw new Fail(400, payment("Yetersiz bakiye", u, total));
        JsonObject t = record(me, u, type, total, stars, 0, items);
        if (type == ONLINE) {
            t.addProperty("status", PENDING);
            flag(u, true);
        } else {
            apply(t, 1);
        }
        return receipt(payment(type == ONLINE ? "Müşteri onayı bekleniyor" : "Ödeme alındı", u, total), t, me);
    }

    private static JsonObject sellForStars(JsonObject me, JsonObject in) {
        double[] sum = new double[1];
        JsonArray items = lines(in, (p, quantity) -> {
            if (p == null || !p.has("star_pay_count")) throw new Fail(422, stars("Bu ürün yıldız ile alınamaz", null, 0));
            sum[0] += dbl(p, "star_pay_count") * quantity;
        });
        double total = sum[0];
        JsonObject u = holder(in);
        if (u == null) throw new Fail(422, stars("Geçersiz barkod", null, total));
        if (items.size() == 0) throw new Fail(422, stars("Ürün seçilmedi", u, total));
        if (dbl(u, "stars") < total) throw new Fail(400, stars("Yetersiz yıldız", u, total));
        JsonObject t = record(me, u, STAR, 0, 0, total, items);
        apply(t, 1);
        JsonObject out = stars("Ödeme alındı", u, total);
        out.addProperty("transaction_star", num(total));
        return receipt(out, t, me);
    }

    /** The product lines with a quantity as a sale's items, each line's product (null if unknown) first handed to {@code each}. */
    private static JsonArray lines(JsonObject in, Line each) {
        JsonArray items = new JsonArray();
        for (JsonElement e : list(in, "products")) {
            JsonObject line = e.getAsJsonObject();
            int quantity = (int) dbl(line, "quantity");
            if (quantity <= 0) continue;
            JsonObject p = find("products", "id", str(line, "id"));
            each.take(p, quantity);
            items.add(item(p, quantity));
        }
        return items;
    }

    private static JsonObject item(JsonObject p, int quantity) {
        return obj("product", obj("name", p.get("name")), "quantity", quantity);
    }

    /** A sale's answer with its transaction's id and the merchant's name added. */
    private static JsonObject receipt(JsonObject out, JsonObject t, JsonObject me) {
        out.add("transaction_id", t.get("id"));
        out.add("merchant_user", obj("merchant", obj("name", me.get("company_title"))));
        return out;
    }

    /** The user whose card the request's barcode is, or null. */
    private static JsonObject holder(JsonObject in) {
        return find("users", "barcode", str(in, "barcode"));
    }

    private static JsonObject pay(JsonObject me, JsonObject in) {
        JsonObject u = holder(in);
        if (u == null) throw new Fail(422, msg("Geçersiz barkod"));
        double amount = dbl(in, "amount");
        if (amount <= 0 || balance(u) < amount) throw new Fail(400, msg("Yetersiz bakiye"));
        JsonObject p = find("products", "id", str(in, "product_id"));
        JsonArray items = new JsonArray();
        if (p != null) items.add(item(p, 1));
        apply(record(me, u, BALANCE, amount, 0, 0, items), 1);
        return msg("Ödeme alındı. Kalan bakiye: " + money(balance(u)) + " TL");
    }

    private static JsonObject preInfo(JsonObject in) {
        JsonObject u = holder(in);
        if (u == null) throw new Fail(404, msg("Bu barkoda sahip bir kullanıcı bulunamadı"));
        return obj("user", userJson(u), "user_balance", money(balance(u)), "user_star_balance", num(dbl(u, "stars")));
    }

    private static JsonObject transactions(JsonObject me, JsonObject in) {
        String barcode = str(in, "barcode");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : all("transactions", "merchant_id", str(me, "id"))) {
            JsonObject t = e.getAsJsonObject();
            if (barcode == null || barcode.equals(str(t, "barcode"))) mine.add(0, t);
        }
        // Like the server's paginator, a page below 1 (AllTransactionsActivity asks for page 0) is page 1.
        int page = in.has("page") ? Math.max(1, in.get("page").getAsInt()) : 1;
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) data.add(tx(mine.get(i)));
        return obj("data", data);
    }

    private static JsonObject cancel(JsonObject me, String id) {
        JsonObject t = own(me, id);
        if (!"1".equals(str(t, "status"))) throw new Fail(422, msg("Bu işlem iptal edilemez"));
        t.addProperty("status", "0");
        apply(t, -1);
        return msg("İşlem iptal edildi");
    }

    private static JsonObject cancelOnline(JsonObject me, String id) {
        JsonObject t = own(me, id);
        JsonObject u = find("users", "id", str(t, "user_id"));
        if (!PENDING.equals(str(t, "status"))) throw new Fail(422, payment("Bu işlem iptal edilemez", u, dbl(t, "total_amount")));
        t.addProperty("status", "-2");
        flag(u, false);
        return payment("İşlem iptal edildi", u, dbl(t, "total_amount"));
    }

    private static JsonObject record(JsonObject me, JsonObject u, int type, double total, double starsEarned, double starsSpent, JsonArray items) {
        JsonObject t = obj("id", nextId++, "merchant_id", me.get("id"), "user_id", u.get("id"), "barcode", u.get("barcode"),
                "type", type, "status", "1", "total_amount", money(total), "stars_earned", starsEarned, "stars_spent", starsSpent,
                "created_at", now("yyyy-MM-dd HH:mm:ss"), "products", items);
        db.getAsJsonArray("transactions").add(t);
        return t;
    }

    /** Books a completed transaction on its user's wallet and stars (sign 1), or takes it back (sign -1). */
    private static void apply(JsonObject t, int sign) {
        JsonObject u = find("users", "id", str(t, "user_id"));
        int type = t.get("type").getAsInt();
        if (type == BALANCE || type == ONLINE) u.addProperty("balance", balance(u) - sign * dbl(t, "total_amount"));
        u.addProperty("stars", dbl(u, "stars") + sign * (dbl(t, "stars_earned") - dbl(t, "stars_spent")));
    }

    private static JsonObject own(JsonObject me, String id) {
        JsonObject t = find("transactions", "id", id);
        if (t == null || !str(t, "merchant_id").equals(str(me, "id"))) throw new Fail(404, payment("İşlem bulunamadı", null, 0));
        return t;
    }

    private static JsonObject tx(JsonObject t) {
        JsonObject out = t.deepCopy();
        out.add("buyer", obj("name", find("users", "id", str(t, "user_id")).get("name")));
        out.add("merchant", obj("name", find("merchants", "id", str(t, "merchant_id")).get("company_title")));
        return out;
    }

    private static void flag(JsonObject u, boolean waiting) {
        FirebaseDatabase.getInstance().getReference("users").child(str(u, "id")).child("transaction").setValue(waiting);
    }

    private static JsonObject search(JsonObject in) {
        String phone = phone(str(in, "phone_number")), email = str(in, "email"), barcode = str(in, "barcode");
        if (phone != null || email != null || barcode != null) {
            for (JsonElement e : db.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if ((phone == null || phone.equals(str(u, "phone_number"))) && (email == null || email.equalsIgnoreCase(str(u, "email")))
                        && (barcode == null || barcode.equals(str(u, "barcode")))) return obj("user", userJson(u));
            }
        }
        throw new Fail(404, msg("Kullanıcı bulunamadı"));
    }

    private static JsonObject createUser(JsonObject in) {
        String name = str(in, "name"), email = str(in, "email"), phone = phone(str(in, "phone_number"));
        if (name == null || name.isEmpty() || phone == null || phone.isEmpty()) throw new Fail(422, msg("Ad ve telefon zorunludur"));
        if (find("users", "phone_number", phone) != null || email != null && !email.isEmpty() && find("users", "email", email) != null) {
            throw new Fail(422, msg("E-posta ya da telefon kullanımda"));
        }
        JsonObject u = obj("id", nextId++, "name", name, "email", email, "phone_number", phone, "barcode", null, "balance", 0, "stars", 0);
        db.getAsJsonArray("users").add(u);
        return obj("user", userJson(u));
    }

    private static JsonObject addCredit(JsonObject u, JsonObject in) {
        double amount = dbl(in, "amount");
        if (amount <= 0) throw new Fail(422, msg("Tutar geçersiz"));
        u.addProperty("balance", balance(u) + amount);
        return msg("Bakiye yüklendi");
    }

    private static JsonObject assignBarcode(JsonObject u, JsonObject in) {
        String barcode = str(in, "barcode");
        if (barcode == null || barcode.isEmpty() || str(u, "barcode") != null || find("users", "barcode", barcode) != null) {
            throw new Fail(422, msg("Kart kodu hatalı ya da kullanımda"));
        }
        u.addProperty("barcode", barcode);
        return msg("Kart kullanıcı ile ilişkilendirildi");
    }

    private static JsonObject removeBarcode(JsonObject u, String barcode) {
        if (!barcode.equals(str(u, "barcode"))) throw new Fail(422, msg("Kart bu kullanıcıya ait değil"));
        u.add("barcode", JsonNull.INSTANCE);
        return msg("Kartın kullanıcı ile ilişkisi kaldırıldı");
    }

    private static JsonObject refund(JsonObject u, JsonObject in) {
        double amount = dbl(in, "amount");
        if (amount <= 0 || amount > balance(u)) throw new Fail(422, msg("İade tutarı bakiyeden fazla olamaz"));
        u.addProperty("balance", balance(u) - amount);
        return msg("İade yapıldı");
    }

    private static JsonObject sendCode(JsonObject in) {
        JsonObject u = user(str(in, "user_id"));
        lastCode = String.format(Locale.US, "%04d", new Random().nextInt(10000));
        codes.put(str(u, "id"), lastCode);
        return msg("Doğrulama kodu gönderildi");
    }

    private static JsonObject verifyCode(JsonObject in) {
        JsonObject u = user(str(in, "user_id"));
        String code = str(in, "code");
        if (code == null || !code.equals(codes.get(str(u, "id")))) throw new Fail(422, msg("Doğrulama kodu hatalı"));
        codes.remove(str(u, "id"));
        return msg("Kod doğrulandı");
    }

    private static JsonObject buyTickets(JsonObject me, JsonObject in) {
        int userId = (int) dbl(in, "user_id");
        if (userId != 0) user(userId + "");
        int orderId = nextId++;
        JsonArray sold = new JsonArray();
        double total = 0;
        for (JsonElement e : list(in, "tickets")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject type = find("tickets", "id", str(line, "id"));
            if (type == null || !str(type, "client_id").equals(str(me, "client_id"))) throw new Fail(422, msg("Bilet bulunamadı"));
            for (int i = 0; i < dbl(line, "quantity"); i++) {
                sold.add(obj("order_id", orderId, "ticket_id", type.get("id"), "ticket_name", type.getAsJsonObject("translation").get("name"),
                        "price", type.get("price"), "barcode", String.format(Locale.US, "T%04d", nextId++), "used_at", null));
                total += dbl(type, "price");
            }
        }
        if (sold.size() == 0) throw new Fail(422, msg("Bilet seçilmedi"));
        JsonObject order = obj("id", orderId, "user_id", userId, "admin_user_id", me.get("id"), "order_code", "EP-" + orderId,
                "total_price", total, "type", in.get("type"), "created_at", now("MM/dd/yyyy HH:mm:ss"));
        db.getAsJsonArray("orders").add(order);
        db.getAsJsonArray("order_tickets").addAll(sold);
        return obj("order", order, "order_tickets", sold);
    }

    /** Lets a sold ticket in once: codes 400 unknown, 201 another client's, 401 type not accepted here, 301 already in. */
    private static JsonObject readTicket(JsonObject me, JsonObject in) {
        JsonObject t = find("order_tickets", "barcode", str(in, "barcode"));
        if (t == null) throw new Fail(404, obj("code", "400", "error", "Bilet bulunamadı"));
        if (!str(find("tickets", "id", str(t, "ticket_id")), "client_id").equals(str(me, "client_id"))) {
            throw new Fail(422, obj("code", "201", "error", "Bu bilet bu etkinliğe ait değil"));
        }
        String ids = str(in, "available_ticket_ids");
        if (ids != null && !Arrays.asList(ids.split(",")).contains(str(t, "ticket_id"))) {
            throw new Fail(422, obj("code", "401", "error", "Bu bilet tipi bu girişte geçerli değil"));
        }
        JsonObject buyer = find("users", "id", str(find("orders", "id", str(t, "order_id")), "user_id"));
        JsonElement user = buyer == null ? null : userJson(buyer);
        if (str(t, "used_at") != null) {
            JsonObject reader = find("operators", "id", str(t, "read_by"));
            throw new Fail(409, obj("code", "301", "error", "Bilet daha önce okutulmuş", "order_ticket", t, "user", user,
                    "admin_user_name", reader == null ? null : reader.get("name")));
        }
        t.addProperty("used_at", now("yyyy-MM-dd HH:mm:ss"));
        t.add("read_by", me.get("id"));
        return obj("order_ticket", t, "user", user, "admin_user_name", me.get("name"));
    }

    private static JsonObject cancelEntry(JsonObject in) {
        JsonObject t = find("order_tickets", "barcode", str(in, "barcode"));
        if (t == null || str(t, "used_at") == null) throw new Fail(422, obj("code", "400", "error", "Bu bilete ait giriş bulunamadı"));
        t.add("used_at", JsonNull.INSTANCE);
        t.remove("read_by");
        return obj("order_ticket", t);
    }

    private static JsonObject provider(String barcode) {
        JsonObject p = find("provider", "barcode", barcode);
        if (p == null) throw new Fail(404, msg("Bilet bulunamadı"));
        return obj("name", p.get("name"), "msisdn", p.get("msisdn"), "email", p.get("email"));
    }

    /** The manager's report page: the merchant's completed sales. */
    private static JsonPrimitive report(String merchantId) {
        JsonObject m = find("merchants", "id", merchantId);
        if (m == null) throw new Fail(404, msg("Rapor bulunamadı"));
        int count = 0;
        double sum = 0;
        for (JsonElement e : all("transactions", "merchant_id", merchantId)) {
            if ("1".equals(str(e.getAsJsonObject(), "status"))) {
                count++;
                sum += dbl(e.getAsJsonObject(), "total_amount");
            }
        }
        return new JsonPrimitive("<html><body><h2>" + str(m, "company_title") + "</h2><p>Satış adedi: " + count
                + "</p><p>Toplam ciro: " + money(sum) + " TL</p></body></html>");
    }

    private static JsonObject user(String id) {
        JsonObject u = find("users", "id", id);
        if (u == null) throw new Fail(404, msg("Kullanıcı bulunamadı"));
        return u;
    }

    private static JsonObject userJson(JsonObject u) {
        String barcode = str(u, "barcode");
        return obj("id", u.get("id"), "name", u.get("name"), "email", u.get("email"), "phone_number", u.get("phone_number"),
                "wallet", obj("barcode_text", barcode, "barcode_type", barcode == null ? 0 : 1, "amount", money(balance(u))));
    }

    private static JsonObject payment(String message, JsonObject u, double total) {
        return obj("message", message, "user", u == null ? null : userJson(u), "user_balance", u == null ? 0 : balance(u),
                "transaction_price", money(total));
    }

    private static JsonObject stars(String message, JsonObject u, double total) {
        return obj("message", message, "user", u == null ? null : userJson(u), "user_star_balance", num(u == null ? 0 : dbl(u, "stars")),
                "transaction_total_star", num(total));
    }

    private static double balance(JsonObject u) {
        return dbl(u, "balance");
    }

    private static JsonObject find(String name, String key, String value) {
        JsonArray found = all(name, key, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private static JsonArray all(String name, String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : db.getAsJsonArray(name)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) found.add(e);
        }
        return found;
    }

    private static String[] at(String req, String pattern) {
        String[] r = req.split("[ /]", -1), p = pattern.split("[ /]");
        if (r.length != p.length) return null;
        List<String> vars = new ArrayList<>();
        for (int i = 0; i < p.length; i++) {
            if (p[i].equals("*")) vars.add(URLDecoder.decode(r[i].replace("+", "%2B"), StandardCharsets.UTF_8));
            else if (!p[i].equals(r[i])) return null;
        }
        return vars.toArray(new String[0]);
    }

    private static JsonObject params(String raw, JsonObject into) {
        if (raw == null || raw.isEmpty()) return into;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            String key = URLDecoder.decode(kv[0], StandardCharsets.UTF_8);
            if (!into.has(key)) into.addProperty(key, kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return into;
    }

    private static JsonArray list(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    private static double dbl(JsonObject o, String key) {
        String s = str(o, key);
        return s == null ? 0 : Double.parseDouble(s);
    }

    private static String phone(String phone) {
        return phone == null ? null : phone.replace("+", "");
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private static String num(double stars) {
        return stars == Math.rint(stars) ? String.valueOf((long) stars) : String.valueOf(stars);
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    private static JsonObject msg(String message) {
        return obj("message", message);
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    /** What a sale books for one product line. */
    private interface Line {
        void take(JsonObject p, int quantity);
    }

    /** An error answer: its HTTP code and the body the app's error branch reads. */
    private static final class Fail extends RuntimeException {
        final int code;
        final JsonElement body;

        Fail(int code, JsonElement body) {
            super(null, null, false, false);
            this.code = code;
            this.body = body;
        }
    }
}
