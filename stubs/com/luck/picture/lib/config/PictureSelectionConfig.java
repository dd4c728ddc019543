// Stand-in for the gallery picker: its settings (p max, q min, o 1 single / 2 multiple).
package com.luck.picture.lib.config;

import b.d.a.a.d1.c_2;

public class PictureSelectionConfig {
    public static c_2 Z0;

    public int p;
    public int q;
    public int o;
    public boolean T;
}
