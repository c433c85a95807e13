/*
 * Screen shown during maintenance. Its message puts the "time" extra into the maintenance string
 * and colours that time purple, and its button calls finishAffinity.
 */
package me.com.mitario.ui

import android.os.Bundle
import android.view.View
import app.databinding.ActivityUnderMaintenanceBinding
import me.com.mitario.R
import me.com.mitario.core.base.BaseActivity
import me.com.mitario.utils.colorSubstring

class UnderMaintenanceActivity : BaseActivity() {
    private lateinit var binding: ActivityUnderMaintenanceBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUnderMaintenanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.actionButton.setOnClickListener {
            closeApp(it)
        }
        // If the "time" extra is missing, the message text is set to null rather than to the plain
        // string.
        binding.messageText.text =
            intent.getStringExtra("time")
                ?.let { getString(R.string.system_under_maintenance).replace("[time]", it) }
        // This colours the time wherever it appears in the message just set.
        intent.getStringExtra("time")?.let {
            binding.messageText.colorSubstring(
                it,
                R.color.defaultPurpleColor
            )
        }
    }

    private fun closeApp(view: View?) {
        finishAffinity()
    }
}
