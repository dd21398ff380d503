/*
 * Holder of the tracking panel's views, plus a bind factory that looks each child up by id under
 * the panel root. bind checks the views in a fixed order and stops at the first missing one. When
 * all are found, the root view itself is stored as root, cast to LinearLayout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.example.velox.R;

/**
 * Views of the active-order tracking panel (layout layout_order_panel, included in activity_main
 * as layout_order_panel): the order's title and status, and the driver's photo, name and vehicle.
 */
public final class OrderPanelBinding {
    public final LinearLayout root;
    public final TextView driverName;
    public final TextView orderStatus;
    public final TextView orderTitle;
    public final ImageView profilePhoto;
    public final TextView vehicleInfo;

    public OrderPanelBinding(LinearLayout root, TextView driverName, TextView orderStatus,
            TextView orderTitle, ImageView profilePhoto, TextView vehicleInfo) {
        this.root = root;
        this.driverName = driverName;
        this.orderStatus = orderStatus;
        this.orderTitle = orderTitle;
        this.profilePhoto = profilePhoto;
        this.vehicleInfo = vehicleInfo;
    }

    /** Binds the panel's root view; a missing child view throws with its id name. */
    public static OrderPanelBinding bind(View rootView) {
        // id always holds the id currently being looked up, so after a failed lookup it still
        // names the missing view when control falls through to the throw. Example: with
        // driver_name and order_status found but order_title absent, id is R.id.order_title and
        // the message names order_title.
        int id = R.id.driver_name;
        TextView driverName = ViewBindings.findChildViewById(rootView, id);
        if (driverName != null) {
            id = R.id.order_status;
            TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
            if (orderStatus != null) {
                id = R.id.order_title;
                TextView orderTitle = ViewBindings.findChildViewById(rootView, id);
                if (orderTitle != null) {
                    id = R.id.profile_photo;
                    ImageView profilePhoto = ViewBindings.findChildViewById(rootView, id);
                    if (profilePhoto != null) {
                        id = R.id.vehicle_info;
                        TextView vehicleInfo = ViewBindings.findChildViewById(rootView, id);
                        if (vehicleInfo != null) {
                            // The cast throws ClassCastException if the panel's root is not a
                            // LinearLayout.
                            return new OrderPanelBinding((LinearLayout) rootView, driverName, orderStatus,
                                    orderTitle, profilePhoto, vehicleInfo);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, since every successful path returns
        // earlier.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
