package com.dalderel.shebang;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import backend.Backend;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Drives the app under Robolectric as a user would, for RunApp and the tests: starts the backend
 * stand-in and the manifest's launcher activity, follows every activity and service the app starts
 * (delivering results back), waits for background work, finds views by id name or text in the top
 * window (the newest showing dialog, else the top activity), answers intents meant for other apps,
 * and describes or draws what the screen shows.
 */
public final class AppDriver {
    public final Backend backend;
    public final Application app;
    private final List<Screen> stack = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private Screen outsideFrom;
    private ShadowActivity.IntentForResult outside;
    private int toastsSeen;
    /** Services the app started that have not stopped themselves yet. */
    private final List<Service> working = new ArrayList<>();

    /** An activity of the app on the stack, with the request that started it. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        final Intent intent;
        /** Paused and stopped because another screen opened over it. */
        boolean stopped;

        Screen(ActivityController<? extends Activity> controller, int requestCode, Intent intent) {
            this.controller = controller;
            this.requestCode = requestCode;
            this.intent = intent;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private AppDriver() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // Picasso.with(context) makes its singleton once, for the application of that time: a new
        // test has a new application, for which the next Picasso.with makes a new one.
        Picasso picasso = ReflectionHelpers.getStaticField(Picasso.class, "singleton");
        if (picasso != null && ReflectionHelpers.getField(picasso, "context") != app) {
            ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        }
    }

    /** Starts the backend stand-in and the launcher activity, and waits until the app is idle. */
    public static AppDriver launch() throws Exception {
        AppDriver driver = new AppDriver();
        Intent launcher = driver.app.getPackageManager().getLaunchIntentForPackage(driver.app.getPackageName());
        driver.open(launcher);
        return driver;
    }

    /** Starts the given activity of the app as the first screen (for tests that begin deeper). */
    public static AppDriver start(Intent intent) throws Exception {
        AppDriver driver = new AppDriver();
        driver.open(intent);
        return driver;
    }

