/*
 * A route is a plain mutable message with no validation. Every setter assigns directly, so null is
 * accepted for any object field, and copy and clearRoute touch every field. All setters except
 * setTrack take the route first.
 */
package unnamed;

import com.google.protobuf.ByteString;

/**
 * A route message. The static setters write one field of the given route.
 */
public class Route {
    public Track track;
    public boolean enabled;
    public ByteString labelBytes;
    public double altitude;
    public StartPoint startPoint;
    public long timestamp;
    public Location location;
    /**
     * id and title start as empty strings rather than null, and clearRoute restores them to empty.
     * The object fields start as null and reset to null.
     */
    public String id = "";
    public String title = "";
    public Segment segment;

    public final Location getLocation() {
        return this.location;
    }

    /**
     * A new route with the same field values.
     */
    public final Route copy() {
        // The copy is shallow: it shares the track, labelBytes, startPoint, location and segment
        // objects with this route. Mutating one of them shows through both routes; only
        // reassigning a field separates them.
        Route copy = new Route();
        copy.track = this.track;
        copy.enabled = this.enabled;
        copy.labelBytes = this.labelBytes;
        copy.altitude = this.altitude;
        copy.startPoint = this.startPoint;
        copy.timestamp = this.timestamp;
        copy.location = this.location;
        copy.id = this.id;
        copy.title = this.title;
        copy.segment = this.segment;
        return copy;
    }

    /**
     * Takes the value first and the route second.
     */
    public static void setTrack(Track value, Route route) {
        route.track = value;
    }

    public static void setEnabled(Route route, boolean value) {
        route.enabled = value;
    }

    public static void setLabelBytes(Route route, ByteString value) {
        route.labelBytes = value;
    }

    public static void setAltitude(Route route, double value) {
        route.altitude = value;
    }

    public static void setStartPoint(Route route, StartPoint value) {
        route.startPoint = value;
    }

    public static void setTimestamp(Route route, long value) {
        route.timestamp = value;
    }

    public static void setLocation(Route route, Location value) {
        route.location = value;
    }

    /**
     * Puts every field of the route back to its default.
     */
    public static void clearRoute(Route route) {
        // The values written here are exactly the initial values of a new Route, so a cleared
        // route and a fresh one match field by field.
        route.track = null;
        route.enabled = false;
        route.labelBytes = null;
        route.altitude = 0.0d;
        route.startPoint = null;
        route.timestamp = 0L;
        route.location = null;
        route.id = "";
        route.title = "";
        route.segment = null;
    }

    public static void setId(Route route, String value) {
        route.id = value;
    }

    public static void setTitle(Route route, String value) {
        route.title = value;
    }

    public static void setSegment(Route route, Segment value) {
        route.segment = value;
    }
}
