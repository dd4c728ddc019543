// Stand-in for the image-editing SDK (a renderer, not rebuilt): an image file by its path.
package org.lasque.tusdk.core.utils.sqllite;

public class ImageSqlInfo {
    public String path;
}
