package com.calnerix.studyhousekeeper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calnerix.studyhousekeeper.activity.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (mvn -B test -Pstart): runs the app in Robolectric against the stand-in server, launches
 * LoadingActivity and prints the texts of the screen that it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends TestSupport {
    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + server.url());
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        System.out.println("LoadingActivity: " + screenText(loading));
        waitAsTimePasses(() -> loading.isFinishing());
        Intent next = shadowOf(loading).getNextStartedActivity();
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity shown = Robolectric.buildActivity(cls, next).setup().get();
        Thread.sleep(1000);
        waitUntil(() -> true);
        System.out.println(cls.getSimpleName() + ": " + screenText(shown));
    }
}
