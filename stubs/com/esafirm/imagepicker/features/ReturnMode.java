// Stand-in for com.esafirm.imagepicker.features.ReturnMode (com.github.esafirm:android-image-picker is served by JitPack only).
package com.esafirm.imagepicker.features;

public enum ReturnMode {
    NONE, ALL, CAMERA_ONLY, GALLERY_ONLY
}
