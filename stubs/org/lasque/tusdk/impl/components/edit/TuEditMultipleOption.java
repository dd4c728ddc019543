// Stand-in for the image-editing SDK (a renderer, not rebuilt): the multi-edit screen's settings.
package org.lasque.tusdk.impl.components.edit;

import java.util.EnumSet;

import org.lasque.tusdk.modules.components.edit.TuEditActionType;

public class TuEditMultipleOption {
    public final EnumSet<TuEditActionType> disabled = EnumSet.noneOf(TuEditActionType.class);

    public void disableModule(TuEditActionType type) {
        disabled.add(type);
    }
}
