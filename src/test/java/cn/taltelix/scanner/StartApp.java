/*
 * One Robolectric test that walks the app from its launch intent to MainActivity. It starts
 * StandInServer, copies optional document folders, and builds the launcher activity. It then waits
 * until the current screen finishes or starts another and builds the next one. It stops at
 * MainActivity, or when a screen finishes without starting one. Once Home shows its list or empty
 * state, it prints the visible texts, including any showing dialog, and draws the window, with
 * that dialog dimmed and centred, to a PNG. The server is stopped in finally even when a step
 * throws.
 */
package cn.taltelix.scanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.taltelix.scanner.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import standin.StandInServer;

/**
 * The start: launches the app as the launcher does, with the stand-in server behind it, follows the
 * screens it opens and prints what Home shows; writes target/start-home.png. With
 * -Dstart.documents=DIR, each folder of DIR is first placed under the app's local_file.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            // Runs before launch so Home's first scan already finds the placed folders.
            placeDocuments(System.getProperty("start.documents"));
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity screen = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            Intent next;
            while (true) {
                Activity current = screen;
                // current is a fixed copy of screen, needed because the lambda cannot capture
                // screen, which the loop reassigns.
                Waits.until(() -> current.isFinishing() || shadowOf(current).peekNextStartedActivity() != null);
                // This consumes the intent; null means the screen finished without starting
                // another, which ends the walk.
                next = shadowOf(screen).getNextStartedActivity();
                if (next == null) break;
                System.out.println("start: " + screen.getClass().getSimpleName() + " -> " + next.getComponent().getShortClassName());
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                // Stops at Home even if it starts more screens.
                if (screen instanceof MainActivity) break;
            }
            Activity home = screen;
            Waits.until(() -> home.findViewById(R.id.list_file).getVisibility() == View.VISIBLE
                    || home.findViewById(R.id.layout_folder_empty).getVisibility() == View.VISIBLE);
            // Fails if the walk ended on another screen; the wait just before it can also time out
            // on such a screen, since it looks up Home's views.
            assertEquals(MainActivity.class, home.getClass());
            StringBuilder shown = new StringBuilder();
            describe(home.getWindow().getDecorView(), shown, "");
            // The latest dialog may belong to an earlier screen, so it is shown only if still
            // showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                shown.append("dialog:\n");
                describe(dialog.getWindow().getDecorView(), shown, "  ");
            }
            System.out.println("Home shows:\n" + shown);
            writePng(home, dialog, new File("target/start-home.png"));
        } finally {
            server.stop();
        }
    }

    private static void placeDocuments(String dir) throws Exception {
        // listFiles gives null when the property is unset, the path is missing or it is not a
        // directory, so nothing is placed; loose files at the top level are skipped.
        File[] folders = dir == null ? null : new File(dir).listFiles(File::isDirectory);
        if (folders == null) return;
        File localFile = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "local_file");
        for (File folder : folders) {
            File target = new File(localFile, folder.getName());
            target.mkdirs();
            // COPY_ATTRIBUTES keeps each page's times. Without REPLACE_EXISTING, a page already in
            // the target throws FileAlreadyExistsException.
            for (File page : folder.listFiles()) {
                Files.copy(page.toPath(), new File(target, page.getName()).toPath(), StandardCopyOption.COPY_ATTRIBUTES);
            }
            // Set after copying, because adding pages updates the folder's time; this keeps the
            // source folders' order for a newest-first list.
            target.setLastModified(folder.lastModified());
        }
    }

    /** Visible texts, one per line, list rows indented under their list. */
    private static void describe(View view, StringBuilder out, String indent) {
        // An INVISIBLE or GONE view hides its whole subtree from the output.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(indent).append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            boolean list = view instanceof androidx.recyclerview.widget.RecyclerView;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // For example, a two-row list prints "- row 1" and "- row 2", each followed by
                // that row's texts indented four spaces.
                if (list) out.append(indent).append("- row ").append(i + 1).append('\n');
                describe(((ViewGroup) view).getChildAt(i), out, list ? indent + "    " : indent);
            }
        }
    }

    private static void writePng(Activity activity, Dialog dialog, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the decor view must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View box = dialog.getWindow().getDecorView();
            // Half-transparent black over the screen marks the dialog as in front.
            canvas.drawColor(0x88000000);
            // Centres the dialog; a 1080-wide window with an 800-wide box moves it 140 px right.
            canvas.translate((root.getWidth() - box.getWidth()) / 2f, (root.getHeight() - box.getHeight()) / 2f);
            box.draw(canvas);
        }
        // Creates target/ when it does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: wrote " + file.getAbsolutePath());
    }
}
