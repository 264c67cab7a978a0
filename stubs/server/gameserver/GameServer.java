package gameserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the game server, on 127.0.0.1 only. It answers each path that ElvaTorApi calls from
 * what the requests carry: the ad config, one guest account per device (cover makes a new one),
 * accounts per third-party identity for channel login and verify, binds and unbinds, account info,
 * store product ids from a catalogue that the caller fills, orders, and order checks. A request
 * whose RSA signature (RSAUtil.buildSign) fails gets code 3; while out of service every request
 * gets code 403 with the notice and finish time. Success is code 20000.
 */
public class GameServer extends Dispatcher {

    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAoYaZGEX0vkLgP7/P3Ox2Ydvc9WLukU3CjFOIT9/ksPQA75F8kaXm+fxe23tdnD74c/VdKF77aEGGVLNMz/jMjK5WbVFNeZQ+553FuFo53beNAlMUJVA0snTzgDYUqfu55xRcQyiVGV5EN/mW3Ji8Hcy5w+ys4lUq1GZmRgKuQ3yjyZWjGUjo3JM60CfzLNf8LUqknyiohvzpKUBEruQkK/SrIE1ZZjq4g5gpviz/GIn9UBkdZ1+/u5zfpYAvgVDSGknI6FydHOeBp+uh7x4IFLSdwaFHRp8k4kI2vfEDT/mEP2/Zim4y1IxIJX+vKF28FTh3LAMFearfvh6HsryLSwIDAQAB";

    private final Gson gson = new Gson();
    private MockWebServer server;

    private long nextAccountId = 10001;
    private long nextOrderId = 1;
    private final Map<Long, JsonObject> accounts = new HashMap<>();
    private final Map<String, Long> guests = new HashMap<>();
    private final Map<String, Long> identities = new HashMap<>();
    private final Map<String, JsonObject> catalogue = new HashMap<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final Set<Long> testers = new HashSet<>();
    private final Map<String, List<JsonObject>> received = new HashMap<>();
    private JsonObject outOfService;

