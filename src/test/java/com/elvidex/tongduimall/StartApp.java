/*
 * Drives a full app start under Robolectric, using native graphics and a fixed 360 by 640 dp xhdpi
 * screen. Each activity is built and set up through Robolectric. The next activity is always built
 * from the exact intent the previous one started, so extras carry over, and the loop stops at the
 * first MainActivity. Once the home list has children, the main looper's clock is advanced
 * alongside real time so background work can post back. The decor view is then measured and laid
 * out by hand to the display size before its texts are printed and it is drawn to a bitmap.
 */
package com.elvidex.tongduimall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvidex.tongduimall.ui.activity.RedPacketAct;
import com.elvidex.tongduimall.ui.activity.WelcomeAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start command (mvn -B test -Dtest=StartApp, not part of the normal test run): starts the
 * mall server replacement (ServerTest does), launches the manifest's launcher activity the way
 * Android does, follows each screen it opens (guide or splash, red packet, main) as a user would,
 * waits for the home data, prints the texts on the main screen and writes its screenshot to
 * target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends ServerTest {

    @Test
    public void start() throws Exception {
        System.out.println("mall server: " + server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // 桌面启动应用：清单里 MAIN / LAUNCHER 的 Activity
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // resolveActivity with a MAIN/LAUNCHER intent limited to this package gives the activity
        // the manifest marks as launcher. Its class name is set on the intent because launch loads
        // the class from the intent's component by reflection.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);

        Activity current = launch(intent);
        // Each pass handles one screen: it taps where a user would, waits until that screen has
        // started its successor, then builds the successor. A screen that starts nothing within
        // waitFor's ten seconds fails the run.
        while (!(current instanceof MainActivity)) {
            // 用户的操作：引导页点“立即体验”，红包页点“关闭”；启动页自己计时跳转
            if (current instanceof WelcomeAct && !current.isFinishing()) {
                current.findViewById(R.id.btn_to_next).performClick();
            } else if (current instanceof RedPacketAct) {
                current.findViewById(R.id.btn_close).performClick();
            }
            // The lambda cannot capture current because current is reassigned, so it gets its own
            // final copy.
            final Activity from = current;
            waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
            current = launch(shadowOf(from).getNextStartedActivity());
        }

        final LinearLayout home = (LinearLayout) current.findViewById(R.id.contentView);
        // The home screen counts as ready once contentView has at least one child and isShown is
        // true, meaning it and all its parents are visible.
        waitFor(() -> home.getChildCount() > 0 && home.isShown());
        // 图片在自己的线程上加载，回到主线程淡入显示：让主线程的时钟跟着走
        long end = System.currentTimeMillis() + 3000;
        // Each round moves the looper's clock forward 50 ms and sleeps 50 ms of real time, about
        // 60 rounds in the 3 s window. Delayed posts and the loader threads therefore both make
        // progress.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }

        View decor = current.getWindow().getDecorView();
        DisplayMetrics dm = current.getResources().getDisplayMetrics();
        // Measuring with EXACTLY and laying out at the display size gives every view real bounds
        // before printing and drawing. At xhdpi the 360 by 640 dp screen is 720 by 1280 pixels.
        decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, dm.widthPixels, dm.heightPixels);

        System.out.println("---- main screen texts ----");
        printTexts(decor);
        Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        // 淡入动画从第一次绘制开始计时：先画一帧，等动画走完再画
        decor.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The bitmap has an alpha channel; clearing it to 0 keeps the first frame, taken mid-fade,
        // from showing through the second.
        bitmap.eraseColor(0);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        // The relative path is resolved against the working directory, and mkdirs creates target
        // there if it is missing.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * Loads the class named by the intent's component and runs it through setup (create, start,
     * resume, visible), passing the intent so the activity's getIntent returns it.
     */
    private Activity launch(Intent intent) throws Exception {
        System.out.println("start " + intent.getComponent().getShortClassName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Walks the view tree depth first and prints each non-empty text. A view that is not shown
     * prunes its whole subtree, and a TextView is treated as a leaf, since only ViewGroups are
     * descended into.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                System.out.println(text);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
