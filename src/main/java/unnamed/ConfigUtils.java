/*
 * Static helper that returns the layout direction stored in an Android Configuration.
 */
package unnamed;

import android.content.res.Configuration;

public abstract class ConfigUtils
{
    public static int getLayoutDirection(Configuration configuration)
    {
        return configuration.getLayoutDirection();
    }
}
