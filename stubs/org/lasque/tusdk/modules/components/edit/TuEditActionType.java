// Stand-in for the TuSDK photo-editing SDK (org.lasque.tusdk): the editor's tools.
package org.lasque.tusdk.modules.components.edit;

public enum TuEditActionType {
    TypeSharpness,
    TypeSmudge,
    TypeAdjust,
    TypeHolyLight,
    TypeVignette,
    TypeAperture,
    TypeCuter,
    TypeSkin
}
