/*
 * KEY is a plain Object, so lookups match it by identity; NULL_REQUEST_DATA reuses coil's
 * singleton.
 */
package unnamed;

import coil.request.NullRequestData;

/**
 * Shared keys and markers: KEY finds the interceptor in a coroutine context, and
 * NULL_REQUEST_DATA stands for image request data that was not set.
 */
public final class ContinuationKeys {
    public static final Object KEY = new Object();
    public static final Object NULL_REQUEST_DATA = NullRequestData.INSTANCE;

    private ContinuationKeys() {
    }
}
