/*
 * Holds the views of one extra destination block, so MainActivity can reach them by the stop's
 * letter without looking them up again. All fields are final and set once in the constructor. The
 * holder does no checking of its own, so each reference is exactly what the caller passed.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one extra delivery block (layout item_destino_dinamico), found and checked by
 * MainActivity.addDestinationView and kept in extraDestinationViews under the stop's letter.
 */
public final class DestinationViews {
    public final LinearLayout root;
    public final ImageButton btnGps;
    public final ImageButton btnMyLoc;
    public final ImageButton btnRemove;
    public final EditText etComercio;
    public final EditText etDestino;
    public final EditText etDireccion;
    public final EditText etNombre;
    public final EditText etObservaciones;
    public final EditText etReferencia;
    public final EditText etTelefono;
    public final LinearLayout formContainer;
    public final LinearLayout header;
    public final ImageView ivToggle;
    public final TextView tvCosto;

    public DestinationViews(LinearLayout root, ImageButton btnGps, ImageButton btnMyLoc, ImageButton btnRemove,
            EditText etComercio, EditText etDestino, EditText etDireccion, EditText etNombre,
            EditText etObservaciones, EditText etReferencia, EditText etTelefono, LinearLayout formContainer,
            LinearLayout header, ImageView ivToggle, TextView tvCosto) {
        // After root, the parameters follow the alphabetical order of the field names, not their
        // places in the layout. Several share a type, such as the seven EditText fields, so two
        // swapped arguments still compile and only show up as wrong views at run time.
        this.root = root;
        this.btnGps = btnGps;
        this.btnMyLoc = btnMyLoc;
        this.btnRemove = btnRemove;
        this.etComercio = etComercio;
        this.etDestino = etDestino;
        this.etDireccion = etDireccion;
        this.etNombre = etNombre;
        this.etObservaciones = etObservaciones;
        this.etReferencia = etReferencia;
        this.etTelefono = etTelefono;
        this.formContainer = formContainer;
        this.header = header;
        this.ivToggle = ivToggle;
        this.tvCosto = tvCosto;
    }
}
