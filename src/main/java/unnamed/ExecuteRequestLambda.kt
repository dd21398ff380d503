package unnamed

import android.location.Geocoder
import android.util.Log
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import coil.ImageLoader
import coil.request.ImageRequest
import com.example.velox.MainActivity
import com.example.velox.RegisterActivity
import com.google.android.gms.maps.model.LatLng
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

// MainActivity's background work on links and points, by kind: 2 resolves a shared link
// (url, activity, point key), 3 looks up the address of a point (activity, latLng, letter).
// The completion is unused: the coroutine machinery supplies its own.
class ExecuteRequestLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            2 -> resolveShortLink(second as MainActivity, first as String, third as String)
            else -> reverseGeocode(first as MainActivity, third as String, second as LatLng)
        }
    }
}

// Produces the flow's channel in the given scope and emits everything it receives to the collector
@OptIn(InternalCoroutinesApi::class)
suspend fun <T> collectTask(scope: CoroutineScope, collector: FlowCollector<T>, factory: ChannelFlow<T>) {
    collector.emitAll(factory.produceImpl(scope))
}

// Sends the element and reports the outcome as a channel result: success, or closed with the failure's cause
@OptIn(InternalCoroutinesApi::class)
suspend fun <E> runSuspendAction(action: SendChannel<E>, argument: E): ChannelResult<Unit> {
    val result = runCatching { action.send(argument) }
    return if (result.isSuccess) ChannelResult.success(Unit) else ChannelResult.closed(result.exceptionOrNull())
}

// Resolves a shared link by following up to 8 redirects, then looks for coordinates
// in the final URL, in the page content or by geocoding the place name
suspend fun resolveShortLink(activity: MainActivity, startUrl: String, label: String) {
    try {
        val maxRedirects = 8
        var redirects = 0
        var currentUrl: String = startUrl
        var lastUrl: String? = null
        var htmlBody: String? = null

        while (redirects < maxRedirects) {
            if (currentUrl.startsWith("intent://")) {
                val fallback = MainActivity.extractFallbackUrl(activity, currentUrl)
                if (fallback != null) {
                    lastUrl = fallback
                    currentUrl = fallback
                    // Intent fallbacks count as hops, so a chain of them still stops after 8.
                    redirects++
                    continue
                } else {
                    break
                }
            }

            // The start URL is always fetched; after at least one hop, a URL that already carries
            // coordinates ends the loop without another request.
            if (redirects > 0 && MainActivity.parseLatLng(currentUrl) != null) {
                lastUrl = currentUrl
                break
            }

            val conn = URL(currentUrl).openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0.0.0 Safari/537.36")
            conn.setRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8")
            conn.setRequestProperty("Accept-Language", "es-PY,es;q=0.9,en;q=0.8")
            // Asks for an uncompressed body so readText below sees plain HTML.
            conn.setRequestProperty("Accept-Encoding", "identity")
            conn.instanceFollowRedirects = false
            conn.connectTimeout = 10000
            conn.readTimeout = 10000
            conn.connect()

            val code = conn.responseCode
            var location = conn.getHeaderField("Location")

            if (location != null && code in 300..399) {
                conn.disconnect()
                if (location.startsWith("intent://")) {
                    location = MainActivity.extractFallbackUrl(activity, location)
                    if (location == null) break
                } else if (!location.startsWith("http")) {
                    try {
                        location = URI(currentUrl).resolve(location).toString()
                    } catch (_: Exception) {
                        break
                    }
                }
                lastUrl = location
                currentUrl = location
                redirects++
            } else if (code == 200) {
                htmlBody = try {
                    // Only the first 15000 characters of the page are searched.
                    conn.inputStream.bufferedReader().use { reader ->
                        reader.readText().take(15000)
                    }
                } catch (_: Exception) {
                    // A failed read leaves the body null, which skips the HTML search below.
                    null
                }
                conn.disconnect()
                break
            } else {
                conn.disconnect()
                break
            }
        }

        // Intentar parsear de la URL final
        var resolvedLatLng: LatLng? = null
        // With no hop taken, lastUrl stays null and the start URL is parsed.
        currentUrl = lastUrl ?: currentUrl
        resolvedLatLng = MainActivity.parseLatLng(currentUrl)

        // Si no encontramos coordenadas en la URL, intentar extraer del HTML
        if (resolvedLatLng == null && htmlBody != null) {
            val extractedUrl = MainActivity.extractGeoFromHtml(activity, htmlBody)
            if (extractedUrl != null) {
                resolvedLatLng = MainActivity.parseLatLng(extractedUrl)
            }
            // Intentar patrones mas agresivos en el HTML
            if (resolvedLatLng == null) {
                // Patterns are tried in order and the first valid pair wins, so the loose
                // six-decimal pattern only applies when the specific ones find nothing.
                val patterns = listOf(
                    // staticmap?center=lat%2Clng&...markers=lat%2Clng
                    Regex("staticmap\\?center=(-?\\d+\\.\\d+)%2C(-?\\d+\\.\\d+).*?markers=(-?\\d+\\.\\d+)%2C(-?\\d+\\.\\d+)"),
                    // cacheResponse([[null,null,lat,lng]
                    Regex("cacheResponse\\(\\[\\[null,null,(-?\\d+\\.\\d+),(-?\\d+\\.\\d+)\\]")
                    ,
                    // Buscar coordenadas directas con alta precision
                    Regex("(-?\\d+\\.\\d{6,})\\s*,\\s*(-?\\d+\\.\\d{6,})")
                )
                for (pattern in patterns) {
                    val match = pattern.find(htmlBody) ?: continue
                    val latStr: String
                    val lngStr: String
                    val groups = match.groupValues
                    // Only the staticmap pattern has more than two groups; for it the markers pair
                    // (groups 3 and 4) is used instead of the map center.
                    if (groups.size > 3) {
                        latStr = groups[3]
                        lngStr = groups[4]
                    } else {
                        latStr = groups[1]
                        lngStr = groups[2]
                    }
                    val lat = latStr.toDoubleOrNull()
                    val lng = lngStr.toDoubleOrNull()
                    // Values outside latitude -90..90 or longitude -180..180 are skipped, and the
                    // next pattern is tried.
                    if (lat != null && lng != null && lat in -90.0..90.0 && lng in -180.0..180.0) {
                        resolvedLatLng = LatLng(lat, lng)
                        break
                    }
                }
            }
        }

        // Si aun no, intentar como nombre de lugar
        if (resolvedLatLng == null) {
            val placeQuery = MainActivity.parsePlaceQuery(activity, currentUrl)
            if (placeQuery != null) {
                try {
                    val geocoder = Geocoder(activity, java.util.Locale("es", "PY"))
                    // The country name is appended and only the best match is requested.
                    val results = geocoder.getFromLocationName("$placeQuery, Paraguay", 1)
                    if (results != null && results.isNotEmpty()) {
                        resolvedLatLng = LatLng(results[0].latitude, results[0].longitude)
                    }
                } catch (_: Exception) {
                    Log.e("VeloxParser", "Error en geocoding de nombre: $placeQuery")
                }
            }
        }

        // When nothing was resolved setMarker gets null and tells the user; showResolveError runs
        // only when an exception escapes.
        withContext(Dispatchers.Main) {
            activity.setMarker(label, resolvedLatLng)
        }
    } catch (e: Exception) {
        Log.e("VeloxParser", "Error resolving URL: " + e.message)
        withContext(Dispatchers.Main) {
            activity.showResolveError()
        }
    }
}

