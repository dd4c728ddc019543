// Stand-in for the image-editing SDK (a renderer, not rebuilt): what an editor hands back.
package org.lasque.tusdk.core;

import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;

public class TuSdkResult {
    public ImageSqlInfo imageSqlInfo;
}
