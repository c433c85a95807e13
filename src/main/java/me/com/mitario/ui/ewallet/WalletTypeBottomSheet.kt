/*
 * Bottom sheet that lists wallet types for the driver to pick from. Call setup before showing it:
 * it clears old views, binds the list adapter with this sheet as the click listener, and wires up
 * the close button. A picked type is emitted on walletTypeEvent and the sheet closes. The close
 * button also finishes the host when the context is an Activity.
 */
package me.com.mitario.ui.ewallet

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.WalletTypeBottomSheetBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.core.adapter.PaymentTypeListAdapter
import me.com.mitario.data.datasource.local.entity.driver_session.WalletTypeEntity
import me.com.mitario.ui.helpcenter.bottomsheet.BottomSheetContent
import me.com.mitario.utils.view.setClickHandler

class WalletTypeBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomSheetContent<WalletTypeBottomSheetBinding>(context, attrs, defStyleAttr),
    PaymentTypeListAdapter.OnPaymentTypeClickListener {

    override val layoutRes: Int = R.layout.layout_wallet_type_bottom_sheet

    override fun isRoundedTheme(): Boolean = true

    override fun isDraggable(): Boolean = true

    /**
     * No replay and no buffer, so an event emitted while nobody collects is dropped.
     */
    private val _walletTypeEvent = MutableSharedFlow<WalletTypeEvent>()
    val walletTypeEvent: SharedFlow<WalletTypeEvent> = _walletTypeEvent

    override fun onPaymentTypeClick(type: String?) {
        // The event is emitted on a new IO coroutine, so the click never waits on collectors. The
        // sheet may therefore close before the event is delivered.
        CoroutineScope(Dispatchers.IO).launch {
            _walletTypeEvent.emit(WalletTypeEvent.WalletTypeSelected(walletType = type))
        }
        invokeCloseSheet()
    }


    /**
     * Set up the content view and components
     * @param walletTypeList passed in
     * @param onCompress use close the wallet bottom sheet
     */
    fun setup(walletTypeList: List<WalletTypeEntity>, onCompress: () -> Unit) {
        // remove all views in case there was already one before
        removeAllViews()

        // The adapter gets a copy of the caller's list.
        val adapter = PaymentTypeListAdapter(context, walletTypeList.toMutableList(), this)
        binding.walletTypesList.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }

        // Runs the caller's callback first, then closes the sheet, then finishes the host activity
        // if there is one.
        binding.closeButton.setClickHandler {
            onCompress()
            invokeCloseSheet()
            if (context is Activity) {
                (context as Activity).finish()
            }
        }
        
        addView(binding.root)
    }
}
