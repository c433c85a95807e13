/*
 * Screen where the signed-in driver views and edits an e-wallet type and number. onCreate reads
 * the allowed wallet types from the current area's config, then builds a RegistrationRepository
 * with this activity as its callback target and asks it to load the driver. The repository reports
 * back through the show/hide callbacks. showWalletInfo fills the two fields, and the save button
 * hands the edited values back through updateWallet. Wallet types are picked from a bottom sheet
 * that is inflated once in onCreate and refilled each time it is opened.
 */
package me.com.mitario.ewallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import me.com.mitario.R
import me.com.mitario.AppResources.ViewIds
import me.com.mitario.analytics.AnalyticsTracker
import me.com.mitario.utils.ServiceLocator
import me.com.mitario.managers.DriverManager
import me.com.mitario.models.Driver
import me.com.mitario.ui.activities.BaseActivity
import me.com.mitario.ui.activities.ridewallet.WalletTypesAdapter

class EWalletInfoActivity : BaseActivity(), RegistrationPresenterImpl {
    private lateinit var walletTypeList: List<String>
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var viewBottomSheet: View
    private lateinit var mPresenter: RegistrationRepository

    /**
     * Inflated once per activity. showWalletTypes depends on viewBottomSheet being set here, so
     * this must run in onCreate before any tap on the type field can reach it.
     */
    private fun setupBottomSheet() {
        bottomSheetDialog = BottomSheetDialog(this,R.style.DialogStyle)
        viewBottomSheet = layoutInflater.inflate(R.layout.layout_wallet_types_bottom_sheet, null)
        bottomSheetDialog.setContentView(viewBottomSheet)
    }

    /**
     * Builds a fresh adapter on every open. Picking a row writes the type into the field and
     * closes the sheet.
     */
    private fun showWalletTypes() {
        val layoutManager = LinearLayoutManager(this)
        val recyclerView = viewBottomSheet.findViewById<RecyclerView>(ViewIds.rvWalletTypes).apply {
            setLayoutManager(layoutManager)
        }

        val walletAdapter = WalletTypesAdapter(walletTypeList, object : WalletTypesAdapter.OnWalletTypeSelectedListener {
            override fun onWalletTypeSelected(selectedType: String) {
                findViewById<TextView>(ViewIds.txtWalletType).text = selectedType
                bottomSheetDialog.dismiss()
            }

        })

        recyclerView.adapter = walletAdapter
        // With no configured types the sheet stays hidden, so tapping the type field visibly does
        // nothing.
        if(walletTypeList.isNotEmpty()){
            bottomSheetDialog.show()
        }

        // The listener is reassigned on each open. It replaces the previous one, so this does not
        // stack handlers.
        viewBottomSheet.findViewById<ImageView>(ViewIds.imgCloseBottomSheet).setOnClickListener {
            bottomSheetDialog.dismiss()
        }
    }
    private fun bindClickListeners(){
        findViewById<ImageView>(ViewIds.imgBack).setOnClickListener { onBackPressed() }
        findViewById<TextView>(ViewIds.txtWalletType).setOnClickListener { showWalletTypes() }

        // Save silently does nothing unless both fields are non-empty and a driver is loaded.
        // There is no error message for any of these cases.
        findViewById<Button>(ViewIds.btnSave).setOnClickListener {
            if(findViewById<TextView>(ViewIds.txtWalletType).text.isEmpty()){return@setOnClickListener}
            if(findViewById<EditText>(ViewIds.txtWalletNumber).text.isEmpty()) return@setOnClickListener
            if(DriverManager.getInstance().getDriver() == null) return@setOnClickListener

            // The analytics event is logged before the update request, so it fires even if the
            // update later fails.
            AnalyticsTracker.getInstance().logEWalletUpdated(findViewById<TextView>(ViewIds.txtWalletType).text.toString(),findViewById<EditText>(ViewIds.txtWalletNumber).text.toString())
            mPresenter.updateWallet(findViewById<TextView>(ViewIds.txtWalletType).text.toString(),findViewById<EditText>(ViewIds.txtWalletNumber).text.toString())
        }
    }

    /**
     * Callback from the repository that fills the form from the stored driver.
     */
    override fun showWalletInfo(driver: Driver) {
        // With no saved wallet number, the driver's phone is used as the suggested value. For
        // example, an empty eWalletNumber with phone "0100" shows "0100".
        if(driver.eWalletNumber.isEmpty()){
            findViewById<EditText>(ViewIds.txtWalletNumber).setText(driver.phone)
        } else{
            findViewById<EditText>(ViewIds.txtWalletNumber).setText(driver.eWalletNumber)
        }
        // The type falls back to the first configured type only when the driver has none. If the
        // driver has none and the list is empty too, the empty saved type is shown, and Save then
        // stays blocked.
        if(driver.eWalletType.isEmpty() && walletTypeList.isNotEmpty()){
            findViewById<TextView>(ViewIds.txtWalletType).text = walletTypeList[0]
        } else{
            findViewById<TextView>(ViewIds.txtWalletType).text = driver.eWalletType
        }

    }

    fun noOp() {}

    override fun hideProgress() {
        hideLoading()
    }

    override fun showServerError() {
        Toast.makeText(this,getString(R.string.generic_server_error),Toast.LENGTH_LONG).show()
    }

    override fun showProgress() {
        showLoading()
    }

    override fun showUpdateFailed() {
        Toast.makeText(this,getString(R.string.oops_update_failed),Toast.LENGTH_LONG).show()
    }

    /**
     * A successful update closes the screen after the toast.
     */
    override fun showWalletUpdated() {
        Toast.makeText(this,getString(R.string.wallet_updated),Toast.LENGTH_LONG).show()
        finish()
    }

    override fun closeScreen() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_e_wallet_info)
        findViewById<TextView>(ViewIds.txtTitle).setText(R.string.menu_e_wallet_info)
        AnalyticsTracker.getInstance().logEWalletInfoOpened()
        // Loaded before loadDriverInfo so that showWalletInfo can use the list, even if the
        // callback arrives right away.
        walletTypeList = ServiceLocator.getInstance().getCurrentArea().eWalletConfig.walletTypesList
        mPresenter = RegistrationRepository(this,RegistrationDataSource())
        mPresenter.loadDriverInfo()
        bindClickListeners()
        setupBottomSheet()
    }

    /**
     * Entry point that opens the screen with no extras.
     */
    companion object{
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, EWalletInfoActivity::class.java))
        }
    }
}
