// Stand-in for the image-editing SDK (a renderer, not rebuilt): the multi-edit screen; Done writes a greyscale copy.
package org.lasque.tusdk.impl.components.edit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.modules.components.TuSdkComponent;

public class TuEditMultipleFragment extends TuFragment {
    public TuSdkComponent.TuSdkComponentDelegate delegate;
    public ImageSqlInfo info;
    public boolean autoDismiss;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        Bitmap source = BitmapFactory.decodeFile(info.path);
        ImageView image = new ImageView(getContext());
        image.setImageBitmap(source);
        root.addView(image, new LinearLayout.LayoutParams(-1, 0, 1));
        Button done = new Button(getContext());
        done.setId(android.R.id.button1);
        done.setText("Done");
        done.setOnClickListener(v -> done(source));
        root.addView(done);
        return root;
    }

    private void done(Bitmap source) {
        Bitmap copy = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix grey = new ColorMatrix();
        grey.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(grey));
        new Canvas(copy).drawBitmap(source, 0, 0, paint);
        File file = new File(getContext().getCacheDir(), "edit-" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            copy.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            delegate.onComponentFinished(null, new Error(e), this);
            return;
        }
        TuSdkResult result = new TuSdkResult();
        result.imageSqlInfo = new ImageSqlInfo();
        result.imageSqlInfo.path = file.getPath();
        delegate.onComponentFinished(result, null, this);
        if (autoDismiss) {
            dismissActivityWithAnim();
        }
    }
}
