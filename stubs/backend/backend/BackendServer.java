// Stand-in for the app's REST backend, which cannot be had here: a small HTTP server (the JDK's
// com.sun.net.httpserver) serving every route of http.RetrofitApi from in-memory data that is
// loaded from stubs/backend/seed.json (images from stubs/backend/files/) at start. It does the
// work for real: login checks the pair and sets a session cookie that every other route needs;
// balances, membership, device links and products change as the calls say; uploaded images are
// kept and served back under /files/. Errors answer a 4xx code with a JSON {"message": "..."}.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

public class BackendServer {

    private final HttpServer server;
    private final Path seedDir;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private JsonObject data;

    /** A 4xx answer with its message. */
    private static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public BackendServer(int port, Path seedDir) throws IOException {
        this.seedDir = seedDir;
        load();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Loads the seed data and images again, dropping every change and session. */
    public synchronized void load() throws IOException {
        data = JsonParser.parseString(Files.readString(seedDir.resolve("seed.json"))).getAsJsonObject();
        sessions.clear();
        files.clear();
        try (Stream<Path> list = Files.list(seedDir.resolve("files"))) {
            for (Path file : (Iterable<Path>) list::iterator) files.put(file.getFileName().toString(), Files.readAllBytes(file));
        }
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        Object answer;
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (path.startsWith("files/")) {
                byte[] file = files.get(path.substring("files/".length()));
                if (file == null) throw new Failure(404, "No such file");
                send(exchange, 200, "image/png", file);
                return;
            }
            answer = route(exchange, exchange.getRequestMethod() + " " + path);
        } catch (Failure failure) {
            code = failure.code;
            JsonObject message = new JsonObject();
            message.addProperty("message", failure.getMessage());
            answer = message;
        }
        send(exchange, code, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private Object route(HttpExchange exchange, String route) throws IOException {
        Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
        if (route.equals("POST retailer/login")) return login(exchange, base);
        JsonObject retailer = signedIn(exchange);
        switch (route) {
            case "GET retailer":
                return retailerData(retailer, base);
            case "POST retailer/add-money": {
                Map<String, String> form = params(body(exchange));
                int get = number(form.get("amountRetailerGet"));
                JsonObject row = new JsonObject();
                row.addProperty("type", "credit");
                row.addProperty("date", LocalDate.now().toString());
                row.addProperty("tnxId", form.get("tnxId"));
                row.addProperty("amountRetailerPay", number(form.get("amountRetailerPay")));
                row.addProperty("amountRetailerGet", get);
                data.getAsJsonArray("balanceHistory").add(row);
                retailer.addProperty("balance", retailer.get("balance").getAsInt() + get);
                return Map.of("message", "Added", "balance", "" + retailer.get("balance").getAsInt());
            }
            case "PATCH retailer/store/visibility":
                retailer.addProperty("available", Boolean.parseBoolean(query.get("available")));
                return Map.of("available", retailer.get("available").getAsBoolean());
            case "POST retailer/activate-membership-plan":
                return activate(retailer, params(body(exchange)));
            case "POST retailer/device/set-retailer-id": {
                Map<String, String> form = params(body(exchange));
                JsonObject device = find("devices", "deviceId", form.get("deviceId"));
                if (device == null) throw new Failure(404, "Device not found");
                if (device.has("retailerId") && !device.get("retailerId").isJsonNull()
                        && !device.get("retailerId").getAsString().equals(retailer.get("id").getAsString()))
                    throw new Failure(409, "Device is linked to another retailer");
                device.add("retailerId", retailer.get("id"));
                device.addProperty("contactNumber", form.get("contactNumber"));
                return Map.of("message", "Linked");
            }
            case "GET retailer/device/membership-history": {
                ownDevice(retailer, query.get("device_id"));
                JsonArray rows = new JsonArray();
                for (JsonElement row : data.getAsJsonArray("membershipHistory"))
                    if (row.getAsJsonObject().get("deviceId").getAsString().equals(query.get("device_id"))) rows.add(row);
                return rows;
            }
            case "GET retailer/product": {
                JsonArray list = new JsonArray();
                for (JsonElement product : data.getAsJsonArray("products")) {
                    JsonObject p = product.getAsJsonObject();
                    if (owns(retailer, p) && ("All".equals(query.get("companyName"))
                            || p.get("companyName").getAsString().equals(query.get("companyName"))))
                        list.add(withUrls(p, base));
                }
                return list;
            }
            case "POST retailer/product": {
                JsonObject product = new JsonObject();
                product.addProperty("_id", UUID.randomUUID().toString());
                product.add("retailerId", retailer.get("id"));
                product.addProperty("visibility", true);
                fill(product, query);
                JsonArray images = new JsonArray();
                for (Map.Entry<String, byte[]> upload : uploads(exchange).entrySet()) {
                    files.put(upload.getKey(), upload.getValue());
                    images.add(upload.getKey());
                }
                if (images.isEmpty()) throw new Failure(400, "No image uploaded");
                product.add("images", images);
                data.getAsJsonArray("products").add(product);
                return withUrls(product, base);
            }
            case "PATCH retailer/product": {
                JsonObject product = ownProduct(retailer, query.get("productId"));
                product.addProperty("visibility", Boolean.parseBoolean(query.get("visibility")));
                fill(product, query);
                return withUrls(product, base);
            }
            case "DELETE retailer/product":
                data.getAsJsonArray("products").remove(ownProduct(retailer, query.get("productId")));
                return Map.of("message", "Deleted");
            default:
                throw new Failure(404, "No route " + route);
        }
    }

    private Object login(HttpExchange exchange, String base) throws IOException {
        Map<String, String> form = params(body(exchange));
        JsonObject retailer = data.getAsJsonObject("retailer");
        if (!retailer.get("id").getAsString().equals(form.get("id"))
                || !retailer.get("password").getAsString().equals(form.get("password"))) {
            return Map.of("retailerExist", false);
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, form.get("id"));
        exchange.getResponseHeaders().add("Set-Cookie", "session=" + token + "; Path=/; HttpOnly");
        return retailerData(retailer, base);
    }

    private JsonObject signedIn(HttpExchange exchange) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        for (String cookie : cookies == null ? new String[0] : cookies.split(";\\s*")) {
            if (cookie.startsWith("session=") && sessions.containsKey(cookie.substring("session=".length())))
                return data.getAsJsonObject("retailer");
        }
        throw new Failure(401, "Please sign in");
    }

    /** The five sections the app caches, for the signed-in retailer. */
    private JsonObject retailerData(JsonObject retailer, String base) {
        JsonObject answer = new JsonObject();
        answer.addProperty("retailerExist", true);
        JsonObject shown = withUrls(retailer, base);
        shown.remove("password");
        answer.add("retailer", shown);
        answer.add("settings", data.get("settings"));
        JsonArray devices = new JsonArray();
        for (JsonElement device : data.getAsJsonArray("devices"))
            if (owns(retailer, device.getAsJsonObject())) devices.add(device);
        answer.add("deviceList", devices);
        answer.add("balanceHistory", data.get("balanceHistory"));
        answer.add("membershipPlans", data.get("membershipPlans"));
        return answer;
    }

    private Object activate(JsonObject retailer, Map<String, String> form) {
        JsonObject plan = find("membershipPlans", "_id", form.get("planId"));
        if (plan == null) throw new Failure(404, "Plan not found");
        JsonObject device = ownDevice(retailer, form.get("deviceId"));
        int price = plan.get("price").getAsInt();
        if (retailer.get("balance").getAsInt() < price) throw new Failure(400, "Insufficient balance");
        retailer.addProperty("balance", retailer.get("balance").getAsInt() - price);
        String start = LocalDate.now().toString();
        String expire = LocalDate.now().plusDays(plan.get("days").getAsInt()).toString();
        device.addProperty("membershipActive", true);
        device.addProperty("membershipExpireDate", expire);
        JsonObject row = new JsonObject();
        row.addProperty("deviceId", form.get("deviceId"));
        row.add("planName", plan.get("name"));
        row.addProperty("price", price);
        row.addProperty("startDate", start);
        row.addProperty("expireDate", expire);
        data.getAsJsonArray("membershipHistory").add(row);
        return Map.of("message", "Activated", "expireDate", expire);
    }

    private JsonObject find(String list, String field, String value) {
        for (JsonElement item : data.getAsJsonArray(list)) {
            JsonElement v = item.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return item.getAsJsonObject();
        }
        return null;
    }

    private boolean owns(JsonObject retailer, JsonObject item) {
        JsonElement owner = item.get("retailerId");
        return owner != null && !owner.isJsonNull() && owner.getAsString().equals(retailer.get("id").getAsString());
    }

    private JsonObject ownDevice(JsonObject retailer, String id) {
        JsonObject device = find("devices", "_id", id);
        if (device == null || !owns(retailer, device)) throw new Failure(404, "Device not found");
        return device;
    }

    private JsonObject ownProduct(JsonObject retailer, String id) {
        JsonObject product = find("products", "_id", id);
        if (product == null || !owns(retailer, product)) throw new Failure(404, "Product not found");
        return product;
    }

    /** Copies the product fields that add and update send in the query string. */
    private void fill(JsonObject product, Map<String, String> query) {
        for (String field : new String[]{"companyName", "modelName", "ram", "storage", "description"}) {
            String value = query.get(field);
            if (value == null || value.isBlank()) throw new Failure(400, field + " is required");
            product.addProperty(field, value);
        }
        product.addProperty("price", number(query.get("price")));
        product.addProperty("giftAvailability", Boolean.parseBoolean(query.get("giftAvailability")));
        product.addProperty("emiAvailability", Boolean.parseBoolean(query.get("emiAvailability")));
    }

    /** A copy of a product or retailer with its image names made into /files/ URLs. */
    private JsonObject withUrls(JsonObject item, String base) {
        JsonObject shown = item.deepCopy();
        JsonArray images = new JsonArray();
        for (JsonElement image : item.getAsJsonArray("images")) images.add(base + image.getAsString());
        shown.add("images", images);
        return shown;
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Failure(400, "Not a number: " + value);
        }
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> params(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return params;
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    /** The file parts of a multipart/form-data body, under new unique names. */
    private static Map<String, byte[]> uploads(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) throw new Failure(400, "Multipart body expected");
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> uploads = new LinkedHashMap<>();
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2;
            int next = indexOf(body, boundary, start);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("filename=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 10, headers.indexOf('"', nameAt + 10));
                uploads.put(UUID.randomUUID() + "-" + Paths.get(name).getFileName(),
                        Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
            at = next;
        }
        return uploads;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Starts the server on 127.0.0.1: args are the port (default 8080) and the seed folder. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = new BackendServer(port, Paths.get(args.length > 1 ? args[1] : "stubs/backend"));
        System.out.println("Backend on http://127.0.0.1:" + server.getPort() + "/");
    }
}
