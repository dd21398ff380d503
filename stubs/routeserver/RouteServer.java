// Stand-in for the Google Directions web service (GET /maps/api/directions/json): answers from the
// request's own coordinates, with straight-line (haversine) legs, on a free loopback port.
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
import java.util.Locale;
import java.util.Map;

public final class RouteServer {
    public static final String PATH = "/maps/api/directions/json";
    private static final double EARTH_RADIUS_M = 6371000.0;
    /** Average speed used for the durations: 30 km/h. */
    private static final double SPEED_M_PER_S = 30000.0 / 3600.0;

    private HttpServer server;

    public static void main(String[] args) throws IOException {
        RouteServer routeServer = new RouteServer();
        routeServer.start();
        System.out.println(routeServer.baseUrl());
    }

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

    static String answer(Map<String, String> params) {
        String key = params.get("key");
        if (key == null || key.isEmpty()) {
            return error("REQUEST_DENIED");
        }
        List<double[]> points = new ArrayList<>();
        double[] origin = parsePoint(params.get("origin"));
        double[] destination = parsePoint(params.get("destination"));
        if (origin == null || destination == null) {
            return error("INVALID_REQUEST");
        }
        points.add(origin);
        String waypoints = params.get("waypoints");
        if (waypoints != null && !waypoints.isEmpty()) {
            for (String waypoint : waypoints.split("\\|")) {
                if (waypoint.startsWith("optimize:")) {
                    continue;
                }
                double[] point = parsePoint(waypoint.startsWith("via:") ? waypoint.substring(4) : waypoint);
                if (point == null) {
                    return error("INVALID_REQUEST");
                }
                points.add(point);
            }
        }
        points.add(destination);

        StringBuilder legs = new StringBuilder();
        for (int i = 1; i < points.size(); i++) {
            double[] from = points.get(i - 1);
            double[] to = points.get(i);
            long meters = Math.round(haversineMeters(from, to));
            long seconds = Math.round(meters / SPEED_M_PER_S);
            if (i > 1) {
                legs.append(',');
            }
            legs.append("{\"distance\":{\"value\":").append(meters).append(",\"text\":\"").append(distanceText(meters))
                    .append("\"},\"duration\":{\"value\":").append(seconds).append(",\"text\":\"").append(durationText(seconds))
                    .append("\"},\"start_location\":").append(location(from))
                    .append(",\"end_location\":").append(location(to)).append('}');
        }
        return "{\"status\":\"OK\",\"routes\":[{\"legs\":[" + legs + "],\"overview_polyline\":{\"points\":\""
                + jsonEscape(encodePolyline(points)) + "\"}}]}";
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

    private static String location(double[] point) {
        return "{\"lat\":" + point[0] + ",\"lng\":" + point[1] + "}";
    }

    private static String distanceText(long meters) {
        return meters < 1000 ? meters + " m" : String.format(Locale.US, "%.1f km", meters / 1000.0);
    }

    private static String durationText(long seconds) {
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        if (minutes < 60) {
            return minutes + (minutes == 1 ? " min" : " mins");
        }
        long hours = minutes / 60;
        long rest = minutes % 60;
        return hours + (hours == 1 ? " hour " : " hours ") + rest + (rest == 1 ? " min" : " mins");
    }

    /** Google's encoded polyline format: deltas of the coordinates times 1e5, in 5-bit chunks. */
    private static String encodePolyline(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    private static String jsonEscape(String text) {
        return text.replace("\\", "\\\\");
    }
}
