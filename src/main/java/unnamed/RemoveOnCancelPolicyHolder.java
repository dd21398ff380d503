/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean) by reflection once, when
 * the class initializes, and stores it for callers.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class RemoveOnCancelPolicyHolder {
    public static final Method REMOVE_ON_CANCEL_METHOD;

    static {
        Method method;
        try {
            Class[] clsArr = {Boolean.TYPE};
            method = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", clsArr);
        } catch (Throwable unused) {
            method = null;
        }
        REMOVE_ON_CANCEL_METHOD = method;
    }
}
