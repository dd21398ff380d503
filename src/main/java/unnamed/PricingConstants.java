/*
 * Pricing parameters are mutable statics shared by every reader, so an update from the config
 * document takes effect everywhere without being passed around.
 */
package unnamed;

/**
 * Prices of the three services, in guaraníes, with distances in km. These plain values are the
 * defaults: the live config/prices document overwrites them (SnapshotListener kind 2), and when
 * that document is absent they are written to it as its first content.
 */
public final class PricingConstants {
    /** Delivery: flat price up to deliveryBaseKm, past it every (rounded) km at deliveryPerKm. */
    public static int deliveryBaseKm = 3;
    public static int deliveryBase = 10000;
    public static int deliveryPerKm = 3500;
    /** Fee for every delivery stop before the last one. */
    public static int deliveryExtraStop = 5000;
    /**
     * Flete and Mudanza use the same four parameters as delivery: base km, flat base, per-km price
     * and extra-stop fee.
     */
    public static int fleteBaseKm = 5;
    public static int fleteBase = 50000;
    public static int fletePerKm = 10000;
    public static int fleteExtraStop = 15000;
    public static int mudanzaBaseKm = 5;
    public static int mudanzaBase = 150000;
    public static int mudanzaPerKm = 30000;
    public static int mudanzaExtraStop = 30000;
    /** Added once for Mudanza when the helper box is checked. */
    public static int helperCost = 50000;

    /**
     * No instances are made; everything is read and written statically.
     */
    private PricingConstants() {
    }
}
