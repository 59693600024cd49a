/*
 * Drives the crop screen under Robolectric on synthetic page photos. folder writes dark JPEGs,
 * each with one light rectangle, into local_file/picture_test. open starts SCropActivity on that
 * folder with type "book_crop" and waits until the page shown has detected corners. The tests then
 * press crop, filter, rotate, delete and output through the activity's binding and check the
 * written files and the corners shown. Corner checks allow 4 pixels of detection error, and a
 * second call to folder rewrites the numbered files in the same directory.
 */
package cn.taltelix.scanner.ui.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.Waits;
import cn.taltelix.scanner.bean.request.UserInfoData;
import cn.taltelix.scanner.binding.CropActivityBinding;
import cn.taltelix.scanner.ui.MainActivity;
import cn.taltelix.scanner.util.PrefsUtil;
import cn.taltelix.scanner.util.UserInfoManager;

import com.blankj.utilcode.util.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import me.pqpo.smartcropperlib.view.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CropJobTest {
    /** Light pages (page n: 240 x 400 - 40 (n - 1) at 80,100) on a dark background, 400 x 600. */
    private static File folder(int pages) throws Exception {
        // Every call uses the same directory, so pages left from an earlier call in the same test
        // are overwritten by name.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "local_file/picture_test");
        dir.mkdirs();
        for (int n = 1; n <= pages; n++) {
            Bitmap bitmap = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF203050);
            Paint paint = new Paint();
            paint.setColor(0xFFFFF0C0);
            // Only the lower edge moves with n: pages 1, 2 and 3 end at y 500, 460 and 420, the
            // values the tests pass to bottomAt.
            new Canvas(bitmap).drawRect(80, 100, 320, 500 - 40 * (n - 1), paint);
            try (FileOutputStream out = new FileOutputStream(new File(dir, n + ".jpg"))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
        }
        return dir;
    }

    private static SCropActivity open(File dir) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SCropActivity.class)
                .putExtra("intent_file_path", dir.getPath()).putExtra("intent_file_type", "book_crop");
        SCropActivity activity = Robolectric.buildActivity(SCropActivity.class, intent).setup().get();
        // The page's left edge is at x 80, so a first corner right of 0 means detection has
        // finished on the page shown.
        Waits.until(() -> SCropActivity.getCurrentCropView(activity) != null
                && SCropActivity.getCurrentCropView(activity).getCropPoints()[0].x > 0);
        return activity;
    }

    /** Whether the shown page's lower corners sit at y (detected corners are within 4 pixels). */
    private static boolean bottomAt(SCropActivity activity, int y) {
        // Index 2 is the lower-right corner, in the clockwise-from-top-left order that the first
        // test expects.
        return Math.abs(SCropActivity.getCurrentCropView(activity).getCropPoints()[2].y - y) <= 4;
    }

    private static void frames() {
        // Advancing the main looper 200 ms runs the posted UI work and short animations that a
        // click leaves behind.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Clicks a filter of edit_filter_menu and waits for the page to show it. */
    private static Bitmap filter(SCropActivity activity, int position) {
        CropImageView view = SCropActivity.getCurrentCropView(activity);
        Bitmap before = view.getBitmap();
        SCropActivity.getCropBinding(activity).filterList.findViewHolderForAdapterPosition(position).itemView.performClick();
        // A filter replaces the view's bitmap object, so the wait compares identity, not pixels.
        Waits.until(() -> view.getBitmap() != before);
        return view.getBitmap();
    }

    @Test
    public void cropsToDetectedCornersFiltersAndOutputs() throws Exception {
        // The output step needs a stored user, which is saved here before the screen opens.
        UserInfoManager.INSTANCE.saveUserInfo("token", new UserInfoData(1, "u", "", 0, 0, "dev", 0, 0, ""));
        File dir = folder(2);
        SCropActivity activity = open(dir);
        Point[] corners = SCropActivity.getCurrentCropView(activity).getCropPoints();
        // The light page's corners, clockwise from top left.
        int[][] expected = {{80, 100}, {320, 100}, {320, 500}, {80, 500}};
        for (int i = 0; i < 4; i++) {
            assertTrue(Math.abs(corners[i].x - expected[i][0]) <= 4 && Math.abs(corners[i].y - expected[i][1]) <= 4);
        }

        CropActivityBinding binding = SCropActivity.getCropBinding(activity);
        // Next writes each crop back over its own file, so 1.jpg shrinks to about the 240 x 400
        // page.
        binding.btnNext.performClick();
        Bitmap page = BitmapFactory.decodeFile(new File(dir, "1.jpg").getPath());
        assertTrue(Math.abs(page.getWidth() - 240) <= 6 && Math.abs(page.getHeight() - 400) <= 6);
        int light = 0;
        for (int y = 0; y < page.getHeight(); y += 4) {
            for (int x = 0; x < page.getWidth(); x += 4) {
                if (Color.blue(page.getPixel(x, y)) > 150) light++;
            }
        }
        // Every fourth pixel on each axis is sampled; more than 95% must have a high blue value,
        // which means the crop kept the page and dropped the dark surround. For example, 240 x 400
        // gives 6000 samples and needs more than 5700 light ones.
        assertTrue(light > 0.95 * (page.getWidth() / 4) * (page.getHeight() / 4));

        frames();
        // Filter 4 is gray and filter 3 is black and white, as the pixel checks below require;
        // each call waits for its own new bitmap.
        Bitmap gray = filter(activity, 4);
        Bitmap bw = filter(activity, 3);
        for (int y = 0; y < gray.getHeight(); y += 7) {
            for (int x = 0; x < gray.getWidth(); x += 7) {
                int g = gray.getPixel(x, y);
                int b = bw.getPixel(x, y);
                assertTrue(Color.red(g) == Color.green(g) && Color.green(g) == Color.blue(g));
                assertTrue(b == Color.BLACK || b == Color.WHITE);
            }
        }

        // Output: a non-VIP user on the day's free chance.
        activity.findViewById(R.id.common_right).performClick();
        frames();
        // The output question is a DialogFragment added under the activity's class name as its
        // tag.
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("SCropActivity");
        ((DialogFragment) dialog).requireDialog().findViewById(R.id.free_out).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Using the free chance stores the time under user_free_count, and that time must fall on
        // today.
        assertTrue(TimeUtils.isToday((Long) PrefsUtil.getValue("user_free_count", 0L)));
    }

    @Test
    public void rotatesAndDeletesPages() throws Exception {
        File dir = folder(2);
        SCropActivity activity = open(dir);
        CropActivityBinding binding = SCropActivity.getCropBinding(activity);
        binding.btnRotate.performClick();
        // The page was 400 wide and 600 high, so a width of 600 shows that rotate turned it a
        // quarter turn.
        assertEquals(600, SCropActivity.getCurrentCropView(activity).getBitmap().getWidth());

        binding.pager.setCurrentItem(1);
        frames();
        Waits.until(() -> SCropActivity.getCurrentCropView(activity).getCropPoints()[0].x > 0);
        binding.btnDelete.performClick();
        // Deleting removes the page's file from the folder at once, not on output.
        assertFalse(new File(dir, "2.jpg").exists());
        Waits.until(() -> SCropActivity.getCurrentCropView(activity).getCropPoints()[0].x > 0);

        // The turned page is written as shown and shown once turned, not twice.
        binding.btnNext.performClick();
        frames();
        Bitmap page = BitmapFactory.decodeFile(new File(dir, "1.jpg").getPath());
        assertTrue(page.getWidth() > page.getHeight());
        Bitmap shown = SCropActivity.getCurrentCropView(activity).getBitmap();
        assertTrue(shown.getWidth() > shown.getHeight());
    }

    @Test
    public void deletedPageTakesItsViewCountAndCornersAlong() throws Exception {
        // Page 2 seen, page 1 deleted: page 2 is cropped into its own file, page 3 is left whole.
        File dir = folder(3);
        SCropActivity activity = open(dir);
        CropActivityBinding binding = SCropActivity.getCropBinding(activity);
        // Showing page 2 first lets its corners be detected, with the lower edge at 460, before
        // page 1 is deleted.
        binding.pager.setCurrentItem(1);
        Waits.until(() -> bottomAt(activity, 460));
        binding.pager.setCurrentItem(0);
        frames();
        binding.btnDelete.performClick();
        // With page 1 gone, two pages remain and the first of them, the old page 2, is shown.
        assertEquals("1/2", binding.pageSizePosition.getText().toString());
        Waits.until(() -> bottomAt(activity, 460));
        binding.btnNext.performClick();
        // Page 2 is cropped into its own file at its stored corners, about 360 high; page 3 was
        // never shown, so it stays whole at 600.
        assertEquals(360, BitmapFactory.decodeFile(new File(dir, "2.jpg").getPath()).getHeight(), 6);
        assertEquals(600, BitmapFactory.decodeFile(new File(dir, "3.jpg").getPath()).getHeight());

        // Page 2 deleted: page 3 moves in with its own corners; with every page gone, rotate has none to turn.
        SCropActivity again = open(folder(3));
        CropActivityBinding pages = SCropActivity.getCropBinding(again);
        pages.pager.setCurrentItem(1);
        Waits.until(() -> bottomAt(again, 460));
        pages.btnDelete.performClick();
        // Page 3 slides into position 2 of 2 and is scanned for its own corners, with the lower
        // edge at 420.
        assertEquals("2/2", pages.pageSizePosition.getText().toString());
        Waits.until(() -> bottomAt(again, 420));
        pages.btnDelete.performClick();
        // Page 1 moves in and is scanned; the test waits for it, so no scan outlives the test.
        Waits.until(() -> bottomAt(again, 500));
        // The last page goes, and rotate is then pressed with no page left to turn.
        pages.btnDelete.performClick();
        pages.btnRotate.performClick();
    }
}
