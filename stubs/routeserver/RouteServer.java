// Stand-in for the Google Directions web service (GET /maps/api/directions/json): answers from the
// request's own coordinates, with straight-line (haversine) leg distances, on a free loopback port.
package routeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RouteServer {
    private static final String PATH = "/maps/api/directions/json";
    private static final double EARTH_RADIUS_M = 6371000.0;

    private HttpServer server;

    /** Starts listening on 127.0.0.1 and a free port. */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** http://127.0.0.1:PORT/maps/api/directions/json */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = answer(parseQuery(exchange.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static String answer(Map<String, String> params) {
        String key = params.get("key");
        // Any non-empty key is accepted, whereas the real service checks the key and answers
        // REQUEST_DENIED for an invalid one.
        if (key == null || key.isEmpty()) {
            return error("REQUEST_DENIED");
        }
        List<double[]> points = new ArrayList<>();
        // Only "lat,lng" text is accepted, whereas the real service also takes addresses, place
        // names and place IDs.
        double[] origin = parsePoint(params.get("origin"));
        double[] destination = parsePoint(params.get("destination"));
        if (origin == null || destination == null) {
            return error("INVALID_REQUEST");
        }
        points.add(origin);
        String waypoints = params.get("waypoints");
        if (waypoints != null && !waypoints.isEmpty()) {
            // The real service's "optimize:true" and "via:" waypoint prefixes are not understood
            // here and give INVALID_REQUEST.
            for (String waypoint : waypoints.split("\\|")) {
                double[] point = parsePoint(waypoint);
                if (point == null) {
                    return error("INVALID_REQUEST");
                }
                points.add(point);
            }
        }
        points.add(destination);

        StringBuilder legs = new StringBuilder();
        for (int i = 1; i < points.size(); i++) {
            long meters = Math.round(haversineMeters(points.get(i - 1), points.get(i)));
            if (i > 1) {
                legs.append(',');
            }
            // Each leg carries only distance.value, measured as a straight line rather than along
            // roads. The real legs also hold duration, text, addresses and steps.
            legs.append("{\"distance\":{\"value\":").append(meters).append("}}");
        }
        return "{\"status\":\"OK\",\"routes\":[{\"legs\":[" + legs + "]}]}";
    }

    private static String error(String status) {
        return "{\"status\":\"" + status + "\",\"routes\":[]}";
    }

    /** "lat,lng" in degrees, or null when the text is not that. */
    private static double[] parsePoint(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
                return null;
            }
            return new double[]{lat, lng};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double haversineMeters(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[0]);
        double lat2 = Math.toRadians(b[0]);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
