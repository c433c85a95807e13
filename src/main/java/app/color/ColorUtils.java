/*
 * Color helpers that resolve theme attributes through MaterialAttributes and scale or composite
 * alpha with androidx ColorUtils.
 */
package app.color;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.resources.MaterialAttributes;

public class ColorUtils {

    public static int withAlpha(int color, int alpha) {
        int opacity = Color.alpha(color);
        // Scales the color's own alpha rather than replacing it: alpha 200 with alpha 128 gives
        // 200 * 128 / 255 = 100.
        int alphaComponent = opacity * alpha / 255;
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alphaComponent);
    }

    public static int resolveAttrInt(Context context, int attr, int fallback) {
        TypedValue out = MaterialAttributes.resolve(context, attr);
        if (out != null) {
            // For a color attribute, data holds the color; an attribute that cannot be resolved
            // returns fallback.
            return out.data;
        } else {
            return fallback;
        }
    }

    public static int resolveColorRes(Context context, int attr, String overrideOption) {
        int attr2 = MaterialAttributes.resolveOrThrow(context, attr, overrideOption);
        return attr2;
    }

    public static int getViewColor(View view, int attr) {
        return MaterialAttributes.resolveOrThrow(view, attr);
    }

    public static int getViewColorOr(View view, int attr, int fallback) {
        return resolveAttrInt(view.getContext(), attr, fallback);
    }

    public static boolean isLight(int color) {
        // A fully transparent color counts as not light, whatever its luminance.
        return color != Color.TRANSPARENT && androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5;
    }

    public static int withAlphaFrom(int colorWithAlpha, int colorWithoutAlpha) {
        // colorWithoutAlpha is drawn over colorWithAlpha.
        return androidx.core.graphics.ColorUtils.compositeColors(colorWithoutAlpha, colorWithAlpha);
    }

    public static int blendWithAlpha(int colorA, int colorB, float ratio) {
        int alphaB = Color.alpha(colorB);
        // Scales colorB's alpha by ratio (alpha 255 with ratio 0.4 becomes 102), then composites
        // colorB over colorA, so ratio 0 leaves colorA and ratio 1 draws colorB at its full alpha.
        int alphaBScaled = Math.round(alphaB * ratio);
        colorB = androidx.core.graphics.ColorUtils.setAlphaComponent(colorB, alphaBScaled);
        return withAlphaFrom(colorA, colorB);
    }

    public static int blendViewColors(View view, int attrA, int attrB, float ratio) {
        int colorA = getViewColor(view, attrA);
        int colorB = getViewColor(view, attrB);
        return blendWithAlpha(colorA, colorB, ratio);
    }
}
