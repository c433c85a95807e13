// Stand-in for the Kotlin Android Extensions plugin's synthetic view properties of layout
// activity_map_in_web (the plugin was removed in Kotlin 1.8): each property is the view with the id
// of its name, looked up in the activity.
package kotlinx.android.synthetic.main.activity_map_in_web

import android.app.Activity
import android.webkit.WebView
import me.com.mitario.R

val Activity.website: WebView get() = findViewById(R.id.website)
