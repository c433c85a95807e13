/*
 * Shows a full-screen dialog that lists non-empty strings as radio options and reports the chosen
 * one to the outer callback only when OK is pressed. The dialog registers itself as the adapter's
 * listener, so a row click only updates the pending choice. OK forwards that choice to the outer
 * callback and then dismisses. Cancel dismisses without calling the callback. The views exist only
 * after onCreate inflates the binding, and setupViews depends on them.
 */
package selection

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.databinding.DialogCustomSelectionBinding
import me.com.mitario.utils.TranslationHelper

class OptionsDialog(
    context: Context,
    val translationManager:TranslationHelper,
    val title: String,
    val options: ArrayList<String>?,
    val callback: OptionSelectListener,
    val initialSelection: String? = null) : AlertDialog(context), OptionSelectListener{
    private lateinit var adapter: OptionsAdapter
    /**
     * Stays empty until an option is preselected or clicked, and OK reports whatever value it
     * holds at that moment.
     */
    private var selectedOption:String=""
    private lateinit var binding: DialogCustomSelectionBinding

    private fun setupViews(){
        binding.textTitle.text=title
        binding.textCancel.setOnClickListener { onCancelClick(this, it) }
        binding.textOk.setOnClickListener{ onConfirmClick(this, it) }
        populateOptions()
    }

    private fun onCancelClick(dialog: OptionsDialog, view: View) {
        dialog.dismiss()
    }

    private fun onConfirmClick(dialog: OptionsDialog, view: View) {
        dialog.callback.onOptionSelected(selectedOption)
        dialog.dismiss()
    }

    private fun populateOptions() {
        val optionItems = ArrayList<Option>()
        options?.let { options ->
            for (option in options) {
                // Empty strings are skipped, so adapter positions can differ from indices in
                // options.
                if (option.isNotEmpty()) {
                    // Check if this option is the initial selection
                    if (initialSelection != null && initialSelection == option) {
                        selectedOption = option
                        optionItems.add(Option(option, true))  // Mark as selected
                    } else {
                        optionItems.add(Option(option))  // Not selected
                    }
                }
            }
            // The adapter is built only when options is non-null, so a null list leaves the dialog
            // without an adapter.
            adapter = OptionsAdapter(context, this, translationManager, optionItems)
            binding.recyclerView.adapter = adapter
        }
    }



    override fun onOptionSelected(option: String) {
        selectedOption=option
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, so this comes before
        // setContentView below.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        super.onCreate(savedInstanceState)
        binding  = DialogCustomSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
    }

}
