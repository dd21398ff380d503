/*
 * The constructor only stores the three header views. It looks nothing up and checks nothing, and
 * the fields never change afterwards.
 */
package unnamed;

import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of the navigation drawer's header (layout nav_header_main): the client's photo, id and
 * name with rating, found and checked by MainActivity.onCreate.
 */
public final class NavHeaderBinding {
    public final ShapeableImageView ivNavProfile;
    public final TextView tvNavId;
    public final TextView tvNavName;

    public NavHeaderBinding(ShapeableImageView ivNavProfile, TextView tvNavId, TextView tvNavName) {
        this.ivNavProfile = ivNavProfile;
        this.tvNavId = tvNavId;
        this.tvNavName = tvNavName;
    }
}
