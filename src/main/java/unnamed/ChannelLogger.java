/*
 * Maps integer levels onto java.util.logging levels and writes everything to one shared logger
 * named after the class.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs channel events. Levels are 1 debug, 2 info, 3 warning and 4 error.
 */
public class ChannelLogger {
    public static final Logger LOGGER = Logger.getLogger(ChannelLogger.class.getName());

    public void log(int level, String message) {
        Level javaLevel;
        // Levels above 4 are also SEVERE, and anything below 2, including 0 and negatives, becomes
        // FINE.
        if (level >= 4) {
            javaLevel = Level.SEVERE;
        } else if (level == 3) {
            javaLevel = Level.WARNING;
        } else if (level == 2) {
            javaLevel = Level.INFO;
        } else {
            javaLevel = Level.FINE;
        }
        LOGGER.log(javaLevel, message);
    }
}
