/*
 * Stand-in for the app's backend server: a small local HTTP server that answers the
 * REST and GraphQL calls the app makes, computed from the seed data in stubs/seed.json.
 * Changes (edited and attested time reports) are kept in memory only.
 * Run: java ... com.rallalia.struqtur.server.StandInServer [port]   (default 8750)
 */
package com.rallalia.struqtur.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class StandInServer {
    public static final String SEED_FILE = "stubs/seed.json";

    public final JsonObject data;
    private final HttpServer http;

    private StandInServer(HttpServer http, JsonObject data) {
        this.http = http;
        this.data = data;
    }

    public static StandInServer start(int port) throws IOException {
        String seed = Files.readString(Path.of(SEED_FILE), StandardCharsets.UTF_8);
        JsonObject data = JsonParser.parseString(seed).getAsJsonObject();
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        StandInServer server = new StandInServer(http, data);
        http.createContext("/", server::handle);
        http.setExecutor(null); // requests are handled one at a time on the server thread
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8750;
        start(port);
        System.out.println("Stand-in server on http://localhost:" + port + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String key = ex.getRequestHeaders().getFirst("apiKey");
            if (key == null) {
                key = query.get("apiKey");
            }
            JsonObject reply;
            int status = 200;
            synchronized (data) {
                if (key == null || !key.equals(str(data, "apiKey"))) {
                    status = 401;
                    reply = fail("Ogiltig API-nyckel");
                } else {
                    String route = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
                    JsonObject body = "POST".equals(ex.getRequestMethod()) ? readBody(ex.getRequestBody()) : new JsonObject();
                    if (body == null) {
                        status = 400;
                        reply = fail("Ogiltig JSON.");
                    } else {
                        reply = switch (route) {
                            case "POST /initapp" -> ok(data.get("initApp").deepCopy());
                            case "POST /projects" -> ok(data.get("projects").deepCopy());
                            case "GET /GetOrders" -> getOrders(query.get("ordernr"));
                            case "POST /days" -> days(body);
                            case "POST /timereport/edit" -> editDay(body);
                            case "POST /days/notarize" -> notarize(body);
                            case "POST /graphql" -> graphql(body);
                            default -> null;
                        };
                        if (reply == null) {
                            status = 404;
                            reply = fail("Okänd adress");
                        }
                    }
                }
            }
            byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private JsonObject getOrders(String nr) {
        if (nr == null || nr.isBlank()) {
            return fail("Ange ett ordernummer.");
        }
        for (JsonElement e : data.getAsJsonArray("orders")) {
            if (nr.trim().equals(str(e.getAsJsonObject(), "ordernr"))) {
                JsonObject wrapper = new JsonObject();
                wrapper.add("order", e.deepCopy());
                JsonArray result = new JsonArray();
                result.add(wrapper);
                return ok(result);
            }
        }
        return fail("Order " + nr.trim() + " finns inte.");
    }

    private JsonObject days(JsonObject body) {
        LocalDate from;
        LocalDate to;
        try {
            from = LocalDate.parse(String.valueOf(str(body, "from")).trim());
            to = LocalDate.parse(String.valueOf(str(body, "to")).trim());
        } catch (DateTimeParseException e) {
            return fail("Ogiltigt datum.");
        }
        Set<String> ids = new HashSet<>();
        JsonElement raw = body.get("userids");
        if (raw != null && raw.isJsonPrimitive() && !raw.getAsString().isBlank()) {
            try {
                raw = JsonParser.parseString(raw.getAsString()); // a string that holds a JSON array
            } catch (RuntimeException e) {
                raw = null;
            }
        }
        if (raw != null && raw.isJsonArray()) {
            raw.getAsJsonArray().forEach(id -> ids.add(id.getAsString()));
        }
        if (ids.isEmpty()) { // no users named: the caller's own days
            ids.add(str(data.getAsJsonObject("initApp").getAsJsonObject("user"), "id"));
        }
        JsonArray days = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("days")) {
            JsonObject day = e.getAsJsonObject();
            LocalDate created = LocalDate.parse(str(day, "created"));
            if (ids.contains(str(day, "userId")) && !created.isBefore(from) && !created.isAfter(to)) {
                days.add(day.deepCopy());
            }
        }
        JsonObject result = new JsonObject();
        result.add("days", days);
        return ok(result);
    }

    private JsonObject editDay(JsonObject body) {
        String hours = str(body, "hours");
        if (hours == null || !hours.trim().matches("\\d+(\\.\\d+)?")) {
            return fail("Timmar måste vara ett tal.");
        }
        JsonObject day = findDay(str(body, "id"));
        if (day == null) {
            return fail("Tidrapport " + str(body, "id") + " finns inte.");
        }
        if ("1".equals(str(day, "notarized"))) {
            return fail("Tidrapporten är redan attesterad.");
        }
        for (String field : new String[] {"hours", "hoursToInvoice", "mile", "mileToInvoice"}) {
            String value = str(body, field);
            if (value != null) {
                day.addProperty(field, value.trim());
            }
        }
        return message("Tidrapporten är sparad.");
    }

    private JsonObject notarize(JsonObject body) {
        JsonElement chosen = body.get("days");
        if (chosen == null || !chosen.isJsonArray() || chosen.getAsJsonArray().isEmpty()) {
            return fail("Inga tidrapporter valda.");
        }
        JsonObject user = data.getAsJsonObject("initApp").getAsJsonObject("user");
        int count = 0;
        for (JsonElement e : chosen.getAsJsonArray()) {
            JsonObject day = e.isJsonObject() ? findDay(str(e.getAsJsonObject(), "id")) : null;
            if (day != null && !"1".equals(str(day, "notarized"))) { // an attested day keeps its attester
                JsonObject by = new JsonObject();
                by.addProperty("firstName", str(user, "firstName"));
                by.addProperty("lastName", str(user, "lastName"));
                day.addProperty("notarized", "1");
                day.add("notarizedUser", by);
                count++;
            }
        }
        return message(count + " tidrapporter attesterade.");
    }

    private JsonObject graphql(JsonObject body) {
        String operation = str(body, "operationName");
        JsonObject reply = new JsonObject();
        if (!"CompanyUsers".equals(operation)) {
            JsonObject error = new JsonObject();
            error.addProperty("message", "Okänd operation " + operation);
            JsonArray errors = new JsonArray();
            errors.add(error);
            reply.add("errors", errors);
            return reply;
        }
        JsonArray edges = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject node = typed("User");
            e.getAsJsonObject().entrySet().forEach(f -> node.add(f.getKey(), f.getValue().deepCopy()));
            JsonObject edge = typed("UserEdge");
            edge.add("node", node);
            edges.add(edge);
        }
        JsonObject users = typed("UserConnection");
        users.add("edges", edges);
        JsonObject company = typed("Company");
        company.add("users", users);
        JsonObject result = new JsonObject();
        result.add("company", company);
        reply.add("data", result);
        return reply;
    }

    private JsonObject findDay(String id) {
        for (JsonElement e : data.getAsJsonArray("days")) {
            if (id != null && id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject typed(String typename) {
        JsonObject o = new JsonObject();
        o.addProperty("__typename", typename);
        return o;
    }

    /** The value of a string or number field, or null when missing or not a plain value. */
    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static JsonObject ok(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("result", result);
        return o;
    }

    private static JsonObject message(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("msg", msg);
        return o;
    }

    /** The request body as a JSON object: empty when there is no body, null when it isn't an object. */
    private static JsonObject readBody(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        if (text.isBlank()) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.putIfAbsent(URLDecoder.decode(name, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
