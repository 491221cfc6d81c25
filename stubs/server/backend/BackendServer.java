// Stand-in for the app's backend server (the real one cannot be had here): in memory, seeded from seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.imageio.ImageIO;

public class BackendServer implements HttpHandler {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer server;
    private final JsonArray cities;
    private final Map<Integer, JsonObject> outlets = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> items = new LinkedHashMap<>();
    private final Map<String, Map<Integer, Integer>> locks = new HashMap<>();
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, String[]> recoveries = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>();

    private BackendServer(JsonObject seed) throws IOException {
        cities = seed.getAsJsonArray("cities");
        for (JsonElement c : cities) {
            for (JsonElement o : c.getAsJsonObject().getAsJsonArray("outlets")) {
                JsonObject outlet = o.getAsJsonObject();
                outlet.add("city", c.getAsJsonObject().get("initials"));
                outlets.put(outlet.get("id").getAsInt(), outlet);
                for (JsonElement r : outlet.getAsJsonArray("restaurants")) {
                    JsonObject restaurant = r.getAsJsonObject();
                    for (JsonElement i : restaurant.getAsJsonArray("items")) {
                        JsonObject item = i.getAsJsonObject();
                        item.add("outlet", outlet.get("id"));
                        item.add("restaurant", restaurant.get("id"));
                        items.put(item.get("id").getAsInt(), item);
                    }
                }
            }
        }
        for (JsonElement u : seed.getAsJsonArray("users")) {
            users.add(u.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public static BackendServer start() throws IOException {
        try (Reader in = new InputStreamReader(BackendServer.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            return new BackendServer(JsonParser.parseReader(in).getAsJsonObject());
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String lastOtp(String mobile) {
        return outbox.get(mobile);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String[] p = ex.getRequestURI().getPath().split("/");
            String name = p.length > 1 ? p[1] : "";
            if (name.equals("images")) {
                image(ex, ex.getRequestURI().getPath());
                return;
            }
            JsonObject b = "POST".equals(ex.getRequestMethod()) ? body(ex) : new JsonObject();
            JsonObject out = new JsonObject();
            int code = 200;
            switch (name) {
                case "getcities":
                    JsonArray rows = new JsonArray();
                    for (JsonElement c : cities) {
                        JsonObject city = new JsonObject();
                        city.add("name", c.getAsJsonObject().get("name"));
                        rows.add(row(city));
                    }
                    out.add("cities", rows);
                    break;
                case "getoutlets":
                    out.add("outlets", outlets(arg(p, 2), arg(p, 4)));
                    break;
                case "getrestaurants":
                case "getstock":
                    JsonArray food = new JsonArray();
                    for (JsonObject item : items.values()) {
                        if (item.get("outlet").getAsString().equals(arg(p, 2))
                                && (name.equals("getrestaurants") || item.get("restaurant").getAsString().equals(arg(p, 3)))) {
                            food.add(stockRow(item));
                        }
                    }
                    out.add("fooditems", food);
                    break;
                case "sendlockrequest":
                    String mobile = str(b, "mobileno");
                    Map<Integer, Integer> want = counts(b.getAsJsonArray("items"));
                    locks.remove(mobile);
                    out = status("success", "items locked");
                    for (Map.Entry<Integer, Integer> e : want.entrySet()) {
                        if (!items.containsKey(e.getKey()) || left(e.getKey(), null) < e.getValue()) {
                            out = status("fail", "insufficient stock for item " + e.getKey());
                        }
                    }
                    if (out.get("status").getAsString().equals("success")) {
                        locks.put(mobile, want);
                    }
                    break;
                case "sendreleaselockrequest":
                    Map<Integer, Integer> held = locks.getOrDefault(str(b, "mobileno"), new HashMap<>());
                    for (Map.Entry<Integer, Integer> e : counts(b.getAsJsonArray("items")).entrySet()) {
                        held.computeIfPresent(e.getKey(), (k, v) -> v > e.getValue() ? v - e.getValue() : null);
                    }
                    out = status("success", "lock released");
                    break;
                case "sendorderrequest":
                    out = placeOrder(b);
                    break;
                case "SendActivateOrderRequest":
                    out = status("fail", "no such order");
                    for (JsonObject order : orders) {
                        if (order.get("ordernumber").getAsString().equals(str(b, "referenceno")) && order.get("status").getAsString().equals("Ordered")) {
                            order.addProperty("status", "Dispensing");
                            out = status("success", "order activated");
                        }
                    }
                    break;
                case "getorderhistory":
                    JsonArray history = new JsonArray();
                    for (JsonObject order : orders) {
                        if (order.get("mobile").getAsString().equals(arg(p, 2))) {
                            JsonObject o = order.deepCopy();
                            o.remove("mobile");
                            history.add(o);
                        }
                    }
                    out = history.size() == 0 ? status("fail", "no orders") : status("success", "");
                    JsonObject wrapper = new JsonObject();
                    wrapper.add("order_history", history);
                    out.add("orderhistory", wrapper);
                    break;
                case "login":
                    JsonObject user = user("mobile", str(b, "mobileno"));
                    if (user == null || !user.get("password").getAsString().equals(decode(str(b, "password")))) {
                        out = status("fail", "Invalid mobile number or password");
                    } else {
                        JsonObject details = new JsonObject();
                        for (String key : new String[]{"id", "full_name", "email", "address", "dob"}) {
                            details.add(key, user.get(key));
                        }
                        details.add("username", user.get("mobile"));
                        JsonArray list = new JsonArray();
                        list.add(details);
                        out = status("success", "login successful");
                        out.add("userdetails", list);
                    }
                    break;
                case "registeruser":
                    out = register(b);
                    break;
                case "forgotpassword":
                    if (user("mobile", str(b, "mobileno")) == null) {
                        code = 404;
                        out = status("fail", "mobile number not registered");
                    } else {
                        String ref = String.valueOf(10000000 + RANDOM.nextInt(90000000));
                        String otp = String.format("%06d", RANDOM.nextInt(1000000));
                        recoveries.put(ref, new String[]{str(b, "mobileno"), otp});
                        outbox.put(str(b, "mobileno"), otp);
                        out.addProperty("referenceno", ref);
                        out.addProperty("status", "success");
                        out.addProperty("message", "OTP sent");
                    }
                    break;
                case "confirmotp":
                    String[] rec = recoveries.get(str(b, "referenceno"));
                    if (rec == null || !rec[1].equals(str(b, "otp"))) {
                        code = 400;
                        out = status("fail", "invalid OTP");
                    } else {
                        out = status("success", "OTP verified");
                    }
                    break;
                case "changepassword":
                    String[] change = recoveries.get(str(b, "referenceNumber"));
                    if (change == null || !change[1].equals(str(b, "otp"))) {
                        code = 400;
                        out = status("fail", "invalid reference number or OTP");
                    } else {
                        user("mobile", change[0]).addProperty("password", str(b, "password"));
                        recoveries.remove(str(b, "referenceNumber"));
                        out = status("success", "password changed");
                    }
                    break;
                case "updateuser":
                    JsonObject account = user("mobile", str(b, "mobileno"));
                    if (account == null) {
                        code = 404;
                        out = status("fail", "user not found");
                    } else {
                        account.addProperty("full_name", str(b, "name"));
                        account.addProperty("email", str(b, "email"));
                        account.addProperty("address", str(b, "address"));
                        account.addProperty("dob", str(b, "dob"));
                        out = status("success", "user updated");
                    }
                    break;
                default:
                    code = 404;
                    out = status("fail", "not found");
            }
            send(ex, code, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8", status("fail", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonArray outlets(String city, String coordinates) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject outlet : outlets.values()) {
            if (city.isEmpty() || outlet.get("city").getAsString().equalsIgnoreCase(city)) {
                found.add(outlet);
            }
        }
        String[] at = coordinates.split(":");
        if (at.length == 2 && !at[0].isEmpty() && !at[1].isEmpty() && !found.isEmpty()) {
            double lat = Double.parseDouble(at[0]);
            double lng = Double.parseDouble(at[1]);
            JsonObject nearest = found.get(0);
            for (JsonObject outlet : found) {
                if (distance(outlet, lat, lng) < distance(nearest, lat, lng)) {
                    nearest = outlet;
                }
            }
            found = List.of(nearest);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject outlet : found) {
            JsonObject o = new JsonObject();
            for (String key : new String[]{"id", "name", "address", "latitude", "longitude"}) {
                o.add(key, outlet.get(key));
            }
            JsonArray list = new JsonArray();
            for (JsonElement r : outlet.getAsJsonArray("restaurants")) {
                JsonObject restaurant = new JsonObject();
                for (String key : new String[]{"id", "name", "imagepath"}) {
                    restaurant.add(key, r.getAsJsonObject().get(key));
                }
                list.add(restaurant);
            }
            o.add("restaurants", list);
            rows.add(row(o));
        }
        return rows;
    }

    private static double distance(JsonObject outlet, double lat, double lng) {
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(outlet.get("latitude").getAsDouble());
        double dLa = la2 - la1, dLo = Math.toRadians(outlet.get("longitude").getAsDouble() - lng);
        double h = Math.pow(Math.sin(dLa / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private JsonObject stockRow(JsonObject item) {
        int id = item.get("id").getAsInt();
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.add("name", item.get("name"));
        r.addProperty("side_order", item.get("restaurant").getAsString());
        r.add("item_tag", item.get("item_tag"));
        r.add("expiry_time", item.get("expiry_time"));
        r.add("veg", item.get("veg"));
        r.add("heating_required", item.get("heating_required"));
        r.add("location", outlets.get(item.get("outlet").getAsInt()).get("address"));
        r.add("mrp", item.get("mrp"));
        r.addProperty("master_id", id);
        r.addProperty("food_item_id", id);
        r.addProperty("issnacks", item.get("issnacks").getAsString());
        r.addProperty("quantity", left(id, null));
        r.addProperty("recommended", item.get("recommended").getAsString());
        r.add("imagepath", item.get("imagepath"));
        return r;
    }

    // stock of an item minus what every mobile but `except` has locked
    private int left(int id, String except) {
        int n = items.get(id).get("stock").getAsInt();
        for (Map.Entry<String, Map<Integer, Integer>> lock : locks.entrySet()) {
            if (!lock.getKey().equals(except)) {
                n -= lock.getValue().getOrDefault(id, 0);
            }
        }
        return n;
    }

    private JsonObject placeOrder(JsonObject b) {
        String mobile = str(b, "mobileno");
        Map<Integer, Integer> want = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : b.getAsJsonObject("orderdetails").entrySet()) {
            JsonObject line = e.getValue().getAsJsonObject();
            want.merge(line.get("item_id").getAsInt(), line.get("count").getAsInt(), Integer::sum);
        }
        for (Map.Entry<Integer, Integer> e : want.entrySet()) {
            if (!items.containsKey(e.getKey()) || left(e.getKey(), mobile) < e.getValue()) {
                return status("fail", "insufficient stock for item " + e.getKey());
            }
        }
        for (Map.Entry<Integer, Integer> e : want.entrySet()) {
            JsonObject item = items.get(e.getKey());
            item.addProperty("stock", item.get("stock").getAsInt() - e.getValue());
        }
        locks.remove(mobile);
        String ref;
        do {
            ref = String.valueOf(10000000 + RANDOM.nextInt(90000000));
        } while (order(ref));
        Date now = new Date();
        int outletId = b.get("outletid").getAsInt();
        JsonObject outlet = outlets.get(outletId);
        JsonObject order = new JsonObject();
        order.addProperty("ordernumber", ref);
        order.addProperty("outlet_name", outlet == null ? "" : outlet.get("name").getAsString());
        order.addProperty("date_of_order", new SimpleDateFormat("dd-MM-yyyy-HH-mm-ss").format(now));
        order.addProperty("status", "Ordered");
        order.addProperty("mobile", mobile);
        orders.add(order);
        JsonObject details = new JsonObject();
        details.addProperty("referenceno", ref);
        details.addProperty("outletid", outletId);
        details.addProperty("expirydatetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now.getTime() + 30 * 60 * 1000)));
        JsonObject out = status("success", "order placed");
        out.add("orderreferencedetails", details);
        return out;
    }

    private boolean order(String ref) {
        for (JsonObject order : orders) {
            if (order.get("ordernumber").getAsString().equals(ref)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject register(JsonObject b) {
        if (user("email", str(b, "email")) != null || user("mobile", str(b, "mobileno")) != null) {
            return status("fail", "duplicate key: email or mobile number already registered");
        }
        JsonObject user = new JsonObject();
        int id = 1;
        for (JsonObject u : users) {
            id = Math.max(id, u.get("id").getAsInt() + 1);
        }
        user.addProperty("id", id);
        user.addProperty("full_name", str(b, "name"));
        user.addProperty("email", str(b, "email"));
        user.addProperty("mobile", str(b, "mobileno"));
        user.addProperty("password", decode(str(b, "password")));
        user.addProperty("address", "");
        user.addProperty("dob", "");
        users.add(user);
        JsonObject details = new JsonObject();
        details.addProperty("userid", id);
        details.addProperty("name", str(b, "name"));
        details.addProperty("email", str(b, "email"));
        details.addProperty("mobileno", str(b, "mobileno"));
        details.addProperty("token", UUID.randomUUID().toString());
        JsonObject out = status("success", "user registered");
        out.add("userdetails", details);
        return out;
    }

    private JsonObject user(String key, String value) {
        for (JsonObject u : users) {
            if (u.get(key).getAsString().equalsIgnoreCase(value)) {
                return u;
            }
        }
        return null;
    }

    private static Map<Integer, Integer> counts(JsonArray lines) {
        Map<Integer, Integer> counts = new HashMap<>();
        for (JsonElement l : lines) {
            counts.merge(l.getAsJsonObject().get("item_id").getAsInt(), l.getAsJsonObject().get("count").getAsInt(), Integer::sum);
        }
        return counts;
    }

    private static JsonObject row(JsonObject o) {
        JsonObject row = new JsonObject();
        row.add("row_to_json", o);
        return row;
    }

    private static JsonObject status(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static String arg(String[] p, int i) {
        return i < p.length ? p[i].replace("'", "") : "";
    }

    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String decode(String base64) {
        return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json")) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        JsonObject form = new JsonObject();
        for (String pair : text.split("&")) {
            if (!pair.isEmpty()) {
                String[] kv = pair.split("=", 2);
                form.addProperty(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return form;
    }

    private static void image(HttpExchange ex, String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }
}