    public static AppDriver start(Class<? extends Activity> screen) throws Exception {
        return start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private void open(Intent intent) throws Exception {
        push(intent, -1);
        settle();
    }

    @SuppressWarnings("unchecked")
    private void push(Intent intent, int requestCode) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) {
            top().controller.pause().stop();
            top().stopped = true;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Screen below : stack) {
                below.activity().finish();
            }
        }
        Screen screen = new Screen(Robolectric.buildActivity(type, intent), requestCode, intent);
        stack.add(screen);
        events.add("opened " + type.getSimpleName());
        screen.controller.setup();
    }

    private Screen top() {
        return stack.get(stack.size() - 1);
    }

    /** The activity on top, or null when every screen has closed. */
    public Activity current() {
        return stack.isEmpty() ? null : top().activity();
    }

    /**
     * Runs the main looper, the app's started services and activities, and closes finished ones,
     * until nothing more happens and no background work of the app or a stand-in is running or
     * queued; fails when that takes longer than a minute.
     */
    public void settle() throws Exception {
        long deadline = System.currentTimeMillis() + 60_000;
        int quiet = 0;
        while (quiet < 4) {
            String busy = backgroundWork();
            shadowOf(Looper.getMainLooper()).idle();
            if (follow() || busy != null || !shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet = 0;
                if (System.currentTimeMillis() > deadline) {
                    throw new AssertionError("the app is still busy after a minute: " + (busy != null ? busy : "its main looper"));
                }
                if (busy != null) {
                    Thread.sleep(5);
                }
            } else {
                quiet++;
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        }
    }

    /** The background work still running or queued (image loads, services that have not stopped), or null. */
    private String backgroundWork() {
        List<String> busy = new ArrayList<>();
        Picasso picasso = ReflectionHelpers.getStaticField(Picasso.class, "singleton");
        if (picasso != null) {
            // Loads run on Picasso's executor; its dispatcher thread hands them on and gathers the
            // finished ones into a batch for the main thread, sent 200 ms later on the clock, which
            // is moved on to it.
            Object dispatcher = ReflectionHelpers.getField(picasso, "dispatcher");
            ThreadPoolExecutor images = ReflectionHelpers.getField(dispatcher, "service");
            Handler handler = ReflectionHelpers.getField(dispatcher, "handler");
            if (images.getCompletedTaskCount() < images.getTaskCount() || !shadowOf(handler.getLooper()).isIdle()) {
                busy.add("image loads");
            } else if (handler.hasMessagesOrCallbacks()) {
                shadowOf(handler.getLooper()).runToNextTask();
                busy.add("image loads");
            }
        }
        working.removeIf(service -> shadowOf(service).isStoppedBySelf());
        for (Service service : working) {
            busy.add(service.getClass().getSimpleName());
        }
        return busy.isEmpty() ? null : String.join(", ", busy);
    }

    /** Handles what the app started or finished since the last look; true if anything. */
    private boolean follow() throws Exception {
        boolean changed = false;
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            runService(service);
            changed = true;
        }
        ShadowActivity.IntentForResult started;
        while ((started = nextStarted()) != null) {
            changed = true;
            Intent intent = started.intent;
            ComponentName target = intent.getComponent();
            if (target == null) {
                ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
                if (info != null && info.activityInfo.packageName.equals(app.getPackageName())) {
                    target = new ComponentName(app, info.activityInfo.name);
                    intent = new Intent(intent).setComponent(target);
                }
            }
            if (target != null && target.getPackageName().equals(app.getPackageName())) {
                push(intent, started.requestCode);
            } else {
                outside = started;
                outsideFrom = stack.isEmpty() ? null : top();
                events.add("started outside the app: " + describe(intent) + (started.requestCode >= 0 ? " (for result " + started.requestCode + ")" : ""));
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (screen.activity().isFinishing() || screen.activity().isDestroyed()) {
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                events.add("closed " + screen.activity().getClass().getSimpleName());
                if (screen.stopped && !screen.activity().isDestroyed()) {
                    screen.controller.destroy();
                } else if (!screen.activity().isDestroyed()) {
                    screen.controller.pause().stop().destroy();
                }
                if (wasTop && !stack.isEmpty()) {
                    Screen parent = top();
                    parent.controller.restart();
                    if (screen.requestCode >= 0) {
                        ShadowActivity child = shadowOf(screen.activity());
                        shadowOf(parent.activity()).callOnActivityResult(screen.requestCode, child.getResultCode(), child.getResultIntent());
                    }
                    parent.controller.resume();
                    parent.stopped = false;
                }
                changed = true;
            }
        }
        return changed;
    }

    private ShadowActivity.IntentForResult nextStarted() {
        Activity any = current();
        if (any != null) {
            ShadowActivity.IntentForResult next = shadowOf(any).getNextStartedActivityForResult();
            if (next != null) {
                // Robolectric also keeps every start in the app's list: take it there too.
                shadowOf(app).getNextStartedActivity();
            }
            return next;
        }
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : new ShadowActivity.IntentForResult(intent, -1, null);
    }

    @SuppressWarnings("unchecked")
    private void runService(Intent intent) throws Exception {
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        events.add("service " + type.getSimpleName());
        Service service = Robolectric.buildService(type, intent).create().get();
        if (service instanceof IntentService) {
            Thread worker = new Thread(() -> ReflectionHelpers.callInstanceMethod(service, "onHandleIntent",
                    ReflectionHelpers.ClassParameter.from(Intent.class, intent)));
            worker.start();
            while (worker.isAlive()) {
                shadowOf(Looper.getMainLooper()).idle();
                worker.join(20);
            }
        } else {
            service.onStartCommand(intent, 0, 1);
            working.add(service);
        }
    }

    /** The top window's root: the newest showing dialog, else the top activity's decor. */
    public View root() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).getWindow() != null) {
                return dialogs.get(i).getWindow().getDecorView();
            }
        }
        return current().getWindow().getDecorView();
    }

    /** The view with this id name (R.id.NAME or android.R.id.NAME) in the top window. */
    public View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(idName, "id", "android");
        }
        if (id == 0) {
            throw new IllegalArgumentException("no view id named " + idName);
        }
        int want = id;
        View view = find(root(), v -> v.getId() == want);
        if (view == null && root() != current().getWindow().getDecorView()) {
            view = current().findViewById(id);
        }
        if (view == null) {
            throw new IllegalStateException("no view " + idName + " on the screen");
        }
        return view;
    }

    /** The shown view whose text is exactly this, newest window first. */
    public View text(String text) {
        View view = find(root(), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        if (view == null) {
            view = find(current().getWindow().getDecorView(), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        }
        if (view == null) {
            throw new IllegalStateException("no text \"" + text + "\" on the screen");
        }
        return view;
    }

    /** The text shown by the view with this id name. */
    public String textOf(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    /** The first text field shown in the top window, or null. */
    public EditText field() {
        return (EditText) find(root(), v -> v instanceof EditText);
    }

    private interface Match {
        boolean test(View view);
    }

    private static View find(View view, Match match) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void type(String idName, String text) throws Exception {
        ((EditText) view(idName)).setText(text);
        settle();
    }

    /** Clicks a view; a row of a list is clicked through its list, as a finger would. */
    public void click(View view) throws Exception {
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            View parent = (View) child.getParent();
            if (parent instanceof AdapterView && !view.hasOnClickListeners() && !child.hasOnClickListeners()) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
        }
        View target = view;
        while (!target.isClickable() && !target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        if (target.isEnabled()) {
            target.performClick();
        } else {
            events.add("not clicked: the view is disabled");
        }
        settle();
    }

    public void click(String idName) throws Exception {
        click(view(idName));
    }

    /** Clicks the view showing exactly this text; a button of the top window comes first. */
    public void tap(String text) throws Exception {
        View button = find(root(), v -> v instanceof android.widget.Button && text.contentEquals(((TextView) v).getText()));
        click(button != null ? button : text(text));
    }

    public void longClick(String idName) throws Exception {
        longClick(view(idName));
    }

    /** Long-clicks a view; a row of a list is long-clicked through its list. */
    public void longClick(View view) throws Exception {
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.getParent() instanceof AdapterView && ((AdapterView<?>) child.getParent()).getOnItemLongClickListener() != null) {
                AdapterView<?> list = (AdapterView<?>) child.getParent();
                int position = list.getPositionForView(child);
                list.getOnItemLongClickListener().onItemLongClick(list, child, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
        }
        view.performLongClick();
        settle();
    }

    /** Clicks the n-th row (from 0) of the list or grid with this id. */
    public void item(String idName, int n) throws Exception {
        View list = view(idName);
        if (list instanceof com.malinskiy.superrecyclerview.SuperRecyclerView) {
            list = ((com.malinskiy.superrecyclerview.SuperRecyclerView) list).getRecyclerView();
        }
        if (list instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            View row = adapterView.getChildAt(n - adapterView.getFirstVisiblePosition());
            adapterView.performItemClick(row, n, adapterView.getItemIdAtPosition(n));
            settle();
        } else {
            ViewGroup group = list instanceof ViewGroup ? (ViewGroup) list : null;
            while (group != null && group.getChildCount() == 1 && group.getChildAt(0) instanceof ViewGroup
                    && !(group.getChildAt(0).hasOnClickListeners())) {
                group = (ViewGroup) group.getChildAt(0);
            }
            click(group.getChildAt(n));
        }
    }

    /** Drags a finger dy pixels down (up when negative) over the view with this id. */
    public void swipe(String idName, int dy) throws Exception {
        View view = view(idName);
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
        settle();
    }

    /** Picks an options-menu item (or android's "home") of the top activity. */
    public void menu(String idName) throws Exception {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(idName, "id", "android");
        }
        shadowOf(current()).clickMenuItem(id);
        settle();
    }

    /** Presses back: closes the top dialog, else the top activity's back handling. */
    @SuppressWarnings("deprecation")
    public void back() throws Exception {
        View root = root();
        if (root != current().getWindow().getDecorView()) {
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            for (int i = dialogs.size() - 1; i >= 0; i--) {
                if (dialogs.get(i).isShowing()) {
                    dialogs.get(i).onBackPressed();
                    break;
                }
            }
        } else {
            current().onBackPressed();
        }
        settle();
    }

    /**
     * Answers the last intent meant for another app (camera, gallery, SMS, e-mail...): with a file
     * (written to the camera's output Uri, or handed back as the picked Uri), or with no data.
     */
    public void answer(File file, boolean ok) throws Exception {
        if (outside == null) {
            throw new IllegalStateException("no intent for another app is waiting");
        }
        Intent request = outside.intent;
        Intent data = null;
        if (ok && file != null) {
            Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                try (OutputStream out = output.getScheme().equals("file") ? new FileOutputStream(output.getPath())
                        : app.getContentResolver().openOutputStream(output)) {
                    Files.copy(file.toPath(), out);
                }
            } else {
                File copy = new File(app.getCacheDir(), "picked-" + System.nanoTime() + "-" + file.getName());
                Files.copy(file.toPath(), copy.toPath());
                data = new Intent().setData(Uri.fromFile(copy));
            }
        }
        Screen from = outsideFrom;
        int requestCode = outside.requestCode;
        outside = null;
        if (from != null && requestCode >= 0 && stack.contains(from)) {
            shadowOf(from.activity()).callOnActivityResult(requestCode, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        }
        events.add("answered " + (ok ? "OK" : "cancelled") + (file != null ? " with " + file.getName() : ""));
        settle();
    }

    /** The last intent meant for another app that is still unanswered, or null. */
    public Intent outsideIntent() {
        return outside == null ? null : outside.intent;
    }

    /** A plain picture (JPEG, 640x480, a coloured square on grey) to answer camera or gallery with. */
    public File picture() throws IOException {
        File file = new File(app.getCacheDir(), "picture-" + System.nanoTime() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.LTGRAY);
        Paint paint = new Paint();
        paint.setColor(Color.rgb(200, 60, 60));
        canvas.drawRect(220, 140, 420, 340, paint);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Adds the picture to a new album of this name of the device's Facebook account (named by the
     * facebook.account property), through the Graph stand-in.
     */
    public void facebookPhoto(String album, File picture) throws Exception {
        String account = URLEncoder.encode(System.getProperty("facebook.account", ""), "UTF-8");
        String token = graph("oauth/access_token", "name=" + account, null).getString("access_token");
        String id = graph("me/albums?access_token=" + token, "name=" + URLEncoder.encode(album, "UTF-8"), null).getString("id");
        graph(id + "/photos?access_token=" + token, null, Files.readAllBytes(picture.toPath()));
    }

    /** POSTs a form, or else a picture, to the Graph stand-in and returns its answer. */
    private static JSONObject graph(String path, String form, byte[] picture) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://graph.facebook.com/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", form != null ? "application/x-www-form-urlencoded" : "image/jpeg");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form != null ? form.getBytes(StandardCharsets.UTF_8) : picture);
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The device's location becomes lat,lng, and the app may read it. */
    public static void locate(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** The notifications the app has posted, oldest first. */
    public static List<Notification> notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** What happened since the last call: screens opened and closed, toasts, outside intents. */
    public List<String> events() {
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            events.add("toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        List<String> copy = new ArrayList<>(events);
        events.clear();
        return copy;
    }

    /** A text description of the top activity and any showing dialog: ids, texts, states. */
    public String dump() {
        StringBuilder sb = new StringBuilder();
        Activity activity = current();
        if (activity == null) {
            return "  (no screen)\n";
        }
        sb.append("  [").append(activity.getClass().getSimpleName()).append("] ").append(activity.getTitle()).append('\n');
        dump(activity.getWindow().getDecorView(), "    ", sb);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                sb.append("  [dialog]\n");
                dump(dialog.getWindow().getDecorView(), "    ", sb);
            }
        }
        return sb.toString();
    }

    private String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return String.valueOf(v.getId());
        }
    }

    private void dump(View v, String indent, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean named = v.getId() != View.NO_ID && v.getId() > 0x7f000000;
        boolean texted = v instanceof TextView && ((TextView) v).length() > 0;
        String next = indent;
        if (named || texted || (v instanceof TextView && ((TextView) v).getHint() != null)) {
            sb.append(indent).append(v.getClass().getSimpleName());
            if (named) {
                sb.append(" #").append(name(v));
            }
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                sb.append(" \"").append(t.getText()).append('"');
                if (t.length() == 0 && t.getHint() != null) {
                    sb.append(" (hint \"").append(t.getHint()).append("\")");
                }
            }
            if (v instanceof CompoundButton && ((CompoundButton) v).isChecked()) {
                sb.append(" [checked]");
            }
            if (v.isSelected()) {
                sb.append(" [selected]");
            }
            if (!v.isEnabled()) {
                sb.append(" [disabled]");
            }
            if (v instanceof ImageView && ((ImageView) v).getDrawable() == null) {
                sb.append(" [no image]");
            }
            sb.append('\n');
            next = indent + "  ";
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), next, sb);
            }
        }
    }

    /** Draws the top activity, and any showing dialog over it, into a PNG file. */
    public File png(File file) throws IOException {
        View decor = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                View window = dialog.getWindow().getDecorView();
                canvas.drawColor(0x66000000);
                canvas.save();
                canvas.translate(Math.max(0, (decor.getWidth() - window.getWidth()) / 2f),
                        Math.max(0, (decor.getHeight() - window.getHeight()) / 2f));
                window.draw(canvas);
                canvas.restore();
            }
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String describe(Intent intent) {
        StringBuilder sb = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) {
            sb.append(' ').append(intent.getData());
        }
        if (intent.getType() != null) {
            sb.append(' ').append(intent.getType());
        }
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                Object value = intent.getExtras().get(key);
                sb.append(' ').append(key).append('=').append(value instanceof Intent ? "[" + describe((Intent) value) + "]" : value);
            }
        }
        return sb.toString();
    }
}
