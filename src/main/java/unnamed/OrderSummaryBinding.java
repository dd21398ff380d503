/*
 * Holds one direct reference to each view of the order sheet, so code that fills, reads or wires
 * the form reaches a view through a field instead of looking it up again. The constructor only
 * copies each argument into the field of the same name. All fields are public and final, so a
 * binding stays fixed for the sheet it was built for. Pickup and delivery views come in matching A
 * and B pairs, and header, form container and toggle icon come in A, B and Final triples.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the order sheet (layout layout_destinos_sheet, root NestedScrollView), found and checked
 * by MainActivity.showOrderSheet: pickup A, delivery B and the extra stops' container, the service,
 * payment and price options, and the sheet's buttons.
 */
public final class OrderSummaryBinding {
    /**
     * The sheet's outer scroll view; the other views are passed in separately and stored alongside
     * it, not derived from it here.
     */
    public final NestedScrollView root;
    public final MaterialButton btnAddDestination;
    public final MaterialButton btnCancelOrder;
    public final MaterialButton btnFillMyData;
    /**
     * The pickup-side fill button has no suffix while the delivery-side one ends in B, unlike the
     * other pairs, which all end in A or B.
     */
    public final MaterialButton btnFillMyDataB;
    public final MaterialButton btnFinalConfirm;
    /**
     * GPS and my-location buttons exist once per side, so a handler change usually has to be made
     * for both A and B.
     */
    public final ImageButton btnGpsA;
    public final ImageButton btnGpsB;
    public final ImageButton btnMyLocationA;
    public final ImageButton btnMyLocationB;
    public final MaterialButton btnSaveDraft;
    public final ImageButton btnShareWhatsapp;
    public final CheckBox cbAyudante;
    public final CheckBox cbIdaVuelta;
    /**
     * The only container for stops beyond A and B; the views inside it are not fields of this
     * binding.
     */
    public final LinearLayout destinosContainer;
    public final EditText etComercioA;
    public final EditText etComercioB;
    public final EditText etDestinoA;
    public final EditText etDestinoB;
    public final EditText etDirA;
    public final EditText etDirB;
    public final EditText etNombreA;
    public final EditText etNombreB;
    public final EditText etObsA;
    public final EditText etObsB;
    /**
     * etPropina is the only input without a side; every other EditText here exists once for the
     * pickup and once for the delivery.
     */
    public final EditText etPropina;
    public final EditText etRefA;
    public final EditText etRefB;
    public final EditText etTelA;
    public final EditText etTelB;
    /**
     * formContainer, header and ivToggle fields come in aligned A, B and Final sets, so the same
     * letter ties a header to its form and icon.
     */
    public final LinearLayout formContainerA;
    public final LinearLayout formContainerB;
    public final LinearLayout formContainerFinal;
    public final LinearLayout headerA;
    public final LinearLayout headerB;
    public final LinearLayout headerFinal;
    public final ImageView ivToggleA;
    public final ImageView ivToggleB;
    public final ImageView ivToggleFinal;
    public final RadioButton rbDelivery;
    public final RadioButton rbEfectivo;
    public final RadioButton rbFletePequeno;
    public final RadioButton rbMudanza;
    public final RadioButton rbTarjeta;
    public final RadioButton rbTransferencia;
    /**
     * Both the radio groups and their individual buttons are kept, so callers can ask a group for
     * its checked id or test one button directly.
     */
    public final RadioGroup rgPago;
    public final RadioGroup rgServicio;
    /**
     * Output views for cost, distance and status text; tvCostoB is the only one tied to a side.
     */
    public final TextView tvCostoB;
    public final TextView tvDistanciaTotal;
    public final TextView tvLoadingRoute;
    public final TextView tvNotaServicio;
    public final TextView tvTotalCost;

