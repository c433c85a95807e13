package selection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import me.com.mitario.R
import me.com.mitario.utils.TranslationHelper

class OptionsAdapter(
    val context: Context,
    val callBack: OptionSelectListener,
    val translationManager: TranslationHelper,
    private val options: List<Option>
) : RecyclerView.Adapter<OptionsAdapter.ViewHolder>() {
    /**
     * One position per adapter instance, taken from the options' initial checked state.
     * -1 means nothing is selected.
     */
    private var selectedPosition: Int = options.indexOfFirst { it.isChecked }  // -1 if no item is selected

    private fun onItemClick(position: Int, adapter: OptionsAdapter, option: Option, view: View) {
        // Update the checked state of the last selected option
        if (selectedPosition != -1 && selectedPosition != position && selectedPosition < adapter.options.size) {
            adapter.options[selectedPosition].isChecked = false
            // Only the old row is redrawn. The tapped RadioButton already shows as checked from
            // the click itself.
            notifyItemChanged(selectedPosition)
        }
        // Update the newly selected position
        selectedPosition = position
        option.isChecked = true
        adapter.callBack.onOptionSelected(option.value)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = options[position]
        // Only the label is translated. Callbacks always carry option.value.
        holder.radioButton.text = translationManager.translate(option.value)
        holder.radioButton.isChecked = option.isChecked
        // If the radio button is pre-checked, update the selectedPosition accordingly
        if (option.isChecked)  selectedPosition = position
        holder.radioButton.setOnClickListener { view->
            onItemClick(position, this, option, view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dialog_selection, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return options.size
    }

    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val radioButton: RadioButton = itemView.findViewById(R.id.radioButton)
    }
}
