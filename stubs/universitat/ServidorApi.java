/*
 * STAND-IN, not part of the app: a small replacement for the university's REST API and its
 * sign-in, which can't be had here. The tests start it in-process on a free port; on its own it
 * listens on port 8080, the app's default address (see the README). It serves what the app calls,
 * computed from dades.json and the request; its state lives in memory for the run.
 */
package universitat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class ServidorApi {

    /** The lists nested in the data, left out when their parent is listed. */
    private static final List<String> NIUATS = List.of("students", "boards", "folders", "messages");

    private final JsonObject dades;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final HttpServer servidor;

    public ServidorApi(int port) throws IOException {
        try (Reader lector = new InputStreamReader(ServidorApi.class.getResourceAsStream("dades.json"),
                StandardCharsets.UTF_8)) {
            dades = JsonParser.parseReader(lector).getAsJsonObject();
        }
        servidor = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        servidor.createContext("/", this::atendre);
        servidor.start();
    }

    public String adreca() {
        return "http://localhost:" + servidor.getAddress().getPort();
    }

    public void atura() {
        servidor.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println("Stand-in of the university API at " + new ServidorApi(port).adreca());
    }

    private void atendre(HttpExchange crida) throws IOException {
        String cami = crida.getRequestURI().getPath();
        if (cami.equals("/oauth/token")) {
            // Plain stand-in of the sign-in: every caller gets a fresh token, no password.
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            envia(crida, 200, "text/plain", token.getBytes(StandardCharsets.UTF_8));
        } else if (cami.startsWith("/fotos/")) {
            InputStream foto = ServidorApi.class.getResourceAsStream(cami.substring(1));
            if (foto == null) {
                envia(crida, 404, "text/plain", new byte[0]);
            } else {
                try (foto) {
                    envia(crida, 200, "image/png", foto.readAllBytes());
                }
            }
        } else if (!cami.startsWith("/api/v1/")) {
            envia(crida, 404, "text/plain", new byte[0]);
        } else if (!tokens.contains(token(crida))) {
            envia(crida, 401, "text/plain", new byte[0]);
        } else {
            JsonElement resposta;
            try {
                String cos = new String(crida.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                resposta = api(crida.getRequestMethod(), cami.substring(8).split("/"),
                        consulta(crida.getRequestURI().getRawQuery()), cos);
            } catch (RuntimeException e) {
                envia(crida, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (resposta == null) {
                envia(crida, 404, "text/plain", new byte[0]);
            } else {
                envia(crida, 200, "application/json; charset=utf-8", resposta.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static String token(HttpExchange crida) {
        String capcalera = crida.getRequestHeaders().getFirst("Authorization");
        return capcalera != null && capcalera.startsWith("Bearer ") ? capcalera.substring(7) : "";
    }

    /** The text of ?q=, decoded; "" when there is none. */
    private static String consulta(String query) {
        if (query != null) {
            for (String parell : query.split("&")) {
                if (parell.startsWith("q=")) {
                    return URLDecoder.decode(parell.substring(2), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    private static void envia(HttpExchange crida, int codi, String tipus, byte[] cos) throws IOException {
        crida.getResponseHeaders().set("Content-Type", tipus);
        crida.sendResponseHeaders(codi, cos.length == 0 ? -1 : cos.length);
        try (OutputStream sortida = crida.getResponseBody()) {
            sortida.write(cos);
        }
    }

    /** The answer to /api/v1/{p...}, or null for an unknown path or id. */
    private JsonElement api(String metode, String[] p, String q, String cos) {
        boolean missatges = p.length == 2 && p[0].equals("mail") && p[1].equals("messages");
        if (metode.equals("POST")) {
            return missatges ? desa(JsonParser.parseString(cos).getAsJsonObject()) : null;
        }
        if (!metode.equals("GET")) {
            return null;
        }
        if (p.length == 1 && p[0].equals("user")) {
            return dades.get("tutor");
        }
        if (p[0].equals("classrooms")) {
            return aules(p);
        }
        if (p.length == 2 && p[0].equals("mail") && p[1].equals("folders")) {
            return carpetesCorreu();
        }
        if (p.length == 4 && p[0].equals("mail") && p[1].equals("folders") && p[3].equals("messages")) {
            if (troba(dades.getAsJsonArray("mailFolders"), p[2]) == null) {
                return null;
            }
            String text = q.toLowerCase(Locale.ROOT);
            return correus(c -> p[2].equals(c.get("folder").getAsString())
                    && (conte(c, "subject", text) || conte(c, "from", text) || conte(c, "body", text)));
        }
        if (p.length == 3 && p[0].equals("mail") && p[1].equals("messages") && p[2].equals("unread")) {
            return correus(c -> c.get("status").getAsInt() == 0);
        }
        return null;
    }

    /** classrooms[/{id}/boards[/{id}/folders[/{id}/messages]]] and classrooms/{id}/people/students. */
    private JsonElement aules(String[] p) {
        String clau = "classrooms";
        JsonArray elements = dades.getAsJsonArray(clau);
        for (int i = 1; i < p.length; i += 2) {
            JsonObject element = troba(elements, p[i]);
            if (element == null || i + 1 == p.length) {
                return null;
            }
            if (i == 1 && p.length == 4 && p[2].equals("people") && p[3].equals("students")) {
                JsonObject alumnes = llista("users", element.getAsJsonArray("students"));
                for (JsonElement alumne : alumnes.getAsJsonArray("users")) {
                    JsonObject a = alumne.getAsJsonObject();
                    a.addProperty("photoUrl", adreca() + "/fotos/" + a.get("id").getAsString() + ".png");
                }
                return alumnes;
            }
            clau = p[i + 1];
            if (clau.equals("students") || !NIUATS.contains(clau) || !element.has(clau)) {
                return null;
            }
            elements = element.getAsJsonArray(clau);
        }
        return llista(clau, elements);
    }

    /** The mail folders, each with its total and unread counts taken from the mails held. */
    private JsonObject carpetesCorreu() {
        JsonObject resposta = llista("folders", dades.getAsJsonArray("mailFolders"));
        for (JsonElement element : resposta.getAsJsonArray("folders")) {
            JsonObject carpeta = element.getAsJsonObject();
            String id = carpeta.get("id").getAsString();
            int total = 0;
            int noLlegits = 0;
            for (JsonElement correu : dades.getAsJsonArray("mails")) {
                if (id.equals(correu.getAsJsonObject().get("folder").getAsString())) {
                    total++;
                    noLlegits += correu.getAsJsonObject().get("status").getAsInt() == 0 ? 1 : 0;
                }
            }
            carpeta.addProperty("totalMessages", total);
            carpeta.addProperty("unreadMessages", noLlegits);
        }
        return resposta;
    }

    private JsonObject correus(Predicate<JsonObject> filtre) {
        JsonArray triats = new JsonArray();
        for (JsonElement correu : dades.getAsJsonArray("mails")) {
            if (filtre.test(correu.getAsJsonObject())) {
                triats.add(correu);
            }
        }
        return llista("messages", triats);
    }

    /** Stores a sent mail in the sent folder, and in the inbox, unread, when it is to the tutor. */
    private JsonObject desa(JsonObject correu) {
        JsonObject tutor = dades.getAsJsonObject("tutor");
        String cos = correu.has("body") ? correu.get("body").getAsString() : "";
        correu.addProperty("from", tutor.get("email").getAsString());
        correu.addProperty("date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        correu.addProperty("snippet", cos.length() > 40 ? cos.substring(0, 40) : cos);
        correu.addProperty("folder", dades.get("sent").getAsString());
        correu.addProperty("status", 1);
        dades.getAsJsonArray("mails").add(correu);
        if (correu.has("to") && correu.get("to").getAsString().trim().equalsIgnoreCase(tutor.get("email").getAsString())) {
            JsonObject rebut = correu.deepCopy();
            rebut.addProperty("folder", dades.get("inbox").getAsString());
            rebut.addProperty("status", 0);
            dades.getAsJsonArray("mails").add(rebut);
        }
        return correu;
    }

    private static boolean conte(JsonObject correu, String camp, String text) {
        return correu.has(camp) && correu.get(camp).getAsString().toLowerCase(Locale.ROOT).contains(text);
    }

    private static JsonObject troba(JsonArray elements, String id) {
        for (JsonElement element : elements) {
            if (id.equals(element.getAsJsonObject().get("id").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** {clau: [copies of the elements, without their nested lists]} */
    private static JsonObject llista(String clau, JsonArray elements) {
        JsonArray copies = new JsonArray();
        for (JsonElement element : elements) {
            JsonObject copia = element.getAsJsonObject().deepCopy();
            NIUATS.forEach(copia::remove);
            copies.add(copia);
        }
        JsonObject resposta = new JsonObject();
        resposta.add(clau, copies);
        return resposta;
    }
}
