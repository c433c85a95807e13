package colors

import android.content.Context
import androidx.core.content.ContextCompat

/** Resolves a colour resource to its colour value for the given context's theme. */
object ColorResolver {
    fun resolveColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
