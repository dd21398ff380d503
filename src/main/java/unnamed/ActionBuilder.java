/*
 * Contract that takes a Uri, int flags and a Bundle, then builds an ActionResult.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface ActionBuilder {

    ActionResult build();

    void setData(Uri uri);

    void setFlags(int i);

    void setExtras(Bundle bundle);


}
