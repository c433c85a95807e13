// Stand-in for the Kotlin Android Extensions plugin's synthetic view properties of layout
// facial_recognition_activity (the plugin was removed in Kotlin 1.8): each property is the view with
// the id of its name, looked up in the activity.
package kotlinx.android.synthetic.main.facial_recognition_activity

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import io.fotoapparat.view.CameraView
import me.com.mitario.R

val Activity.buttonAction: Button get() = findViewById(R.id.buttonAction)
val Activity.btnRetry: Button get() = findViewById(R.id.btnRetry)
val Activity.btnSkip: Button get() = findViewById(R.id.btnSkip)
val Activity.cancelAction: View get() = findViewById(R.id.cancelAction)
val Activity.cameraFrame: View get() = findViewById(R.id.cameraFrame)
val Activity.cameraView: CameraView get() = findViewById(R.id.cameraView)
val Activity.imgCaptured: ImageView get() = findViewById(R.id.imgCaptured)
val Activity.imgMessage: ImageView get() = findViewById(R.id.imgMessage)
val Activity.tvMessage: TextView get() = findViewById(R.id.tvMessage)
