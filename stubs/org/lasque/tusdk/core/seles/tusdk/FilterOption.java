// Stand-in for the image-editing SDK (a renderer, not rebuilt): a filter by its encryption, type, group and id.
package org.lasque.tusdk.core.seles.tusdk;

public class FilterOption {
    public int encryptType;
    public int filterType;
    public long groupId;
    public long id;
}
