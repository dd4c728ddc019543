// Stand-in for the image-editing SDK (a camera device, not rebuilt): the camera screen; a capture takes a plain frame.
package org.lasque.tusdk.impl.components.camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.impl.activity.TuFragment;

public class TuCameraFragment extends TuFragment {
    public interface TuCameraFragmentDelegate {
        void onTuCameraFragmentCaptured(TuCameraFragment fragment, TuSdkResult result);
    }

    public TuCameraOption option;
    private TuCameraFragmentDelegate delegate;

    public void setDelegate(TuCameraFragmentDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        View preview = new View(getContext());
        preview.setBackgroundColor(Color.DKGRAY);
        root.addView(preview, new LinearLayout.LayoutParams(-1, 0, 1));
        Button capture = new Button(getContext());
        capture.setId(android.R.id.button1);
        capture.setText("Capture");
        capture.setOnClickListener(v -> capture());
        root.addView(capture);
        return root;
    }

    private void capture() {
        Bitmap frame = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        File dir = option.saveToAlbum
                ? new File(Environment.getExternalStorageDirectory(), "DCIM") : getContext().getCacheDir();
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        TuSdkResult result = new TuSdkResult();
        result.imageSqlInfo = new ImageSqlInfo();
        result.imageSqlInfo.path = file.getPath();
        delegate.onTuCameraFragmentCaptured(this, result);
    }
}
