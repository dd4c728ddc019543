package com.mellador.pics;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import app.TestSupport;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.mellador.pics.view.MyouchImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.impl.activity.TuHostActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyEditCPhotoActivityTest {
    private File dcim;

    @Before
    public void threePictures() throws IOException {
        dcim = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        for (int i = 0; i < 3; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dcim, i + ".png"))) {
                Bitmap.createBitmap(8 + i, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    @After
    public void reset() {
        TestSupport.reset();
    }

    /** Opens the screen, picks the first count pictures in its picker and comes back. */
    private MyEditCPhotoActivity pick(int count) {
        ActivityController<MyEditCPhotoActivity> screen = Robolectric.buildActivity(MyEditCPhotoActivity.class).setup();
        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        screen.pause();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, intent).setup().get();
        for (int i = 0; i < count; i++) {
            shadowOf((ListView) picker.findViewById(android.R.id.list)).performItemClick(i);
        }
        picker.findViewById(android.R.id.button1).performClick();
        screen.resume();
        shadowOf(getMainLooper()).idle();
        return screen.get();
    }

    private MyouchImageView slot(MyEditCPhotoActivity activity, int i) throws Exception {
        int id = activity.getResources().getIdentifier("abc1_photo_splicing_image_" + i, "id", activity.getPackageName());
        MyouchImageView slot = activity.resultContainer.findViewById(id);
        TestSupport.idleUntil(() -> slot.getDrawable() != null);
        return slot;
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 2, 2, 0));
    }

    @Test
    public void threePicturesFillTheFirstTemplateAndATemplateTapKeepsThem() throws Exception {
        MyEditCPhotoActivity activity = pick(3);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(R.layout.myphoto_collage_3_1, activity.currentTemplate.layoutId);
        for (int i = 1; i <= 3; i++) {
            assertEquals(new File(dcim, (i - 1) + ".png").getPath(), ((LocalMedia) slot(activity, i).getTag()).c);
            assertEquals(7 + i, slot(activity, i).getDrawable().getIntrinsicWidth());
        }
        View first = activity.resultContainer.getChildAt(0);

        tap(slot(activity, 2));
        list.getChildAt(1).performClick();
        assertEquals(R.layout.myphoto_collage_3_2, activity.currentTemplate.layoutId);
        assertNull(first.getParent());
        assertEquals(View.GONE, activity.menuContainer.getVisibility());
        assertEquals(9, slot(activity, 2).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void aSinglePictureIsNoCollage() {
        MyEditCPhotoActivity activity = pick(1);
        assertEquals(activity.getString(R.string.mycollage_05), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSlotTapOpensTheMenuThatMirrorsRotatesAndFilters() throws Exception {
        MyEditCPhotoActivity activity = pick(2);
        MyouchImageView slot = slot(activity, 1);
        tap(slot);
        assertEquals(View.VISIBLE, activity.menuContainer.getVisibility());
        assertTrue(slot.isSelected());
        activity.findViewById(R.id.mirror).performClick();
        assertEquals(180f, slot.getRotationY(), 0f);
        activity.findViewById(R.id.rotate).performClick();
        float[] values = new float[9];
        slot.getImageMatrix().getValues(values);
        assertEquals(1f, values[Matrix.MSKEW_Y], 1e-4f);
        assertEquals(0f, values[Matrix.MSCALE_X], 1e-4f);

        Drawable shown = slot.getDrawable();
        activity.findViewById(R.id.filter).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        TuHostActivity host = Robolectric.buildActivity(TuHostActivity.class, intent).setup().get();
        host.findViewById(android.R.id.button1).performClick();
        String edited = ((ImageSqlInfo) slot.getTag()).path;
        assertTrue(new File(edited).exists());
        TestSupport.idleUntil(() -> slot.getDrawable() != shown);
    }

    @Test
    public void saveWritesAJpegUnderDcimAndSaysSo() throws Exception {
        MyEditCPhotoActivity activity = pick(2);
        MyouchImageView slot = slot(activity, 2);
        tap(slot);
        activity.findViewById(R.id.save).performClick();
        assertFalse(slot.display);
        File[] saved = dcim.listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        try (FileInputStream in = new FileInputStream(saved[0])) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        assertEquals(activity.getString(R.string.lsq_save_saveToAlbum_succeed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSaveThatCannotBeWrittenSaysItFailed() throws Exception {
        MyEditCPhotoActivity activity = pick(2);
        slot(activity, 2);
        for (File file : dcim.listFiles()) {
            file.delete();
        }
        dcim.delete();
        activity.findViewById(R.id.save).performClick();
        assertEquals(activity.getString(R.string.lsq_save_saveToAlbum_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().isEmpty());
    }
}
