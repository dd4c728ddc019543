package com.mellador.pics.component;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ListView;

import app.TestSupport;
import app.ui.edit.FilterEditFragment;
import app.ui.edit.PictureEditActivity;
import app.ui.edit.SkinEditFragment;
import app.ui.edit.StickerEditFragment;

import com.luck.picture.lib.PictureSelectorActivity;
import com.mellador.pics.R;
import com.obdaza.tusdk.impl.components.view.filter.MyAppGroupFilterItemView;
import com.obdaza.tusdk.impl.components.view.sticker.MyPhotoStickerListGrid;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lasque.tusdk.impl.activity.TuImageResultFragment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EditScreensTest {
    private File dcim;

    @Before
    public void twoPictures() throws IOException {
        dcim = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        for (String name : new String[] {"a.png", "b.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dcim, name))) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    @After
    public void reset() {
        TestSupport.reset();
    }

    /** Starts the screen and returns its picker, opened on top of it as on a device. */
    private PictureSelectorActivity picker(ActivityController<?> screen) {
        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        screen.pause();
        return Robolectric.buildActivity(PictureSelectorActivity.class, intent).setup().get();
    }

    /** Picks b.jpg (row 1) and returns the editor the screen shows in frameLayout. */
    private TuImageResultFragment pick(ActivityController<? extends PictureEditActivity> screen) {
        PictureSelectorActivity picker = picker(screen);
        shadowOf((ListView) picker.findViewById(android.R.id.list)).performItemClick(1);
        assertTrue(picker.isFinishing());
        screen.resume();
        shadowOf(getMainLooper()).idle();
        TuImageResultFragment editor = (TuImageResultFragment)
                screen.get().getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        assertEquals(new File(dcim, "b.jpg").getPath(), editor.imageSqlInfo.path);
        return editor;
    }

    private static void click(TuImageResultFragment editor, int id) {
        editor.getView().findViewById(id).performClick();
    }

    @Test
    public void skinEditorOnPickedPhotoClosesOnDoneAndOnBack() {
        ActivityController<PhotoSkinActivity> screen = Robolectric.buildActivity(PhotoSkinActivity.class).setup();
        TuImageResultFragment editor = pick(screen);
        assertTrue(editor instanceof SkinEditFragment);
        click(editor, android.R.id.button1);
        assertEquals(3, dcim.list().length);
        assertTrue(screen.get().isFinishing());

        screen = Robolectric.buildActivity(PhotoSkinActivity.class).setup();
        click(pick(screen), android.R.id.button2);
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void stickerEditorOnPickedPhotoDismissesOnDone() {
        ActivityController<PhotoStickerEditActivity> screen =
                Robolectric.buildActivity(PhotoStickerEditActivity.class).setup();
        TuImageResultFragment editor = pick(screen);
        assertTrue(editor instanceof StickerEditFragment);
        assertTrue(editor.bar.getChildAt(0) instanceof MyPhotoStickerListGrid);
        click(editor, android.R.id.button1);
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void filterEditorOnPickedPhotoFinishesOnDone() {
        ActivityController<PhotoFilterEditActivity> screen =
                Robolectric.buildActivity(PhotoFilterEditActivity.class).setup();
        TuImageResultFragment editor = pick(screen);
        assertTrue(editor instanceof FilterEditFragment);
        click(editor, android.R.id.button1);
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void cancellingThePickerFinishesTheScreen() {
        ActivityController<PhotoSkinActivity> screen = Robolectric.buildActivity(PhotoSkinActivity.class).setup();
        picker(screen).onBackPressed();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void filterCellClickReachesTheEditor() {
        TuImageResultFragment editor = pick(Robolectric.buildActivity(PhotoFilterEditActivity.class).setup());
        MyAppGroupFilterItemView cell = (MyAppGroupFilterItemView) editor.bar.getChildAt(1);
        cell.performClick();
        assertSame(cell, editor.selected);
        assertTrue(cell.isSelected());
    }
}
