/*
 * Tests OrderHistoryActivity, whose screen is a Compose tree that is read through semantics nodes,
 * not views. setUp resets the back ends, registers client C1 and clears saved drafts. Each test
 * seeds order documents under pedidos, driver documents under conductores, or a drafts JSON string
 * before calling open(). nodes, label, texts and count flatten the unmerged semantics tree into
 * labels. click invokes a node's onClick action, and settle advances the main looper so that
 * listeners and recomposition catch up. data reads a document back, and confirm accepts the latest
 * dialog.
 */
package com.example.velox;

import static com.example.velox.TestSupport.map;
import static com.example.velox.TestSupport.seed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs on a 480 by 2400 dp screen, which gives the seeded cards room to be laid out and appear in
 * the tree.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class OrderHistoryTest {
    /**
     * Set by open(); every tree helper reads through it, so open() must run first.
     */
    private OrderHistoryActivity activity;

    @Before
    public void setUp() {
        TestSupport.resetBackends();
        TestSupport.registeredUser("C1", "Ana");
        // Drafts live in prefs and are cleared here, so no draft cards carry over from another
        // test.
        TestSupport.prefs("VeloxDrafts").edit().clear().commit();
    }

    private void open() {
        activity = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        settle();
    }

    private static void settle() {
        // Six rounds of 50 ms advance the main looper by 300 ms in all, running the work posted up
        // to each point.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private List<SemanticsNode> nodes() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Expects the Compose host two levels below android.R.id.content, as the first child of
        // content's first child. A different nesting fails at the cast or on a null child.
        RootForTest root = (RootForTest) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        List<SemanticsNode> all = new ArrayList<>();
        // The unmerged tree keeps each text as its own node, so a label is never joined with its
        // parent's.
        collect(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), all);
        return all;
    }

    private static void collect(SemanticsNode node, List<SemanticsNode> out) {
        out.add(node);
        // Pre-order: a node is listed before its children, so list order follows the tree.
        for (SemanticsNode child : node.getChildren()) {
            collect(child, out);
        }
    }

    /** The node's text, or its content description. */
    private static String label(SemanticsNode node) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            StringBuilder text = new StringBuilder();
            // Text is a list of parts joined with nothing between them; parts "Pedido N° " and
            // "P1" would read "Pedido N° P1".
            for (Object part : config.get(SemanticsProperties.INSTANCE.getText())) {
                text.append(part);
            }
            return text.toString();
        }
        if (config.contains(SemanticsProperties.INSTANCE.getContentDescription())) {
            return String.join("", config.get(SemanticsProperties.INSTANCE.getContentDescription()));
        }
        return null;
    }

    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (SemanticsNode node : nodes()) {
            // Nodes with neither text nor content description, such as layouts, are left out.
            if (label(node) != null) {
                texts.add(label(node));
            }
        }
        return texts;
    }

    private int count(String text) {
        int n = 0;
        for (String t : texts()) {
            // Only exact matches count, so " (Entregado ✓)" with its leading space is a label of
            // its own.
            n += t.equals(text) ? 1 : 0;
        }
        return n;
    }

    /** Clicks the index-th node labelled text (or, for null, the index-th unlabelled button) through its clickable ancestor. */
    private void click(String text, int index) {
        for (SemanticsNode node : nodes()) {
            // For null, this matches a clickable leaf with no label, such as a bare icon button.
            boolean match = text != null ? text.equals(label(node))
                    : clickable(node) && node.getChildren().isEmpty() && label(node) == null;
            // index is decremented only on matches, because && short-circuits, so index 1 picks
            // the second match.
            if (match && index-- == 0) {
                // A matched text is often not clickable itself, so the walk climbs to the nearest
                // ancestor that has onClick.
                while (!clickable(node)) {
                    node = node.getParent();
                }
                AccessibilityAction<Function0<Boolean>> action = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
                // Runs the semantics click action directly, the same handler a tap runs, then
                // settles so its effects show.
                action.getAction().invoke();
                settle();
                return;
            }
        }
        throw new AssertionError("No node " + text + " #" + index + " in " + texts());
    }

    private static boolean clickable(SemanticsNode node) {
        return node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick());
    }

    private static Map<String, Object> data(String collection, String id) {
        Task<DocumentSnapshot> task = FirebaseFirestore.getInstance().collection(collection).document(id).get();
        TestSupport.idle();
        // The read is idled before getResult, which throws if it has not finished.
        return task.getResult().getData();
    }

    private static AlertDialog confirm() {
        // Takes the AlertDialog Robolectric last saw shown and presses its positive button.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        return dialog;
    }

    private static void drafts(String json) {
        TestSupport.prefs("VeloxDrafts").edit().putString("order_drafts", json).commit();
    }

    /** Job 1: this client's orders (active first, hidden and others' left out) and drafts; live status; back closes. */
    @Test
    public void showsMyOrdersAndDrafts() {
        drafts("[{\"id\":\"D1\",\"tipoServicio\":\"Mudanza\",\"pickupName\":\"Casa\"}]");
        // P1 is finished and rated, P2 is active, P3 is hidden by the client and P4 belongs to C2,
        // so only P2 and P1 should appear.
        seed("pedidos/P1", map("clientId", "C1", "status", "COMPLETADO", "rated_by_client", true, "timestamp", 1L));
        seed("pedidos/P2", map("clientId", "C1", "status", "ACEPTADO", "total", 25000, "pickupName", "Shopping"));
        seed("pedidos/P3", map("clientId", "C1", "status", "COMPLETADO", "hiddenByClient", true));
        seed("pedidos/P4", map("clientId", "C2", "status", "ACEPTADO"));
        open();

        List<String> texts = texts();
        assertTrue(texts.contains("Mis pedidos"));
        assertTrue(texts.contains("Borrador: Mudanza"));
        assertTrue(texts.contains("📍 Recogida: Casa"));
        assertTrue(texts.contains("💰 Total: 25000"));
        // The draft card comes first, then active P2, then finished P1.
        assertTrue(texts.indexOf("Borrador: Mudanza") < texts.indexOf("Pedido N° P2"));
        assertTrue(texts.indexOf("Pedido N° P2") < texts.indexOf("Pedido N° P1"));
        assertFalse(texts.contains("Pedido N° P3"));
        assertFalse(texts.contains("Pedido N° P4"));
        // Only P2 shows ACEPTADO, because P4 is filtered out as another client's.
        assertEquals(1, count("ACEPTADO"));

        // Rewriting P2 while the screen is open exercises the live listener: after settle the
        // status label changes without reopening.
        seed("pedidos/P2", map("clientId", "C1", "status", "RETIRADO"));
        settle();
        assertEquals(0, count("ACEPTADO"));
        assertEquals(1, count("RETIRADO"));

        click("Volver", 0);
        assertTrue(activity.isFinishing());
    }

    /** No orders and an unreadable (empty) draft list: the empty message. */
    @Test
    public void noOrdersShowsMessage() {
        drafts("");
        seed("pedidos/P4", map("clientId", "C2", "status", "ACEPTADO"));
        open();
        assertEquals(1, count("Aún no tienes pedidos"));
    }

    /** Job 2: the expanded card lists deliveries; retry, contact and impression act on the order. */
    @Test
    public void orderCardActions() {
        // The phone is stored with a space and a dash, and the contact link below expects digits
        // only.
        seed("conductores/D1", map("phone", "0981 123-456"));
        seed("pedidos/P1", map("clientId", "C1", "status", "ACEPTADO", "driverId", "D1", "delivered_A", true,
                "items", Arrays.asList(map("letter", "A", "name", "Tienda", "address", "X"),
                        map("letter", "B", "name", "Juan", "address", "Calle 1"))));
        open();
        assertEquals(0, count("Entrega B: Juan"));
        // The card offers no text to click, so the first unlabelled clickable leaf is used to
        // expand it; deliveries only appear after that.
        click(null, 0);
        assertEquals(1, count("Entrega B: Juan"));
        // Only A has delivered_A set, so a single delivered mark shows.
        assertEquals(1, count(" (Entregado ✓)"));

        click(" Reintentar ahora", 0);
        // A retry for B is stored as a retry_B flag on the order document.
        assertEquals(true, data("pedidos", "P1").get("retry_B"));
        assertEquals("Reintento de la entrega B solicitado", ShadowToast.getTextOfLatestToast());

        click("CONTACTAR AL REPARTIDOR", 0);
        Intent whatsapp = shadowOf(activity).getNextStartedActivity();
        // "0981 123-456" becomes 595981123456: the space, dash and leading 0 are dropped and 595
        // is put in front.
        assertEquals("https://api.whatsapp.com/send?phone=595981123456", whatsapp.getDataString());

        click("AÑADIR UNA IMPRESIÓN", 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Muy amable");
        confirm();
        assertEquals("Muy amable", data("pedidos", "P1").get("impressionByClient"));
    }

    /** Job 2: an active order is cancelled, a finished one hidden from the history, each after confirmation. */
    @Test
    public void cancelAndHideOrders() {
        seed("pedidos/P1", map("clientId", "C1", "status", "BUSCANDO", "timestamp", 1L));
        seed("pedidos/P2", map("clientId", "C1", "status", "COMPLETADO", "rated_by_client", true, "timestamp", 2L));
        open();
        // "Editar" on the first card, active P1, opens a confirmation that cancels the order.
        click("Editar", 0);
        confirm();
        assertEquals("CANCELADO", data("pedidos", "P1").get("status"));
        assertEquals("Pedido marcado como CANCELADO", ShadowToast.getTextOfLatestToast());
        // The cancelled P1 stays listed, now with its new status.
        assertEquals(1, count("CANCELADO"));

        click("Editar", 0); // P2, the newest finished order
        confirm();
        assertEquals(true, data("pedidos", "P2").get("hiddenByClient"));
        // Once hidden, P2 drops out of the list while P1 stays.
        assertEquals(0, count("Pedido N° P2"));
        assertEquals(1, count("Pedido N° P1"));
    }

    /** Job 3: a draft resumes in MainActivity, or is deleted from the saved list. */
    @Test
    public void draftsResumeOrDelete() {
        drafts("[{\"id\":\"D1\",\"tipoServicio\":\"Mudanza\"},{\"id\":\"D2\",\"tipoServicio\":\"Delivery\"}]");
        open();
        // "Continuar" hands the whole draft JSON to MainActivity in LOAD_DRAFT_JSON; only its id
        // is checked here.
        click("Continuar", 0);
        Intent resume = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), resume.getComponent().getClassName());
        assertTrue(resume.getStringExtra("LOAD_DRAFT_JSON").contains("\"id\":\"D1\""));

        // "Eliminar" on the first draft rewrites the stored array without D1 and removes its card,
        // while D2 stays.
        click("Eliminar", 0);
        String saved = TestSupport.prefs("VeloxDrafts").getString("order_drafts", null);
        assertFalse(saved.contains("D1"));
        assertTrue(saved.contains("D2"));
        assertEquals(0, count("Borrador: Mudanza"));
        assertEquals(1, count("Borrador: Delivery"));
    }

    /** Job 4: the assigned driver's profile (whole-number rating too), with WhatsApp and call; none while searching. */
    @Test
    public void driverProfile() {
        // A rating stored as the whole number 5 still shows with one decimal, and fullName is
        // shown upper-cased.
        seed("conductores/D1", map("fullName", "ana ruiz", "calificacionPromedio", 5, "id", "V7",
                "vehicleBrand", "Honda", "vehicleModel", "CG", "plate", "ABC123", "phone", "0981 123-456"));
        seed("pedidos/P1", map("clientId", "C1", "status", "ACEPTADO", "driverId", "D1"));
        // P2 is still BUSCANDO with the same driver, and the single "ANA RUIZ" count shows that no
        // profile is shown for it.
        seed("pedidos/P2", map("clientId", "C1", "status", "BUSCANDO", "driverId", "D1"));
        open();
        List<String> texts = texts();
        assertEquals(1, count("ANA RUIZ"));
        // String.format uses the default locale, giving "⭐ 5.0" where the decimal separator is a
        // point.
        assertTrue(texts.contains(String.format("⭐ %.1f", 5.0)));
        assertTrue(texts.contains(" | ID: V7"));
        assertTrue(texts.contains("Honda CG • [ABC123]"));

        click("WhatsApp", 0);
        assertEquals("https://api.whatsapp.com/send?phone=595981123456",
                shadowOf(activity).getNextStartedActivity().getDataString());
        click("Llamar", 0);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The dial intent keeps the phone as stored, space and dash included, unlike the messaging
        // link.
        assertEquals("tel:0981 123-456", call.getDataString());
    }

    /** Job 5: a completed, unrated order asks for a rating, stored on the order and in the driver's average. */
    @Test
    public void rateCompletedOrder() {
        // Average 4.0 over 1 rating; a 3-star rating gives (4.0 × 1 + 3) / 2 = 3.5 over 2 ratings.
        seed("conductores/D1", map("calificacionPromedio", 4.0, "totalCalificaciones", 1));
        seed("pedidos/P1", map("clientId", "C1", "status", "COMPLETADO", "driverId", "D1"));
        open();
        // The rating dialog opens by itself for a completed order without rated_by_client, with no
        // click needed.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Calificar al Conductor", shadowOf(dialog).getTitle().toString());
        ((RatingBar) ((LinearLayout) shadowOf(dialog).getView()).getChildAt(0)).setRating(3f);
        confirm();
        Map<String, Object> order = data("pedidos", "P1");
        assertEquals(true, order.get("rated_by_client"));
        assertEquals(3.0, order.get("ratingByClient"));
        Map<String, Object> driver = data("conductores", "D1");
        assertEquals(3.5, driver.get("calificacionPromedio"));
        // The count comes back as Long 2 and the average as Double 3.5.
        assertEquals(2L, driver.get("totalCalificaciones"));
        assertEquals("¡Gracias por calificar!", ShadowToast.getTextOfLatestToast());
        settle();
        // After another settle the latest dialog is still this one, so no second rating prompt
        // appears once the order is rated.
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}
