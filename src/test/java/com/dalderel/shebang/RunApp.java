package com.dalderel.shebang;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app for a person to use, outside the normal test run (its name doesn't match
 * surefire's default includes):
 *
 *   mvn -q test -Dtest=RunApp -Dapp.steps="type email ana@example.test; click login"
 *
 * It starts the backend stand-in and the launcher screen, performs the steps (separated by ';'),
 * and after each one prints what happened and what the screen shows, and saves
 * target/screens/NN.png. Steps:
 *   type ID TEXT      puts TEXT into the field with id ID
 *   click ID          clicks the view with id ID;  longclick ID  long-clicks it
 *   tap TEXT          clicks the view showing exactly TEXT (a button, a dialog's item, a row)
 *   item ID N         clicks row N (from 0) of the list or grid with id ID
 *   menu ID           picks the options-menu item ID ("home" for the toolbar's home button)
 *   back              presses back
 *   answer [FILE]     answers the last intent meant for another app (camera, gallery, SMS,
 *                     e-mail...) with OK, handing it FILE; "answer picture" hands a made picture
 *   cancel            answers that intent with "cancelled"
 *   location LAT LNG  the device's location becomes LAT,LNG (the permission is granted)
 *   grant PERMISSION  grants android.permission.PERMISSION
 *   wait MS           lets MS milliseconds of background work pass
 * -Dapp.qualifiers (e.g. w360dp-h640dp-xhdpi) chooses the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        String qualifiers = System.getProperty("app.qualifiers", "w360dp-h640dp");
        RuntimeEnvironment.setQualifiers(qualifiers);
        File[] old = new File("target/screens").listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        AppDriver app = AppDriver.launch();
        int n = 0;
        show(app, n++, "launched");
        for (String step : System.getProperty("app.steps", "").split(";")) {
            step = step.trim();
            if (!step.isEmpty()) {
                perform(app, step);
                show(app, n++, step);
            }
        }
    }

    private static void perform(AppDriver app, String step) throws Exception {
        String[] parts = step.split("\\s+", 3);
        String rest = step.contains(" ") ? step.substring(step.indexOf(' ') + 1).trim() : "";
        switch (parts[0]) {
            case "type":
                app.type(parts[1], parts.length > 2 ? parts[2] : "");
                break;
            case "click":
                app.click(parts[1]);
                break;
            case "longclick":
                app.longClick(parts[1]);
                break;
            case "tap":
                app.tap(rest);
                break;
            case "item":
                app.item(parts[1], Integer.parseInt(parts[2]));
                break;
            case "menu":
                app.menu(parts[1]);
                break;
            case "back":
                app.back();
                break;
            case "answer":
                app.answer(rest.isEmpty() ? null : rest.equals("picture") ? app.picture() : new File(rest), true);
                break;
            case "cancel":
                app.answer(null, false);
                break;
            case "location":
                shadowOf(app.app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
                Location location = new Location(LocationManager.GPS_PROVIDER);
                location.setLatitude(Double.parseDouble(parts[1]));
                location.setLongitude(Double.parseDouble(parts[2]));
                location.setTime(System.currentTimeMillis());
                shadowOf((LocationManager) app.app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
                app.settle();
                break;
            case "grant":
                shadowOf(app.app).grantPermissions("android.permission." + parts[1]);
                break;
            case "wait":
                Thread.sleep(Long.parseLong(parts[1]));
                app.settle();
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    private static void show(AppDriver app, int n, String what) throws Exception {
        StringBuilder sb = new StringBuilder("=== ").append(what);
        if (app.current() != null) {
            File png = app.png(new File(String.format("target/screens/%02d.png", n)));
            sb.append(" -> ").append(png.getPath());
        }
        sb.append('\n');
        for (String event : app.events()) {
            sb.append("  * ").append(event).append('\n');
        }
        sb.append(app.dump());
        System.out.print(sb);
    }
}
