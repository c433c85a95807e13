/*
 * Looks up app resources by name and reads raw resources as text. Names are lower-cased before
 * lookup, and getIdentifier returns 0 when nothing matches, which getStringOrDefault uses to fall
 * back to y_2.f.
 */
package app.checkout;

import android.content.Context;

import com.oppwa.mobile.connect.checkout.dialog.y_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ResourceUtils {

    public static int getDrawableId(Context context, String drawableName) {
        // Lower-casing lets "Visa" and "visa" resolve to the same drawable; a name with no match
        // yields 0.
        drawableName = drawableName.toLowerCase();
        final int drawableId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        return drawableId;
    }

    public static String readRawText(Context context, int resourceId) {
        InputStream inputStream = context.getResources().openRawResource(resourceId);

        if (inputStream != null) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder buffer = new StringBuilder();

            try {
                String line;
                // readLine drops line terminators, so a resource holding "a\nb" comes back as
                // "ab"; on an IOException the text read so far is still returned.
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return buffer.toString();
        }

        return null;
    }

    public static String getStringOrDefault(Context context, String resourceName) {
        int stringId = getStringId(context, resourceName);

        if (stringId != 0) {
            return context.getString(stringId);
        }

        // Reached only when no string resource has that name.
        return y_2.f(resourceName);
    }

    public static int getStringId(Context context, String stringName) {
        stringName = stringName.toLowerCase();
        int stringId = context.getResources().getIdentifier(stringName, "string", context.getPackageName());
        return stringId;
    }
}
