package com.fenmeto.gachagame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.network.ApiFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

/**
 * The start command (mvn -q test -Dtest=Start): starts the stand-in server, points the app at it,
 * starts the app as Android does, from the manifest's MAIN/LAUNCHER activity, lets it load for a
 * few seconds and saves a picture of the screen as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        System.setProperty(ApiFactory.SERVER_PROPERTY, server.url());
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(context.getPackageName());
            // Null when the manifest has no MAIN/LAUNCHER activity in this package, and the next
            // line then throws NullPointerException.
            ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
            launcher.setClassName(context, info.activityInfo.name);
            Class<? extends Activity> activityClass =
                    Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // setup() takes the activity through create, start, postCreate, resume and visible, so
            // its window is attached and laid out before drawing.
            Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
            // Lets the pages and their pictures arrive from the server.
            for (int i = 0; i < 50; i++) {
                // Posted main-thread work runs only when it is idled here; the sleeps give real
                // background threads about 5 seconds (50 x 100 ms).
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
            }
            ShadowLooper.idleMainLooper();

            View screen = activity.getWindow().getDecorView();
            // At w360dp-h640dp and xhdpi's 2 pixels per dp, the decor view is 720x1280 pixels.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            File file = new File("target/main-screen.png");
            try (OutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 is ignored.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Main screen saved to " + file.getAbsolutePath());
        } finally {
            System.clearProperty(ApiFactory.SERVER_PROPERTY);
            server.stop();
        }
    }
}
