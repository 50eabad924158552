// Stand-in for the TuSDK photo-editing SDK (org.lasque.tusdk): the options of the multi-tool editor.
// Of these only where the picture is saved counts, since nothing is edited.
package org.lasque.tusdk.impl.components.edit;

import org.lasque.tusdk.modules.components.edit.TuEditActionType;

import java.util.EnumSet;

public class TuEditMultipleOption {
    private Class<?> componentClazz;
    private int rootViewLayoutId;
    private final EnumSet<TuEditActionType> disabled = EnumSet.noneOf(TuEditActionType.class);
    private boolean saveToAlbum;
    private boolean saveToTemp = true;

    public void setComponentClazz(Class<?> componentClazz) {
        this.componentClazz = componentClazz;
    }

    public void setRootViewLayoutId(int rootViewLayoutId) {
        this.rootViewLayoutId = rootViewLayoutId;
    }

    public void disableModule(TuEditActionType type) {
        disabled.add(type);
    }

    public void setSaveToAlbum(boolean saveToAlbum) {
        this.saveToAlbum = saveToAlbum;
    }

    public void setSaveToTemp(boolean saveToTemp) {
        this.saveToTemp = saveToTemp;
    }

    public boolean isSaveToAlbum() {
        return saveToAlbum;
    }

    public boolean isSaveToTemp() {
        return saveToTemp;
    }
}
