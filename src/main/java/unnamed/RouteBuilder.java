/*
 * Builder for a Route message. Each setter calls copyOnWrite, then forwards to a static mutator on
 * Route, applied to the builder's current instance. Setters that take another builder call its
 * build() and store the result. getLocation only reads the current instance and calls no copy.
 */
package unnamed;

import com.google.protobuf.ByteString;

public final class RouteBuilder extends GeneratedMessageBuilder implements RouteOrBuilder {
    public final Location getLocation() {
        // Reads without copyOnWrite, because nothing is modified.
        return ((Route) this.instance).getLocation();
    }

    public final void setTrackFromBuilder(TrackBuilder trackBuilder) {
        // copyOnWrite runs before instance is read, so the cast below picks up the instance left
        // after the copy, not an earlier one.
        copyOnWrite();
        Route route = (Route) this.instance;
        // The track builder's build() is called only after the copy step, and its result is what
        // gets stored.
        Route.setTrack((Track) trackBuilder.build(), route);
    }

    public final void setTrack(Track value) {
        copyOnWrite();
        // Route.setTrack takes the value first and the Route second, unlike the other Route
        // mutators used here.
        Route.setTrack(value, (Route) this.instance);
    }

    public final void setEnabled(boolean z) {
        copyOnWrite();
        Route.setEnabled((Route) this.instance, z);
    }

    public final void setLabelBytes(ByteString value) {
        copyOnWrite();
        Route.setLabelBytes((Route) this.instance, value);
    }

    public final void setAltitude(double value) {
        copyOnWrite();
        Route.setAltitude((Route) this.instance, value);
    }

    public final void setStartPoint(StartPointBuilder value) {
        copyOnWrite();
        // The nested StartPoint is built at the time of this call, so later edits to that builder
        // are not seen by this Route.
        Route.setStartPoint((Route) this.instance, (StartPoint) value.build());
    }

    public final void setTimestamp(long value) {
        copyOnWrite();
        Route.setTimestamp((Route) this.instance, value);
    }

    public final void setLocationFromBuilder(LocationBuilder locationBuilder) {
        copyOnWrite();
        Route.setLocation((Route) this.instance, (Location) locationBuilder.build());
    }

    public final void setLocation(Location value) {
        copyOnWrite();
        Route.setLocation((Route) this.instance, value);
    }

    public final void clearRoute() {
        copyOnWrite();
        Route.clearRoute((Route) this.instance);
    }

    public final void setId(String value) {
        copyOnWrite();
        Route.setId((Route) this.instance, value);
    }

    public final void setTitle(String value) {
        copyOnWrite();
        Route.setTitle((Route) this.instance, value);
    }

    public final void setSegment(SegmentBuilder segmentBuilder) {
        copyOnWrite();
        Segment segment = (Segment) segmentBuilder.build();
        Route.setSegment((Route) this.instance, segment);
    }

    /**
     * The BuilderParent is handed to the superclass unchanged.
     */
    public RouteBuilder(BuilderParent parent) {
        super(parent);
    }
}
