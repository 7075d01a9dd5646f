package com.dalderel.shebang;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dalderel.shebang.pushnotifications.GcmIntentService;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
 *   type ID TEXT      puts TEXT into the field with id ID ("-": the window's first field);
 *                     paste ID  puts the copied text there
 *   done ID           presses the keyboard's action key (Done, Next...) in the field with id ID
 *                     ("-": the window's first field)
 *   click ID          clicks the view with id ID;  longclick ID  long-clicks it
 *   tap TEXT          clicks the view showing exactly TEXT (a button, a dialog's item, a row)
 *   item ID N         clicks row N (from 0) of the list or grid with id ID
 *   menu ID           picks the options-menu item ID ("home" for the toolbar's home button)
 *   swipe ID DY       drags a finger DY pixels down (up when negative) over the view with id ID:
 *                     a pull to refresh at the top of a list, or a scroll
 *   back              presses back
 *   answer [FILE]     answers the last intent meant for another app (camera, gallery, SMS,
 *                     e-mail...) with OK, handing it FILE; "answer picture" hands a made picture
 *   cancel            answers that intent with "cancelled"
 *   location LAT LNG  the device's location becomes LAT,LNG (the permission is granted)
 *   grant PERMISSION  grants android.permission.PERMISSION
 *   wait MS           lets MS milliseconds of background work pass
 *   album NAME        adds a made picture to a new album NAME of the device's Facebook account
 *                     (-Dfacebook.account="First Last")
 *   contact NAME NUMBER  adds a contact to the phone book (an e-mail address for NUMBER too)
 *   install PACKAGE   installs another app that takes shared text, e.g. com.whatsapp
 *   push LOCALS TEXT  delivers a push, as the push service would: LOCALS is the JSON payload
 *                     without spaces, e.g. {"type":"invited","event_id":3,"actor_id":2}
 *   alarm             fires the next alarm the app set
 *   notification N    taps the N-th (from 0) notification the app posted
 * -Dapp.qualifiers (e.g. w360dp-h640dp-xhdpi) chooses the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    private static int notificationsSeen;

    @Test
    public void run() throws Exception {
        String qualifiers = System.getProperty("app.qualifiers", "w360dp-h640dp");
        RuntimeEnvironment.setQualifiers(qualifiers);
        File[] old = new File("target/screens").listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        PhoneBook.install();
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
                if (parts[1].equals("-")) {
                    app.field().setText(parts.length > 2 ? parts[2] : "");
                    app.settle();
                } else {
                    app.type(parts[1], parts.length > 2 ? parts[2] : "");
                }
                break;
            case "done":
                TextView field = parts[1].equals("-") ? app.field() : (TextView) app.view(parts[1]);
                field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
                app.settle();
                break;
            case "paste":
                app.type(parts[1], ((android.content.ClipboardManager) app.app.getSystemService(Context.CLIPBOARD_SERVICE))
                        .getPrimaryClip().getItemAt(0).getText().toString());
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
            case "swipe":
                app.swipe(parts[1], Integer.parseInt(parts[2]));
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
                AppDriver.locate(Double.parseDouble(parts[1]), Double.parseDouble(parts[2]));
                app.settle();
                break;
            case "grant":
                shadowOf(app.app).grantPermissions("android.permission." + parts[1]);
                break;
            case "contact":
                PhoneBook.add(rest.substring(0, rest.lastIndexOf(' ')), rest.substring(rest.lastIndexOf(' ') + 1));
                break;
            case "install":
                ComponentName sharer = new ComponentName(parts[1], parts[1] + ".Share");
                IntentFilter takesText = new IntentFilter(Intent.ACTION_SEND);
                takesText.addDataType("text/plain");
                takesText.addCategory(Intent.CATEGORY_DEFAULT);
                shadowOf(app.app.getPackageManager()).addActivityIfNotPresent(sharer);
                shadowOf(app.app.getPackageManager()).addIntentFilterForActivity(sharer, takesText);
                break;
            case "push":
                Bundle data = new Bundle();
                data.putString("locals", parts[1]);
                data.putString("message", parts.length > 2 ? parts[2] : "");
                Robolectric.setupService(GcmIntentService.class).onMessageReceived("sender", data);
                app.settle();
                break;
            case "alarm":
                AlarmManager alarms = (AlarmManager) app.app.getSystemService(Context.ALARM_SERVICE);
                shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
                app.settle();
                break;
            case "notification":
                Intent opens = shadowOf(AppDriver.notifications().get(Integer.parseInt(parts[1])).contentIntent).getSavedIntent();
                if (app.current() != null) {
                    app.current().startActivity(opens);
                } else {
                    app.app.startActivity(opens);
                }
                app.settle();
                break;
            case "album":
                app.facebookPhoto(rest, app.picture());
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
        List<Notification> posted = AppDriver.notifications();
        for (; notificationsSeen < posted.size(); notificationsSeen++) {
            Notification notification = posted.get(notificationsSeen);
            sb.append("  * notification ").append(notificationsSeen).append(": ")
                    .append(notification.extras.getCharSequence(Notification.EXTRA_TITLE)).append(" \"")
                    .append(notification.extras.getCharSequence(Notification.EXTRA_TEXT)).append("\"\n");
        }
        sb.append(app.dump());
        System.out.print(sb);
    }
}
