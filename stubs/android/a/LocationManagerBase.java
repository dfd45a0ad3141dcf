/*
 * Stand-in for a hidden-API helper of the maker's (no registry serves it): a LocationManager that
 * subclasses build on the system's location service.
 */
package android.a;

import android.content.Context;
import android.location.ILocationManager;
import android.location.LocationManager;
import android.os.ServiceManager;

public class LocationManagerBase extends LocationManager {

    public LocationManagerBase(Context context, Object service) {
        super(context, (ILocationManager) service);
    }

    /** @return the system's location service, or null where there is none */
    public static Object pickLocationManagerService() {
        return ILocationManager.Stub.asInterface(ServiceManager.getService(Context.LOCATION_SERVICE));
    }
}
