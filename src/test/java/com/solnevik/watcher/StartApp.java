package com.solnevik.watcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;
import com.solnevik.watcher.pages.guide.GuideActivity;
import com.solnevik.watcher.pages.login.EmptyLoginActivity;
import com.solnevik.watcher.pages.user.ImproveUserInfoActivity;
import com.solnevik.watcher.pages.user.TrackerActivity;


import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The README's start: the app from its launcher under Robolectric (mvn -q test-compile exec:exec@start),
 * with the backend stand-in running on this machine. Follows a new user through the screens the app
 * opens, prints what each shows and saves a PNG of each to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> {
            System.err.println(f.getMessage());
            System.err.println(f.getTrace());
        });
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final File dir = new File("target/screens");
    private int screen = 0;

    /**
     * A new user: launcher, consent page ("agree"), guide (skip), login page, SMS login with the
     * code from the stand-in's log, the profile page, the source picker (a choice), then the main screen.
     */
    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.ensureStarted();
        System.clearProperty("watcher.api.url"); // the app then calls this stand-in (ApiConfig's default port)
        dir.mkdirs();
        android.content.Context context = RuntimeEnvironment.getApplication();
        Activity activity = show(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        while (!(activity instanceof EmptyLoginActivity)) activity = show(next(activity));
        activity.findViewById(R.id.tv_agree).performClick();
        activity = show(next(activity));
        if (activity instanceof GuideActivity) {
            activity.findViewById(R.id.tv_skip).performClick();
            activity = show(next(activity));
        }
        ((CheckBox) activity.findViewById(R.id.cb_read_privacy_policy)).setChecked(true);
        activity.findViewById(R.id.iv_login_phone).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String phone = "13800138000";
        ((EditText) dialog.findViewById(R.id.et_phone)).setText(phone);
        dialog.findViewById(R.id.tv_send_code).performClick();
        for (int i = 0; i < 200 && server.lastSmsCode(phone) == null; i++) pause();
        System.out.println("== SMS login dialog: phone " + phone + ", code " + server.lastSmsCode(phone) + " (from the stand-in's log)");
        ((EditText) dialog.findViewById(R.id.et_code)).setText(server.lastSmsCode(phone));
        activity = show(next(activity));
        if (activity instanceof ImproveUserInfoActivity) {
            ((EditText) activity.findViewById(R.id.et_username)).setText("Newcomer");
            activity.findViewById(R.id.ll_boy).performClick();
            activity.findViewById(R.id.lv_work).performClick();
            activity.findViewById(R.id.tv_complete).performClick();
            activity = show(next(activity));
        }
        if (activity instanceof TrackerActivity) {
            activity.findViewById(R.id.lv_other).performClick();
            show(next(activity));
        }
    }

    private Activity show(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        System.out.println("== screen " + ++screen + ": " + type.getName());
        View root = activity.getWindow().getDecorView();
        print(root, "  ");
        save(root, new File(dir, screen + "-" + type.getSimpleName() + ".png"));
        return activity;
    }

    /** The next screen [activity] opens (background calls run on real threads: poll); permission prompts are skipped. */
    private static Intent next(Activity activity) throws Exception {
        for (int i = 0; i < 200; i++) {
            Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) return intent;
            pause();
        }
        throw new IllegalStateException(activity.getClass().getSimpleName() + " opened no next screen");
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    }

    private static void pause() throws InterruptedException {
        idle();
        Thread.sleep(50);
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }

    private static void save(View root, File file) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }
}