    /**
     * Listens on the port (0 for any free one) and returns the base url for ElvaTorApi.SERVER_URL.
     * The accounts, catalogue and orders outlive a shutdown.
     */
    public String start(int port) throws IOException {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        InetAddress address = InetAddress.getByName("127.0.0.1");
        if (port == 0) {
            // MockWebServer binds port 0 without SO_REUSEADDR, which would keep a restart on the
            // same port from binding while the old connections close; so a free port is named.
            try (ServerSocket socket = new ServerSocket(0, 1, address)) {
                port = socket.getLocalPort();
            }
        }
        server = new MockWebServer();
        server.setDispatcher(this);
        server.start(address, port);
        return "http://127.0.0.1:" + port + "/";
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /**
     * A product as the game's console lists it: the game's id, the store's id and its price in USD.
     */
    public synchronized void addProduct(String cpProductId, String productId, double usdPrice) {
        JsonObject product = new JsonObject();
        product.addProperty("cp_product_id", cpProductId);
        product.addProperty("product_id", productId);
        product.addProperty("usd_price", usdPrice);
        catalogue.put(cpProductId, product);
    }

    /**
     * Orders of this account are checked as sandbox purchases, as for a licence tester.
     */
    public synchronized void addTester(long accountId) {
        testers.add(accountId);
    }

    /**
     * A notice makes every answer a 403 until it is set back to null; finishAt is in epoch seconds.
     */
    public synchronized void setOutOfService(String notice, long finishAt) {
        if (notice == null) {
            outOfService = null;
            return;
        }
        outOfService = new JsonObject();
        outOfService.addProperty("notifies", notice);
        outOfService.addProperty("finish_at", finishAt);
    }

    /**
     * The bodies received on that path, oldest first, each with its "sign" member.
     */
    public synchronized List<JsonObject> received(String path) {
        return new ArrayList<>(received.getOrDefault(path, new ArrayList<>()));
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String body = request.getBody().readUtf8();
        String path = request.getPath();
        JsonObject req;
        try {
            req = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return answer(3, "bad body", null);
        }
        received.computeIfAbsent(path, key -> new ArrayList<>()).add(req);
        if (outOfService != null) {
            return answer(403, "out of service", outOfService);
        }
        if (!signed(body)) {
            return answer(3, "sign error", null);
        }
        boolean put = "PUT".equals(request.getMethod());
        switch (path) {
            case "/app/ad_cfg":
                return answer(20000, "ok", new JsonObject());
            case "/app/account":
                return guest(req, false);
            case "/app/account/cover":
                return guest(req, true);
            case "/app/account/channel":
            case "/app/account/channel/account":
                return channelAccount(req);
            case "/app/bind":
                return put ? unbind(req) : bind(req);
            case "/app/account/info":
                return account(req.get("account_id").getAsLong());
            case "/app/payment/product/cp":
                return productIds(req);
            case "/app/payment/inapp":
                return order(req);
            case "/app/payment/verify":
                return verify(req);
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    private boolean signed(String body) {
        int at = body.lastIndexOf(",\"sign\":\"");
        if (at < 0 || !body.endsWith("\"}")) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(PUBLIC_KEY)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            signature.update((body.substring(0, at) + "}").getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getDecoder().decode(body.substring(at + 9, body.length() - 2)));
        } catch (Exception e) {
            return false;
        }
    }

    private MockResponse guest(JsonObject req, boolean cover) {
        String device = text(req, "device");
        Long id = guests.get(device);
        if (id == null || cover) {
            JsonObject account = newAccount(req);
            addBind(account, 1, device);
            id = account.get("account_id").getAsLong();
            guests.put(device, id);
        }
        return account(id);
    }

    private MockResponse channelAccount(JsonObject req) {
        if (text(req, "user_id").isEmpty() || text(req, "auth_token").isEmpty()) {
            return answer(10003, "invalid auth token", null);
        }
        String identity = identity(req);
        Long id = identities.get(identity);
        if (id == null) {
            JsonObject account = newAccount(req);
            addBind(account, req.get("identity_type").getAsInt(), text(req, "user_id"));
            id = account.get("account_id").getAsLong();
            identities.put(identity, id);
        }
        return account(id);
    }

    private MockResponse bind(JsonObject req) {
        JsonObject account = accounts.get(req.get("account_id").getAsLong());
        if (account == null) {
            return answer(10004, "account not found", null);
        }
        if (text(req, "auth_token").isEmpty()) {
            return answer(10003, "invalid auth token", null);
        }
        Long owner = identities.get(identity(req));
        if (owner != null && owner != account.get("account_id").getAsLong()) {
            return answer(10005, "already bound to another account", null);
        }
        if (owner == null) {
            addBind(account, req.get("identity_type").getAsInt(), text(req, "user_id"));
            identities.put(identity(req), account.get("account_id").getAsLong());
        }
        return answer(20000, "ok", account);
    }

    private MockResponse unbind(JsonObject req) {
        long id = req.get("account_id").getAsLong();
        JsonObject account = accounts.get(id);
        Long owner = identities.get(identity(req));
        if (account == null || owner == null || owner != id) {
            return answer(10006, "not bound", null);
        }
        identities.remove(identity(req));
        JsonArray binds = account.getAsJsonArray("bind_infos");
        for (int i = binds.size() - 1; i >= 0; i--) {
            JsonObject bind = binds.get(i).getAsJsonObject();
            if (bind.get("identity_type").getAsInt() == req.get("identity_type").getAsInt()
                    && text(bind, "user_id").equals(text(req, "user_id"))) {
                binds.remove(i);
            }
        }
        JsonObject answer = account.deepCopy();
        answer.addProperty("unbind_id", text(req, "user_id"));
        return answer(20000, "ok", answer);
    }

    private MockResponse account(long id) {
        JsonObject account = accounts.get(id);
        if (account == null) {
            return answer(10004, "account not found", null);
        }
        account.addProperty("timestamp", System.currentTimeMillis() / 1000);
        return answer(20000, "ok", account);
    }

    private MockResponse productIds(JsonObject req) {
        JsonArray ids = new JsonArray();
        for (String cpProductId : text(req, "cp_product_ids").split(",")) {
            JsonObject product = catalogue.get(cpProductId.trim());
            if (product != null) {
                JsonObject id = new JsonObject();
                id.add("cp_product_id", product.get("cp_product_id"));
                id.add("product_id", product.get("product_id"));
                ids.add(id);
            }
        }
        JsonObject object = new JsonObject();
        object.add("product_ids", ids);
        return answer(20000, "ok", object);
    }

    private MockResponse order(JsonObject req) {
        if (!accounts.containsKey(req.get("account_id").getAsLong())) {
            return answer(10004, "account not found", null);
        }
        JsonObject product = catalogue.get(text(req, "cp_product_id"));
        if (product == null) {
            return answer(10007, "product not found", null);
        }
        JsonObject order = req.deepCopy();
        order.addProperty("order_id", "SO" + (nextOrderId++));
        order.add("product_id", product.get("product_id"));
        order.add("usd_price", product.get("usd_price"));
        orders.put(text(req, "cp_order_id"), order);
        JsonObject object = new JsonObject();
        object.add("order_id", order.get("order_id"));
        return answer(20000, "ok", object);
    }

    private MockResponse verify(JsonObject req) {
        JsonObject order = orders.get(text(req, "cp_order_id"));
        if (order == null) {
            return answer(90006, "order not found", null);
        }
        if (order.has("verified")) {
            return answer(90007, "order already verified", null);
        }
        order.addProperty("verified", true);
        JsonObject result = new JsonObject();
        result.add("order_id", order.get("order_id"));
        result.add("product_id", order.get("cp_product_id"));
        result.add("price", order.get("price"));
        result.add("curry_code", order.get("price_currency_code"));
        result.addProperty("trans_date", String.valueOf(System.currentTimeMillis()));
        result.add("usd_price", order.get("usd_price"));
        result.addProperty("sand_box", testers.contains(order.get("account_id").getAsLong()));
        return answer(20000, "ok", new JsonPrimitive(gson.toJson(result)));
    }

    private JsonObject newAccount(JsonObject req) {
        JsonObject account = new JsonObject();
        long id = nextAccountId++;
        account.addProperty("account_id", id);
        account.add("game_id", req.get("game_id"));
        account.add("channel", req.get("channel"));
        account.add("bind_infos", new JsonArray());
        accounts.put(id, account);
        return account;
    }

    private static void addBind(JsonObject account, int identityType, String userId) {
        JsonObject bind = new JsonObject();
        bind.addProperty("identity_type", identityType);
        bind.addProperty("user_id", userId);
        account.getAsJsonArray("bind_infos").add(bind);
    }

    private static String identity(JsonObject req) {
        return req.get("identity_type").getAsInt() + ":" + text(req, "user_id");
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private MockResponse answer(int code, String msg, JsonElement object) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answer.add("object", object);
        return new MockResponse().setBody(gson.toJson(answer));
    }
}
