package com.calnerix.studyhousekeeper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnerix.studyhousekeeper.bean.login.LoginBean;
import com.calnerix.studyhousekeeper.http.NovateHttp;
import com.calnerix.studyhousekeeper.http.YHttp;
import com.calnerix.studyhousekeeper.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import com.calnerix.studyhousekeeper.zxing.ScanManager;
import com.google.zxing.common.BitMatrix;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;

/** Starts a fresh stand-in server for each test and points the app at it; helpers to wait and read screens. */
public abstract class TestSupport {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // ButterKnife ignores clicks until the main looper runs again; a test that ended right after a click
        // must not leave that on for the next test in this JVM.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        server = StubServer.start(0);
        System.setProperty("studyhousekeeper.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on other threads). */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Like waitUntil, with 100 ms passing on the main looper's clock before each check (delays, smooth scrolls). */
    public static void waitAsTimePasses(Callable<Boolean> condition) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    /** Every text that the activity's window shows (HUD notices included). */
    public static String screenText(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            sb.append(tv.getText()).append('|');
            if (tv.getText().length() == 0 && tv.getHint() != null) {
                sb.append(tv.getHint()).append('|');
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Clicks the view and runs the main looper (ButterKnife's listeners take one click until the looper runs). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pulls the refresh layout down with a finger (down, moves, up). The spinner tells its listener when its
     * animation ends on a drawn frame, and Robolectric draws no frames, so its children are drawn here frame by
     * frame, as the window would.
     */
    public static void pull(SwipeRefreshLayout refresh) {
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 620, MotionEvent.ACTION_UP, x, 600, 0));
        try {
            Method drawChild = ViewGroup.class.getDeclaredMethod("drawChild", Canvas.class, View.class, long.class);
            drawChild.setAccessible(true);
            Canvas canvas = new Canvas(Bitmap.createBitmap(refresh.getWidth(), refresh.getHeight(), Bitmap.Config.ARGB_8888));
            for (int frame = 0; frame < 30; frame++) {
                for (int i = 0; i < refresh.getChildCount(); i++) {
                    drawChild.invoke(refresh, canvas, refresh.getChildAt(i), SystemClock.uptimeMillis());
                }
                ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The visible texts of every row of the list, each row bound into a fresh holder (also rows off the screen). */
    @SuppressWarnings("unchecked")
    public static List<String> rowTexts(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            StringBuilder sb = new StringBuilder();
            collect(h.itemView, sb);
            rows.add(sb.toString());
        }
        return rows;
    }

    /** Waits until the text shows on the activity's screen. */
    public static void waitForText(final Activity activity, final String text) {
        waitUntil(() -> screenText(activity).contains(text));
    }

    /** The activity that the given one started last, created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startedActivity(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Logs in through the app's own HTTP stack (the session cookie is kept) and stores what LoginActivity stores. */
    public static void login(final String roleId, final String role, String phone, String password) {
        final LoginBean[] result = new LoginBean[1];
        StudyHouseKeeperApp.getInstance().getNovateInstance();
        YHttp.Login(roleId, phone, password, LoginBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {
                result[0] = (LoginBean) t;
            }
        });
        waitUntil(() -> result[0] != null);
        PreferenceUtils p = StudyHouseKeeperApp.getInstance().preferenceUtils;
        p.setMobile(phone);
        p.setRole(role);
        p.setRole_Id(roleId);
        if (!role.equals("我是主播")) {
            p.setBusinee_id(result[0].getData().getId());
            p.setBook_store_id(result[0].getData().getId());
        }
    }

    /** Sends a request through the app's HTTP helpers (given the listener) and waits for its answer (null = failed). */
    public static Object request(Consumer<NovateHttp.HttpResultListener> send) {
        final Object[] result = new Object[2];
        send.accept(new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {
                result[0] = t;
                result[1] = Boolean.TRUE;
            }
        });
        waitUntil(() -> result[1] != null);
        return result[0];
    }

    /** Gives the device a back camera and fires surfaceCreated on a scan screen's preview (Robolectric never does). */
    /** The running stand-in server's seed list of that name; changes to it are served from then on. */
    @SuppressWarnings("unchecked")
    protected List<Object> seedList(String name) throws Exception {
        Field f = StubServer.class.getDeclaredField("s");
        f.setAccessible(true);
        Object seed = f.get(server);
        f = seed.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (List<Object>) f.get(seed);
    }

    public static void createPreview(SurfaceView preview) {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
    }

    /** The camera that a scan screen's ScanManager holds now (null while closed). */
    public static Camera camera(ScanManager manager) throws Exception {
        Field camera = ScanManager.class.getDeclaredField("camera");
        camera.setAccessible(true);
        return (Camera) camera.get(manager);
    }

    /** A 640x480 NV21 preview frame: the code black on white in the Y plane at (left, top), neutral chroma. */
    public static byte[] previewFrame(BitMatrix code, int left, int top) {
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, 0, 640 * 480, (byte) 255);
        Arrays.fill(frame, 640 * 480, frame.length, (byte) 128);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    frame[(y + top) * 640 + x + left] = 0;
                }
            }
        }
        return frame;
    }
}
