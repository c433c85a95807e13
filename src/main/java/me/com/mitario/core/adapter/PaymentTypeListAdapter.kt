/*
 * Shows wallet payment types as a list of labels. Each row displays a wallet's walletType string,
 * and tapping a row sends that same string to the OnPaymentTypeClickListener. The wallet list is
 * read as given and may be null, in which case no rows are shown.
 */
package me.com.mitario.core.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PaymentTypeItemBinding
import me.com.mitario.R
import me.com.mitario.data.datasource.local.entity.driver_session.WalletTypeEntity
import me.com.mitario.utils.view.setClickHandler

class PaymentTypeListAdapter(
  val context: Context,
  val wallets: MutableList<WalletTypeEntity>?,
  val walletTypeClickListener: OnPaymentTypeClickListener
) : RecyclerView.Adapter<PaymentTypeListAdapter.ViewHolder>() {

  /**
   * Readable from outside but assignable only inside this class.
   */
  var selectedWallet: PaymentTypeItemBinding? = null
    private set

  inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val textPaymentType: AppCompatTextView = view.findViewById(R.id.txtPaymentType)

    init {
      // The click reports the walletType string of the row's current position, not the wallet
      // entity itself.
      view.setClickHandler { walletTypeClickListener.onPaymentTypeClick(wallets?.get(adapterPosition)?.walletType) }
    }
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // A null list or entry leaves the label empty.
    holder.textPaymentType.text = wallets?.get(position)?.walletType
  }

  override fun onCreateViewHolder(parent: ViewGroup, type: Int): ViewHolder {
    return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_view_payment_type, parent, false))
  }

  override fun getItemCount() = wallets?.size ?: 0

  interface OnPaymentTypeClickListener {
    fun onPaymentTypeClick(type: String?)
  }
}
