// Stand-in for the gallery picker: a chosen file; b and c both hold its path.
package com.luck.picture.lib.entity;

public class LocalMedia {
    public String b;
    public String c;

    public LocalMedia(String path) {
        b = path;
        c = path;
    }
}
