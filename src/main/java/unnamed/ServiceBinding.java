/*
 * Holds a service session, its connection listener and the component name together. All three
 * fields are final and are set only by the constructor.
 */
package unnamed;

import android.content.ComponentName;

public final class ServiceBinding {
    public final ServiceConnectionListener connection;
    public final ComponentName component;
    public final ServiceSession session;

    public ServiceBinding(ServiceSession serviceSession, ServiceConnectionListener serviceConnectionListener, ComponentName componentName) {
        this.session = serviceSession;
        this.connection = serviceConnectionListener;
        this.component = componentName;
    }
}
