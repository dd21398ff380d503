/*
 * Runs the client's main screen for ordering deliveries. It shows a Google map where a pickup
 * point "A" and delivery points "B", "C" and later letters are placed, and a bottom sheet form
 * that collects each point's details and prices the trip. It also keeps live Firestore listeners
 * on the client's orders, messages, profile and prices. Points enter through setPoint, which keeps
 * the per-letter maps, markers and sheet fields in step and then calls updateRoute; updateRoute
 * starts a background route task, and updateTotals prices the trip from distanceKm. Links and
 * drafts that arrive before the map exists are held in pendingLocation or left on the intent, and
 * onMapReady finishes them. bindEditText fills each sheet field from its per-letter map and hands
 * that map to the field's watcher, so showOrderSheet can rebuild a dismissed sheet from the maps,
 * and resetOrder clears them.
 */
package com.example.velox;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.gson.Gson;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.Format;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.appcompat.app.AppCompatDialog;
import unnamed.ListenerAdapter;
import unnamed.NumberParser;
import unnamed.ActivityCallbacks;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.StringUtils;
import unnamed.DeleteDestinationListener;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.CoordinateRegex;
import unnamed.PricingConstants;
import kotlin.collections.CharIterator;
import unnamed.DestinationButtonListener;
import unnamed.PopupPositioner;
import unnamed.HiddenStateCancelCallback;
import kotlin.ranges.CharRange;
import unnamed.ActionClickListener;
import unnamed.OrderDialogClickListener;
import unnamed.SheetDialog;
import unnamed.OrderSheetButtonListener;
import unnamed.NotificationChannels;
import unnamed.FocusChangeListener;
import unnamed.CollectionUtils;
import unnamed.CheckedChangeListener;
import unnamed.ErrorReporter;
import unnamed.DispatcherHolder;
import unnamed.CheckBoxListener;
import unnamed.MediaCompletionListener;
import unnamed.LocationTypeListener;
import unnamed.IdMatcher;
import unnamed.SnapshotListener;
import unnamed.MathUtils;
import unnamed.ExecuteRequestLambda;
import unnamed.MapActionsContinuation;
import kotlin.jvm.internal.Ref;
import unnamed.CrmInboxListener;
import unnamed.ViewBinder;
import unnamed.BitmapUtils;
import unnamed.ListUtils;
import unnamed.ActiveOrdersListener;
import unnamed.NavHeaderBinding;
import unnamed.CollectionSizeUtils;
import unnamed.TaskSuccessHandler;
import kotlin.Pair;
import unnamed.EditTextFocusListener;
import unnamed.BackgroundTaskLambda;
import unnamed.ListSorter;
import unnamed.RatingSubmitListener;
import unnamed.DestinationViews;
import unnamed.MainBinding;
import unnamed.CoroutineIntrinsics;
import unnamed.DialogParams;
import unnamed.StringSearch;
import unnamed.OrderPanelBinding;
import unnamed.FailureListener;
import unnamed.OrderSummaryBinding;
import unnamed.PriceTextWatcher;
import androidx.core.content.ContextCompat;
import unnamed.AlertDialogBuilder;
import unnamed.UrlBuilder;
import unnamed.TextWatcherAdapter;
import unnamed.RegexMatchResult;
import unnamed.MatchGroups;

