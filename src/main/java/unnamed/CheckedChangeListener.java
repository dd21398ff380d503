/*
 * Handles both order-sheet radio groups and picks its behavior by mode. For the service group it
 * records the service name on the activity, shows the helper box only for Mudanza, and writes a
 * pricing note from PricingConstants. It then recomputes the totals. For the payment group it only
 * records the method name.
 */
package unnamed;

import android.widget.RadioGroup;

import com.example.velox.MainActivity;
import com.example.velox.R;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Order-sheet radio groups: mode 0 is the service (rg_servicio), mode 1 the payment method
 * (rg_pago).
 */
public final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final MainActivity activity;
    public final OrderSummaryBinding binding;
    public final int mode;

    public CheckedChangeListener(MainActivity mainActivity, OrderSummaryBinding binding, int mode) {
        this.activity = mainActivity;
        this.binding = binding;
        this.mode = mode;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        MainActivity activity = this.activity;
        OrderSummaryBinding binding = this.binding;
        if (this.mode == 0) {
            // The service names are the ones updateTotals prices; anything else is Delivery.
            String service;
            int baseKm;
            int base;
            int perKm;
            // Only the small-freight and moving buttons are matched. Every other id, including -1
            // when the group is cleared, falls through to Delivery pricing.
            if (checkedId == R.id.rb_flete_pequeno) {
                service = "Flete Pequeño";
                baseKm = PricingConstants.fleteBaseKm;
                base = PricingConstants.fleteBase;
                perKm = PricingConstants.fletePerKm;
            } else if (checkedId == R.id.rb_mudanza) {
                service = "Mudanza";
                baseKm = PricingConstants.mudanzaBaseKm;
                base = PricingConstants.mudanzaBase;
                perKm = PricingConstants.mudanzaPerKm;
            } else {
                service = "Delivery";
                baseKm = PricingConstants.deliveryBaseKm;
                base = PricingConstants.deliveryBase;
                perKm = PricingConstants.deliveryPerKm;
            }
            activity.serviceType = service;
            // The helper is offered, and priced, only for Mudanza.
            binding.cbAyudante.setVisibility(service.equals("Mudanza") ? 0 : 8);
            NumberFormat fmt = NumberFormat.getInstance(new Locale("es", "PY"));
            // base and perKm go through the es-PY number format, but baseKm is concatenated as a
            // plain int.
            binding.tvNotaServicio.setText(service + ": " + fmt.format(base) + " Gs hasta " + baseKm + " km, luego "
                    + fmt.format(perKm) + " Gs por km");
            activity.updateTotals();
        } else {
            // No totals are recomputed for payment. An unmatched id, such as -1 on clear, stores
            // an empty string.
            if (checkedId == R.id.rb_efectivo) {
                activity.paymentMethod = "Efectivo";
            } else if (checkedId == R.id.rb_tarjeta) {
                activity.paymentMethod = "Tarjeta";
            } else if (checkedId == R.id.rb_transferencia) {
                activity.paymentMethod = "Transferencia";
            } else {
                activity.paymentMethod = "";
            }
        }
    }
}
