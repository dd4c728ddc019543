// Stand-in for the image-editing SDK (a renderer, not rebuilt): the edit modules an option can turn off.
package org.lasque.tusdk.modules.components.edit;

public enum TuEditActionType {
    TypeSmudge, TypeVignette, TypeHolyLight, TypeHDR, TypeSharpness, TypeWipeFilter, TypeAperture
}
