package unnamed;

/**
 * Builds a Track.
 */
public class TrackBuilder {
    public Object build() {
        return new Track();
    }
}
