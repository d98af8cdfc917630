package partnerapi;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.util.*;

/**
 * Stand-in for the partner's trip API server, which can't be had here: it opens sessions, lists its
 * stations and answers routes.list with the stations on the departure's lines.
 */
public class PartnerApiServer {

    static final String[] STATIONS = {"İstanbul", "Ankara", "İzmir", "Çanakkale", "Bursa", "Denizli", "Şanlıurfa"};
    static final String[] LINES = {"1536", "14", "127"}; // bus lines, as station ids

    final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);

    public PartnerApiServer() throws IOException {
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), "UTF-8"))
                .getAsJsonObject();
        String method = request.get("method").getAsString();
        Object result = UUID.randomUUID().toString(); // session.open
        if(method.equals("stations.list")) {
            List<Map<String, String>> stations = new ArrayList<>();
            for(int i = 0; i < STATIONS.length; i++) {
                stations.add(Map.of("id", String.valueOf(i + 1), "name", STATIONS[i]));
            }
            result = stations;
        } else if(method.equals("routes.list")) {
            String departure = request.getAsJsonObject("params").get("departureStationId").getAsString();
            Set<String> ids = new TreeSet<>();
            for(String line : LINES) {
                if(line.contains(departure)) {
                    ids.addAll(Arrays.asList(line.split("")));
                }
            }
            ids.remove(departure);
            result = ids;
        }
        byte[] body = new Gson().toJson(result).getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
