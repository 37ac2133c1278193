package stubs;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Stand-in for the cashless API server, which can't be had here: a small working replacement of
 * the calls in the app's api/TelnevioApi, on the JDK's HTTP server with Gson, listening on
 * 127.0.0.1. Users, cards, balances and refunds are kept in memory; the events come from
 * stub-events.json (stubs/data). Every call but register, password-reset and authenticate needs
 * the Basic credentials of a registered user. Errors answer with an HTTP error code.
 */
public class CashlessApiServer {

    private static class User {
        int id;
        String firstName;
        String lastName;
        String email;
        String ibanNumber;
        String bicNumber;
        transient String password;
    }

    private static class Card {
        int id;
        User owner;
        int eventId;
        String alias;
        String cardNumber;
        String ibanNumber;
        transient BigDecimal balance = BigDecimal.ZERO;
    }

    private static class Refund {
        Card card;
        String ibanNumber;
        String bicNumber;
        BigDecimal amount;
    }

    private static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    private final JsonArray events;
    private final List<User> users = new ArrayList<>();
    private final List<Card> cards = new ArrayList<>();
    private final List<Refund> refunds = new ArrayList<>();
    private int lastId;
    private final HttpServer server;

    /**
     * Starts listening on 127.0.0.1 at the port given, or at a free one for 0.
     */
    public CashlessApiServer(int port) throws IOException {
        events = new JsonParser().parse(new InputStreamReader(
                getClass().getResourceAsStream("/stub-events.json"), StandardCharsets.UTF_8)).getAsJsonArray();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private synchronized void answer(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonObject answer;
        try {
            JsonElement body = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            answer = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath().split("/"),
                    body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(),
                    exchange.getRequestHeaders().getFirst("Authorization"));
        } catch (ApiError e) {
            code = e.code;
            answer = status(String.valueOf(code));
            answer.addProperty("message", e.getMessage());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject route(String method, String[] path, JsonObject body, String authorization) {
        // Ids in the path (its 3rd and 5th parts) are matched as "*".
        StringBuilder key = new StringBuilder(method);
        for (int i = 1; i < path.length; i++) {
            key.append(i == 1 ? " " : "/").append(i == 2 || i == 4 ? "*" : path[i]);
        }
        switch (key.toString()) {
            case "POST register":
                return register(body);
            case "POST password-reset":
                userWithEmail(text(body, "email"), 404);
                return status("200");
            case "POST authenticate":
                return withPayload("200", "user", gson.toJsonTree(login(text(body, "email"), text(body, "password"))));
            case "PUT users/*":
                return updateUser(caller(authorization), number(path[2]), body);
        }
        User caller = caller(authorization);
        switch (key.toString()) {
            case "GET events":
                JsonArray all = new JsonArray();
                for (JsonElement event : events) {
                    all.add(eventFor(event.getAsJsonObject(), caller));
                }
                return withPayload("200", "events", all);
            case "GET events/*":
                return withPayload("200", "event", eventFor(event(path[2]), caller));
            case "POST events/*/cards":
                return registerCard(caller, event(path[2]), body);
            case "GET events/*/cards/*/check-balance":
                JsonObject balance = new JsonObject();
                balance.addProperty("Amount", card(caller, event(path[2]), path[4]).balance);
                return withPayload("200", "balance", balance);
            case "POST events/*/topup":
                return topup(card(caller, event(path[2]), text(body, "card_number")), event(path[2]), body);
            case "POST events/*/cards/*/delete":
                cards.remove(card(caller, event(path[2]), path[4]));
                return status("200");
            case "POST events/*/refunds":
                return refund(card(caller, event(path[2]), text(body, "card_number")), body);
            default:
                throw new ApiError(404, "No such call: " + key);
        }
    }

    private JsonObject register(JsonObject body) {
        User user = new User();
        user.email = required(body, "email");
        user.password = required(body, "password");
        user.firstName = required(body, "first_name");
        user.lastName = required(body, "last_name");
        for (User other : users) {
            if (other.email.equalsIgnoreCase(user.email)) {
                throw new ApiError(409, "This email is taken");
            }
        }
        user.id = ++lastId;
        users.add(user);
        return withPayload("201", "user", gson.toJsonTree(user));
    }

    private JsonObject updateUser(User caller, int id, JsonObject body) {
        if (caller.id != id) {
            throw new ApiError(403, "Only the user may change the user");
        }
        String email = required(body, "email");
        for (User other : users) {
            if (other != caller && other.email.equalsIgnoreCase(email)) {
                throw new ApiError(409, "This email is taken");
            }
        }
        caller.email = email;
        caller.firstName = required(body, "first_name");
        caller.lastName = required(body, "last_name");
        caller.ibanNumber = text(body, "iban_number");
        caller.bicNumber = text(body, "bic_number");
        return status("200");
    }

    private JsonObject registerCard(User caller, JsonObject event, JsonObject body) {
        Card card = new Card();
        card.eventId = event.get("id").getAsInt();
        card.cardNumber = required(body, "card_number");
        for (Card other : cards) {
            if (other.eventId == card.eventId && other.cardNumber.equals(card.cardNumber)) {
                throw new ApiError(409, "This card is registered already");
            }
        }
        String alias = text(body, "alias");
        card.alias = alias == null ? "" : alias;
        card.owner = caller;
        card.id = ++lastId;
        cards.add(card);
        return status("201");
    }

    private JsonObject topup(Card card, JsonObject event, JsonObject body) {
        int presetId = number(required(body, "preset_id"));
        for (JsonElement preset : event.getAsJsonArray("topup_presets")) {
            if (preset.getAsJsonObject().get("id").getAsInt() == presetId) {
                card.balance = card.balance.add(preset.getAsJsonObject().get("amount").getAsBigDecimal());
                return status("200");
            }
        }
        throw new ApiError(422, "No such preset for this event");
    }

    private JsonObject refund(Card card, JsonObject body) {
        Refund refund = new Refund();
        refund.card = card;
        refund.ibanNumber = required(body, "iban_number");
        refund.bicNumber = required(body, "bic_number");
        refund.amount = card.balance;
        refunds.add(refund);
        card.ibanNumber = refund.ibanNumber;
        card.balance = BigDecimal.ZERO;
        return status("201");
    }

    /**
     * The event with the caller's cards for it as "user_cards".
     */
    private JsonObject eventFor(JsonObject event, User caller) {
        JsonObject copy = event.deepCopy();
        List<Card> own = new ArrayList<>();
        for (Card card : cards) {
            if (card.owner == caller && card.eventId == event.get("id").getAsInt()) {
                own.add(card);
            }
        }
        copy.add("user_cards", gson.toJsonTree(own));
        return copy;
    }

    private JsonObject event(String id) {
        for (JsonElement event : events) {
            if (event.getAsJsonObject().get("id").getAsString().equals(id)) {
                return event.getAsJsonObject();
            }
        }
        throw new ApiError(404, "No such event");
    }

    private Card card(User caller, JsonObject event, String cardNumber) {
        for (Card card : cards) {
            if (card.owner == caller && card.eventId == event.get("id").getAsInt() && card.cardNumber.equals(cardNumber)) {
                return card;
            }
        }
        throw new ApiError(404, "No such card of yours for this event");
    }

    private User caller(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            throw new ApiError(401, "Credentials needed");
        }
        String[] credentials = new String(Base64.getDecoder().decode(authorization.substring(6)),
                StandardCharsets.UTF_8).split(":", 2);
        return login(credentials[0], credentials.length > 1 ? credentials[1] : null);
    }

    private User login(String email, String password) {
        User user = userWithEmail(email, 401);
        if (!user.password.equals(password)) {
            throw new ApiError(401, "Wrong email or password");
        }
        return user;
    }

    private User userWithEmail(String email, int codeIfUnknown) {
        for (User user : users) {
            if (user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        throw new ApiError(codeIfUnknown, "No such user");
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String required(JsonObject body, String key) {
        String value = text(body, key);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError(422, key + " is required");
        }
        return value;
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ApiError(404, "Not a number: " + value);
        }
    }

    private static JsonObject status(String status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }

    private static JsonObject withPayload(String status, String key, JsonElement value) {
        JsonObject answer = status(status);
        JsonObject payload = new JsonObject();
        payload.add(key, value);
        answer.add("payload", payload);
        return answer;
    }
}
