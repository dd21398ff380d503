/*
 * Robolectric tests of the order sheet on the main screen: opening and expanding it, adding
 * destination blocks up to a cap, and contact fields that write into the activity's per-letter
 * maps. setUp resets the rig and starts the screen with the sheet already open, keeping its
 * binding in sheet. After a cancel the activity builds a new sheetDialog and sheetBinding. Later
 * steps must then read them again from activity, not from the saved field.
 */
package com.example.velox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.ActionClickListener;
import unnamed.DestinationViews;
import unnamed.OrderSummaryBinding;
import unnamed.SheetDialog;

/** J3 the order sheet, J9 adding stops, J10 contact fields and "fill my data". */
@RunWith(RobolectricTestRunner.class)
public class OrderSheetTest {
    private MainActivity activity;
    /**
     * Binding of the sheet opened in setUp; it no longer matches the screen once an order is
     * cancelled and a new sheet is built.
     */
    private OrderSummaryBinding sheet;

    @Before
    public void setUp() {
        MainScreenRig.reset();
        activity = MainScreenRig.startWithSheet();
        sheet = activity.sheetBinding;
    }

    @Test
    public void startOrderOpensTheSheetAndOkExpandsIt() {
        SheetDialog dialog = activity.sheetDialog;
        assertTrue(dialog.isShowing());
        // The content root must be a NestedScrollView, and the service radio group must be
        // findable through the dialog itself.
        assertTrue(sheet.root instanceof NestedScrollView);
        assertTrue(dialog.findViewById(R.id.rg_servicio) != null);
        assertEquals("OK", activity.binding.btnConfirmOrder.getText().toString());

        // The sheet is collapsed first so the expand is visible; pressing OK on an open order
        // expands it and confirms the location with a toast.
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
        activity.binding.btnConfirmOrder.performClick();
        TestSupport.idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, dialog.getBehavior().getState());
        assertTrue(MainScreenRig.toast("✅ Ubicación confirmada"));

        // After a cancelled order the button starts a new one with a new sheet.
        sheet.btnCancelOrder.performClick();
        TestSupport.idle();
        assertEquals("Iniciar Pedido", activity.binding.btnConfirmOrder.getText().toString());
        activity.binding.btnConfirmOrder.performClick();
        TestSupport.idle();
        assertTrue(activity.sheetDialog.isShowing());
        // A different dialog object proves the cancelled sheet is not reused.
        assertNotSame(dialog, activity.sheetDialog);

        // An action without a case of its own does the same as "Iniciar Pedido".
        activity.sheetDialog.dismiss();
        // The listener is handed a null view, so its default path must work without one.
        new ActionClickListener(activity, 13).onClick(null);
        TestSupport.idle();
        assertTrue(activity.sheetDialog.isShowing());
    }

    @Test
    public void addDestinationRevealsBThenAddsBlocksUpToL() {
        // B's block is in the layout but hidden until the first add; later adds inflate new blocks
        // into destinosContainer.
        assertEquals(View.GONE, sheet.headerB.getVisibility());
        sheet.btnAddDestination.performClick();
        assertEquals(View.VISIBLE, sheet.headerB.getVisibility());
        assertEquals(View.VISIBLE, sheet.formContainerB.getVisibility());
        // Ten more adds create C through L, exactly ten letters, so the container holds 10
        // children; an eleventh add is refused with a toast and the count stays 10.
        for (int i = 0; i < 10; i++) {
            sheet.btnAddDestination.performClick();
        }
        assertEquals(10, sheet.destinosContainer.getChildCount());
        assertTrue(activity.extraDestinationViews.containsKey("L"));
        sheet.btnAddDestination.performClick();
        assertTrue(MainScreenRig.toast("⚠️ No se pueden agregar más destinos"));
        assertEquals(10, sheet.destinosContainer.getChildCount());

        // The next order starts again at B.
        sheet.btnCancelOrder.performClick();
        activity.binding.btnConfirmOrder.performClick();
        // The first add on the new order shows B again, so the letter sequence resets with the
        // sheet.
        activity.sheetBinding.btnAddDestination.performClick();
        assertEquals(View.VISIBLE, activity.sheetBinding.headerB.getVisibility());
    }

    @Test
    public void contactFieldsKeepTheirValuesAndFillMyDataUsesTheClientsOwn() {
        sheet.etNombreA.setText("Luis");
        sheet.etObsB.setText("Timbre roto");
        sheet.btnAddDestination.performClick();
        sheet.btnAddDestination.performClick();
        // Added blocks are kept by letter in extraDestinationViews, so C's phone field can be
        // typed into directly.
        DestinationViews c = (DestinationViews) activity.extraDestinationViews.get("C");
        c.etTelefono.setText("0982");
        // Typing into any field, fixed or added, updates the matching ByLetter map with no further
        // step.
        assertEquals("Luis", activity.nameByLetter.get("A"));
        assertEquals("Timbre roto", activity.observationByLetter.get("B"));
        assertEquals("0982", activity.phoneByLetter.get("C"));

        sheet.etDirB.setText("Mi casa");
        TestSupport.prefs("VeloxPrefs").edit().putString("phone", "0981").putString("business_name", "Tienda")
                .putString("address", "Calle 1").commit();
        // The name Ana is not among the prefs written here, so it comes from the client the rig
        // sets up; phone, business and address come from the prefs just committed.
        sheet.btnFillMyData.performClick();
        assertEquals("Ana", sheet.etNombreA.getText().toString());
        assertEquals("0981", sheet.etTelA.getText().toString());
        assertEquals("Tienda", activity.comercioByLetter.get("A"));
        assertEquals("Calle 1", activity.addressByLetter.get("A"));
        // With the stored address removed, filling B must leave the already typed Mi casa
        // untouched while still setting the name.
        TestSupport.prefs("VeloxPrefs").edit().remove("address").commit();
        sheet.btnFillMyDataB.performClick();
        assertEquals("Ana", activity.nameByLetter.get("B"));
        assertEquals("Mi casa", sheet.etDirB.getText().toString());

        // A contact field taking focus expands the sheet above the keyboard.
        activity.sheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
        c.etNombre.requestFocus();
        TestSupport.idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.sheetDialog.getBehavior().getState());
    }
}
