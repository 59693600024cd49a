package cn.taltelix.scanner.ui.orc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test helper: a capture folder under local_file whose pages are rendered from known text. */
final class Pages {
    private Pages() {
    }

    /** One JPEG page per argument; a '\n' in an argument starts a new line on that page, a '\t' a new column. */
    static File folder(String name, String... pages) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        File folder = new File(context.getExternalFilesDir(""), "local_file/" + name);
        folder.mkdirs();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(64);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // With no pages given, the folder is created and left empty.
        for (int i = 0; i < pages.length; i++) {
            String[] lines = pages[i].split("\n");
            // Each line takes 120 px plus an 80 px margin. Three lines give a height of 440 with
            // baselines at 120, 240 and 360.
            Bitmap page = Bitmap.createBitmap(1200, 120 * lines.length + 80, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(page);
            canvas.drawColor(Color.WHITE);
            for (int l = 0; l < lines.length; l++) {
                String[] cells = lines[l].split("\t");
                // Columns start at x 60, 420 and 780. A fourth at 1140 would be clipped by the
                // 1200 px width.
                for (int c = 0; c < cells.length; c++) canvas.drawText(cells[c], 60 + 360 * c, 120 + 120 * l, paint);
            }
            // Pages are numbered from 1, so the first is 1.jpg.
            try (FileOutputStream out = new FileOutputStream(new File(folder, (i + 1) + ".jpg"))) {
                page.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
        }
        return folder;
    }
}
