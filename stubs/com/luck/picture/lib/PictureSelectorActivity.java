// Stand-in for the gallery picker's screen: lists the pictures under DCIM and Pictures, marks up to the max, returns them.
package com.luck.picture.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import b.d.a.a.g1.g;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    /**
     * Set by the builder that opens this screen; one pick at a time.
     */
    public static PictureSelectionConfig config;
    public static g<LocalMedia> listener;

    public final List<File> files = new ArrayList<>();
    public final List<File> marked = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pictures are found by walking DCIM and Pictures on disk for .jpg, .jpeg and .png names,
        // unlike PictureSelector, which loads the gallery through MediaStore.
        File root = Environment.getExternalStorageDirectory();
        collect(new File(root, Environment.DIRECTORY_DCIM));
        collect(new File(root, Environment.DIRECTORY_PICTURES));
        files.sort(Comparator.comparing(File::getPath));
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }

        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            File file = files.get(position);
            if (!marked.remove(file) && marked.size() < config.p) {
                marked.add(file);
            }
            list.setItemChecked(position, marked.contains(file));
            if (config.o == 1 && !marked.isEmpty()) {
                confirm();
            }
        });
        Button ok = new Button(this);
        ok.setId(android.R.id.button1);
        ok.setText("OK");
        ok.setOnClickListener(v -> confirm());

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        layout.addView(ok);
        setContentView(layout);
    }

    private void collect(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child);
            } else if (child.getName().toLowerCase().matches(".*\\.(jpe?g|png)")) {
                files.add(child);
            }
        }
    }

    private void confirm() {
        if (marked.size() < config.q) {
            return;
        }
        List<LocalMedia> result = new ArrayList<>();
        for (File file : marked) {
            result.add(new LocalMedia(file.getPath()));
        }
        g<LocalMedia> l = listener;
        listener = null;
        finish();
        l.b(result);
    }

    @Override
    public void onBackPressed() {
        g<LocalMedia> l = listener;
        listener = null;
        finish();
        l.a();
    }
}
