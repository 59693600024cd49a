/*
 * Drives the card edit screen, SImageEditActivity, and its view model under Robolectric. card
 * writes solid-colour 856 x 540 JPEGs. The tests open the screen on a folder with card_type 1 and
 * switch bottom menu entries through the radio group. edit waits until an action has replaced the
 * preview bitmap, and dialog finds a shown fragment by class. The tests cover page composition,
 * watermark, filters, gallery output, questions across recreation and process death, EXIF-turned
 * crops, the card size table, and crop corners found again when a pager page is rebuilt.
 */
package cn.taltelix.scanner.ui.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.Restore;
import cn.taltelix.scanner.Waits;
import cn.taltelix.scanner.bean.BitmapRotateData;
import cn.taltelix.scanner.bean.request.UserInfoData;
import cn.taltelix.scanner.dialog.FreeChanceDialog;
import cn.taltelix.scanner.dialog.SaveFileDialog;
import cn.taltelix.scanner.dialog.SizeSelectDialog;
import cn.taltelix.scanner.ui.edit.menu.CropMenu;
import cn.taltelix.scanner.ui.MainActivity;
import cn.taltelix.scanner.util.UserInfoManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ImageEditJobTest {
    private static File card(File dir, String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static Bitmap preview(SImageEditActivity activity) {
        // Reads the bitmap currently shown in the preview; this works only while the preview holds
        // a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.preview_image)).getDrawable()).getBitmap();
    }

    /** Runs an edit that re-renders the preview and waits for the new page. */
    private static Bitmap edit(SImageEditActivity activity, Runnable action) {
        Bitmap before = preview(activity);
        action.run();
        // An edit renders a new bitmap object, so the wait compares identity.
        Waits.until(() -> preview(activity) != before);
        return preview(activity);
    }

    /** The colour of a filter's frame. */
    private static int frame(RecyclerView list, int position) {
        // The background of the item's first child is drawn into one pixel. Comparing those pixels
        // tells framed and unframed filters apart without knowing their colours.
        Drawable frame = ((ViewGroup) list.findViewHolderForAdapterPosition(position).itemView).getChildAt(0).getBackground();
        Bitmap drawn = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        frame.setBounds(0, 0, 1, 1);
        frame.draw(new Canvas(drawn));
        return drawn.getPixel(0, 0);
    }

    private static void menu(SImageEditActivity activity, int entry) {
        RadioGroup group = activity.findViewById(R.id.edit_main_menu);
        // Checking a child by index switches the bottom menu; the tests use 0 for watermark, 1 for
        // crop and 2 for filters. frames then lets the menu show.
        group.check(group.getChildAt(entry).getId());
        frames();
    }

    private static <T extends Fragment> T dialog(SImageEditActivity activity, Class<T> type) {
        // Letting the looper run first commits any dialog that a click has just scheduled; if none
        // of the given class is found, the test fails with the class name.
        frames();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void composesWatermarksFiltersAndSavesToGallery() throws Exception {
        UserInfoManager.INSTANCE.saveUserInfo("token", new UserInfoData(1, "u", "", 0, 0, "dev", 0, 0, ""));
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "local_file/card_test");
        dir.mkdirs();
        card(dir, "1.jpg", 0xFFC03030);
        card(dir, "2.jpg", 0xFF3050C0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SImageEditActivity.class)
                .putExtra("intent_file_path", dir.getPath()).putExtra("card_type", 1);
        SImageEditActivity activity = Robolectric.buildActivity(SImageEditActivity.class, intent).setup().get();

        // Two cards centred one above the other on a white page.
        Bitmap page = preview(activity);
        // The composed page is 2156 wide, with a white margin at its corner.
        assertEquals(2156, page.getWidth());
        assertEquals(Color.WHITE, page.getPixel(5, 5));
        int runs = 0;
        boolean inCard = false;
        // Walking down the centre column, each step from white into non-white starts one card, so
        // two runs means two separate cards stacked vertically.
        for (int y = 0; y < page.getHeight(); y++) {
            boolean white = page.getPixel(page.getWidth() / 2, y) == Color.WHITE;
            if (!white && !inCard) runs++;
            inCard = !white;
        }
        assertEquals(2, runs);

        // Watermark "TEST": the tiled text marks the white margin.
        menu(activity, 0);
        activity.findViewById(R.id.watermark_default).performClick();
        EditText input = activity.findViewById(R.id.input_text);
        input.setText("TEST");
        // The Done action on the input applies the watermark and re-renders the preview.
        Bitmap marked = edit(activity, () -> input.onEditorAction(EditorInfo.IME_ACTION_DONE));
        int changed = 0;
        // The top 400 rows are sampled every 2 pixels; more than 100 non-white samples means text
        // was drawn over the white margin.
        for (int y = 0; y < 400; y += 2) {
            for (int x = 0; x < marked.getWidth(); x += 2) {
                if (marked.getPixel(x, y) != Color.WHITE) changed++;
            }
        }
        assertTrue(changed > 100);
        activity.findViewById(R.id.btn_confirm).performClick();

        // Sharpen, then the gray filter: only the last one chosen is framed.
        menu(activity, 2);
        RecyclerView list = activity.findViewById(R.id.list_filter);
        // Position 1 is sharpen and position 4 is gray; each click waits for its re-render.
        edit(activity, () -> list.findViewHolderForAdapterPosition(1).itemView.performClick());
        Bitmap gray = edit(activity, () -> list.findViewHolderForAdapterPosition(4).itemView.performClick());
        frames();
        // Unframed filters 1 and 2 share one frame colour, and the chosen filter 4 has a different
        // one, so choosing gray removed the frame from sharpen.
        assertEquals(frame(list, 2), frame(list, 1));
        assertNotEquals(frame(list, 1), frame(list, 4));
        // Every ninth sampled pixel must have equal red, green and blue, as a gray image does.
        for (int y = 0; y < gray.getHeight(); y += 9) {
            for (int x = 0; x < gray.getWidth(); x += 9) {
                int p = gray.getPixel(x, y);
                assertTrue(Color.red(p) == Color.green(p) && Color.green(p) == Color.blue(p));
            }
        }
        activity.findViewById(R.id.btn_confirm).performClick();

        // Output at size M on the day's free chance: into the gallery, then Home.
        activity.findViewById(R.id.common_right).performClick();
        // On this user, output first asks about the free chance and then about size; size_standard
        // is size M.
        dialog(activity, FreeChanceDialog.class).requireDialog().findViewById(R.id.free_out).performClick();
        dialog(activity, SizeSelectDialog.class).requireDialog().findViewById(R.id.size_standard).performClick();
        Waits.until(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Bitmap saved;
        // The first row in the image store is taken as this output, since the test saves nothing
        // else there.
        try (Cursor row = activity.getContentResolver().query(images, new String[] {MediaStore.Images.Media._ID}, null, null, null)) {
            assertTrue(row.moveToFirst());
            try (InputStream in = activity.getContentResolver().openInputStream(ContentUris.withAppendedId(images, row.getLong(0)))) {
                saved = BitmapFactory.decodeStream(in);
            }
        }
        // Size M gives a 2156 x 2880 page in the gallery.
        assertEquals(2156, saved.getWidth());
        assertEquals(2880, saved.getHeight());
    }

    /** The size and leave questions close when the system recreates the screen: their listeners were the old screen's. */
    @Test
    public void outputAndLeaveQuestionsCloseWhenTheScreenIsRecreated() throws Exception {
        UserInfoManager.INSTANCE.saveUserInfo("token", new UserInfoData(1, "u", "", 0, 0, "dev", 2, 0, ""));
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "local_file/card_again");
        dir.mkdirs();
        card(dir, "1.jpg", Color.RED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SImageEditActivity.class)
                .putExtra("intent_file_path", dir.getPath()).putExtra("card_type", 1);
        ActivityController<SImageEditActivity> screen = Robolectric.buildActivity(SImageEditActivity.class, intent).setup();
        // For this user, output asks the size question straight away.
        screen.get().findViewById(R.id.common_right).performClick();
        dialog(screen.get(), SizeSelectDialog.class);
        screen.recreate(); // a rotation
        frames();
        // After recreation, no dialog remains under the activity's tag, so the question is not
        // shown tied to the old screen.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("SImageEditActivity"));

        screen.get().onBackPressed();
        dialog(screen.get(), SaveFileDialog.class);
        // The screen is rebuilt as after process death, with SaveFileDialog's listener cleared in
        // between. The leave question must be gone and the folder must still exist.
        screen = Restore.afterProcessDeath(screen, () -> SaveFileDialog.setListener(null));
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("SImageEditActivity"));
        assertTrue(dir.exists());
    }

    /** Crop on shots as the camera stores them (landscape, EXIF "rotate 90"): the cards keep their sides. */
    @Test
    public void croppedCardsAreComposedAsShot() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "local_file/card_crop");
        dir.mkdirs();
        for (String name : new String[] {"1.jpg", "2.jpg"}) {
            Bitmap shot = Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888);
            shot.eraseColor(Color.BLUE);
            new Canvas(shot).drawRect(0, 0, 428, 540, new Paint()); // left half black, right half blue
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                shot.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            ExifInterface exif = new ExifInterface(new File(dir, name).getPath());
            // Only the EXIF orientation is written; the pixels stay landscape, as the camera's
            // shots are stored.
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
            exif.saveAttributes();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SImageEditActivity.class)
                .putExtra("intent_file_path", dir.getPath()).putExtra("card_type", 1);
        SImageEditActivity activity = Robolectric.buildActivity(SImageEditActivity.class, intent).setup().get();

        menu(activity, 1);
        Waits.until(() -> activity.findViewById(R.id.btn_choose) != null);
        activity.findViewById(R.id.btn_choose).performClick(); // the whole image
        // Confirming the crop re-renders the page; edit returns the new preview.
        Bitmap page = edit(activity, () -> activity.findViewById(R.id.btn_confirm).performClick());
        int x = page.getWidth() / 2;
        // The centre column gives the card's top edge, and 20 rows lower, scans inward from each
        // side give its left and right edges.
        int top = 0;
        while (page.getPixel(x, top) == Color.WHITE) top++;
        int left = 0;
        while (page.getPixel(left, top + 20) == Color.WHITE) left++;
        int right = page.getWidth() - 1;
        while (page.getPixel(right, top + 20) == Color.WHITE) right--;
        // A quarter in from the left is dark and a quarter in from the right is blue. The black
        // half stays on the left, as in the stored pixels, so the card was not turned.
        assertTrue(Color.blue(page.getPixel(left + (right - left) / 4, top + 20)) < 60);
        assertTrue(Color.blue(page.getPixel(right - (right - left) / 4, top + 20)) > 190);
    }

    /** Card types size the card as the real card on an A4 page: 6 is a 176 x 60 mm bank card. */
    @Test
    public void sizesCardsByTheCardTable() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        ArrayList<BitmapRotateData> cards = new ArrayList<>();
        cards.add(new BitmapRotateData(null, card(dir, "bank.jpg", Color.BLACK).getPath(), 0));
        // The view model composes one card of type 6 onto a 2156 x 2880 page directly, without an
        // activity.
        Bitmap page = new ImageEditViewModel(RuntimeEnvironment.getApplication()).composeSourceBitmaps(2156, 2880, cards, 6);
        int width = 0;
        int height = 0;
        // Non-white pixels are counted along the middle row and the middle column to give the
        // card's width and height.
        for (int x = 0; x < page.getWidth(); x++) if (page.getPixel(x, page.getHeight() / 2) != Color.WHITE) width++;
        for (int y = 0; y < page.getHeight(); y++) if (page.getPixel(page.getWidth() / 2, y) != Color.WHITE) height++;
        // With 2156 pixels standing for the page's 210 mm, a 176 x 60 mm card comes to 2156 * 176
        // / 210 = 1806 by 2156 * 60 / 210 = 616, with 3 pixels allowed either way.
        assertEquals(2156 * 176 / 210, width, 3);
        assertEquals(2156 * 60 / 210, height, 3);
    }

    /** Four shots of a light page: one seen again after the crop pager dropped its view is scanned again. */
    @Test
    public void cropPageBuiltAgainGetsItsCornersAgain() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "local_file/card_pages");
        dir.mkdirs();
        for (int n = 1; n <= 4; n++) {
            Bitmap shot = Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888);
            shot.eraseColor(0xFF203050);
            Paint paint = new Paint();
            paint.setColor(0xFFFFF0C0);
            // Each shot is a light page on a dark surround, so every page has corners to detect.
            new Canvas(shot).drawRect(100, 80, 756, 460, paint);
            try (FileOutputStream out = new FileOutputStream(new File(dir, n + ".jpg"))) {
                shot.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SImageEditActivity.class)
                .putExtra("intent_file_path", dir.getPath()).putExtra("card_type", 1);
        SImageEditActivity activity = Robolectric.buildActivity(SImageEditActivity.class, intent).setup().get();
        menu(activity, 1);
        CropMenu crop = (CropMenu) EditMainMenuView.getCurrentMenu(activity.findViewById(R.id.bottom_menu));
        ViewPager pager = activity.findViewById(R.id.crop_pager);
        // Going to 3 moves page 1 out of the pager's kept range, so its view is built again on
        // return. The wait fails unless the rebuilt view detects its corners again.
        for (int page : new int[] {1, 3, 1}) {
            pager.setCurrentItem(page, false);
            // A first corner right of 0 means detection has run on the page shown, since the light
            // page starts at x 100.
            Waits.until(() -> crop.getCurrentCropView().getCropPoints()[0].x > 0);
        }
    }
}
