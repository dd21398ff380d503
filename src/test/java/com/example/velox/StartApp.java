/*
 * Launches the app's launcher activity under Robolectric against a local RouteServer, prints the
 * visible views as text and saves a PNG of the screen. start() points the directions preferences
 * at the server before building the activity, follows one forwarded activity start, and then
 * print() walks the decor view recursively, using idName() and text() for labels. The server is
 * stopped in finally even when a step throws.
 */
package com.example.velox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import routeserver.RouteServer;

/**
 * The program's start under Robolectric (`mvn test -Pstart`): launches the manifest's launcher
 * activity with the stand-ins and the route server running, and prints what the screen shows.
 * Not a test: the start profile runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        RouteServer routes = new RouteServer();
        routes.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The base URL sends route requests to the local server. The key must not be empty,
            // since RoutePriceTest shows an empty one ending in REQUEST_DENIED.
            app.getSharedPreferences("VeloxPrefs", 0).edit()
                    .putString("directions_base_url", routes.baseUrl())
                    .putString("directions_api_key", "start").commit();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
            // The first launcher entry is used; if there is none, get(0) throws
            // IndexOutOfBoundsException.
            String name = launchers.get(0).activityInfo.name;
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                    launch).setup().get();
            // Runs whatever the activity posted to the main thread, so the printed screen is the
            // settled one.
            shadowOf(Looper.getMainLooper()).idle();
            // If the launcher started another activity, only that next one is built and printed; a
            // further hop is not followed.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                name = next.getComponent().getClassName();
                activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                        next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("=== " + name + " ===");
            print(root, activity);
            // The size is at least 1×1 because createBitmap rejects a zero width or height, which
            // a view that was never laid out would have.
            Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            // The path is relative to the working directory, so a target folder must already exist
            // there.
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("(screenshot: target/start-screen.png)");
        } finally {
            routes.stop();
        }
    }

    private static void print(View view, Activity activity) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // getId() is View.NO_ID (-1) for views without an id, so only views that have one get a
        // #name.
        String id = view.getId() > 0 ? " #" + idName(view, activity) : "";
        // EditText and CompoundButton are TextView subclasses, and CompoundButton extends Button,
        // so these branches must stay ahead of the Button and TextView ones.
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            System.out.println("[field" + id + "] " + text(field.getHint()) + ": " + text(field.getText()));
        } else if (view instanceof CompoundButton) {
            CompoundButton box = (CompoundButton) view;
            System.out.println("[" + (box.isChecked() ? "x" : " ") + "]" + id + " " + text(box.getText()));
        } else if (view instanceof Button) {
            System.out.println("[button" + id + "] " + text(((Button) view).getText()));
        } else if (view instanceof TextView) {
            CharSequence shown = ((TextView) view).getText();
            if (shown != null && shown.length() > 0) {
                System.out.println(shown);
            }
        } else if (view instanceof ImageView && view.isClickable()) {
            System.out.println("[image button" + id + "] " + text(view.getContentDescription()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), activity);
            }
        }
    }

    private static String idName(View view, Activity activity) {
        try {
            return activity.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException notNamed) {
            return String.valueOf(view.getId());
        }
    }

    private static String text(CharSequence value) {
        return value == null ? "" : value.toString();
    }
}