    /**
     * Arguments are taken in field order and stored without checks, so a null passed in stays null
     * in the field. Many arguments share a type, such as the fifteen EditTexts, so two swapped in
     * a call still compile and bind the wrong view.
     */
    public OrderSummaryBinding(NestedScrollView root, MaterialButton btnAddDestination,
            MaterialButton btnCancelOrder, MaterialButton btnFillMyData, MaterialButton btnFillMyDataB,
            MaterialButton btnFinalConfirm, ImageButton btnGpsA, ImageButton btnGpsB,
            ImageButton btnMyLocationA, ImageButton btnMyLocationB, MaterialButton btnSaveDraft,
            ImageButton btnShareWhatsapp, CheckBox cbAyudante, CheckBox cbIdaVuelta,
            LinearLayout destinosContainer, EditText etComercioA, EditText etComercioB, EditText etDestinoA,
            EditText etDestinoB, EditText etDirA, EditText etDirB, EditText etNombreA, EditText etNombreB,
            EditText etObsA, EditText etObsB, EditText etPropina, EditText etRefA, EditText etRefB,
            EditText etTelA, EditText etTelB, LinearLayout formContainerA, LinearLayout formContainerB,
            LinearLayout formContainerFinal, LinearLayout headerA, LinearLayout headerB,
            LinearLayout headerFinal, ImageView ivToggleA, ImageView ivToggleB, ImageView ivToggleFinal,
            RadioButton rbDelivery, RadioButton rbEfectivo, RadioButton rbFletePequeno,
            RadioButton rbMudanza, RadioButton rbTarjeta, RadioButton rbTransferencia, RadioGroup rgPago,
            RadioGroup rgServicio, TextView tvCostoB, TextView tvDistanciaTotal, TextView tvLoadingRoute,
            TextView tvNotaServicio, TextView tvTotalCost) {
        this.root = root;
        this.btnAddDestination = btnAddDestination;
        this.btnCancelOrder = btnCancelOrder;
        this.btnFillMyData = btnFillMyData;
        this.btnFillMyDataB = btnFillMyDataB;
        this.btnFinalConfirm = btnFinalConfirm;
        this.btnGpsA = btnGpsA;
        this.btnGpsB = btnGpsB;
        this.btnMyLocationA = btnMyLocationA;
        this.btnMyLocationB = btnMyLocationB;
        this.btnSaveDraft = btnSaveDraft;
        this.btnShareWhatsapp = btnShareWhatsapp;
        this.cbAyudante = cbAyudante;
        this.cbIdaVuelta = cbIdaVuelta;
        this.destinosContainer = destinosContainer;
        this.etComercioA = etComercioA;
        this.etComercioB = etComercioB;
        this.etDestinoA = etDestinoA;
        this.etDestinoB = etDestinoB;
        this.etDirA = etDirA;
        this.etDirB = etDirB;
        this.etNombreA = etNombreA;
        this.etNombreB = etNombreB;
        this.etObsA = etObsA;
        this.etObsB = etObsB;
        this.etPropina = etPropina;
        this.etRefA = etRefA;
        this.etRefB = etRefB;
        this.etTelA = etTelA;
        this.etTelB = etTelB;
        this.formContainerA = formContainerA;
        this.formContainerB = formContainerB;
        this.formContainerFinal = formContainerFinal;
        this.headerA = headerA;
        this.headerB = headerB;
        this.headerFinal = headerFinal;
        this.ivToggleA = ivToggleA;
        this.ivToggleB = ivToggleB;
        this.ivToggleFinal = ivToggleFinal;
        this.rbDelivery = rbDelivery;
        this.rbEfectivo = rbEfectivo;
        this.rbFletePequeno = rbFletePequeno;
        this.rbMudanza = rbMudanza;
        this.rbTarjeta = rbTarjeta;
        this.rbTransferencia = rbTransferencia;
        this.rgPago = rgPago;
        this.rgServicio = rgServicio;
        this.tvCostoB = tvCostoB;
        this.tvDistanciaTotal = tvDistanciaTotal;
        this.tvLoadingRoute = tvLoadingRoute;
        this.tvNotaServicio = tvNotaServicio;
        this.tvTotalCost = tvTotalCost;
    }
}