@StabilityInferred(parameters = 0)
public final class MainActivity extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Fixed at 0 by the static initializer; the class has no other static field.
     */
    public static final int $stable;
    /**
     * Shared Firestore handle taken once in the constructor and used for the conductores,
     * clientes, crm_messages, pedidos and config collections. The one-time app config read in
     * onCreate calls FirebaseFirestore.getInstance() again instead of using this field.
     */
    public final FirebaseFirestore firestore;
    /**
     * Views of activity_main, built in onCreate only after every required child has been found.
     * Every reader checks it and throws through throwUninitialized while it is still null. Nothing
     * that touches it may run before onCreate has bound the layout.
     */
    public MainBinding binding;
    /**
     * Set by onMapReady. setPoint, requestLocation and the camera calls throw while it is null, so
     * loadDraft and processLocationLink test it first and defer their work instead.
     */
    public GoogleMap mMap;
    /**
     * Created in onCreate before the map is requested, so it exists by the time onMapReady calls
     * requestLocation.
     */
    public FusedLocationProviderClient fusedLocationClient;
    /**
     * Client orders query for the statuses handled with the map, registered by onMapReady. An
     * older registration is removed before a new one is stored here.
     */
    public ListenerRegistration mapOrdersListener;
    /**
     * CRM inbox listener from onCreate. A previous registration is removed before it is replaced.
     */
    public ListenerRegistration crmListener;
    /**
     * Client orders query that also includes BUSCANDO, registered in onCreate and replaced the
     * same way.
     */
    public ListenerRegistration activeOrdersListener;
    /**
     * Released and set to null by hideActiveOrderPanel, and released again in onDestroy if it is
     * still set.
     */
    public ListenerRegistration trackingListener;
    /**
     * Profile document listener, registered in onCreate only when a user_id is saved.
     */
    public ListenerRegistration profileListener;
    /**
     * Listener on config/prices, registered at the end of onCreate once every view has bound.
     */
    public ListenerRegistration priceListener;
    /**
     * Order sheet currently built. showOrderSheet reuses it while it is showing and creates a new
     * one otherwise; resetOrder hides, dismisses and clears it.
     */
    public SheetDialog sheetDialog;
    /**
     * Views inside the order sheet, set together with sheetDialog. While it is null,
     * toggleSection, updateTotals and updateRoute return at once, and setPoint only updates the
     * map.
     */
    public OrderSummaryBinding sheetBinding;
    /**
     * Fallback origin when no pickup point A exists: updateTotals and updateRoute accept it in A's
     * place.
     */
    public LatLng currentLocation;
    /**
     * Point per letter: "A" is the pickup, and every other letter is a delivery stop. The map
     * keeps insertion order, so code that needs B, C, D order sorts the keys first.
     */
    public final LinkedHashMap latLngByLetter;
    /**
     * Map marker per letter. setPoint removes a letter's previous marker before adding the new
     * one, so each letter shows at most one marker.
     */
    public final LinkedHashMap markersByLetter;
    /**
     * Text of each point's form fields, keyed by letter like latLngByLetter, as are the five maps
     * below. bindEditText fills a field from its map and gives that map to the field's watcher, so
     * a rebuilt sheet shows the stored values. loadDraft stores "" for any text the draft lacks.
     */
    public final LinkedHashMap comercioByLetter;
    public final LinkedHashMap nameByLetter;
    public final LinkedHashMap phoneByLetter;
    public final LinkedHashMap addressByLetter;
    public final LinkedHashMap referenceByLetter;
    public final LinkedHashMap observationByLetter;
    /**
     * Route data, cleared by resetOrder and by updateRoute when no stop remains.
     */
    public final LinkedHashMap routeSegments;
    /**
     * One-way route length in km for the current points. updateTotals doubles it for round trips
     * and treats 0 with stops present as a route error.
     */
    public double distanceKm;
    /**
     * Round trip: doubles both the distance used for pricing and each extra-stop fee.
     */
    public boolean roundTrip;
    /**
     * Tip added unchanged to the total. A draft's number is truncated to an int.
     */
    public int tipAmount;
    /**
     * Starts at 'B'; resetOrder sets it back to 'B'.
     */
    public String nextLetter;
    /**
     * Selects the pricing table. "Flete Pequeño" and "Mudanza" have their own constants; any other
     * value, "Delivery" included, is priced with the delivery constants.
     */
    public String serviceType;
    /**
     * Payment choice; "" means none has been picked. "Efectivo", "Tarjeta" and "Transferencia"
     * preselect their radio button when the sheet is built.
     */
    public String paymentMethod;
    /**
     * Helper surcharge flag. updateTotals adds helperCost only while serviceType is "Mudanza".
     */
    public boolean helperAdded;
    /**
     * Views of the stops after B, keyed by letter. showOrderSheet clears the map and
     * addDestinationView refills it for each extra letter, so its entries belong to the current
     * sheet.
     */
    public final LinkedHashMap extraDestinationViews;
    /**
     * Camera target, at zoom 12, shown before any point or location is known.
     */
    public final LatLng defaultCenter;
    /**
     * Coordinates from a link that arrived before the map was ready, with the letter they are for.
     * onMapReady places the point, using "B" when the type is null, opens the sheet and clears
     * both fields.
     */
    public LatLng pendingLocation;
    public String pendingLocationType;
    /**
     * Letter of the point a GPS button asked for; the next map tap places it there. null when no
     * point is waiting for a tap.
     */
    public String pendingPoint;
    /**
     * True only while setPoint writes coordinates into the sheet's fields. A finally block sets it
     * back to false even when setText throws.
     */
    public boolean updatingFields;
    /**
     * Tooltip on screen, if any. showTooltip dismisses it before showing the next one, so at most
     * one is open.
     */
    public PopupWindow tooltipWindow;
    /**
     * Registered while the activity is constructed, because the AndroidX result API requires
     * registration before the activity is started. requestLocation and onCreate launch it.
     */
    public final ActivityResultLauncher permissionLauncher;
    public final LinkedHashMap pendingMarkers;
    /**
     * Maps each driver id to its Firestore listener. watchConductor adds one listener per id, and
     * onDestroy removes all of them and clears the map.
     */
    public final LinkedHashMap driverListeners;
    public final LinkedHashSet shownTips;

    static {
        $stable = 0;
    }

    /**
     * Sets only plain fields. Views, map and listeners need the created activity and come in
     * onCreate and onMapReady.
     */
    public MainActivity() {
        FirebaseFirestore instance = FirebaseFirestore.getInstance();
        // The getClass() calls throughout this class act as null checks: they throw
        // NullPointerException at once when the value is null.
        instance.getClass();
        this.firestore = instance;
        this.latLngByLetter = new LinkedHashMap<>();
        this.markersByLetter = new LinkedHashMap<>();
        this.comercioByLetter = new LinkedHashMap<>();
        this.nameByLetter = new LinkedHashMap<>();
        this.phoneByLetter = new LinkedHashMap<>();
        this.addressByLetter = new LinkedHashMap<>();
        this.referenceByLetter = new LinkedHashMap<>();
        this.observationByLetter = new LinkedHashMap<>();
        this.routeSegments = new LinkedHashMap<>();
        this.nextLetter = "B";
        this.serviceType = "Delivery";
        this.paymentMethod = "";
        this.extraDestinationViews = new LinkedHashMap<>();
        // Fixed starting point for the camera, used only by onMapReady.
        this.defaultCenter = new LatLng(-25.2865, -57.647);
        // Permission results go to an ActivityCallbacks instance that holds this activity.
        this.permissionLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityCallbacks(this));
        this.pendingMarkers = new LinkedHashMap<>();
        this.driverListeners = new LinkedHashMap<>();
        this.shownTips = new LinkedHashSet<>();
    }

    /**
     * Static helper that takes the URL-encoded S.browser_fallback_url extra from an intent-style
     * URI and decodes it. Only the part after the first '#' is searched, and the value runs up to
     * the next ';'. For "...#Intent;S.browser_fallback_url=a%20b;end" the group is "a%20b" and the
     * result is "a b". Returns null when nothing matches or decoding fails.
     */
    public static final String extractFallbackUrl(MainActivity this_, String html) {
        String fallbackUrlPattern;
        try {
            RegexMatchResult result;
            String cleanHtml = StringSearch.substringAfter(html, "#", "");
            Pattern pattern = Pattern.compile("S\\.browser_fallback_url=([^;]+)");
            pattern.getClass();
            Matcher matcher = pattern.matcher(cleanHtml);
            matcher.getClass();
            // find(0) resets the matcher and searches from the start. RegexMatchResult wraps the
            // match so that group 1 can be read.
            if(!matcher.find(0)) {
                result = null;
            }
            else {
                result = new RegexMatchResult(matcher, cleanHtml);
            }
            if(result == null) {
                fallbackUrlPattern = null;
            }
            else {
                // Group 1 holds the encoded value without the key and without the closing ';'.
                fallbackUrlPattern = (String)((MatchGroups)result.getGroupValues()).get(1);
            }
            if(fallbackUrlPattern != null) {
                // URLDecoder also turns '+' into a space, so "a+b" becomes "a b".
                return URLDecoder.decode(fallbackUrlPattern, "UTF-8");
            }
        }
        catch(Exception e) {
            // Any failure, such as a malformed %-escape, is logged and the method returns null.
            Log.e("VeloxParser", "Error extracting fallback URL: " + e.getMessage());
        }
        return null;
    }

    /**
     * Static helper that pulls a readable place query out of a map URL. On the URL-decoded text it
     * tries "/place/", then "/search/", then "q=". The first two take the text up to the next '/',
     * and "q=" takes it up to the next '&'; '+' becomes a space in each case. For
     * ".../place/Plaza+Central/@..." the result is "Plaza Central". Any exception yields null.
     */
    public static final String parsePlaceQuery(MainActivity this_, String uri) {
        try {
            String decoded = URLDecoder.decode(uri, "UTF-8");
            if(StringSearch.contains(decoded, "/place/", false)) {
                return StringUtils.replace(StringSearch.substringBefore(StringSearch.substringAfter(decoded, "/place/", decoded), "/"), "+", " ");
            }
            if(StringSearch.contains(decoded, "/search/", false)) {
                // For ".../search/Farmacia+Centro/data=..." the result is "Farmacia Centro".
                return StringUtils.replace(StringSearch.substringBefore(StringSearch.substringAfter(decoded, "/search/", decoded), "/"), "+", " ");
            }
            if(StringSearch.contains(decoded, "q=", false)) {
                String query = StringSearch.substringBefore(StringSearch.substringAfter(decoded, "q=", decoded), "&");
                // A q= value that is a bare "lat,lng" pair with decimals, such as "-25.28,-57.64",
                // is not a place name and yields null. "-25,-57" lacks the decimal points, so it
                // is returned as text.
                Pattern pattern = Pattern.compile("^-?\\d+\\.\\d+,-?\\d+\\.\\d+$");
                pattern.getClass();
                if(!pattern.matcher(query).matches()) {
                    return StringUtils.replace(query, "+", " ");
                }
            }
        }
        catch(Exception e) {
        }
        return null;
    }

    /**
     * Static helper that scans fetched HTML for a location hint in five steps and returns the
     * first hit. A geo.position meta tag or an ICBM meta tag becomes a "geo:lat,lng" string; an
     * og/twitter image URL, a meta refresh target or a map href is returned as a raw URL. Flag 66
     * is CASE_INSENSITIVE (2) plus UNICODE_CASE (64). Each meta pattern expects the name or
     * property attribute before content in the tag. Returns null when no step matches.
     */
    public static final String extractGeoFromHtml(MainActivity this_, String html) {
        String coords;
        // geo.position separates latitude and longitude with ';', so content "-25.28;-57.64"
        // becomes "geo:-25.28,-57.64".
        Pattern pattern = Pattern.compile("<meta[^>]+(?:property|name)=[\"\']geo\\.position[\"\'][^>]+content=[\"\']?(-?\\d+\\.\\d+;?\\s*-?\\d+\\.\\d+)", 66);
        Matcher matcher = pattern.matcher(html);
        RegexMatchResult geoMetaMatch = !matcher.find(0) ? null : new RegexMatchResult(matcher, html);
        if(geoMetaMatch == null) {
            coords = null;
        }
        else {
            coords = (String)((MatchGroups)geoMetaMatch.getGroupValues()).get(1);
        }
        if(coords != null) {
            return "geo:" + StringUtils.replace(coords, ";", ",");
        }
        // ICBM content already uses a comma and is prefixed unchanged; a space after the comma
        // stays in the result.
        Pattern icbmPattern = Pattern.compile("<meta[^>]+(?:property|name)=[\"\']ICBM[\"\'][^>]+content=[\"\']?(-?\\d+\\.\\d+,\\s*-?\\d+\\.\\d+)", 66);
        Matcher icbmMatcher = icbmPattern.matcher(html);
        RegexMatchResult icbmMetaMatch = !icbmMatcher.find(0) ? null : new RegexMatchResult(icbmMatcher, html);
        if(icbmMetaMatch == null) {
            coords = null;
        }
        else {
            coords = (String)((MatchGroups)icbmMetaMatch.getGroupValues()).get(1);
        }
        if(coords != null) {
            return "geo:" + coords;
        }
        // Preview image URLs are returned as found, without the "geo:" prefix that the first two
        // steps add.
        Pattern imagePattern = Pattern.compile("<meta[^>]+(?:property|name)=[\"\'](?:og|twitter):image[\"\'][^>]+content=[\"\']?([^\'\">\\s]+)", 66);
        Matcher imageMatcher = imagePattern.matcher(html);
        RegexMatchResult ogMatch = !imageMatcher.find(0) ? null : new RegexMatchResult(imageMatcher, html);
        if(ogMatch == null) {
            coords = null;
        }
        else {
            coords = (String)((MatchGroups)ogMatch.getGroupValues()).get(1);
        }
        if(coords != null) {
            return coords;
        }
        // A refresh tag such as content="0; url=target" yields the text after "url=", without
        // quotes.
        Pattern refreshPattern = Pattern.compile("<meta[^>]+http-equiv=[\"\']?refresh[\"\'][^>]+content=[\"\']?\\d+;\\s*url=[\'\"]?([^\'\">\\s]+)", 66);
        Matcher refreshMatcher = refreshPattern.matcher(html);
        RegexMatchResult refreshMatch = !refreshMatcher.find(0) ? null : new RegexMatchResult(refreshMatcher, html);
        if(refreshMatch == null) {
            coords = null;
        }
        else {
            coords = (String)((MatchGroups)refreshMatch.getGroupValues()).get(1);
        }
        if(coords != null) {
            return coords;
        }
        // Last step: the first absolute href whose address contains google.com/maps or
        // maps.google.
        Pattern mapsLinkPattern = Pattern.compile("href=[\'\"]?(https?://[^\'\">\\s]*(?:google\\.com/maps|maps\\.google)[^\'\">\\s]*)", 66);
        Matcher mapsLinkMatcher = mapsLinkPattern.matcher(html);
        RegexMatchResult linkMatch = !mapsLinkMatcher.find(0) ? null : new RegexMatchResult(mapsLinkMatcher, html);
        if(linkMatch == null) {
            coords = null;
        }
        else {
            coords = (String)((MatchGroups)linkMatch.getGroupValues()).get(1);
        }
        // An href is returned undecoded, so HTML entities such as '&amp;' stay in it.
        return coords;
    }

    /**
     * Static parser from a map URI or shared text to coordinates. The input is URL-decoded first.
     * A "geo:" prefix is tried on its own, then eleven patterns in list order, then any loose
     * "lat, lng" pair. A candidate is accepted only when latitude is in [-90, 90] and longitude in
     * [-180, 180]; an out-of-range match moves on to the next pattern. Decoding errors and other
     * exceptions are logged and give null.
     */
    public static LatLng parseLatLng(String uri) {
        double lat;
        double lng;
        try {
            String decoded = URLDecoder.decode(uri, "UTF-8");
            // A geo: URI such as "geo:-25.28650,-57.64700?q=x" gives (-25.2865, -57.647) here.
            // "geo:95.0,10.0" fails the range check and falls through to the pattern list.
            if(StringUtils.startsWith(decoded, "geo:", false)) {
                Pattern geoPattern = Pattern.compile("geo:(-?\\d+\\.\\d+),(-?\\d+\\.\\d+)");
                Matcher geoMatcher = geoPattern.matcher(decoded);
                RegexMatchResult geoMatch = !geoMatcher.find(0) ? null : new RegexMatchResult(geoMatcher, decoded);
                if(geoMatch != null) {
                    lat = Double.parseDouble((String)((MatchGroups)geoMatch.getGroupValues()).get(1));
                    lng = Double.parseDouble((String)((MatchGroups)geoMatch.getGroupValues()).get(2));
                    if(-90.0 <= lat && lat <= 90.0 && -180.0 <= lng && lng <= 180.0) {
                        return new LatLng(lat, lng);
                    }
                }
            }
            // List order sets precedence. A URL that holds both "!3d-25.30!4d-57.60" and
            // "@-25.28,-57.64,15z" yields (-25.30, -57.60) from the first pattern. The
            // "@lat,lng,zoomz" forms are tried before the bare "@lat,lng" form.
            CoordinateRegex[] regexes = new CoordinateRegex[11];
            regexes[0] = new CoordinateRegex("!3d(-?\\d+\\.\\d+)!4d(-?\\d+\\.\\d+)");
            regexes[1] = new CoordinateRegex("[?&]markers=(-?\\d+\\.\\d+),(-?\\d+\\.\\d+)");
            regexes[2] = new CoordinateRegex("[?&]q=(-?\\d+\\.\\d+),(-?\\d+\\.\\d+)");
            regexes[3] = new CoordinateRegex("/place/[^/]+/@(-?\\d+\\.\\d+),(-?\\d+\\.\\d+)");
            regexes[4] = new CoordinateRegex("destination=(-?\\d+\\.\\d+),(-?\\d+\\.\\d+)");
            regexes[5] = new CoordinateRegex("geo:(-?\\d+\\.\\d+),(-?\\d+\\.\\d+)");
            regexes[6] = new CoordinateRegex("/@(-?\\d+\\.\\d+),(-?\\d+\\.\\d+),(\\d+)z");
            regexes[7] = new CoordinateRegex("@(-?\\d+\\.\\d+),(-?\\d+\\.\\d+),(\\d+)z");
            regexes[8] = new CoordinateRegex("@(-?\\d+\\.\\d+),(-?\\d+\\.\\d+)");
            regexes[9] = new CoordinateRegex("[?&]center=(-?\\d+\\.\\d+),(-?\\d+\\.\\d+)");
            regexes[10] = new CoordinateRegex("[?&]ll=(-?\\d+\\.\\d+),(-?\\d+\\.\\d+)");
            for(CoordinateRegex it: (List<CoordinateRegex>)CollectionUtils.listOf(regexes)) {
                RegexMatchResult match = CoordinateRegex.find(it, decoded);
                if(match != null) {
                    Double parsedLat = NumberParser.toDoubleOrNull((String)((MatchGroups)match.getGroupValues()).get(1));
                    Double parsedLng = NumberParser.toDoubleOrNull((String)((MatchGroups)match.getGroupValues()).get(2));
                    if(parsedLat != null && parsedLng != null) {
                        double latitude = parsedLat.doubleValue();
                        if(latitude >= -90.0 && latitude <= 90.0) {
                            double longitude = parsedLng.doubleValue();
                            if(longitude >= -180.0 && longitude <= 180.0) {
                                return new LatLng(parsedLat, parsedLng);
                            }
                        }
                    }
                }
            }
            // Loose fallback for plain text. It needs at least five digits after each decimal
            // point, so "1.5, 2.5" is ignored while "-25.28650, -57.64700" matches and passes the
            // range check.
            Pattern pattern = Pattern.compile("(-?\\d+\\.\\d{5,})\\s*,\\s*(-?\\d+\\.\\d{5,})");
            Matcher matcher = pattern.matcher(decoded);
            RegexMatchResult matchResult = !matcher.find(0) ? null : new RegexMatchResult(matcher, decoded);
            if(matchResult != null) {
                lat = Double.parseDouble((String)((MatchGroups)matchResult.getGroupValues()).get(1));
                lng = Double.parseDouble((String)((MatchGroups)matchResult.getGroupValues()).get(2));
                if(-90.0 <= lat && lat <= 90.0 && -180.0 <= lng && lng <= 180.0) {
                    return new LatLng(lat, lng);
                }
            }
            return null;
        }
        catch(Exception exception) {
            Log.e("VeloxParser", "Error: " + exception.getMessage());
        }
        return null;
    }

    /**
     * Starts a Firestore listener on conductores/{driverId}, at most one per id: a second call for
     * the same id returns at once. The registration is kept in driverListeners until onDestroy.
     */
    public final void watchConductor(String driverId) {
        Map listeners = this.driverListeners;
        if(listeners.containsKey(driverId)) {
            return;
        }
        // The SnapshotListener of kind 4 is given this activity and the driver id and is attached
        // to that document's snapshots.
        ListenerRegistration registration = this.firestore.collection("conductores").document(driverId).addSnapshotListener(new SnapshotListener(4, this, driverId));
        registration.getClass();
        listeners.put(driverId, registration);
    }

    /**
     * Accordion for the sheet's sections. id is "A", "B", "FINAL" or a letter from
     * extraDestinationViews. Opening a section collapses all the others and points their arrows
     * down; closing one leaves the rest as they are. With A open, toggleSection("B") shows B with
     * an up arrow and hides A. An id that matches nothing changes nothing. Returns at once when no
     * sheet is built.
     */
    public final void toggleSection(String id) {
        OrderSummaryBinding orderSummaryBinding = this.sheetBinding;
        if(orderSummaryBinding == null) {
            return;
        }
        ImageView toggleFinal = orderSummaryBinding.ivToggleFinal;
        ImageView toggleB = orderSummaryBinding.ivToggleB;
        ImageView toggleA = orderSummaryBinding.ivToggleA;
        View formFinal = orderSummaryBinding.formContainerFinal;
        View formB = orderSummaryBinding.formContainerB;
        View formA = orderSummaryBinding.formContainerA;
        LinkedHashMap destinations = this.extraDestinationViews;
        if(BitmapUtils.areEqual(id, "A")) {
            // Visibility 0 is VISIBLE and 8 is GONE. The arrow is chosen after the flip, so it
            // points up exactly when the form is shown.
            formA.setVisibility(formA.getVisibility() == 0 ? 8 : 0);
            toggleA.setImageResource((formA.getVisibility() == 0 ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float));
            if(formA.getVisibility() == 0) {
                formB.setVisibility(8);
                toggleB.setImageResource(android.R.drawable.arrow_down_float);
                formFinal.setVisibility(8);
                toggleFinal.setImageResource(android.R.drawable.arrow_down_float);
                for(DestinationViews dv: (Collection<DestinationViews>)destinations.values()) {
                    dv.formContainer.setVisibility(8);
                    dv.ivToggle.setImageResource(android.R.drawable.arrow_down_float);
                }
            }
        }
        else if(BitmapUtils.areEqual(id, "B")) {
            // Same rule for B: opening it closes A, FINAL and every dynamic stop.
            formB.setVisibility(formB.getVisibility() == 0 ? 8 : 0);
            toggleB.setImageResource((formB.getVisibility() == 0 ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float));
            if(formB.getVisibility() == 0) {
                formA.setVisibility(8);
                toggleA.setImageResource(android.R.drawable.arrow_down_float);
                formFinal.setVisibility(8);
                toggleFinal.setImageResource(android.R.drawable.arrow_down_float);
                for(DestinationViews dv: (Collection<DestinationViews>)destinations.values()) {
                    dv.formContainer.setVisibility(8);
                    dv.ivToggle.setImageResource(android.R.drawable.arrow_down_float);
                }
            }
        }
        else if(BitmapUtils.areEqual(id, "FINAL")) {
            // Same rule for the FINAL section.
            formFinal.setVisibility(formFinal.getVisibility() == 0 ? 8 : 0);
            toggleFinal.setImageResource((formFinal.getVisibility() == 0 ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float));
            if(formFinal.getVisibility() == 0) {
                formA.setVisibility(8);
                toggleA.setImageResource(android.R.drawable.arrow_down_float);
                formB.setVisibility(8);
                toggleB.setImageResource(android.R.drawable.arrow_down_float);
                for(DestinationViews dv: (Collection<DestinationViews>)destinations.values()) {
                    dv.formContainer.setVisibility(8);
                    dv.ivToggle.setImageResource(android.R.drawable.arrow_down_float);
                }
            }
        }
        else {
            for(Map.Entry entry: (Set<Map.Entry>)destinations.entrySet()) {
                String key = (String)entry.getKey();
                DestinationViews destinationViews = (DestinationViews)entry.getValue();
                // Only the entry whose key equals id is flipped; the remaining entries are touched
                // only when that form opens.
                if(BitmapUtils.areEqual(key, id)) {
                    View detailView = destinationViews.formContainer;
                    detailView.setVisibility(detailView.getVisibility() == 0 ? 8 : 0);
                    destinationViews.ivToggle.setImageResource((detailView.getVisibility() == 0 ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float));
                    if(detailView.getVisibility() == 0) {
                        formA.setVisibility(8);
                        toggleA.setImageResource(android.R.drawable.arrow_down_float);
                        formB.setVisibility(8);
                        toggleB.setImageResource(android.R.drawable.arrow_down_float);
                        formFinal.setVisibility(8);
                        toggleFinal.setImageResource(android.R.drawable.arrow_down_float);
                        // Collapse every other dynamic destination
                        LinkedHashMap others = new LinkedHashMap<>();
                        for(Map.Entry other: (Set<Map.Entry>)destinations.entrySet()) {
                            if(!BitmapUtils.areEqual(other.getKey(), key)) {
                                others.put(other.getKey(), other.getValue());
                            }
                        }
                        for(DestinationViews otherViews: (Collection<DestinationViews>)others.values()) {
                            otherViews.formContainer.setVisibility(8);
                            otherViews.ivToggle.setImageResource(android.R.drawable.arrow_down_float);
                        }
                    }
                }
            }
        }
    }

    /**
     * Prices the order and writes the distance, each stop's cost and the total into the sheet. The
     * stops are the letters other than A, sorted; the last one carries the distance price and each
     * earlier one a flat extra-stop fee. Nothing is priced without an origin (A or
     * currentLocation) or without stops, and stops with distanceKm still 0 show "Error en Ruta".
     * The tip and, for Mudanza, the helper fee are added on top. Returns at once when no sheet is
     * built.
     */
    public final void updateTotals() {
        OrderSummaryBinding orderSummaryBinding = this.sheetBinding;
        if(orderSummaryBinding == null) {
            return;
        }
        TextView tvDist = orderSummaryBinding.tvDistanciaTotal;
        TextView tvTotal = orderSummaryBinding.tvTotalCost;
        LinkedHashMap points = this.latLngByLetter;
        LatLng pickup = (LatLng)points.get("A");
        // Without A, currentLocation stands in as the origin; if both are null the total is 0.
        LatLng origin = pickup == null ? this.currentLocation : pickup;
        // Costs are formatted with the es-PY number format and a " Gs" suffix.
        Format fmt = NumberFormat.getInstance(new Locale("es", "PY"));
        double km = 0.0;
        int total;
        if(origin != null) {
            // Collects every letter but the pickup; sorting then puts single letters in
            // alphabetical order.
            ArrayList deliveryLetters = new ArrayList<>();
            for(Object key: (Iterable)points.keySet()) {
                if(!BitmapUtils.areEqual((String)key, "A")) {
                    deliveryLetters.add(key);
                }
            }
            List sortedPoints = ListUtils.sorted(deliveryLetters);
            // Stops exist but no distance has been computed yet, or the route gave 0: the else
            // branch reports this as a route error.
            if(!sortedPoints.isEmpty() && this.distanceKm > 0.0) {
                String lastLetter = (String)ListUtils.last(sortedPoints);
                km = this.distanceKm;
                if(this.roundTrip) {
                    km *= 2.0;
                }
                // The last stop carries the distance price, every other stop a flat extra fee
                String service = this.serviceType;
                // Up to a service's base distance the cost is its flat base. Beyond it, the whole
                // rounded distance is multiplied by the per-km rate, with no base added. With
                // Delivery and km = 7.4 above deliveryBaseKm, distanceCost = 7 × deliveryPerKm; as
                // a round trip, km = 14.8 rounds to 15, giving 15 × deliveryPerKm.
                int distanceCost;
                if(BitmapUtils.areEqual(service, "Flete Pequeño")) {
                    if(km <= PricingConstants.fleteBaseKm) {
                        distanceCost = PricingConstants.fleteBase;
                    }
                    else {
                        distanceCost = MathUtils.roundToInt(km) * PricingConstants.fletePerKm;
                    }
                }
                else if(BitmapUtils.areEqual(service, "Mudanza")) {
                    if(km <= PricingConstants.mudanzaBaseKm) {
                        distanceCost = PricingConstants.mudanzaBase;
                    }
                    else {
                        distanceCost = MathUtils.roundToInt(km) * PricingConstants.mudanzaPerKm;
                    }
                }
                else if(km <= PricingConstants.deliveryBaseKm) {
                    distanceCost = PricingConstants.deliveryBase;
                }
                else {
                    distanceCost = MathUtils.roundToInt(km) * PricingConstants.deliveryPerKm;
                }
                // The flat fee for each stop before the last follows the same service choice as
                // the distance price.
                String serviceForStops = this.serviceType;
                int stopCost;
                if(BitmapUtils.areEqual(serviceForStops, "Flete Pequeño")) {
                    stopCost = PricingConstants.fleteExtraStop;
                }
                else if(BitmapUtils.areEqual(serviceForStops, "Mudanza")) {
                    stopCost = PricingConstants.mudanzaExtraStop;
                }
                else {
                    stopCost = PricingConstants.deliveryExtraStop;
                }
                // On a round trip each extra stop is also visited twice, so its fee doubles.
                if(this.roundTrip) {
                    stopCost *= 2;
                }
                // Every stop except the last pays stopCost. With B, C and D the total is 2 ×
                // stopCost + distanceCost; B and C are labelled with stopCost and D with
                // distanceCost.
                int extraStops = sortedPoints.size() - 1;
                total = (extraStops < 0 ? 0 : extraStops) * stopCost + distanceCost;
                for(String letter: (List<String>)sortedPoints) {
                    // Only the last letter's label shows distanceCost. B's label is in the sheet's
                    // fixed section; other letters use their DestinationViews, and a letter
                    // without views is skipped.
                    String costText = fmt.format(Integer.valueOf(BitmapUtils.areEqual(letter, lastLetter) ? distanceCost : stopCost)) + " Gs";
                    TextView costView;
                    if(BitmapUtils.areEqual(letter, "B")) {
                        costView = orderSummaryBinding.tvCostoB;
                    }
                    else {
                        DestinationViews container = (DestinationViews)this.extraDestinationViews.get(letter);
                        if(container == null) {
                            continue;
                        }
                        costView = container.tvCosto;
                    }
                    costView.setText(costText);
                }
            }
            else {
                // The early return leaves the earlier cost labels as they were and shows "--- km".
                // With no stops at all the total is 0.
                if(!sortedPoints.isEmpty()) {
                    tvTotal.setText("Error en Ruta");
                    tvDist.setText("--- km");
                    return;
                }
                total = 0;
            }
        }
        else {
            total = 0;
        }
        // Shows the priced distance, already doubled for round trips, with two decimals and a '.'
        // separator from Locale.US; it is 0 when nothing was priced.
        tvDist.setText(String.format(Locale.US, "%.2f km", km));
        // The helper fee counts only for Mudanza, even if helperAdded stayed true after switching
        // to another service.
        int helperCost = BitmapUtils.areEqual(this.serviceType, "Mudanza") && this.helperAdded ? PricingConstants.helperCost : 0;
        int finalTotal = total + this.tipAmount + helperCost;
        // A total of 0 shows "--- Gs". A tip alone, with no stops, still shows as the total.
        tvTotal.setText((finalTotal > 0 ? fmt.format(Integer.valueOf(finalTotal)) + " Gs" : "--- Gs"));
    }

    /**
     * Inflates one item_destino_dinamico row into the sheet's destinos container for a stop after
     * B and wires it to the per-letter data. Each required child is looked up in turn; if one is
     * missing, the method ends through ErrorReporter, naming that id, and the row is neither
     * registered nor wired. On success the row is stored in extraDestinationViews under letter,
     * its text fields are bound to the six per-letter maps, and its buttons get listeners tied to
     * the letter.
     */
    public final void addDestinationView(String letter, LatLng latLng, OrderSummaryBinding binding) {
        LayoutInflater inflater = this.getLayoutInflater();
        ViewGroup container = binding.destinosContainer;
        View item = inflater.inflate(R.layout.item_destino_dinamico, container, false);
        container.addView(item);
        // v holds the id currently being looked up, so the final report names the first child that
        // was missing.
        int v = R.id.btn_gps_dinamico;
        ImageButton btnGps = (ImageButton)ViewBinder.findChildViewById(R.id.btn_gps_dinamico, item);
        if(btnGps != null) {
            v = R.id.btn_my_location_dinamico;
            ImageButton btnMyLoc = (ImageButton)ViewBinder.findChildViewById(R.id.btn_my_location_dinamico, item);
            if(btnMyLoc != null) {
                v = R.id.btn_remove;
                ImageButton btnRemove = (ImageButton)ViewBinder.findChildViewById(R.id.btn_remove, item);
                if(btnRemove != null) {
                    v = R.id.et_comercio_entrega;
                    EditText etComercio = (EditText)ViewBinder.findChildViewById(R.id.et_comercio_entrega, item);
                    if(etComercio != null) {
                        v = R.id.et_destino;
                        EditText etDestino = (EditText)ViewBinder.findChildViewById(R.id.et_destino, item);
                        if(etDestino != null) {
                            v = R.id.et_direccion_entrega;
                            EditText etDireccion = (EditText)ViewBinder.findChildViewById(R.id.et_direccion_entrega, item);
                            if(etDireccion != null) {
                                v = R.id.et_nombre_entrega;
                                EditText etNombre = (EditText)ViewBinder.findChildViewById(R.id.et_nombre_entrega, item);
                                if(etNombre != null) {
                                    v = R.id.et_observaciones_entrega;
                                    EditText etObservaciones = (EditText)ViewBinder.findChildViewById(R.id.et_observaciones_entrega, item);
                                    if(etObservaciones != null) {
                                        v = R.id.et_referencia_entrega;
                                        EditText etReferencia = (EditText)ViewBinder.findChildViewById(R.id.et_referencia_entrega, item);
                                        if(etReferencia != null) {
                                            v = R.id.et_telefono_entrega;
                                            EditText etTelefono = (EditText)ViewBinder.findChildViewById(R.id.et_telefono_entrega, item);
                                            if(etTelefono != null) {
                                                v = R.id.form_container_dinamico;
                                                LinearLayout formContainer = (LinearLayout)ViewBinder.findChildViewById(R.id.form_container_dinamico, item);
                                                if(formContainer != null) {
                                                    v = R.id.header_dinamico;
                                                    LinearLayout header = (LinearLayout)ViewBinder.findChildViewById(R.id.header_dinamico, item);
                                                    if(header != null) {
                                                        v = R.id.iv_toggle_dinamico;
                                                        ImageView ivToggle = (ImageView)ViewBinder.findChildViewById(R.id.iv_toggle_dinamico, item);
                                                        if(ivToggle != null) {
                                                            v = R.id.tv_costo_individual;
                                                            TextView tvCosto = (TextView)ViewBinder.findChildViewById(R.id.tv_costo_individual, item);
                                                            if(tvCosto != null) {
                                                                DestinationViews views = new DestinationViews(((LinearLayout)item), btnGps, btnMyLoc, btnRemove, etComercio, etDestino, etDireccion, etNombre, etObservaciones, etReferencia, etTelefono, formContainer, header, ivToggle, tvCosto);
                                                                // An existing entry for the same letter is replaced
                                                                // by this row.
                                                                this.extraDestinationViews.put(letter, views);
                                                                // Each text field shows the letter's stored value
                                                                // and gets a watcher holding the same map.
                                                                this.bindEditText(etComercio, letter, this.comercioByLetter);
                                                                this.bindEditText(etNombre, letter, this.nameByLetter);
                                                                this.bindEditText(etTelefono, letter, this.phoneByLetter);
                                                                this.bindEditText(etDireccion, letter, this.addressByLetter);
                                                                this.bindEditText(etReferencia, letter, this.referenceByLetter);
                                                                this.bindEditText(etObservaciones, letter, this.observationByLetter);
                                                                if(latLng != null) {
                                                                    // Five decimals with Locale.US: (-25.28651234,
                                                                    // -57.647) is shown as "-25.28651, -57.64700". No
                                                                    // text is set when latLng is null.
                                                                    etDestino.setText(String.format(Locale.US, "%.5f, %.5f", latLng.latitude, latLng.longitude));
                                                                }
                                                                // The coordinate field is bound after its text is
                                                                // set, so its watcher does not receive the initial
                                                                // fill.
                                                                this.bindFocusWatcher(etDestino, letter);
                                                                // The remove listener gets the sheet binding, these
                                                                // views and the letter. The GPS, my-location and
                                                                // header listeners share one class, told apart by
                                                                // kinds 0, 1 and 2.
                                                                btnRemove.setOnClickListener(new DeleteDestinationListener(binding, views, this, letter));
                                                                btnGps.setOnClickListener(new DestinationButtonListener(this, letter, 0));
                                                                btnMyLoc.setOnClickListener(new DestinationButtonListener(this, letter, 1));
                                                                header.setOnClickListener(new DestinationButtonListener(this, letter, 2));
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child of the row is missing.
        ErrorReporter.report("Missing required view with ID: " + item.getResources().getResourceName(v));
    }

    /**
     * Clears the order in progress: markers, every per-letter map and the route. The pricing
     * choices go back to Delivery, no payment method, no tip, one way and no helper, and the next
     * added stop is B again. extraDestinationViews, pendingLocation and currentLocation keep their
     * values.
     */
    public final void resetOrder() {
        LinkedHashMap markers = this.markersByLetter;
        for(Marker marker: (Collection<Marker>)markers.values()) {
            // Markers are removed from the map before the map holding them is cleared; clearing
            // alone would leave them drawn.
            marker.remove();
        }
        this.latLngByLetter.clear();
        markers.clear();
        this.comercioByLetter.clear();
        this.nameByLetter.clear();
        this.phoneByLetter.clear();
        this.addressByLetter.clear();
        this.referenceByLetter.clear();
        this.observationByLetter.clear();
        this.routeSegments.clear();
        this.distanceKm = 0.0;
        // Pricing choices go back to their starting values, the same ones the constructor sets.
        this.paymentMethod = "";
        this.roundTrip = false;
        this.tipAmount = 0;
        this.serviceType = "Delivery";
        this.helperAdded = false;
        this.nextLetter = "B";
        MainBinding mainBinding = this.binding;
        if(mainBinding == null) {
            // throwUninitialized throws when onCreate has not bound the layout; the throw null
            // after it only ends the branch.
            BitmapUtils.throwUninitialized("binding");
            throw null;
        }
        // Undoes showOrderSheet, which relabels this button "OK" and points it at the sheet.
        mainBinding.btnConfirmOrder.setText("Iniciar Pedido");
        mainBinding = this.binding;
        if(mainBinding == null) {
            BitmapUtils.throwUninitialized("binding");
            throw null;
        }
        mainBinding.btnConfirmOrder.setOnClickListener(new ActionClickListener(this, 11));
        SheetDialog dialog = this.sheetDialog;
        if(dialog != null) {
            BottomSheetBehavior behavior = dialog.getBehavior();
            if(behavior != null) {
                // State 5 is BottomSheetBehavior.STATE_HIDDEN. The sheet is hidden, then
                // dismissed, and both references are dropped so the next showOrderSheet builds a
                // fresh sheet.
                behavior.setState(5);
            }
        }
        AppCompatDialog baseDialog = this.sheetDialog;
        if(baseDialog != null) {
            baseDialog.dismiss();
        }
        this.sheetDialog = null;
        // With no sheet binding, later calls to updateTotals, updateRoute and toggleSection do
        // nothing.
        this.sheetBinding = null;
    }

    /**
     * Shows the user's location. Without location permission it launches the request and returns.
     * With permission it turns on the map's location layer and asks the fused client for the last
     * known location, which is handled by TaskSuccessHandler kind 0. The map must be ready;
     * onMapReady is the caller shown here.
     */
    public final void requestLocation() {
        // 0 is PERMISSION_GRANTED. The request is launched only when neither fine nor coarse
        // location is granted, so coarse location alone is enough to continue.
        if(ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0 && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            this.permissionLauncher.launch(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
            return;
        }
        GoogleMap googleMap = this.mMap;
        if(googleMap == null) {
            BitmapUtils.throwUninitialized("mMap");
            throw null;
        }
        // setMyLocationEnabled needs a location permission, which the check above ensures.
        googleMap.setMyLocationEnabled(true);
        FusedLocationProviderClient client = this.fusedLocationClient;
        if(client == null) {
            BitmapUtils.throwUninitialized("fusedLocationClient");
            throw null;
        }
        // getLastLocation may succeed with a null location when no fix is cached; the success
        // handler deals with that case.
        Task lastLocation = client.getLastLocation();
        TaskSuccessHandler successHandler = new TaskSuccessHandler(this, 0);
        lastLocation.addOnSuccessListener(new ListenerAdapter(successHandler, 12)).getClass();
    }

    /**
     * Starts the route computation for the current points. It needs a built sheet and an origin, A
     * or currentLocation; otherwise it returns without touching distance or totals. Delivery
     * points are gathered in letter order, and letters without a point are skipped. With no stops,
     * the route and distance are zeroed and the totals recomputed at once.
     */
    public final void updateRoute() {
        OrderSummaryBinding orderSummaryBinding = this.sheetBinding;
        if(orderSummaryBinding == null) {
            return;
        }
        LinkedHashMap points = this.latLngByLetter;
        if(points.get("A") == null && this.currentLocation == null) {
            return;
        }
        ArrayList deliveryLetters = new ArrayList<>();
        for(Object key: (Iterable)points.keySet()) {
            if(!BitmapUtils.areEqual(((String)key), "A")) {
                deliveryLetters.add(key);
            }
        }
        // Single letters sort alphabetically, so stops run B, C, D whatever order they were added
        // in.
        Iterable sortedLetters = ListUtils.sorted(deliveryLetters);
        ArrayList stops = new ArrayList<>();
        for(String letter: (Iterable<String>)sortedLetters) {
            LatLng latLng = (LatLng)points.get(letter);
            if(latLng != null) {
                stops.add(latLng);
            }
        }
        // No stops means no route to fetch, so the totals show the zero case right away.
        if(stops.isEmpty()) {
            this.routeSegments.clear();
            this.distanceKm = 0.0;
            this.updateTotals();
            return;
        }
        // Shows the loading label, then runs BackgroundTaskLambda kind 3 with this sheet binding
        // on the IO dispatcher. It runs in the lifecycle scope, which is cancelled when the
        // activity is destroyed.
        orderSummaryBinding.tvLoadingRoute.setVisibility(0);
        CoroutineIntrinsics.launch(LifecycleOwnerKt.getLifecycleScope(this), DispatcherHolder.io, new BackgroundTaskLambda(this, orderSummaryBinding, null, 3), 2);
    }

    /**
     * Restores an order saved as a draft from the LOAD_DRAFT_JSON extra. It resets the current
     * order and copies service, payment, tip, round trip and helper. It places pickup A and each
     * item's point with their form texts, opens the sheet and removes that draft from the saved
     * list. Values of the wrong type fall back to defaults, and a point is placed only when both
     * of its coordinates are numbers.
     */
    public final void loadDraft(Intent intent) {
        if(intent == null) {
            return;
        }
        String json = intent.getStringExtra("LOAD_DRAFT_JSON");
        if(json == null) {
            return;
        }
        // setPoint needs the map: until onMapReady the extra stays on the intent, and onMapReady
        // loads it.
        if(this.mMap == null) {
            return;
        }
        // The extra is removed before parsing, so a draft that fails to load is not tried again by
        // later onMapReady or onNewIntent calls.
        intent.removeExtra("LOAD_DRAFT_JSON");
        try {
            Gson gson = new Gson();
            // Gson parses an untyped Map with every number as a Double, which is why the reads
            // below test for Double. A JSON literal null gives a null map, and requireNonNull
            // turns that into the error path below.
            Map draft = Objects.requireNonNull(gson.fromJson(json, new LoadDraftType().getType()));
            // Clears the previous order first, including its markers and sheet, so the draft does
            // not mix with it.
            this.resetOrder();
            // A missing or non-string service falls back to "Delivery", and a missing payment to
            // "", the same values resetOrder sets.
            this.serviceType = (draft.get("tipoServicio") instanceof String text ? text : null);
            if(this.serviceType == null) {
                this.serviceType = "Delivery";
            }
            this.paymentMethod = (draft.get("payment") instanceof String text ? text : null);
            if(this.paymentMethod == null) {
                this.paymentMethod = "";
            }
            // The tip is truncated toward zero: 15000.0 gives 15000, and 2500.9 gives 2500.
            this.tipAmount = (draft.get("propina") instanceof Double tip ? ((int)(double)tip) : 0);
            // Only a real JSON boolean counts; a string "true" reads as false.
            this.roundTrip = (draft.get("idaVuelta") instanceof Boolean flag ? flag : false);
            this.helperAdded = (draft.get("adicionalAyudante") instanceof Boolean flag ? flag : false);
            Double aLat = (draft.get("pickupLat") instanceof Double number ? number : null);
            Double aLon = (draft.get("pickupLon") instanceof Double number ? number : null);
            // The pickup's texts are stored only when its point is placed; a draft without pickup
            // coordinates keeps A empty.
            if(aLat != null && aLon != null) {
                // mMap is set (checked above), so setPoint places the marker.
                this.setPoint("A", new LatLng(((double)aLat), ((double)aLon)));
                this.comercioByLetter.put("A", (draft.get("pickupComercio") instanceof String text ? text : null));
                if(this.comercioByLetter.get("A") == null) {
                    this.comercioByLetter.put("A", "");
                }
                this.nameByLetter.put("A", (draft.get("pickupName") instanceof String text ? text : null));
                if(this.nameByLetter.get("A") == null) {
                    this.nameByLetter.put("A", "");
                }
                this.phoneByLetter.put("A", (draft.get("pickupPhone") instanceof String text ? text : null));
                if(this.phoneByLetter.get("A") == null) {
                    this.phoneByLetter.put("A", "");
                }
                this.addressByLetter.put("A", (draft.get("pickupAddress") instanceof String text ? text : null));
                if(this.addressByLetter.get("A") == null) {
                    this.addressByLetter.put("A", "");
                }
                this.referenceByLetter.put("A", (draft.get("pickupRef") instanceof String text ? text : null));
                if(this.referenceByLetter.get("A") == null) {
                    this.referenceByLetter.put("A", "");
                }
                this.observationByLetter.put("A", (draft.get("pickupObs") instanceof String text ? text : null));
                if(this.observationByLetter.get("A") == null) {
                    this.observationByLetter.put("A", "");
                }
            }
            // Each item is a map with letter, lat, lon and the six form texts. An item without a
            // letter is placed at B, so with two such items the second one ends up at B.
            List items = (draft.get("items") instanceof List list ? list : null);
            if(items != null) {
                for(Object element: items) {
                    // An element that is not a JSON object throws ClassCastException. The catch
                    // below reports it, and the points placed so far stay in place.
                    Map item = (Map)element;
                    String letter = (item.get("letter") instanceof String text ? text : null);
                    if(letter == null) {
                        letter = "B";
                    }
                    Double lat = (item.get("lat") instanceof Double number ? number : null);
                    Double lng = (item.get("lon") instanceof Double number ? number : null);
                    if(lat != null && lng != null) {
                        this.setPoint(letter, new LatLng(((double)lat), ((double)lng)));
                        this.comercioByLetter.put(letter, (item.get("comercio") instanceof String text ? text : null));
                        if(this.comercioByLetter.get(letter) == null) {
                            this.comercioByLetter.put(letter, "");
                        }
                        this.nameByLetter.put(letter, (item.get("name") instanceof String text ? text : null));
                        if(this.nameByLetter.get(letter) == null) {
                            this.nameByLetter.put(letter, "");
                        }
                        this.phoneByLetter.put(letter, (item.get("phone") instanceof String text ? text : null));
                        if(this.phoneByLetter.get(letter) == null) {
                            this.phoneByLetter.put(letter, "");
                        }
                        this.addressByLetter.put(letter, (item.get("address") instanceof String text ? text : null));
                        if(this.addressByLetter.get(letter) == null) {
                            this.addressByLetter.put(letter, "");
                        }
                        this.referenceByLetter.put(letter, (item.get("ref") instanceof String text ? text : null));
                        if(this.referenceByLetter.get(letter) == null) {
                            this.referenceByLetter.put(letter, "");
                        }
                        this.observationByLetter.put(letter, (item.get("obs") instanceof String text ? text : null));
                        if(this.observationByLetter.get(letter) == null) {
                            this.observationByLetter.put(letter, "");
                        }
                    }
                }
            }
            // Opened after all points are set, so showOrderSheet builds the extra stop views from
            // latLngByLetter and fills every field from the maps.
            this.showOrderSheet();
            Toast.makeText(this, "📂 Borrador cargado", 0).show();
            Object rawId = draft.get("id");
            String id = rawId == null ? null : rawId.toString();
            if(id == null) {
                id = "";
            }
            // A draft with no id, or an empty one, stays in the saved list.
            if(id.length() > 0) {
                // The loaded draft is removed from the saved list
                SharedPreferences prefs = this.getSharedPreferences("VeloxDrafts", 0);
                // A missing list defaults to "[]". IdMatcher decides which saved entries match
                // this id, and the rewritten list is saved with apply(), which writes in the
                // background.
                String draftsJson = prefs.getString("order_drafts", "[]");
                List drafts = Objects.requireNonNull(gson.fromJson(draftsJson, new LoadDraftListType().getType()));
                ListSorter.removeAll(drafts, new IdMatcher(id, 0));
                prefs.edit().putString("order_drafts", gson.toJson(drafts)).apply();
            }
        }
        catch(Exception exception) {
            Log.e("Velox", "Error loading draft", exception);
            Toast.makeText(this, "Error al cargar el borrador", 0).show();
        }
    }

    /**
     * Sends unregistered users to RegisterActivity. Otherwise it starts an anonymous sign-in if
     * needed, binds activity_main, creates notification channels and requests the map. It then
     * wires the header and buttons, asks for missing permissions, starts OrderTrackingService,
     * handles a link in the launch intent and registers the CRM, active-order, config and price
     * listeners. A missing required view ends setup through ErrorReporter, and the later steps do
     * not run.
     */
    @Override  // androidx.appcompat.app.AppCompatActivity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the signing key hash
        try {
            // Flag 64 is GET_SIGNATURES. Each signature's SHA-1 digest is Base64-encoded with
            // default flags and written to the debug log; failures are only logged.
            Signature[] signatures = this.getPackageManager().getPackageInfo("com.example.velox", 64).signatures;
            if(signatures != null) {
                for(Signature signature: signatures) {
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    String keyHash = Base64.encodeToString(md.digest(), 0);
                    Log.d("KeyHash:", keyHash);
                }
            }
        }
        catch(Exception e) {
            Log.e("KeyHash:", e.toString());
        }
        SharedPreferences prefs = this.getSharedPreferences("VeloxPrefs", 0);
        // is_registered defaults to false, so a fresh install goes to registration. finish() and
        // return leave this activity before any view is set.
        if(!prefs.getBoolean("is_registered", false)) {
            Intent registerIntent = new Intent(this, RegisterActivity.class);
            this.startActivity(registerIntent);
            this.finish();
            return;
        }
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // The anonymous sign-in is started but not waited for; setup continues at once.
        if(auth.getCurrentUser() == null) {
            FirebaseAuth.getInstance().signInAnonymously();
        }
        View inflate = this.getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // v tracks the id being looked up, so the error report at the end names the first missing
        // view.
        int v = R.id.btn_confirm_order;
        MaterialButton confirm = (MaterialButton)ViewBinder.findChildViewById(R.id.btn_confirm_order, inflate);
        if(confirm != null) {
            v = R.id.btn_open_drawer;
            ImageButton drawerButton = (ImageButton)ViewBinder.findChildViewById(R.id.btn_open_drawer, inflate);
            if(drawerButton != null) {
                v = R.id.btn_open_drawer_container;
                if(((FrameLayout)ViewBinder.findChildViewById(R.id.btn_open_drawer_container, inflate)) != null) {
                    // The root view is the DrawerLayout itself. The drawer-button container is
                    // only checked for presence and is not kept.
                    DrawerLayout drawerLayout = (DrawerLayout)inflate;
                    v = R.id.fab_my_location;
                    FloatingActionButton fabMyLocation = (FloatingActionButton)ViewBinder.findChildViewById(R.id.fab_my_location, inflate);
                    if(fabMyLocation != null) {
                        v = R.id.layout_active_orders_tabs;
                        LinearLayout activeTabs = (LinearLayout)ViewBinder.findChildViewById(R.id.layout_active_orders_tabs, inflate);
                        if(activeTabs != null) {
                            v = R.id.layout_order_panel;
                            View panelView = ViewBinder.findChildViewById(R.id.layout_order_panel, inflate);
                            if(panelView != null) {
                                OrderPanelBinding panel = OrderPanelBinding.bind(panelView);
                                v = R.id.nav_view;
                                NavigationView nav = (NavigationView)ViewBinder.findChildViewById(R.id.nav_view, inflate);
                                if(nav != null) {
                                    v = R.id.scroll_active_orders;
                                    ScrollView barsContainer = (ScrollView)ViewBinder.findChildViewById(R.id.scroll_active_orders, inflate);
                                    if(barsContainer != null) {
                                        v = R.id.tv_menu_badge;
                                        TextView badge = (TextView)ViewBinder.findChildViewById(R.id.tv_menu_badge, inflate);
                                        if(badge != null) {
                                            this.binding = new MainBinding(drawerLayout, confirm, drawerButton, drawerLayout, fabMyLocation, activeTabs, panel, nav, barsContainer, badge);
                                            this.setContentView(drawerLayout);
                                            // Channels exist only from API 26 (O). Both channels
                                            // get lights and vibration, and the alert channel also
                                            // gets a sound from a raw resource of this package
                                            // with notification usage attributes.
                                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                NotificationChannel channelNotifications = NotificationChannels.createDefaultChannel();
                                                NotificationChannels.describeDefaultChannel(channelNotifications);
                                                NotificationChannels.enableLights(channelNotifications);
                                                NotificationChannels.enableVibration(channelNotifications);
                                                NotificationChannel channelAlarm = NotificationChannels.createAlertChannel();
                                                NotificationChannels.describeAlertChannel(channelAlarm);
                                                NotificationChannels.enableLights(channelAlarm);
                                                NotificationChannels.enableVibration(channelAlarm);
                                                AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
                                                channelAlarm.setSound(Uri.parse("android.resource://" + this.getPackageName() + "/2131755008"), audioAttributes);
                                                // "notification" is Context.NOTIFICATION_SERVICE.
                                                NotificationManager nm = (NotificationManager)this.getSystemService("notification");
                                                nm.getClass();
                                                nm.createNotificationChannel(channelNotifications);
                                                nm.createNotificationChannel(channelAlarm);
                                            }
                                            // Created before getMapAsync, so requestLocation finds
                                            // it when onMapReady calls it.
                                            FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(this);
                                            client.getClass();
                                            this.fusedLocationClient = client;
                                            // The map fragment must be in activity_main;
                                            // getMapAsync calls onMapReady later on the main
                                            // thread.
                                            Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.map);
                                            fragment.getClass();
                                            ((SupportMapFragment)fragment).getMapAsync(this);
                                            MainBinding mainBinding = this.binding;
                                            if(mainBinding == null) {
                                                BitmapUtils.throwUninitialized("binding");
                                                throw null;
                                            }
                                            // The main button starts as "Iniciar Pedido" with
                                            // ActionClickListener action 0. The location button
                                            // and the drawer button get actions 1 and 2.
                                            mainBinding.btnConfirmOrder.setText("Iniciar Pedido");
                                            mainBinding = this.binding;
                                            if(mainBinding == null) {
                                                BitmapUtils.throwUninitialized("binding");
                                                throw null;
                                            }
                                            mainBinding.btnConfirmOrder.setOnClickListener(new ActionClickListener(this, 0));
                                            mainBinding = this.binding;
                                            if(mainBinding == null) {
                                                BitmapUtils.throwUninitialized("binding");
                                                throw null;
                                            }
                                            mainBinding.fabMyLocation.setOnClickListener(new ActionClickListener(this, 1));
                                            mainBinding = this.binding;
                                            if(mainBinding == null) {
                                                BitmapUtils.throwUninitialized("binding");
                                                throw null;
                                            }
                                            mainBinding.btnOpenDrawer.setOnClickListener(new ActionClickListener(this, 2));
                                            // Nav header: with a saved user_id, the profile
                                            // listener gets the header views and the saved name.
                                            // Without one, the saved name, "Usuario Velox" by
                                            // default, is shown directly. The id line reads "ID: "
                                            // followed by the id, which may be empty.
                                            SharedPreferences headerPrefs = this.getSharedPreferences("VeloxPrefs", 0);
                                            mainBinding = this.binding;
                                            if(mainBinding == null) {
                                                BitmapUtils.throwUninitialized("binding");
                                                throw null;
                                            }
                                            View headerView = mainBinding.navView.getHeaderView(0);
                                            int headerId = R.id.iv_nav_profile;
                                            ShapeableImageView ivProfile = (ShapeableImageView)ViewBinder.findChildViewById(R.id.iv_nav_profile, headerView);
                                            if(ivProfile != null) {
                                                headerId = R.id.tv_nav_id;
                                                TextView tvNavId = (TextView)ViewBinder.findChildViewById(R.id.tv_nav_id, headerView);
                                                if(tvNavId != null) {
                                                    headerId = R.id.tv_nav_name;
                                                    TextView tvNavName = (TextView)ViewBinder.findChildViewById(R.id.tv_nav_name, headerView);
                                                    if(tvNavName != null) {
                                                        NavHeaderBinding navHeader = new NavHeaderBinding(ivProfile, tvNavId, tvNavName);
                                                        String name = headerPrefs.getString("full_name", "Usuario Velox");
                                                        String clientId = headerPrefs.getString("user_id", "");
                                                        if(clientId == null) {
                                                            clientId = "";
                                                        }
                                                        if(clientId.length() > 0) {
                                                            this.profileListener = this.firestore.collection("clientes").document(clientId).addSnapshotListener(new SnapshotListener(3, navHeader, name));
                                                        }
                                                        else {
                                                            tvNavName.setText(name);
                                                        }
                                                        tvNavId.setText("ID: " + clientId);
                                                        String photoPath = headerPrefs.getString("profile_photo", null);
                                                        // The photo is shown only when the saved path names
                                                        // a file that still exists.
                                                        if(photoPath != null && new File(photoPath).exists()) {
                                                            ivProfile.setImageURI(Uri.parse(photoPath));
                                                        }
                                                        mainBinding = this.binding;
                                                        if(mainBinding == null) {
                                                            BitmapUtils.throwUninitialized("binding");
                                                            throw null;
                                                        }
                                                        // Menu item selections go to an ActivityCallbacks
                                                        // instance holding this activity.
                                                        mainBinding.navView.setNavigationItemSelectedListener(new ActivityCallbacks(this));
                                                        // Only fine location is tested, and notifications
                                                        // need a runtime grant only from API 33 (TIRAMISU).
                                                        // If either is missing, fine and coarse location
                                                        // and, on API 33 and up, POST_NOTIFICATIONS are
                                                        // requested together.
                                                        boolean locGranted = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
                                                        boolean notifGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
                                                        if(!locGranted || !notifGranted) {
                                                            ArrayList permissionList = CollectionUtils.arrayListOf(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
                                                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                                                permissionList.add("android.permission.POST_NOTIFICATIONS");
                                                            }
                                                            Object permissions = permissionList.toArray(new String[0]);
                                                            this.permissionLauncher.launch(((String[])permissions));
                                                        }
                                                        // Started as a foreground service from API 26 and as
                                                        // a plain service below that.
                                                        Intent serviceIntent = new Intent(this, OrderTrackingService.class);
                                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                            NotificationChannels.startForegroundService(this, serviceIntent);
                                                        }
                                                        else {
                                                            this.startService(serviceIntent);
                                                        }
                                                        // A link in the launch intent: coordinates go
                                                        // straight to askLocationType, and anything else
                                                        // goes to processLocationLink with "QUERY_TYPE" to
                                                        // be resolved.
                                                        Intent receivedIntent = this.getIntent();
                                                        receivedIntent.getClass();
                                                        Uri data = receivedIntent.getData();
                                                        if(data != null) {
                                                            String url = data.toString();
                                                            url.getClass();
                                                            LatLng coords = MainActivity.parseLatLng(url);
                                                            if(coords == null) {
                                                                this.processLocationLink(url, "QUERY_TYPE");
                                                            }
                                                            else {
                                                                this.askLocationType(coords);
                                                            }
                                                        }
                                                        // CRM inbox: all of crm_messages, newest first,
                                                        // handled by CrmInboxListener with the prefs, the
                                                        // user id and the last login time (0 when never
                                                        // saved). Any earlier registration is removed first,
                                                        // so listeners do not pile up.
                                                        SharedPreferences crmPrefs = this.getSharedPreferences("VeloxPrefs", 0);
                                                        String userId = crmPrefs.getString("user_id", "");
                                                        if(userId == null) {
                                                            userId = "";
                                                        }
                                                        long loginTime = crmPrefs.getLong("last_login_time", 0L);
                                                        if(userId.length() != 0) {
                                                            ListenerRegistration previousCrm = this.crmListener;
                                                            if(previousCrm != null) {
                                                                previousCrm.remove();
                                                            }
                                                            this.crmListener = this.firestore.collection("crm_messages").orderBy("timestamp", Query.Direction.DESCENDING).addSnapshotListener(new CrmInboxListener(crmPrefs, this, userId, loginTime));
                                                        }
                                                        String activeClientId = this.getSharedPreferences("VeloxPrefs", 0).getString("user_id", "");
                                                        if(activeClientId == null) {
                                                            activeClientId = "";
                                                        }
                                                        if(activeClientId.length() != 0) {
                                                            ListenerRegistration previousActive = this.activeOrdersListener;
                                                            if(previousActive != null) {
                                                                previousActive.remove();
                                                            }
                                                            // Active orders: the client's pedidos whose status
                                                            // is one of 18 values, the twelve "ENTREGADO EN A"
                                                            // to "ENTREGADO EN L" strings followed by the six
                                                            // base statuses. Any older registration is removed
                                                            // first.
                                                            List baseActive = CollectionUtils.listOf(new String[]{"BUSCANDO", "ACEPTADO", "RETIRADO", "ENTREGADO", "COMPLETADO", "CANCELADO"});
                                                            // Adds "ENTREGADO EN A" .. "ENTREGADO EN L"
                                                            CharRange letters = new CharRange('A', 'L');
                                                            ArrayList deliveredStatuses = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(letters));
                                                            CharIterator letterIterator = letters.iterator();
                                                            while(letterIterator.hasNext()) {
                                                                deliveredStatuses.add("ENTREGADO EN " + letterIterator.nextChar());
                                                            }
                                                            List validStatuses = ListUtils.plus(deliveredStatuses, baseActive);
                                                            this.activeOrdersListener = this.firestore.collection("pedidos").whereEqualTo("clientId", activeClientId).whereIn("status", validStatuses).addSnapshotListener(new ActiveOrdersListener(this, 1));
                                                        }
                                                        // appConfigChecked is a static flag, so the
                                                        // app_clientes config is read once per process. The
                                                        // flag is set before the read is issued, so a failed
                                                        // read is not retried in that process.
                                                        if(!CollectionUtils.appConfigChecked) {
                                                            CollectionUtils.appConfigChecked = true;
                                                            FirebaseFirestore fb = FirebaseFirestore.getInstance();
                                                            fb.getClass();
                                                            Task configTask = fb.collection("config").document("app_clientes").get();
                                                            TaskSuccessHandler successHandler = new TaskSuccessHandler(this, 2);
                                                            configTask.addOnSuccessListener(new ListenerAdapter(successHandler, 23)).addOnFailureListener(new FailureListener(1));
                                                        }
                                                        // A draft in the launch intent waits for the map:
                                                        // this returns at once and onMapReady loads it.
                                                        this.loadDraft(this.getIntent());
                                                        // The price listener of kind 2 gets this activity
                                                        // and the config/prices reference.
                                                        DocumentReference globalPriceRef = this.firestore.collection("config").document("prices");
                                                        globalPriceRef.getClass();
                                                        this.priceListener = globalPriceRef.addSnapshotListener(new SnapshotListener(2, this, globalPriceRef));
                                                        return;
                                                    }
                                                }
                                            }
                                            // A missing nav header view stops setup here: the
                                            // permission request, the service, the link, the
                                            // listeners and the draft that follow are skipped.
                                            ErrorReporter.report("Missing required view with ID: " + headerView.getResources().getResourceName(headerId));
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a view of activity_main is missing; the activity then has no content
        // view.
        ErrorReporter.report("Missing required view with ID: " + inflate.getResources().getResourceName(v));
    }

    @Override  // androidx.appcompat.app.AppCompatActivity
    public final void onDestroy() {
        // Releases the listener fields and the driver listeners before super.onDestroy(). A field
        // is null when its listener was never attached.
        ListenerRegistration mapOrdersListener = this.mapOrdersListener;
        if(mapOrdersListener != null) {
            mapOrdersListener.remove();
        }
        ListenerRegistration crmListener = this.crmListener;
        if(crmListener != null) {
            crmListener.remove();
        }
        ListenerRegistration activeOrdersListener = this.activeOrdersListener;
        if(activeOrdersListener != null) {
            activeOrdersListener.remove();
        }
        ListenerRegistration trackingListener = this.trackingListener;
        if(trackingListener != null) {
            trackingListener.remove();
        }
        ListenerRegistration profileListener = this.profileListener;
        if(profileListener != null) {
            profileListener.remove();
        }
        ListenerRegistration priceListener = this.priceListener;
        if(priceListener != null) {
            priceListener.remove();
        }
        // Each driver listener from watchConductor is removed, then the map is emptied.
        for(Object driverListener : this.driverListeners.values()) {
            ((ListenerRegistration)driverListener).remove();
        }
        this.driverListeners.clear();
        super.onDestroy();
    }

    /**
     * Runs once the map exists. It centers the map, asks for the user's location, takes map
     * clicks, loads a waiting draft, places a waiting link point and starts the map-orders
     * listener. mMap is set first because requestLocation, loadDraft and setPoint all need it.
     */
    @Override  // com.google.android.gms.maps.OnMapReadyCallback
    public final void onMapReady(GoogleMap googleMap) {
        googleMap.getClass();
        this.mMap = googleMap;
        // The map's own location button is turned off; the screen's location button is wired in
        // onCreate.
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        GoogleMap mapForCamera = this.mMap;
        if(mapForCamera == null) {
            BitmapUtils.throwUninitialized("mMap");
            throw null;
        }
        // Zoom 12 on defaultCenter until a location or a point moves the camera.
        mapForCamera.moveCamera(CameraUpdateFactory.newLatLngZoom(this.defaultCenter, 12.0f));
        this.requestLocation();
        GoogleMap mapForClicks = this.mMap;
        if(mapForClicks == null) {
            BitmapUtils.throwUninitialized("mMap");
            throw null;
        }
        // Map taps go to an ActivityCallbacks instance holding this activity.
        mapForClicks.setOnMapClickListener(new ActivityCallbacks(this));
        // A draft from the launch intent (or from an intent that came before the map) is loaded
        // now that setPoint can place its markers.
        this.loadDraft(this.getIntent());
        // The link point waited here because setPoint needs the map; the camera then zooms to 15
        // on it.
        LatLng pending = this.pendingLocation;
        if(pending != null) {
            String type = this.pendingLocationType;
            this.setPoint(type == null ? "B" : type, pending);
            GoogleMap mapForPending = this.mMap;
            if(mapForPending == null) {
                BitmapUtils.throwUninitialized("mMap");
                throw null;
            }
            mapForPending.animateCamera(CameraUpdateFactory.newLatLngZoom(pending, 15.0f));
            this.showOrderSheet();
            // Cleared after use, so a later onMapReady does not place the point twice.
            this.pendingLocation = null;
            this.pendingLocationType = null;
        }
        // Without a saved user_id, no order listener is started.
        SharedPreferences prefs = this.getSharedPreferences("VeloxPrefs", 0);
        String clientId = "";
        String savedId = prefs.getString("user_id", "");
        if(savedId != null) {
            clientId = savedId;
        }
        if(clientId.length() == 0) {
            return;
        }
        ListenerRegistration previous = this.mapOrdersListener;
        if(previous != null) {
            previous.remove();
        }
        // Same query as the active-orders listener in onCreate but without BUSCANDO: 12 + 5 = 17
        // statuses, handled by ActiveOrdersListener kind 0 instead of kind 1.
        List baseStatuses = CollectionUtils.listOf(new String[]{"ACEPTADO", "RETIRADO", "ENTREGADO", "COMPLETADO", "CANCELADO"});
        CharRange letters = new CharRange('A', 'L');
        ArrayList deliveredStatuses = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(letters));
        Iterator iterator = letters.iterator();
        while(iterator.hasNext()) {
            deliveredStatuses.add("ENTREGADO EN " + ((CharIterator)iterator).nextChar());
        }
        List validStatuses = ListUtils.plus(deliveredStatuses, baseStatuses);
        this.mapOrdersListener = this.firestore.collection("pedidos").whereEqualTo("clientId", clientId).whereIn("status", validStatuses).addSnapshotListener(new ActiveOrdersListener(this, 0));
    }

    /**
     * Handles an intent delivered to the running activity the same way onCreate handles the launch
     * intent: it loads a draft, then resolves a link.
     */
    @Override  // androidx.appcompat.app.AppCompatActivity
    public final void onNewIntent(Intent intent) {
        intent.getClass();
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls, such as the one in onMapReady, see this intent,
        // so a draft that arrives before the map is loaded there.
        this.setIntent(intent);
        this.loadDraft(intent);
        Uri data = intent.getData();
        if(data == null) {
            return;
        }
        String url = data.toString();
        url.getClass();
        // Coordinates in the link skip the network and go to askLocationType; anything else is
        // resolved with "QUERY_TYPE".
        LatLng coords = MainActivity.parseLatLng(url);
        if(coords == null) {
            this.processLocationLink(url, "QUERY_TYPE");
            return;
        }
        this.askLocationType(coords);
    }

    /**
     * Places the point for a shared link, or resolves the link in the background. Coordinates
     * found in the URL are placed at queryType right away, with the sheet, a sound and a toast, or
     * kept in pendingLocation until the map is ready. Otherwise the first http or https token is
     * taken from the text, or the whole text if it merely contains "http", and
     * ExecuteRequestLambda kind 2 fetches it on the IO dispatcher. Text without "http" is dropped
     * without any message.
     */
    public final void processLocationLink(String url, String queryType) {
        String cleanUrl;
        LatLng coords = MainActivity.parseLatLng(url);
        if(coords != null) {
            if(this.mMap == null) {
                this.pendingLocation = coords;
                this.pendingLocationType = queryType;
            }
            else {
                this.setPoint(queryType, coords);
                this.showOrderSheet();
                this.playSound(R.raw.alerta2);
                Toast.makeText(this, "📍 Ubicación detectada", 0).show();
            }
            return;
        }
        Pattern pattern = Pattern.compile("(https?://[^\\s]+)");
        pattern.getClass();
        Matcher matcher = pattern.matcher(url);
        matcher.getClass();
        RegexMatchResult urlMatch = !matcher.find(0) ? null : new RegexMatchResult(matcher, url);
        if(urlMatch != null) {
            String s = ((Matcher)urlMatch.matcher).group();
            s.getClass();
            cleanUrl = s;
        }
        else {
            cleanUrl = StringSearch.contains(url, "http", false) ? url : null;
        }
        if(cleanUrl != null) {
            Toast.makeText(this, "🔄 Procesando enlace de ubicación...", 0).show();
            // The queryType travels with the request, so the resolved point later goes to the same
            // letter or to the type question.
            CoroutineIntrinsics.launch(LifecycleOwnerKt.getLifecycleScope(this), DispatcherHolder.io, new ExecuteRequestLambda(cleanUrl, this, queryType, null, 2), 2);
        }
    }

    /**
     * Result of resolving a link, on the main thread: places latLng as point label, asks the point
     * type for 'QUERY_TYPE', keeps it pending while the map isn't ready, or tells the user that
     * no coordinates were found when latLng is null (MapActionsContinuation kind 1).
     */
    public final void setMarker(String label, LatLng latLng) {
        Ref.ObjectRef locationRef = new Ref.ObjectRef();
        locationRef.element = latLng;
        new MapActionsContinuation(locationRef, this, label, null).invoke(LifecycleOwnerKt.getLifecycleScope(this), null);
    }

    /**
     * Resolving a link failed with an error (network, bad URL); called on the main thread.
     */
    public final void showResolveError() {
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(this, "⚠️ No se pudo procesar el enlace de ubicación", 1).show();
    }

    /**
     * Hides the active-order panel with the slide_up animation when it is visible. The tracking
     * listener is dropped in either case, even when the panel was already hidden.
     */
    public final void hideActiveOrderPanel() {
        MainBinding mainBinding = this.binding;
        if(mainBinding == null) {
            BitmapUtils.throwUninitialized("binding");
            throw null;
        }
        if(mainBinding.layoutOrderPanel.root.getVisibility() == 0) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
            mainBinding = this.binding;
            if(mainBinding == null) {
                BitmapUtils.throwUninitialized("binding");
                throw null;
            }
            mainBinding.layoutOrderPanel.root.startAnimation(animation);
            mainBinding = this.binding;
            if(mainBinding == null) {
                BitmapUtils.throwUninitialized("binding");
                throw null;
            }
            mainBinding.layoutOrderPanel.root.setVisibility(8);
        }
        // Releasing and nulling here lets onDestroy skip a listener that is already gone.
        ListenerRegistration listenerRegistration = this.trackingListener;
        if(listenerRegistration != null) {
            listenerRegistration.remove();
        }
        this.trackingListener = null;
    }

    /**
     * Opens url with ACTION_VIEW, limited to the given package. When that package cannot handle
     * it, startActivity throws and a toast is shown instead.
     */
    public final void openWhatsApp(String url, String packageName) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.setPackage(packageName);
            this.startActivity(intent);
        }
        catch(Exception e) {
            Toast.makeText(this, "No se pudo abrir WhatsApp", 0).show();
        }
    }

    /**
     * "Iniciar Pedido": starts the order with the points chosen so far by opening the order sheet.
     */
    public final void confirmSelection() {
        this.showOrderSheet();
    }

    /**
     * The main button's default action, for an ActionClickListener action with no case of its
     * own: the same as "Iniciar Pedido".
     */
    public final void performDefaultAction() {
        this.confirmSelection();
    }

    /**
     * Builds and shows the order bottom sheet, or expands it when it is already showing. A new
     * sheet binds every required view and turns the main button into "OK". It fills the fields
     * from the order's maps and flags, wires the listeners, rebuilds the views for stops after B,
     * starts a route update and shows the dialog. A missing view ends it through ErrorReporter,
     * and the dialog is not shown.
     */
    public final void showOrderSheet() {
        if(this.sheetDialog != null && this.sheetDialog.isShowing()) {
            SheetDialog bottomSheetDialog = this.sheetDialog;
            if(bottomSheetDialog != null) {
                BottomSheetBehavior behavior = bottomSheetDialog.getBehavior();
                if(behavior != null) {
                    // State 3 is STATE_EXPANDED. The existing sheet keeps its views, which
                    // setPoint has kept up to date with points added since.
                    behavior.setState(3);
                }
            }
            return;
        }
        TypedValue typedValue = new TypedValue();
        // Uses the theme's bottomSheetDialogTheme when it is defined, else the library's light
        // bottom sheet style.
        int themeId = this.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, typedValue, true) ? typedValue.resourceId : R.style.Theme_Design_Light_BottomSheetDialog;
        SheetDialog dialog = new SheetDialog(this, themeId);
        dialog.cancelable = true;
        dialog.canceledOnTouchOutside = true;
        dialog.bottomSheetCallback = new HiddenStateCancelCallback(dialog);
        // Feature 1 is Window.FEATURE_NO_TITLE.
        dialog.getDelegate().requestWindowFeature(1);
        dialog.edgeToEdgeEnabled = dialog.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.enableEdgeToEdge}).getBoolean(0, false);
        dialog.edgeToEdgeEnabled = dialog.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.enableEdgeToEdge}).getBoolean(0, false);
        this.sheetDialog = dialog;
        Window window = dialog.getWindow();
        if(window != null) {
            // 0x20 is FLAG_NOT_TOUCH_MODAL and 2 is FLAG_DIM_BEHIND. Touches outside the sheet's
            // window reach the windows behind it, such as the map, and the map is not dimmed.
            window.setFlags(0x20, 0x20);
            window.clearFlags(2);
        }
        View inflate = this.getLayoutInflater().inflate(R.layout.layout_destinos_sheet, null, false);
        // v holds the id being looked up, for the report when one is missing.
        int v = R.id.btn_add_destination;
        MaterialButton btnAdd = (MaterialButton)ViewBinder.findChildViewById(R.id.btn_add_destination, inflate);
        if(btnAdd != null) {
            v = R.id.btn_cancel_order;
            MaterialButton cancel = (MaterialButton)ViewBinder.findChildViewById(R.id.btn_cancel_order, inflate);
            if(cancel != null) {
                v = R.id.btn_clear_a;
                if(((ImageButton)ViewBinder.findChildViewById(R.id.btn_clear_a, inflate)) != null) {
                    v = R.id.btn_clear_b;
                    if(((ImageButton)ViewBinder.findChildViewById(R.id.btn_clear_b, inflate)) != null) {
                        v = R.id.btn_fill_my_data;
                        MaterialButton fillMyData = (MaterialButton)ViewBinder.findChildViewById(R.id.btn_fill_my_data, inflate);
                        if(fillMyData != null) {
                            v = R.id.btn_fill_my_data_b;
                            MaterialButton fillMyDataB = (MaterialButton)ViewBinder.findChildViewById(R.id.btn_fill_my_data_b, inflate);
                            if(fillMyDataB != null) {
                                v = R.id.btn_final_confirm;
                                MaterialButton finalConfirm = (MaterialButton)ViewBinder.findChildViewById(R.id.btn_final_confirm, inflate);
                                if(finalConfirm != null) {
                                    v = R.id.btn_gps_a;
                                    ImageButton btnGpsA = (ImageButton)ViewBinder.findChildViewById(R.id.btn_gps_a, inflate);
                                    if(btnGpsA != null) {
                                        v = R.id.btn_gps_b;
                                        ImageButton btnGpsB = (ImageButton)ViewBinder.findChildViewById(R.id.btn_gps_b, inflate);
                                        if(btnGpsB != null) {
                                            v = R.id.btn_my_location_a;
                                            ImageButton btnMyLocA = (ImageButton)ViewBinder.findChildViewById(R.id.btn_my_location_a, inflate);
                                            if(btnMyLocA != null) {
                                                v = R.id.btn_my_location_b;
                                                ImageButton btnMyLocB = (ImageButton)ViewBinder.findChildViewById(R.id.btn_my_location_b, inflate);
                                                if(btnMyLocB != null) {
                                                    v = R.id.btn_save_draft;
                                                    MaterialButton saveDraft = (MaterialButton)ViewBinder.findChildViewById(R.id.btn_save_draft, inflate);
                                                    if(saveDraft != null) {
                                                        v = R.id.btn_share_whatsapp;
                                                        ImageButton shareWa = (ImageButton)ViewBinder.findChildViewById(R.id.btn_share_whatsapp, inflate);
                                                        if(shareWa != null) {
                                                            v = R.id.cb_ayudante;
                                                            CheckBox cbAyudante = (CheckBox)ViewBinder.findChildViewById(R.id.cb_ayudante, inflate);
                                                            if(cbAyudante != null) {
                                                                v = R.id.cb_ida_vuelta;
                                                                CheckBox cbIdaVuelta = (CheckBox)ViewBinder.findChildViewById(R.id.cb_ida_vuelta, inflate);
                                                                if(cbIdaVuelta != null) {
                                                                    v = R.id.destinos_container;
                                                                    LinearLayout dynamicContainer = (LinearLayout)ViewBinder.findChildViewById(R.id.destinos_container, inflate);
                                                                    if(dynamicContainer != null) {
                                                                        v = R.id.et_comercio_a;
                                                                        EditText etComercioA = (EditText)ViewBinder.findChildViewById(R.id.et_comercio_a, inflate);
                                                                        if(etComercioA != null) {
                                                                            v = R.id.et_comercio_b;
                                                                            EditText etComercioB = (EditText)ViewBinder.findChildViewById(R.id.et_comercio_b, inflate);
                                                                            if(etComercioB != null) {
                                                                                v = R.id.et_destino_a;
                                                                                EditText etDestinoA = (EditText)ViewBinder.findChildViewById(R.id.et_destino_a, inflate);
                                                                                if(etDestinoA != null) {
                                                                                    v = R.id.et_destino_b;
                                                                                    EditText etDestinoB = (EditText)ViewBinder.findChildViewById(R.id.et_destino_b, inflate);
                                                                                    if(etDestinoB != null) {
                                                                                        v = R.id.et_dir_a;
                                                                                        EditText etDirA = (EditText)ViewBinder.findChildViewById(R.id.et_dir_a, inflate);
                                                                                        if(etDirA != null) {
                                                                                            v = R.id.et_dir_b;
                                                                                            EditText etDirB = (EditText)ViewBinder.findChildViewById(R.id.et_dir_b, inflate);
                                                                                            if(etDirB != null) {
                                                                                                v = R.id.et_nombre_a;
                                                                                                EditText etNombreA = (EditText)ViewBinder.findChildViewById(R.id.et_nombre_a, inflate);
                                                                                                if(etNombreA != null) {
                                                                                                    v = R.id.et_nombre_b;
                                                                                                    EditText etNombreB = (EditText)ViewBinder.findChildViewById(R.id.et_nombre_b, inflate);
                                                                                                    if(etNombreB != null) {
                                                                                                        v = R.id.et_obs_a;
                                                                                                        EditText etObsA = (EditText)ViewBinder.findChildViewById(R.id.et_obs_a, inflate);
                                                                                                        if(etObsA != null) {
                                                                                                            v = R.id.et_obs_b;
                                                                                                            EditText etObsB = (EditText)ViewBinder.findChildViewById(R.id.et_obs_b, inflate);
                                                                                                            if(etObsB != null) {
                                                                                                                v = R.id.et_propina;
                                                                                                                EditText etPropina = (EditText)ViewBinder.findChildViewById(R.id.et_propina, inflate);
                                                                                                                if(etPropina != null) {
                                                                                                                    v = R.id.et_ref_a;
                                                                                                                    EditText etRefA = (EditText)ViewBinder.findChildViewById(R.id.et_ref_a, inflate);
                                                                                                                    if(etRefA != null) {
                                                                                                                        v = R.id.et_ref_b;
                                                                                                                        EditText etRefB = (EditText)ViewBinder.findChildViewById(R.id.et_ref_b, inflate);
                                                                                                                        if(etRefB != null) {
                                                                                                                            v = R.id.et_tel_a;
                                                                                                                            EditText etTelA = (EditText)ViewBinder.findChildViewById(R.id.et_tel_a, inflate);
                                                                                                                            if(etTelA != null) {
                                                                                                                                v = R.id.et_tel_b;
                                                                                                                                EditText etTelB = (EditText)ViewBinder.findChildViewById(R.id.et_tel_b, inflate);
                                                                                                                                if(etTelB != null) {
                                                                                                                                    v = R.id.form_container_a;
                                                                                                                                    LinearLayout formA = (LinearLayout)ViewBinder.findChildViewById(R.id.form_container_a, inflate);
                                                                                                                                    if(formA != null) {
                                                                                                                                        v = R.id.form_container_b;
                                                                                                                                        LinearLayout formB = (LinearLayout)ViewBinder.findChildViewById(R.id.form_container_b, inflate);
                                                                                                                                        if(formB != null) {
                                                                                                                                            v = R.id.form_container_final;
                                                                                                                                            LinearLayout formFinal = (LinearLayout)ViewBinder.findChildViewById(R.id.form_container_final, inflate);
                                                                                                                                            if(formFinal != null) {
                                                                                                                                                v = R.id.header_a;
                                                                                                                                                LinearLayout headerA = (LinearLayout)ViewBinder.findChildViewById(R.id.header_a, inflate);
                                                                                                                                                if(headerA != null) {
                                                                                                                                                    v = R.id.header_b;
                                                                                                                                                    LinearLayout headerB = (LinearLayout)ViewBinder.findChildViewById(R.id.header_b, inflate);
                                                                                                                                                    if(headerB != null) {
                                                                                                                                                        v = R.id.header_final;
                                                                                                                                                        LinearLayout headerFinal = (LinearLayout)ViewBinder.findChildViewById(R.id.header_final, inflate);
                                                                                                                                                        if(headerFinal != null) {
                                                                                                                                                            v = R.id.iv_toggle_a;
                                                                                                                                                            ImageView toggleA = (ImageView)ViewBinder.findChildViewById(R.id.iv_toggle_a, inflate);
                                                                                                                                                            if(toggleA != null) {
                                                                                                                                                                v = R.id.iv_toggle_b;
                                                                                                                                                                ImageView toggleB = (ImageView)ViewBinder.findChildViewById(R.id.iv_toggle_b, inflate);
                                                                                                                                                                if(toggleB != null) {
                                                                                                                                                                    v = R.id.iv_toggle_final;
                                                                                                                                                                    ImageView toggleFinal = (ImageView)ViewBinder.findChildViewById(R.id.iv_toggle_final, inflate);
                                                                                                                                                                    if(toggleFinal != null) {
                                                                                                                                                                        v = R.id.rb_delivery;
                                                                                                                                                                        RadioButton rbDelivery = (RadioButton)ViewBinder.findChildViewById(R.id.rb_delivery, inflate);
                                                                                                                                                                        if(rbDelivery != null) {
                                                                                                                                                                            v = R.id.rb_efectivo;
                                                                                                                                                                            RadioButton rbEfectivo = (RadioButton)ViewBinder.findChildViewById(R.id.rb_efectivo, inflate);
                                                                                                                                                                            if(rbEfectivo != null) {
                                                                                                                                                                                v = R.id.rb_flete_pequeno;
                                                                                                                                                                                RadioButton rbFlete = (RadioButton)ViewBinder.findChildViewById(R.id.rb_flete_pequeno, inflate);
                                                                                                                                                                                if(rbFlete != null) {
                                                                                                                                                                                    v = R.id.rb_mudanza;
                                                                                                                                                                                    RadioButton rbMudanza = (RadioButton)ViewBinder.findChildViewById(R.id.rb_mudanza, inflate);
                                                                                                                                                                                    if(rbMudanza != null) {
                                                                                                                                                                                        v = R.id.rb_tarjeta;
                                                                                                                                                                                        RadioButton rbTarjeta = (RadioButton)ViewBinder.findChildViewById(R.id.rb_tarjeta, inflate);
                                                                                                                                                                                        if(rbTarjeta != null) {
                                                                                                                                                                                            v = R.id.rb_transferencia;
                                                                                                                                                                                            RadioButton rbTransf = (RadioButton)ViewBinder.findChildViewById(R.id.rb_transferencia, inflate);
                                                                                                                                                                                            if(rbTransf != null) {
                                                                                                                                                                                                v = R.id.rg_pago;
                                                                                                                                                                                                RadioGroup rgPago = (RadioGroup)ViewBinder.findChildViewById(R.id.rg_pago, inflate);
                                                                                                                                                                                                if(rgPago != null) {
                                                                                                                                                                                                    v = R.id.rg_servicio;
                                                                                                                                                                                                    RadioGroup rgServicio = (RadioGroup)ViewBinder.findChildViewById(R.id.rg_servicio, inflate);
                                                                                                                                                                                                    if(rgServicio != null) {
                                                                                                                                                                                                        v = R.id.tv_costo_b;
                                                                                                                                                                                                        TextView tvCostoB = (TextView)ViewBinder.findChildViewById(R.id.tv_costo_b, inflate);
                                                                                                                                                                                                        if(tvCostoB != null) {
                                                                                                                                                                                                            v = R.id.tv_distancia_total;
                                                                                                                                                                                                            TextView tvDist = (TextView)ViewBinder.findChildViewById(R.id.tv_distancia_total, inflate);
                                                                                                                                                                                                            if(tvDist != null) {
                                                                                                                                                                                                                v = R.id.tv_loading_route;
                                                                                                                                                                                                                TextView tvLoading = (TextView)ViewBinder.findChildViewById(R.id.tv_loading_route, inflate);
                                                                                                                                                                                                                if(tvLoading != null) {
                                                                                                                                                                                                                    v = R.id.tv_nota_servicio;
                                                                                                                                                                                                                    TextView tvNota = (TextView)ViewBinder.findChildViewById(R.id.tv_nota_servicio, inflate);
                                                                                                                                                                                                                    if(tvNota != null) {
                                                                                                                                                                                                                        v = R.id.tv_total_cost;
                                                                                                                                                                                                                        TextView tvTotal = (TextView)ViewBinder.findChildViewById(R.id.tv_total_cost, inflate);
                                                                                                                                                                                                                        if(tvTotal != null) {
                                                                                                                                                                                                                            // All lookups succeeded; the binding is published
                                                                                                                                                                                                                            // before any field is wired, so the listeners can
                                                                                                                                                                                                                            // read it.
                                                                                                                                                                                                                            OrderSummaryBinding binding = new OrderSummaryBinding(((NestedScrollView)inflate), btnAdd, cancel, fillMyData, fillMyDataB, finalConfirm, btnGpsA, btnGpsB, btnMyLocA, btnMyLocB, saveDraft, shareWa, cbAyudante, cbIdaVuelta, dynamicContainer, etComercioA, etComercioB, etDestinoA, etDestinoB, etDirA, etDirB, etNombreA, etNombreB, etObsA, etObsB, etPropina, etRefA, etRefB, etTelA, etTelB, formA, formB, formFinal, headerA, headerB, headerFinal, toggleA, toggleB, toggleFinal, rbDelivery, rbEfectivo, rbFlete, rbMudanza, rbTarjeta, rbTransf, rgPago, rgServicio, tvCostoB, tvDist, tvLoading, tvNota, tvTotal);
                                                                                                                                                                                                                            this.sheetBinding = binding;
                                                                                                                                                                                                                            dialog.setContentView(((NestedScrollView)inflate));
                                                                                                                                                                                                                            MainBinding mainBinding = this.binding;
                                                                                                                                                                                                                            if(mainBinding == null) {
                                                                                                                                                                                                                                BitmapUtils.throwUninitialized("binding");
                                                                                                                                                                                                                                throw null;
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                            // While the sheet exists, the main button reads "OK"
                                                                                                                                                                                                                            // and its click goes to the sheet; resetOrder
                                                                                                                                                                                                                            // restores it.
                                                                                                                                                                                                                            mainBinding.btnConfirmOrder.setText("OK");
                                                                                                                                                                                                                            mainBinding = this.binding;
                                                                                                                                                                                                                            if(mainBinding == null) {
                                                                                                                                                                                                                                BitmapUtils.throwUninitialized("binding");
                                                                                                                                                                                                                                throw null;
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                            mainBinding.btnConfirmOrder.setOnClickListener(new OrderDialogClickListener(dialog, this));
                                                                                                                                                                                                                            // The A and B coordinate fields get their watchers,
                                                                                                                                                                                                                            // then show the stored points in the same
                                                                                                                                                                                                                            // five-decimal format that setPoint writes.
                                                                                                                                                                                                                            this.bindFocusWatcher(etDestinoA, "A");
                                                                                                                                                                                                                            this.bindFocusWatcher(etDestinoB, "B");
                                                                                                                                                                                                                            LinkedHashMap points = this.latLngByLetter;
                                                                                                                                                                                                                            LatLng pA = (LatLng)points.get("A");
                                                                                                                                                                                                                            if(pA != null) {
                                                                                                                                                                                                                                etDestinoA.setText(String.format(Locale.US, "%.5f, %.5f", pA.latitude, pA.longitude));
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                            LatLng pB = (LatLng)points.get("B");
                                                                                                                                                                                                                            if(pB != null) {
                                                                                                                                                                                                                                etDestinoB.setText(String.format(Locale.US, "%.5f, %.5f", pB.latitude, pB.longitude));
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                            // The tip field's focus listener gets the sheet
                                                                                                                                                                                                                            // binding and this activity.
                                                                                                                                                                                                                            etPropina.setOnFocusChangeListener(new FocusChangeListener(binding, this));
                                                                                                                                                                                                                            // The service listener is attached before the
                                                                                                                                                                                                                            // matching radio button is checked, so checking it
                                                                                                                                                                                                                            // runs the listener. Mudanza also shows the helper
                                                                                                                                                                                                                            // checkbox.
                                                                                                                                                                                                                            rgServicio.setOnCheckedChangeListener(new CheckedChangeListener(this, binding, 0));
                                                                                                                                                                                                                            if(BitmapUtils.areEqual(this.serviceType, "Flete Pequeño")) {
                                                                                                                                                                                                                                rbFlete.setChecked(true);
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                            else if(BitmapUtils.areEqual(this.serviceType, "Mudanza")) {
                                                                                                                                                                                                                                rbMudanza.setChecked(true);
                                                                                                                                                                                                                                cbAyudante.setVisibility(0);
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                            else {
                                                                                                                                                                                                                                rbDelivery.setChecked(true);
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                            cbAyudante.setOnCheckedChangeListener(new CheckBoxListener(this, 0));
                                                                                                                                                                                                                            cbIdaVuelta.setOnCheckedChangeListener(new CheckBoxListener(this, 1));
                                                                                                                                                                                                                            // Tip edits are watched by PriceTextWatcher kind 0
                                                                                                                                                                                                                            // holding this activity.
                                                                                                                                                                                                                            etPropina.addTextChangedListener(new PriceTextWatcher(this, 0));
                                                                                                                                                                                                                            rgPago.setOnCheckedChangeListener(new CheckedChangeListener(this, binding, 1));
                                                                                                                                                                                        // The other options show the order's values too
                                                                                                                                                                                        // (a loaded draft); their listeners, attached above,
                                                                                                                                                                                        // write the same values back.
                                                                                                                                                                                        if(BitmapUtils.areEqual(this.paymentMethod, "Efectivo")) {
                                                                                                                                                                                            rbEfectivo.setChecked(true);
                                                                                                                                                                                        }
                                                                                                                                                                                        else if(BitmapUtils.areEqual(this.paymentMethod, "Tarjeta")) {
                                                                                                                                                                                            rbTarjeta.setChecked(true);
                                                                                                                                                                                        }
                                                                                                                                                                                        else if(BitmapUtils.areEqual(this.paymentMethod, "Transferencia")) {
                                                                                                                                                                                            rbTransf.setChecked(true);
                                                                                                                                                                                        }
                                                                                                                                                                                        cbAyudante.setChecked(this.helperAdded);
                                                                                                                                                                                        cbIdaVuelta.setChecked(this.roundTrip);
                                                                                                                                                                                        if(this.tipAmount > 0) {
                                                                                                                                                                                            etPropina.setText(String.valueOf(this.tipAmount));
                                                                                                                                                                                        }
                                                                                                                                                                                                                            // Each text field is filled from its per-letter map
                                                                                                                                                                                                                            // and tied back to it. The GPS and my-location
                                                                                                                                                                                                                            // buttons for A and B are actions 7 to 10.
                                                                                                                                                                                                                            this.bindEditText(etComercioA, "A", this.comercioByLetter);
                                                                                                                                                                                                                            this.bindEditText(etNombreA, "A", this.nameByLetter);
                                                                                                                                                                                                                            this.bindEditText(etTelA, "A", this.phoneByLetter);
                                                                                                                                                                                                                            this.bindEditText(etDirA, "A", this.addressByLetter);
                                                                                                                                                                                                                            this.bindEditText(etRefA, "A", this.referenceByLetter);
                                                                                                                                                                                                                            this.bindEditText(etObsA, "A", this.observationByLetter);
                                                                                                                                                                                                                            btnGpsA.setOnClickListener(new ActionClickListener(this, 7));
                                                                                                                                                                                                                            btnMyLocA.setOnClickListener(new ActionClickListener(this, 8));
                                                                                                                                                                                                                            this.bindEditText(etComercioB, "B", this.comercioByLetter);
                                                                                                                                                                                                                            this.bindEditText(etNombreB, "B", this.nameByLetter);
                                                                                                                                                                                                                            this.bindEditText(etTelB, "B", this.phoneByLetter);
                                                                                                                                                                                                                            this.bindEditText(etDirB, "B", this.addressByLetter);
                                                                                                                                                                                                                            this.bindEditText(etRefB, "B", this.referenceByLetter);
                                                                                                                                                                                                                            this.bindEditText(etObsB, "B", this.observationByLetter);
                                                                                                                                                                                                                            btnGpsB.setOnClickListener(new ActionClickListener(this, 9));
                                                                                                                                                                                                                            btnMyLocB.setOnClickListener(new ActionClickListener(this, 10));
                                                                                                                                                                                                                            // Views of a previous sheet are dropped, then one
                                                                                                                                                                                                                            // row per stored letter after B is added in sorted
                                                                                                                                                                                                                            // order.
                                                                                                                                                                                                                            this.extraDestinationViews.clear();
                                                                                                                                                                                                                            ArrayList extraLetters = new ArrayList<>();
                                                                                                                                                                                                                            for(Object key: (Iterable)points.keySet()) {
                                                                                                                                                                                                                                String it = (String)key;
                                                                                                                                                                                                                                if(!BitmapUtils.areEqual(it, "A") && !BitmapUtils.areEqual(it, "B")) {
                                                                                                                                                                                                                                    extraLetters.add(key);
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                            for(String letter: (List<String>)ListUtils.sorted(extraLetters)) {
                                                                                                                                                                                                                                LatLng point = (LatLng)points.get(letter);
                                                                                                                                                                                                                                // Values in latLngByLetter are written by setPoint
                                                                                                                                                                                                                                // from its argument; getClass() stops on a null one.
                                                                                                                                                                                                                                point.getClass();
                                                                                                                                                                                                                                this.addDestinationView(letter, point, binding);
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                            // Add-destination, final-confirm, cancel, share,
                                                                                                                                                                                                                            // save-draft and fill-my-data buttons are wired,
                                                                                                                                                                                                                            // then the three section headers as actions 4 to 6.
                                                                                                                                                                                                                            binding.btnAddDestination.setOnClickListener(new OrderSheetButtonListener(binding, this));
                                                                                                                                                                                                                            binding.btnFinalConfirm.setOnClickListener(new OrderSheetButtonListener(this, binding, 1));
                                                                                                                                                                                                                            binding.btnCancelOrder.setOnClickListener(new OrderDialogClickListener(this, dialog, 1));
                                                                                                                                                                                                                            binding.btnShareWhatsapp.setOnClickListener(new ActionClickListener(this, 3));
                                                                                                                                                                                                                            binding.btnSaveDraft.setOnClickListener(new OrderDialogClickListener(this, dialog, 2));
                                                                                                                                                                                                                            binding.btnFillMyData.setOnClickListener(new OrderSheetButtonListener(this, binding, 2));
                                                                                                                                                                                                                            binding.btnFillMyDataB.setOnClickListener(new OrderSheetButtonListener(this, binding, 3));
                                                                                                                                                                                                                            binding.headerA.setOnClickListener(new ActionClickListener(this, 4));
                                                                                                                                                                                                                            headerB.setOnClickListener(new ActionClickListener(this, 5));
                                                                                                                                                                                                                            binding.headerFinal.setOnClickListener(new ActionClickListener(this, 6));
                                                                                                                                                                                                                            // B's section is made visible here when B already
                                                                                                                                                                                                                            // has a point.
                                                                                                                                                                                                                            if(points.containsKey("B")) {
                                                                                                                                                                                                                                headerB.setVisibility(0);
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                            // The route and totals are started before the dialog
                                                                                                                                                                                                                            // appears.
                                                                                                                                                                                                                            this.updateRoute();
                                                                                                                                                                                                                            dialog.show();
                                                                                                                                                                                                                            return;
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a view of layout_destinos_sheet is missing; the dialog is not shown.
        ErrorReporter.report("Missing required view with ID: " + inflate.getResources().getResourceName(v));
    }

    /**
     * Opens WhatsApp with text prefilled in a send link. A saved package choice is used while that
     * app is still installed. Otherwise the standard and Business apps are probed: none gives a
     * toast, one opens directly, and two bring up a chooser with a "Recordar mi elección" box.
     */
    public final void shareWhatsApp(String text) {
        String encoded;
        SharedPreferences prefs = this.getSharedPreferences("VeloxPrefs", 0);
        try {
            // An encoding failure leaves the text empty rather than dropping the share.
            encoded = URLEncoder.encode(text, "UTF-8");
        }
        catch(Exception e) {
            encoded = "";
        }
        String fullUrl = UrlBuilder.concat("https://api.whatsapp.com/send?phone=595900000000&text=", encoded);
        String savedPkg = prefs.getString("pref_whatsapp_package", null);
        // getPackageInfo throws NameNotFoundException when the package is not installed, which is
        // used here as the test.
        if(savedPkg != null) {
            try {
                this.getPackageManager().getPackageInfo(savedPkg, 0);
                this.openWhatsApp(fullUrl, savedPkg);
                return;
            }
            catch(PackageManager.NameNotFoundException e) {
            }
        }
        // Each installed app is kept as a (label, package) pair, the standard app first.
        ArrayList available = new ArrayList<>();
        try {
            this.getPackageManager().getPackageInfo("com.whatsapp", 0);
            available.add(new Pair("WhatsApp", "com.whatsapp"));
        }
        catch(PackageManager.NameNotFoundException e) {
        }
        try {
            this.getPackageManager().getPackageInfo("com.whatsapp.w4b", 0);
            available.add(new Pair("WhatsApp Business", "com.whatsapp.w4b"));
        }
        catch(PackageManager.NameNotFoundException e) {
        }
        switch(available.size()) {
            case 0: {
                Toast.makeText(this, "WhatsApp no está instalado", 0).show();
                return;
            }
            case 1: {
                this.openWhatsApp(fullUrl, ((String)((Pair)available.get(0)).getSecond()));
                return;
            }
            default: {
                // Labels are built in the same order as available, so a tapped index names the
                // matching package. RatingSubmitListener receives the pairs, the checkbox, the
                // prefs and the URL.
                ArrayList labels = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(available));
                int count = available.size();
                int index = 0;
                while(index < count) {
                    Object entry = available.get(index);
                    index++;
                    labels.add((String)((Pair)entry).getFirst());
                }
                String[] apps = (String[])labels.toArray(new String[0]);
                CheckBox checkBox = new CheckBox(this);
                checkBox.setText("Recordar mi elección");
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                DialogParams params = (DialogParams)builder.params;
                params.title = "Elige una aplicación";
                params.view = checkBox;
                CharSequence[] items = (CharSequence[])apps;
                RatingSubmitListener listener = new RatingSubmitListener(available, checkBox, prefs, this, fullUrl);
                params.items = items;
                params.onClickListener = listener;
                builder.show();
            }
        }
    }

    /**
     * Plays a raw sound once. MediaPlayer.create returns null when the resource cannot be played,
     * and any exception is swallowed, so a sound problem does not reach the caller.
     */
    public final void playSound(int resId) {
        try {
            MediaPlayer mp = MediaPlayer.create(this, resId);
            if(mp != null) {
                // The completion listener of kind 0 is given the player itself.
                mp.setOnCompletionListener(new MediaCompletionListener(mp, 0));
                mp.start();
            }
        }
        catch(Exception e) {
        }
    }

    /**
     * Puts a point on the map and into the order. It stores latLng for letter, replaces its
     * marker, writes the coordinates into the sheet if one is built and recomputes the route. The
     * point is stored before the map check, so callers need a ready map; without one the method
     * throws after storing.
     */
    public final void setPoint(String letter, LatLng latLng) {
        this.latLngByLetter.put(letter, latLng);
        Marker existing = (Marker)this.markersByLetter.get(letter);
        if(existing != null) {
            existing.remove();
        }
        GoogleMap googleMap = this.mMap;
        if(googleMap == null) {
            BitmapUtils.throwUninitialized("mMap");
            throw null;
        }
        // A is titled "Recogida" and any other letter "Entrega " plus the letter, for example
        // "Entrega C".
        String s = BitmapUtils.areEqual(letter, "A") ? "Recogida" : UrlBuilder.concat("Entrega ", letter);
        Marker marker = googleMap.addMarker(new MarkerOptions().position(latLng).title(s));
        if(marker != null) {
            this.markersByLetter.put(letter, marker);
            // The background request for this point, ExecuteRequestLambda kind 3, starts only when
            // addMarker returned a marker.
            CoroutineIntrinsics.launch(LifecycleOwnerKt.getLifecycleScope(this), DispatcherHolder.io, new ExecuteRequestLambda(this, latLng, letter, null, 3), 2);
        }
        // Without a sheet, only the map and the maps change; showOrderSheet later fills the fields
        // from them.
        OrderSummaryBinding binding = this.sheetBinding;
        if(binding == null) {
            return;
        }
        EditText etDestinoA = binding.etDestinoA;
        EditText etDestinoB = binding.etDestinoB;
        // Same "%.5f, %.5f" format the sheet uses, so an unchanged value is detected by string
        // comparison and not rewritten.
        String text = String.format(Locale.US, "%.5f, %.5f", latLng.latitude, latLng.longitude);
        // Suppresses the field watchers while the coordinates are written programmatically
        this.updatingFields = true;
        try {
            if(BitmapUtils.areEqual(letter, "A")) {
                if(!BitmapUtils.areEqual(etDestinoA.getText().toString(), text)) {
                    etDestinoA.setText(text);
                }
            }
            else if(BitmapUtils.areEqual(letter, "B")) {
                // B's section is shown once B has a point, as when the sheet is built.
                binding.headerB.setVisibility(0);
                if(!BitmapUtils.areEqual(etDestinoB.getText().toString(), text)) {
                    etDestinoB.setText(text);
                }
            }
            else if(!this.extraDestinationViews.containsKey(letter)) {
                this.addDestinationView(letter, latLng, binding);
            }
            else {
                DestinationViews dv = (DestinationViews)this.extraDestinationViews.get(letter);
                // String.valueOf of null gives "null", which never equals the coordinates. The
                // null case therefore reaches the second lookup, which skips it.
                if(!String.valueOf((dv == null ? null : dv.etDestino.getText())).equals(text)) {
                    DestinationViews viewsToUpdate = (DestinationViews)this.extraDestinationViews.get(letter);
                    if(viewsToUpdate != null) {
                        viewsToUpdate.etDestino.setText(text);
                    }
                }
            }
        }
        finally {
            this.updatingFields = false;
        }
        // Runs after the fields are updated, so the route starts from the new set of points.
        this.updateRoute();
    }

    /**
     * Address found for a point by reverse geocoding, on the main thread: stored for letter and
     * shown in that point's address field when the sheet has one (MapActionsContinuation kind 2).
     */
    public final void updateCoordinateField(String letter, String address) {
        new MapActionsContinuation(this, letter, address, null, 2).invoke(LifecycleOwnerKt.getLifecycleScope(this), null);
    }

    /**
     * Ties a form field to one per-letter map. It shows the stored value ("" when absent), sets a
     * focus listener of kind 1, then adds a TextWatcherAdapter of kind 0 holding the letter and
     * the map. The watcher is added after setText, so the initial fill does not reach it. Each
     * call adds another watcher, and the callers shown bind freshly inflated views.
     */
    public final void bindEditText(EditText field, String letter, Map source) {
        String value = (String)source.get(letter);
        if(value == null) {
            value = "";
        }
        field.setText(value);
        field.setOnFocusChangeListener(new EditTextFocusListener(this, letter, field, 1));
        field.addTextChangedListener(new TextWatcherAdapter(letter, 0, source));
    }

    /**
     * Wiring for a coordinate field: a focus listener of kind 0 and a TextWatcherAdapter of kind 1
     * holding the letter and this activity. The field's text is not touched here.
     */
    public final void bindFocusWatcher(EditText editText, String letter) {
        editText.setOnFocusChangeListener(new EditTextFocusListener(this, letter, editText, 0));
        editText.addTextChangedListener(new TextWatcherAdapter(letter, 1, this));
    }

    /**
     * Shows message in a bubble next to anchorView, replacing any tooltip already on screen.
     */
    public final void showTooltip(View anchorView, String message) {
        if(this.tooltipWindow != null) {
            this.tooltipWindow.dismiss();
        }
        LayoutInflater inflater = (LayoutInflater)this.getSystemService("layout_inflater");
        inflater.getClass();
        View view = inflater.inflate(R.layout.layout_tooltip_bubble, null);
        ((TextView)view.findViewById(R.id.tv_tooltip_message)).setText(message);
        // -2 is WRAP_CONTENT for both sizes. The transparent background together with
        // outside-touchable lets a touch outside the popup close it.
        PopupWindow popupWindow = new PopupWindow(view, -2, -2);
        popupWindow.setElevation(10.0f);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Placement runs from the anchor's message queue, after the anchor has been laid out;
        // PopupPositioner kind 8 receives the popup and the anchor.
        anchorView.post(new PopupPositioner(this, popupWindow, anchorView, 8));
        this.tooltipWindow = popupWindow;
    }

    /**
     * Asks whether latLng is the pickup or a delivery point. LocationTypeListener kind 2 gets the
     * point and the tapped index: 0 for "Lugar de Recogida (A)" and 1 for "Lugar de Entrega".
     */
    public final void askLocationType(LatLng latLng) {
        String[] opciones = new String[]{"Lugar de Recogida (A)", "Lugar de Entrega"};
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        DialogParams params = (DialogParams)builder.params;
        params.title = "¿Qué tipo de ubicación es?";
        CharSequence[] items = (CharSequence[])opciones;
        LocationTypeListener listener = new LocationTypeListener(this, latLng, 2);
        params.items = items;
        params.onClickListener = listener;
        builder.show();
    }
}
