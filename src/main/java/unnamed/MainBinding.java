/*
 * Gives MainActivity typed fields for the views of the map screen instead of repeated lookups; the
 * constructor only assigns, with no checks. The tracking panel is held as its own
 * OrderPanelBinding, so its views are reached one level down through layoutOrderPanel.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

/**
 * Views of the main map screen (layout activity_main, root DrawerLayout), found and checked by
 * MainActivity.onCreate. layoutOrderPanel is the included tracking panel (layout_order_panel).
 */
public final class MainBinding {
    public final DrawerLayout root;
    public final MaterialButton btnConfirmOrder;
    /**
     * An ImageButton, unlike the MaterialButton and FloatingActionButton fields, so Material
     * button methods are not available on it.
     */
    public final ImageButton btnOpenDrawer;
    public final DrawerLayout drawerLayout;
    public final FloatingActionButton fabMyLocation;
    public final LinearLayout layoutActiveOrdersTabs;
    public final OrderPanelBinding layoutOrderPanel;
    public final NavigationView navView;
    public final ScrollView scrollActiveOrders;
    public final TextView tvMenuBadge;

    /**
     * Ten parameters in field order. root and drawerLayout are both DrawerLayouts, so swapping
     * them passes type checks and leaves each field holding the other's view.
     */
    public MainBinding(DrawerLayout root, MaterialButton btnConfirmOrder, ImageButton btnOpenDrawer,
            DrawerLayout drawerLayout, FloatingActionButton fabMyLocation, LinearLayout layoutActiveOrdersTabs,
            OrderPanelBinding layoutOrderPanel, NavigationView navView, ScrollView scrollActiveOrders,
            TextView tvMenuBadge) {
        this.root = root;
        this.btnConfirmOrder = btnConfirmOrder;
        this.btnOpenDrawer = btnOpenDrawer;
        this.drawerLayout = drawerLayout;
        this.fabMyLocation = fabMyLocation;
        this.layoutActiveOrdersTabs = layoutActiveOrdersTabs;
        this.layoutOrderPanel = layoutOrderPanel;
        this.navView = navView;
        this.scrollActiveOrders = scrollActiveOrders;
        this.tvMenuBadge = tvMenuBadge;
    }
}
