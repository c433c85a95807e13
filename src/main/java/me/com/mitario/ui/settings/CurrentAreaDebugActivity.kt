/*
 * Shows the driver session's current area on its own screen: the toolbar title carries the area
 * code, and a text view holds the whole area object as indented JSON from Gson. When no area is
 * set, fixed placeholder texts are shown instead. DriverSessionState.area is read only once, in
 * onCreate, so later changes appear only when the activity is created again. The toolbar's
 * navigation button closes the activity.
 */
package me.com.mitario.ui.settings

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.gson.GsonBuilder
import me.com.mitario.R
import me.com.mitario.core.widgets.toolbarview.ToolBarView
import me.com.mitario.data.datasource.local.DriverSessionState

class CurrentAreaDebugActivity : AppCompatActivity() {

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(me.com.mitario.R.layout.activity_current_area_debug)
        // The nav controller is looked up from the layout's nav host but is not used anywhere else
        // in this class.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main)
        val tvArea = findViewById<TextView>(R.id.tv_area)
        val toolbar = findViewById<ToolBarView>(R.id.toolbar)
        val area = DriverSessionState.area
        if (area != null) {
            // The safe call skips the title when the layout has no toolbar.
            toolbar?.tbTitleText = "Current area (${area.code})"
            // A new Gson instance is built on each call to serialise every field of the area.
            tvArea.text = GsonBuilder().setPrettyPrinting().create().toJson(area)
        } else {
            toolbar?.tbTitleText = "Current area (null)"
            tvArea.text = "No area available"
        }
        setupToolbar(toolbar)
    }

    private fun setupToolbar(toolbar: Toolbar?) {
        toolbar?.setNavigationOnClickListener {
            finish()
        }
    }
}
