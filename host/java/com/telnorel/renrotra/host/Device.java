package com.telnorel.renrotra.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.aigestudio.wheelpicker.WheelPicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mcxtzhang.captchalib.SwipeCaptchaView;
import com.renrotra.server.ApiServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a device under Robolectric: it launches the launcher activity, starts the activities the
 * app asks for and finishes the ones it finishes, delivers results, plays the system permission dialog, and
 * acts on the screen as a person would (tap, type, lists, back), printing what shows after each step.
 */
public class Device {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private int toastsSeen;
    private Intent gallery;
    private final Set<String> deniedOnce = new HashSet<>();

    /** Launches the activity the manifest names as the launcher, as the home screen does. */
    public Device launch() {
        // a person touches the screen: windows are in touch mode, where only views focusable in touch mode take focus
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        main.setComponent(new ComponentName(app.getPackageName(), found.get(0).activityInfo.name));
        start(main, -1);
        settle();
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The dialog showing on top, if any. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && !behind(shown.get(i).getContext())) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** A dialog shows over its own activity only: it goes behind, or away, with it. */
    private boolean behind(Context c) {
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity && c != top();
    }

    private void start(Intent intent, int requestCode) {
        if (intent.getComponent() != null && intent.getComponent().getClassName().startsWith("com.luck.picture.")) {
            gallery = intent;
            return;
        }
        if (intent.getComponent() == null) {
            ResolveInfo r = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (r == null) {
                System.out.println("  (no activity answers " + intent + ")");
                return;
            }
            intent.setComponent(new ComponentName(r.activityInfo.packageName, r.activityInfo.name));
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            // the whole task goes, bottom first, so that no screen under comes back to the front meanwhile
            while (!stack.isEmpty()) {
                stack.get(0).get().finish();
                close(0);
            }
        } else if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            stack.add(Robolectric.buildActivity(c, intent).setup());
            requestCodes.add(requestCode);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void close(int i) {
        if (i == stack.size() - 1) {
            stack.get(i).pause().stop(); // the screens under it are stopped already
        }
        ActivityController<? extends Activity> c = stack.remove(i);
        int requestCode = requestCodes.remove(i);
        c.destroy();
        if (i > 0 && i == stack.size()) {
            ActivityController<? extends Activity> under = stack.get(i - 1);
            if (requestCode >= 0) {
                ShadowActivity s = shadowOf(c.get());
                shadowOf(under.get()).receiveResult(c.getIntent(), s.getResultCode(), s.getResultIntent());
            }
            if (!under.get().isFinishing()) {
                under.restart().resume();
            }
        }
    }

    /** Lets the app's queued work run, follows the activities it starts and finishes, until it settles. */
    public void settle() {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                ShadowActivity.IntentForResult r = shadowOf(app).peekNextStartedActivityForResult();
                boolean forResult = r != null && r.intent.filterEquals(next);
                if (forResult) {
                    shadowOf(app).getNextStartedActivityForResult();
                }
                start(next, forResult ? r.requestCode : -1);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing() || stack.get(i).get().isDestroyed()) {
                    close(i);
                    changed = true;
                }
            }
            if (!changed) {
                return;
            }
        }
    }

    /** Real time passes (background threads answer) while the main looper runs what falls due and the screen is drawn. */
    public void waitFor(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            settle();
            if (top() != null && top().getWindow().getDecorView().getWidth() > 0) {
                View decor = top().getWindow().getDecorView();
                decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    private View root() {
        Dialog d = dialog();
        if (d != null) {
            return d.getWindow().getDecorView();
        }
        return top() == null ? null : top().getWindow().getDecorView();
    }

    /** The visible view whose id name or text is the given one, in the dialog on top if one shows (it takes the touches), else in the activity. */
    public View find(String idOrText) {
        View v = find(root(), idOrText);
        if (v == null) {
            throw new AssertionError("nothing showing is named or reads '" + idOrText + "'");
        }
        return v;
    }

    private View find(View v, String key) {
        if (v == null || !v.isShown()) {
            return null;
        }
        if (v.getId() > 0) {
            try {
                if (v.getResources().getResourceEntryName(v.getId()).equals(key)) {
                    return v;
                }
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (v instanceof TextView && key.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), key);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    public void tap(String idOrText) {
        View v = find(idOrText);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    public void type(String id, String text) {
        ((EditText) find(id)).setText(text);
        settle();
    }

    public void item(String listId, int n) {
        item(listId, n, null);
    }

    /** Taps row N of the list, or the view named or reading CHILD in that row. */
    public void item(String listId, int n, String child) {
        View list = find(listId);
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            rv.scrollToPosition(n);
            settle();
            View row = rv.findViewHolderForAdapterPosition(n).itemView;
            (child == null ? row : find(row, child)).performClick();
        } else {
            AbsListView lv = (AbsListView) list;
            lv.setSelection(n);
            settle();
            lv.performItemClick(lv.getChildAt(n - lv.getFirstVisiblePosition()), n, lv.getItemIdAtPosition(n));
        }
        settle();
    }

    /** Drags a finger down the list from its top, scrolled there first (pull to refresh), or up from its bottom (load more). */
    public void drag(String id, boolean down) {
        View v = find(id);
        if (down && v instanceof RecyclerView) {
            ((RecyclerView) v).scrollToPosition(0);
            settle();
        }
        while (v.getParent() instanceof View && !v.getClass().getSimpleName().equals("SmartRefreshLayout")) {
            v = (View) v.getParent();
        }
        float x = v.getWidth() / 2f;
        float from = down ? 5 : v.getHeight() - 5;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 20; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, from + (down ? 30 : -30) * i, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, from + (down ? 600 : -600), 0));
        settle();
    }

    /** Drags the wheel ID until the row reading TEXT stops in its middle (a tap when it is there already). */
    public void wheel(String id, String text) {
        WheelPicker w = (WheelPicker) find(id);
        List<String> rows = new ArrayList<>();
        for (Object row : w.getData()) {
            rows.add(String.valueOf(row));
        }
        if (!rows.contains(text)) {
            throw new AssertionError("the wheel " + id + " shows no '" + text + "'");
        }
        float x = w.getWidth() / 2f, y = w.getHeight() / 2f;
        float to = y - (rows.indexOf(text) - w.getCurrentItemPosition()) * (w.getItemTextSize() + w.getItemSpace());
        long t = SystemClock.uptimeMillis();
        w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_MOVE, x, to, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, to, 0));
        settle();
    }

    /** Swipes a finger across the view ID from right to left (to the next page), or from left to right. */
    public void swipe(String id, boolean toNext) {
        View v = find(id);
        float y = v.getHeight() / 2f, from = v.getWidth() * (toNext ? 0.9f : 0.1f), by = v.getWidth() * (toNext ? -0.08f : 0.08f);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, from + by * i, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, from + by * 10, y, 0));
        settle();
    }

    /** Scrolls a list to its last row, then drags on, as a person reaching the end does. */
    public void end(String id) {
        View v = find(id);
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            ((RecyclerView) v).scrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
            settle();
        }
        drag(id, false);
    }

    /** Presses and releases the back key, in the dialog on top, else in the activity. */
    public void back() {
        Dialog d = dialog();
        Thread main = Thread.currentThread();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission p) {
            }

            @Override
            public void checkExit(int status) {
                if (Thread.currentThread() == main) {
                    throw new ProcessEnd();
                }
            }
        });
        try {
            for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
                if (d != null) {
                    d.dispatchKeyEvent(key);
                } else if (top() != null) {
                    top().dispatchKeyEvent(key);
                }
            }
        } catch (ProcessEnd e) {
            // the app ended its process (System.exit): all its screens go with it
            while (!stack.isEmpty()) {
                close(stack.size() - 1);
            }
        } finally {
            System.setSecurityManager(null);
        }
        settle();
    }

    private static class ProcessEnd extends SecurityException {
    }

    /**
     * Slides the seek bar ID with a finger to VALUE; with none, to where the swipe captcha in the same window
     * draws its dark hole, as a person sliding the piece onto it.
     */
    public void slide(String id, Integer value) {
        SeekBar bar = (SeekBar) find(id);
        int left = bar.getPaddingLeft();
        int width = bar.getWidth() - left - bar.getPaddingRight();
        float from = left + width * bar.getProgress() / (float) bar.getMax();
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        // the app may set the range as the finger lands
        if (value == null) {
            value = hole(find(bar.getRootView(), SwipeCaptchaView.class));
        }
        float to = left + width * value / (float) bar.getMax();
        for (int i = 1; i <= 10; i++) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, to, y, 0));
        settle();
    }

    /** Where the image draws its filled square (the captcha's hole), as seen in what it draws. */
    private static int hole(View image) {
        final float[] hole = {0};
        image.draw(new Canvas(Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(float l, float t, float r, float b, Paint paint) {
                if (paint.getStyle() == Paint.Style.FILL) {
                    hole[0] = l;
                }
                super.drawRect(l, t, r, b, paint);
            }
        });
        return (int) hole[0];
    }

    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The system permission dialog: grants or denies the permissions asked for last (a second denial stands). */
    public void answerPermissions(boolean allow) {
        ShadowActivity.PermissionsRequest r = shadowOf(top()).getLastRequestedPermission();
        int[] results = new int[r.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (allow) {
            shadowOf(app).grantPermissions(r.requestedPermissions);
        } else {
            shadowOf(app).denyPermissions(r.requestedPermissions);
            for (String p : r.requestedPermissions) {
                // Android may ask again after a first denial; a second one stands
                shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(p, deniedOnce.add(p));
            }
        }
        ReflectionHelpers.setField(shadowOf(top()), "lastRequestedPermission", null);
        ReflectionHelpers.setField(top(), "mHasCurrentPermissionsRequest", false);
        top().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
        settle();
    }

    /** The device's gallery, opened through PictureSelector: N photos are picked and handed back. */
    public void pick(int n) throws Exception {
        List<LocalMedia> photos = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = new File(app.getFilesDir(), "photo" + System.nanoTime() + ".png");
            Bitmap b = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
            b.eraseColor(0xff3f7fbf + i * 0x202000);
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setRealPath(f.getPath());
            m.setCompressPath(f.getPath());
            m.setCompressed(true);
            m.setMimeType("image/png");
            m.setWidth(60);
            m.setHeight(80);
            photos.add(m);
        }
        shadowOf(top()).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(photos));
        gallery = null;
        settle();
    }

    /**
     * WeChat, a billing host that this machine lacks: it answers the payment the app last asked for with ERR_CODE,
     * opening the app's pay entry screen with the intent that WeChat sends.
     */
    public void wechat(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = ApiServer.lastPrepayId();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.launchMode = ConstantsAPI.LaunchApplication.LAUNCH_MODE_USING_START_ACTIVITY;
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        settle();
    }

    /** The activity on top closes and the launcher starts again, as when the app is opened anew. */
    public void relaunch() {
        while (!stack.isEmpty()) {
            stack.get(stack.size() - 1).get().finish();
            close(stack.size() - 1);
        }
        launch();
    }

    public void screenshot(String file) throws Exception {
        View decor = top().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        decor.draw(c);
        Dialog d = dialog();
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            c.translate((decor.getWidth() - dv.getWidth()) / 2f, (decor.getHeight() - dv.getHeight()) / 2f);
            dv.draw(c);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The texts that show in the view tree, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || !v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getGlobalVisibleRect(new Rect())) {
            String t = ((TextView) v).getText().toString().replace('\n', ' ');
            out.add(t.length() > 60 ? t.substring(0, 60) + "…" : t);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The toasts shown since the last call. */
    public List<String> newToasts() {
        List<String> out = new ArrayList<>();
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (int i = toastsSeen; i < toasts.size(); i++) {
            Toast t = toasts.get(i);
            String text = ReflectionHelpers.getField(shadowOf(t), "text");
            out.add(t.getView() != null ? String.join(" ", toastTexts(t.getView(), new ArrayList<>())) : text);
        }
        toastsSeen = toasts.size();
        return out;
    }

    /** A toast's view is not in the activity's tree: its texts, all of them. */
    private static List<String> toastTexts(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            toastTexts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** What a person sees now: the activity on top, the dialog on top, toasts and texts. */
    public String describe() {
        StringBuilder s = new StringBuilder();
        s.append("  activity: ").append(top() == null ? "(none: the app has closed)" : top().getClass().getSimpleName()).append('\n');
        if (gallery != null) {
            s.append("  gallery: open, for photos to pick\n");
        }
        Dialog d = dialog();
        if (d != null) {
            s.append("  dialog: ").append(d.getClass().getSimpleName()).append(' ').append(texts(d.getWindow().getDecorView())).append('\n');
        }
        for (String t : newToasts()) {
            s.append("  toast: ").append(t).append('\n');
        }
        View web = top() == null ? null : find(top().getWindow().getDecorView(), WebView.class);
        if (web != null && web.isShown()) {
            s.append("  web page: ").append(shadowOf((WebView) web).getLastLoadedUrl()).append('\n');
        }
        if (top() != null) {
            s.append("  texts: ").append(texts(top().getWindow().getDecorView())).append('\n');
        }
        return s.toString();
    }
}
