/*
 * Computes the driving distance for an open order sheet. The coroutine first reads the route
 * request on the main thread. It then fetches the Directions JSON on whatever dispatcher the
 * coroutine was started with, and fetch blocks that thread. Finally it applies the result on the
 * main thread, but only if the same sheet and the same points are still current. routeRequest
 * keeps letters and stops in parallel lists, and that order is what lets each returned leg be
 * filed under its stop's letter.
 */
package unnamed

import android.content.pm.PackageManager
import android.util.Log
import com.example.velox.MainActivity
import com.google.android.gms.maps.model.LatLng
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

// MainActivity's background work for an open order sheet. Kind 3 (the only one) asks the Google
// Directions service for the route from the pickup A (or the current location) through the stops
// in letter order: the total becomes distanceKm and each stop's leg goes into routeSegments, then
// the totals are recomputed; any status other than OK is reported by MapActionsContinuation kind 0.
// The completion is unused: the coroutine machinery supplies its own.
class BackgroundTaskLambda(
    private val activity: MainActivity,
    private val binding: OrderSummaryBinding,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The points are read on the main thread, where they are written.
        val request = withContext(Dispatchers.Main) { routeRequest(activity) } ?: return
        // HTTP errors (the connection's input stream throws for 4xx and 5xx), timeouts and
        // malformed JSON all become a status such as "SocketTimeoutException", which sends them
        // down the non-OK branch.
        val json = try {
            JSONObject(fetch(request.url(directionsUrl(activity), directionsKey(activity))))
        } catch (e: Exception) {
            Log.e("Velox", "Directions request failed", e)
            JSONObject().put("status", e.javaClass.simpleName)
        }
        withContext(Dispatchers.Main) {
            // A newer request (points changed meanwhile) or a new sheet owns the result now.
            if (activity.sheetBinding !== binding || routeRequest(activity) != request) {
                return@withContext
            }
            if (json.optString("status") != "OK") {
                MapActionsContinuation(activity, binding, json, null, 0).invoke(this, null)
                return@withContext
            }
            // Only the first route is used. Its legs follow the stop order of the request.
            val legs = json.getJSONArray("routes").getJSONObject(0).getJSONArray("legs")
            var meters = 0.0
            // Cleared before refilling, so letters that are no longer in the route lose their old
            // legs.
            activity.routeSegments.clear()
            for (i in 0 until legs.length()) {
                // A leg without a numeric distance value adds 0.0 meters.
                val legMeters = legs.getJSONObject(i).getJSONObject("distance").optDouble("value", 0.0)
                meters += legMeters
                // Leg i ends at the i-th stop: its length in km under that stop's letter.
                request.letters.getOrNull(i)?.let { activity.routeSegments[it] = legMeters / 1000.0 }
            }
            activity.distanceKm = meters / 1000.0
            // 8 is View.GONE, which hides the loading label.
            binding.tvLoadingRoute.visibility = 8
            activity.updateTotals()
        }
    }

    // Origin and stops of one Directions request; equal requests ask for the same route.
    data class RouteRequest(val origin: LatLng, val letters: List<String>, val stops: List<LatLng>) {
        fun url(baseUrl: String, key: String): String {
            // Every stop except the last becomes a waypoint, joined by %7C (an encoded "|"). Stops
            // B, C, D give destination D and waypoints B|C. With a single stop there are no
            // waypoints.
            val waypoints = stops.dropLast(1).joinToString("%7C") { point(it) }
            // stops.last() cannot fail here because routeRequest never builds a request with no
            // stops. Only the key is URL-encoded; the coordinates contain no characters that need
            // it.
            return baseUrl + "?origin=" + point(origin) + "&destination=" + point(stops.last()) +
                (if (waypoints.isEmpty()) "" else "&waypoints=$waypoints") +
                "&mode=driving&key=" + URLEncoder.encode(key, "UTF-8")
        }

        /**
         * Locale.US forces a decimal point, as in "-34.603722,-58.381592". A locale that uses a
         * decimal comma would corrupt the "lat,lng" pair.
         */
        private fun point(latLng: LatLng) = String.format(Locale.US, "%.6f,%.6f", latLng.latitude, latLng.longitude)
    }

    companion object {
        // Settings (VeloxPrefs): the Directions endpoint and its API key. Without them the real
        // service is asked, with the Maps key of the manifest (com.google.android.geo.API_KEY).
        const val PREF_DIRECTIONS_URL = "directions_base_url"
        const val PREF_DIRECTIONS_KEY = "directions_api_key"
        const val DEFAULT_DIRECTIONS_URL = "https://maps.googleapis.com/maps/api/directions/json"

        /**
         * An empty preference value counts as unset.
         */
        fun directionsUrl(activity: MainActivity): String =
            activity.getSharedPreferences("VeloxPrefs", 0).getString(PREF_DIRECTIONS_URL, null)
                ?.takeIf { it.isNotEmpty() } ?: DEFAULT_DIRECTIONS_URL

        /**
         * Lookup order: the preference, then the manifest meta-data. If neither gives a key, or
         * reading the meta-data fails, the result is "".
         */
        fun directionsKey(activity: MainActivity): String {
            activity.getSharedPreferences("VeloxPrefs", 0).getString(PREF_DIRECTIONS_KEY, null)
                ?.takeIf { it.isNotEmpty() }?.let { return it }
            return try {
                val info = activity.packageManager.getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA)
                info.metaData?.getString("com.google.android.geo.API_KEY") ?: ""
            } catch (e: Exception) {
                ""
            }
        }

        // Same origin and stops as updateRoute: A or the current location, then every other
        // letter with a point, in letter order. Null without an origin or a stop.
        fun routeRequest(activity: MainActivity): RouteRequest? {
            val points = activity.latLngByLetter
            // The current location is used only when A has no point.
            val origin = (points["A"] as LatLng?) ?: activity.currentLocation ?: return null
            // Letters sort as strings, so the stop order is B, C, D, and so on. Letters without a
            // point are skipped.
            val letters = points.keys.map { it as String }.filter { it != "A" && points[it] != null }.sorted()
            if (letters.isEmpty()) return null
            // The stops list is index-aligned with letters; invoke depends on this when it maps
            // legs to letters.
            return RouteRequest(origin, letters, letters.map { points[it] as LatLng })
        }

        fun fetch(url: String): String {
            val conn = URL(url).openConnection() as HttpURLConnection
            // Ten-second limits for both connecting and reading, so a stalled request fails
            // instead of hanging.
            conn.connectTimeout = 10000
            conn.readTimeout = 10000
            try {
                // The whole body is read as UTF-8 text, and use closes the reader.
                return conn.inputStream.bufferedReader().use { it.readText() }
            } finally {
                // disconnect runs whether the read succeeds or throws.
                conn.disconnect()
            }
        }
    }
}
