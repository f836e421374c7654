package br.com.almeto.EVS;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CalendarView;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import br.com.almeto.backend.Backend;

/**
 * Does the host's part for the app under Robolectric, for the console and the tests: launches the LAUNCHER
 * activity, starts each activity the current one starts and hands its result back when it finishes (the
 * activity stack), answers the scanner and camera apps' intents when told, and prints the screen as text
 * (views, list rows, the showing dialog, new toasts). Commands: see {@link #run(String)}.
 */
public class Host {

    /** An activity on the stack, with the intent that started it. */
    static class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        Entry(ActivityController<? extends Activity> controller, Intent intent) {
            this.controller = controller;
            this.intent = intent;
        }
    }

    final List<Entry> stack = new ArrayList<>();
    /** The last intent sent to another app (scanner, camera, video player), and who sent it. */
    Intent external;
    Activity externalCaller;
    final StringBuilder events = new StringBuilder();
    private int toasts;

    /** Starts the back-end stand-in (unless one answers already) and the app's LAUNCHER activity. */
    public static Host launch() throws Exception {
        // a spinner tells its listener once, when it lays out a changed selection (Robolectric's own
        // setSelection would tell it at once as well, and a section would then be replaced twice)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        Backend.start();
        // every AsyncTask goes through the serial executor (as execute() does), counted: a task handed to a
        // pool thread that has not started yet shows in neither the pool's active count nor its queue
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            pending.incrementAndGet();
            AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                try { task.run(); } finally { pending.decrementAndGet(); }
            });
        });
        Host host = new Host();
        host.installOtherApps();
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        host.start(intent);
        host.follow();
        return host;
    }

    /** The scanner and the camera are other apps: make their intents resolve, as on a phone that has them. */
    private void installOtherApps() {
        Context ctx = RuntimeEnvironment.getApplication();
        shadowOf(ctx.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true); // CorridaFragment asks before scanning
        String[][] apps = {{"com.google.zxing.client.android.SCAN", "com.google.zxing.client.android"},
                {MediaStore.ACTION_IMAGE_CAPTURE, "com.example.camera"}};
        for (String[] app : apps) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = app[1];
            info.activityInfo.name = app[1] + ".Main";
            info.filter = new IntentFilter(app[0]);
            shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(new Intent(app[0]), info);
            Intent withPackage = new Intent(app[0]);
            withPackage.setPackage(app[1]);
            shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(withPackage, info);
            // zxing's IntentIntegrator asks with category DEFAULT
            shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(new Intent(app[0]).addCategory(Intent.CATEGORY_DEFAULT), info);
        }
    }

    public Activity activity() {
        return stack.get(stack.size() - 1).controller.get();
    }

    private void start(Intent intent) throws Exception {
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) stack.get(stack.size() - 1).controller.pause().stop();
        stack.add(new Entry(Robolectric.buildActivity(cls, intent).setup(), intent));
        events.append("  -> ").append(cls.getSimpleName()).append('\n');
    }

    /** Runs the started activities and hands results back until nothing more happens. */
    private void follow() throws Exception {
        for (int round = 0; round < 50; round++) {
            settle();
            IntentForResult next = shadowOf(activity()).getNextStartedActivityForResult();
            if (next != null) {
                ComponentName c = next.intent.getComponent();
                if (c != null && c.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    start(next.intent);
                } else {
                    external = next.intent;
                    externalCaller = activity();
                    events.append("  -> other app: ").append(next.intent.getAction())
                            .append(next.intent.getData() != null ? " " + next.intent.getData() : "")
                            .append(next.intent.getType() != null ? " " + next.intent.getType() : "").append('\n');
                }
                continue;
            }
            Activity top = activity();
            if (top.isFinishing() && stack.size() > 1) {
                Entry done = stack.remove(stack.size() - 1);
                int code = shadowOf(top).getResultCode();
                Intent data = shadowOf(top).getResultIntent();
                done.controller.pause().stop().destroy();
                Entry parent = stack.get(stack.size() - 1);
                shadowOf(parent.controller.get()).receiveResult(done.intent, code, data);
                parent.controller.restart().resume();
                events.append("  <- ").append(top.getClass().getSimpleName()).append(" result ").append(code).append('\n');
                continue;
            }
            return;
        }
    }

    static final AtomicInteger pending = new AtomicInteger();

    /** Lets background work (AsyncTask) finish and its results reach the paused main looper. */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(15);
            boolean busy = pending.get() > 0;
            quiet = busy || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One command: type ID TEXT | click ID | row ID N | pick ID N | menu | menuclick ID | up | back |
     * dialog yes|no|ok|N | date ID yyyy-mm-dd | photo | scan TEXT | wait MS | show. Returns the screen.
     */
    public String run(String line) throws Exception {
        String[] p = line.trim().split(" ", 3);
        switch (p[0]) {
            case "type": {
                View v = view(p[1]);
                String text = p.length > 2 ? p[2] : "";
                if (v instanceof SearchView) ((SearchView) v).setQuery(text, false);
                else ((TextView) v).setText(text);
                break;
            }
            case "click": view(p[1]).performClick(); break;
            case "row": {
                AdapterView<?> list = (AdapterView<?>) view(p[1]);
                int n = Integer.parseInt(p[2]);
                list.performItemClick(list.getAdapter().getView(n, null, list), n, list.getAdapter().getItemId(n));
                break;
            }
            case "pick": {
                AdapterView<?> spinner = (AdapterView<?>) view(p[1]);
                int n = Integer.parseInt(p[2]);
                // the spinner tells its listener itself, once, when the selection changes (as on a phone)
                ((android.widget.AbsSpinner) spinner).setSelection(n, false);
                break;
            }
            case "menu": {
                Menu m = new RoboMenu(activity());
                activity().onCreateOptionsMenu(m);
                StringBuilder s = new StringBuilder();
                for (int i = 0; i < m.size(); i++)
                    s.append("  menu: ").append(name(m.getItem(i).getItemId())).append(" \"").append(m.getItem(i).getTitle()).append("\"\n");
                return s.toString();
            }
            case "menuclick": shadowOf(activity()).clickMenuItem(id(p[1])); break;
            case "up": shadowOf(activity()).clickMenuItem(android.R.id.home); break;
            case "back": {
                Dialog d = dialog();
                if (d != null) { d.onBackPressed(); break; }
                activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            }
            case "dialog": {
                Dialog d = dialog();
                if (d == null) throw new IllegalStateException("no dialog");
                if (p[1].matches("\\d+")) {
                    ListView items = ((AlertDialog) d).getListView();
                    int n = Integer.parseInt(p[1]);
                    items.performItemClick(items.getAdapter().getView(n, null, items), n, n);
                } else {
                    int which = p[1].equals("yes") ? AlertDialog.BUTTON_POSITIVE
                            : p[1].equals("no") ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_NEUTRAL;
                    ((AlertDialog) d).getButton(which).performClick();
                }
                break;
            }
            case "date": {
                CalendarView calendar = (CalendarView) view(p[1]);
                String[] ymd = p[2].split("-");
                listenerOf(calendar).onSelectedDayChange(calendar, Integer.parseInt(ymd[0]),
                        Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
                break;
            }
            case "photo": {
                Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
                photo.eraseColor(Color.rgb(200, 120, 40));
                Intent data = new Intent();
                data.putExtra("data", photo);
                answerOtherApp(data);
                break;
            }
            case "scan": {
                Intent data = new Intent("com.google.zxing.client.android.SCAN");
                data.putExtra("SCAN_RESULT", p.length > 2 ? p[1] + " " + p[2] : p[1]);
                data.putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
                answerOtherApp(data);
                break;
            }
            case "wait": Thread.sleep(Long.parseLong(p[1])); break;
            case "show": break;
            default:
                return "?? commands: type ID TEXT | click ID | row ID N | pick ID N | menu | menuclick ID | up | back"
                        + " | dialog yes|no|ok|N | date ID yyyy-mm-dd | photo | scan TEXT | wait MS | show | quit\n";
        }
        follow();
        return screen();
    }

    private void answerOtherApp(Intent data) throws Exception {
        if (external == null) throw new IllegalStateException("no other app was started");
        shadowOf(externalCaller).receiveResult(external, Activity.RESULT_OK, data);
        external = null;
    }

    private static CalendarView.OnDateChangeListener listenerOf(CalendarView calendar) throws Exception {
        Field delegate = CalendarView.class.getDeclaredField("mDelegate");
        delegate.setAccessible(true);
        Object d = delegate.get(calendar);
        for (Class<?> c = d.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("mOnDateChangeListener");
                f.setAccessible(true);
                return (CalendarView.OnDateChangeListener) f.get(d);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalStateException("no date listener");
    }

    /** The dialog showing now, if any. */
    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private int id(String name) {
        int id = activity().getResources().getIdentifier(name, "id", activity().getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + name);
        return id;
    }

    /** A view by id name: in the showing dialog first, then in the activity. */
    public View view(String name) {
        int id = id(name);
        Dialog d = dialog();
        View v = d != null ? d.findViewById(id) : null;
        if (v == null) v = activity().findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + name);
        return v;
    }

    private String name(int id) {
        try { return activity().getResources().getResourceEntryName(id); } catch (Exception e) { return "0x" + Integer.toHexString(id); }
    }

    /** The screen as text: what happened since the last command, the activity's views, the dialog. */
    public String screen() {
        StringBuilder s = new StringBuilder(events);
        events.setLength(0);
        if (ShadowToast.shownToastCount() > toasts) {
            s.append("  [toast] ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        toasts = ShadowToast.shownToastCount();
        Activity a = activity();
        s.append("=== ").append(a.getClass().getSimpleName()).append(" \"").append(a.getTitle()).append("\"")
                .append(a.getActionBar() != null && a.getActionBar().isShowing() ? " [action bar]" : "").append('\n');
        dump(a.findViewById(android.R.id.content), "  ", s);
        Dialog d = dialog();
        if (d != null) {
            s.append("  [dialog").append(d instanceof ProgressDialog ? " progress" : "").append("]\n");
            dump(d.getWindow().getDecorView(), "    ", s);
        }
        return s.toString();
    }

    private void dump(View v, String indent, StringBuilder s) {
        if (v.getVisibility() == View.GONE) return;
        s.append(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID && v.getId() > 0) s.append(" #").append(name(v.getId()));
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            s.append(" \"").append(t.getText()).append('"');
            if (t.getHint() != null && t.getText().length() == 0) s.append(" hint=\"").append(t.getHint()).append('"');
        }
        if (v instanceof Checkable && ((Checkable) v).isChecked()) s.append(" [x]");
        if (v.getVisibility() != View.VISIBLE) s.append(" (hidden)");
        s.append('\n');
        if (v instanceof CalendarView) return; // its inner list has a row per week of two centuries: answer it with "date"
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            Adapter adapter = list.getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            for (int i = 0; i < count; i++) {
                s.append(indent).append("  ").append(v instanceof Spinner && list.getSelectedItemPosition() == i ? "*" : "-")
                        .append(i).append(':').append(texts(adapter.getView(i, null, (ViewGroup) v))).append('\n');
            }
        } else if (v instanceof ViewGroup && !(v instanceof CalendarView)) { // a calendar's inside is thousands of day rows
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ", s);
        }
    }

    /** The texts of a list row, in order. */
    private static String texts(View v) {
        if (v.getVisibility() == View.GONE) return "";
        if (v instanceof TextView) return " \"" + ((TextView) v).getText() + "\"";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }
}
