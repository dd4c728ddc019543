// Stand-in for the image-editing SDK (a renderer, not rebuilt): an editor screen showing its image with Back and Done.
package org.lasque.tusdk.impl.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;

public class TuImageResultFragment extends TuFragment {
    public Bitmap image;
    public ImageSqlInfo imageSqlInfo;
    public boolean saveToAlbum;
    public Delegate delegate;
    /**
     * The row of cells an editor offers; the selected cell.
     */
    public LinearLayout bar;
    public View selected;

    public interface Delegate {
        void onComponentError(TuFragment fragment, TuSdkResult result, Error error);
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setImageSqlInfo(ImageSqlInfo imageSqlInfo) {
        this.imageSqlInfo = imageSqlInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(image);
        root.addView(imageView, new LinearLayout.LayoutParams(-1, 0, 1));
        bar = new LinearLayout(context);
        root.addView(bar);
        hub = new ProgressBar(context);
        hub.setVisibility(View.GONE);
        root.addView(hub);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button(context, android.R.id.button2, "Back", v -> handleBackButton()));
        buttons.addView(button(context, android.R.id.button1, "Done", v -> done()));
        root.addView(buttons);
        return root;
    }

    private static Button button(Context context, int id, String text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    public void addCell(View cell) {
        cell.setOnClickListener(v -> {
            if (selected != null) {
                selected.setSelected(false);
            }
            v.setSelected(true);
            selected = v;
        });
        bar.addView(cell);
    }

    public void handleBackButton() {
        dismissActivityWithAnim();
    }

    public void done() {
        hub.setVisibility(View.VISIBLE);
        TuSdkResult result = new TuSdkResult();
        result.imageSqlInfo = imageSqlInfo;
        if (saveToAlbum) {
            File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
            File file = new File(dir, "lsq_" + System.currentTimeMillis() + ".jpg");
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                image.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                delegate.onComponentError(this, result, new Error(e));
                return;
            }
            result.imageSqlInfo = new ImageSqlInfo();
            result.imageSqlInfo.path = file.getPath();
        }
        if (!editedAsync(result)) {
            edited(result);
        }
    }

    protected boolean editedAsync(TuSdkResult result) {
        return false;
    }

    protected void edited(TuSdkResult result) {
    }
}
