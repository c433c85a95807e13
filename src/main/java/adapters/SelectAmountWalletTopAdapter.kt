package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.WalletAmountRowBinding
import me.com.mitario.data.datasource.local.entity.wallettopup.QuickOptionsEntity
import me.com.mitario.domain.rules.MoneyFormatter

/**
 * The quick top-up amounts as checkable rows. Checking one unchecks the others and hands its amount
 * to onSelectAmount; unchecking it hands an empty amount, so the typed one counts again.
 */
class SelectAmountWalletTopAdapter(
    private val items: List<QuickOptionsEntity>,
    private val onSelectAmount: (String) -> Unit,
    private val currencyRules: MoneyFormatter,
) : RecyclerView.Adapter<SelectAmountWalletTopAdapter.AmountHolder>() {

    private var selectedPosition = RecyclerView.NO_POSITION

    class AmountHolder(val binding: WalletAmountRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmountHolder =
        AmountHolder(WalletAmountRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: AmountHolder, position: Int) {
        val amount = items[position].quickOptions.orEmpty()
        holder.binding.checkBox.text = amount.toDoubleOrNull()?.let { currencyRules.formatCurrency(it, true) } ?: amount
        holder.binding.checkBox.setOnCheckedChangeListener(null)
        holder.binding.checkBox.isChecked = position == selectedPosition
        holder.binding.checkBox.setOnCheckedChangeListener { _, checked ->
            val clicked = holder.bindingAdapterPosition
            selectedPosition = if (checked) clicked else RecyclerView.NO_POSITION
            onSelectAmount(if (checked) amount else "")
        }
    }

    /** Unchecks the chosen amount, as when an amount is typed instead. */
    fun clearSelection() {
        selectedPosition = RecyclerView.NO_POSITION
    }
}
