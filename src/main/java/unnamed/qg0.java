package unnamed;

import java.io.IOException;

/**
 * Thrown when message bytes cannot be decoded.
 */
public class qg0 extends IOException {
    public qg0(String message) {
        super(message);
    }
}
