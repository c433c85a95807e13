// Stand-in for com.esafirm.imagepicker.model.Image (com.github.esafirm:android-image-picker is served by JitPack only).
// The picked picture: its path.
package com.esafirm.imagepicker.model;

public class Image {
    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