// Reverse geocoding: obtiene la dirección oficial de las coordenadas
suspend fun reverseGeocode(activity: MainActivity, label: String, point: LatLng) {
        try {
            val geocoder = Geocoder(activity, java.util.Locale.getDefault())
            val addresses = geocoder.getFromLocation(point.latitude, point.longitude, 1)
            if (!addresses.isNullOrEmpty()) {
                // Only the first line of the first result is used; a null line leaves the field
                // unchanged.
                val address = addresses[0].getAddressLine(0)
                if (address != null) {
                    withContext(Dispatchers.Main) {
                        activity.updateCoordinateField(label, address)
                    }
                }
            }
        } catch (e: Exception) {
            // Failures are only logged, so the field keeps its previous text.
            Log.e("Velox", "Geocoding inverso error en punto $label", e)
        }
}

// Runs the load on the main thread (immediately when already there) and waits for its result
suspend fun fetchImage(scope: CoroutineScope, request: ImageRequest, loader: ImageLoader): Any? =
        scope.async(Dispatchers.Main.immediate) { loader.execute(request) }.await()

// Continues right away when the legal document was already accepted;
// otherwise shows the legal dialog in an overlay on top of the window.
suspend fun RegisterActivity.showLegalContent(doc: String, onContinue: () -> Unit) {
    // Acceptance is checked per document and user, so a new user sees the dialog again.
    if (legalManager.hasAccepted(doc, userIdentifier)) {
        onContinue.invoke()
    } else {
        val overlay = ComposeView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        (window.decorView as ViewGroup).addView(overlay)

        // The overlay and the continue action are handed to the dialog together with the document.
        overlay.setContent {
            LegalDialog(this@showLegalContent, doc, overlay, onContinue)
        }
    }
}
