/*
 * Coroutine body for five MainActivity tasks, chosen by kind. Kind 0 clears the route after a
 * Google error status. Kind 1 places a coordinate from a reference, asks for its type or defers
 * it. Kind 2 stores an address for a point letter and shows it. Kind 3 reads a "conductores"
 * document into a MutableState. Any other kind shows a driver rating dialog. invoke builds a fresh
 * copy through create and runs invokeSuspend once; with no suspension points, each branch runs
 * straight through.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import com.example.velox.MainActivity;
import com.example.velox.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import org.json.JSONObject;

public final class MapActionsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * kind selects the branch in create, invoke and invokeSuspend; owner, payload and extra carry
     * that branch's arguments, with the types given by the casts in create.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    /**
     * Fixes kind 1 and takes the location reference first, so it is stored in payload while the
     * activity goes to owner.
     */
    public MapActionsContinuation(Ref.ObjectRef locationRef, MainActivity mainActivity, String pointType, Continuation completion) {
        // Arity 2 matches Function2: the coroutine scope and the completion continuation.
        super(2, completion);
        this.kind = 1;
        this.payload = locationRef;
        this.owner = mainActivity;
        this.extra = pointType;
    }

    /**
     * The argument types must match the casts for this kind in create, or copying throws
     * ClassCastException.
     */
    public MapActionsContinuation(Object owner, Object payload, Object extra, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Ignores the scope argument and rebuilds an instance from the same three fields and the
        // same branch.
        switch (this.kind) {
            case 0:
                return new MapActionsContinuation((MainActivity) this.owner, (OrderSummaryBinding) this.payload, (JSONObject) this.extra, completion, 0);
            case 1:
                return new MapActionsContinuation((Ref.ObjectRef) this.payload, (MainActivity) this.owner, (String) this.extra, completion);
            case 2:
                return new MapActionsContinuation((MainActivity) this.owner, (String) this.payload, (String) this.extra, completion, 2);
            case 3:
                return new MapActionsContinuation((FirebaseFirestore) this.owner, (String) this.payload, (MutableState) this.extra, completion, 3);
            default:
                // Any kind outside 0 to 3 is rebuilt as kind 4, which still reaches the default
                // branch, so behaviour is unchanged.
                return new MapActionsContinuation((Context) this.owner, (String) this.payload, (Map) this.extra, completion, 4);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every kind runs a new copy, not this instance; all kinds but 2 discard the result and
        // return Unit.
        switch (this.kind) {
            case 0: {
                MapActionsContinuation continuation = (MapActionsContinuation) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                continuation.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                MapActionsContinuation continuation = (MapActionsContinuation) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                continuation.invokeSuspend(unit);
                return unit;
            }
            case 2:
                // Returns whatever invokeSuspend gives back, which is null when kind 2 finds no
                // view for the letter.
                return ((MapActionsContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 3: {
                MapActionsContinuation continuation = (MapActionsContinuation) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                continuation.invokeSuspend(unit);
                return unit;
            }
            default: {
                MapActionsContinuation continuation = (MapActionsContinuation) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                continuation.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0: {
                // Rethrows if the resumed value is a failure result, before any work is done.
                ResultKt.throwOnFailure(obj);
                MainActivity mainActivity = (MainActivity) this.owner;
                // Zeroing the distance and clearing the segments before updateTotals makes the
                // totals reflect no route.
                mainActivity.distanceKm = 0.0d;
                mainActivity.routeSegments.clear();
                ((OrderSummaryBinding) this.payload).tvLoadingRoute.setVisibility(8);
                // optString yields an empty string when "status" is absent, so the toast still
                // shows; 0 is the short toast length.
                Toast.makeText(mainActivity, "Error Google: " + ((JSONObject) this.extra).optString("status"), 0).show();
                mainActivity.updateTotals();
                return Unit.INSTANCE;
            }
            case 1: {
                ResultKt.throwOnFailure(obj);
                Ref.ObjectRef locationRef = (Ref.ObjectRef) this.payload;
                Object location = locationRef.element;
                String pointType = (String) this.extra;
                MainActivity mainActivity = (MainActivity) this.owner;
                // A null element means no coordinates were found, which leads to the long warning
                // toast below.
                if (location != null) {
                    if (mainActivity.mMap != null) {
                        // "QUERY_TYPE" is a sentinel asking the user to choose the point type
                        // rather than a real point key.
                        if (BitmapUtils.areEqual(pointType, "QUERY_TYPE")) {
                            mainActivity.askLocationType((LatLng) locationRef.element);
                            break;
                        } else {
                            // The order sheet is opened only when no binding exists yet, before
                            // the point is set.
                            if (mainActivity.sheetBinding == null) {
                                mainActivity.showOrderSheet();
                            }
                            mainActivity.setPoint(pointType, (LatLng) locationRef.element);
                            mainActivity.playSound(R.raw.alerta2);
                            BottomSheetDialog bottomSheetDialog = mainActivity.sheetDialog;
                            if (bottomSheetDialog != null) {
                                BottomSheetBehavior behavior = bottomSheetDialog.getBehavior();
                                if (behavior != null) {
                                    // State 3 is the expanded state, so the sheet opens fully to
                                    // show the new point.
                                    behavior.setState(3);
                                }
                            }
                            Toast.makeText(mainActivity, "📍 Ubicación agregada al punto " + pointType, 0).show();
                            break;
                        }
                    } else if (BitmapUtils.areEqual(pointType, "QUERY_TYPE")) {
                        // The type is asked now (the dialog needs no map); the chosen point then
                        // waits for the map, and "QUERY_TYPE" never becomes a point key.
                        mainActivity.askLocationType((LatLng) location);
                        break;
                    } else {
                        // The map is not ready yet; remember the location for later.
                        mainActivity.pendingLocation = (LatLng) location;
                        // Only the latest deferral is kept: a second call before the map is ready
                        // overwrites both pending fields.
                        mainActivity.pendingLocationType = pointType;
                        break;
                    }
                } else {
                    Toast.makeText(mainActivity, "⚠️ No se pudieron extraer las coordenadas del enlace. Intentá pegar directamente las coordenadas (lat, lon).", 1).show();
                    break;
                }
            }
            case 2: {
                ResultKt.throwOnFailure(obj);
                MainActivity mainActivity = (MainActivity) this.owner;
                Map map = mainActivity.addressByLetter;
                String letter = (String) this.payload;
                String address = (String) this.extra;
                // The address is stored before any view update, so it is kept even when no
                // matching field is shown.
                map.put(letter, address);
                // A and B fill fixed fields in the sheet; any other letter is looked up among the
                // extra destination views.
                if (BitmapUtils.areEqual(letter, "A")) {
                    OrderSummaryBinding orderSummaryBinding = mainActivity.sheetBinding;
                    if (orderSummaryBinding != null) {
                        orderSummaryBinding.etDirA.setText(address);
                        break;
                    }
                } else if (BitmapUtils.areEqual(letter, "B")) {
                    OrderSummaryBinding orderSummaryBinding = mainActivity.sheetBinding;
                    if (orderSummaryBinding != null) {
                        orderSummaryBinding.etDirB.setText(address);
                        break;
                    }
                } else {
                    DestinationViews destinationViews = (DestinationViews) mainActivity.extraDestinationViews.get(letter);
                    if (destinationViews != null) {
                        destinationViews.etDireccion.setText(address);
                        break;
                    }
                }
                // Reached only when the target view or binding is missing; this branch then
                // returns null instead of Unit.
                return null;
            }
            case 3: {
                ResultKt.throwOnFailure(obj);
                // Only starts the read: the coroutine returns before the document arrives, and the
                // state changes later in the success listener.
                Task task = ((FirebaseFirestore) this.owner).collection("conductores").document((String) this.payload).get();
                MutableState mutableState = (MutableState) this.extra;
                task.addOnSuccessListener(new ListenerAdapter(new StateUpdateCallback(mutableState, 1), 18));
                break;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                Context context = (Context) this.owner;
                String tripId = (String) this.payload;
                Object driverIdValue = ((Map) this.extra).get("driverId");
                String driverId;
                // A missing or null driverId becomes an empty string, so the dialog listener never
                // receives null.
                if (driverIdValue == null || (driverId = driverIdValue.toString()) == null) {
                    driverId = "";
                }
                RatingBar ratingBar = new RatingBar(context);
                // Five stars, starting at a full rating, moving in whole-star steps.
                ratingBar.setNumStars(5);
                ratingBar.setRating(5.0f);
                ratingBar.setStepSize(1.0f);
                ratingBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FFD700")));
                ratingBar.setSecondaryProgressTintList(ColorStateList.valueOf(Color.parseColor("#FFD700")));
                ratingBar.setProgressBackgroundTintList(ColorStateList.valueOf(-3355444));
                // -2 is wrap-content for both width and height.
                ratingBar.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                LinearLayout linearLayout = new LinearLayout(context);
                // Orientation 1 is vertical and gravity 1 centres horizontally, putting the bar in
                // the middle.
                linearLayout.setOrientation(1);
                linearLayout.setGravity(1);
                linearLayout.setPadding(50, 40, 50, 10);
                linearLayout.addView(ratingBar);
                // Not cancelable, so the dialog closes only through "Enviar", whose listener
                // receives the bar, trip id, driver id and context.
                AlertDialog dialog = new AlertDialog.Builder(context).setTitle("Calificar al Conductor").setMessage("¿Qué te pareció el servicio de Zunvia?").setView(linearLayout).setCancelable(false).setPositiveButton("Enviar", new RatingDialogListener(ratingBar, tripId, driverId, context)).create();
                dialog.show();
                // The positive button (-1) is looked up only after show(), because an
                // AlertDialog's buttons are created when it is shown.
                dialog.getButton(-1).setTextColor(Color.parseColor("#EF0606"));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
