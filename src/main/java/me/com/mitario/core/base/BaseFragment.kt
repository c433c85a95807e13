/*
 * Base fragment that owns a view binding for the life of its view, runs setup in a fixed order,
 * and offers navigation and dialog helpers. onCreateView creates the binding and passes it to
 * onBindingCreated. onViewCreated then calls initViews, setupListeners and observeViewModel, so
 * all three can use binding. onDestroyView clears it, and binding reads null afterwards. One
 * progress dialog is created lazily and reused by showLoading and hideLoading.
 */
package me.com.mitario.core.base

import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import me.com.mitario.R
import me.com.mitario.utils.dialog.AlertDialogHelper

abstract class BaseFragment<Binding : ViewBinding>(layoutRes: Int) : Fragment(layoutRes) {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: Binding? = null

    open val binding: Binding?
        get() = _binding

    /**
     * Created on the first showProgressDialog call and kept afterwards, so later calls reuse the
     * same dialog.
     */
    var progressDialog: ProgressDialog? = null

    abstract fun setupListeners()
    abstract fun observeViewModel()
    abstract fun initViews()
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): Binding
    open fun onBindingCreated(binding: Binding?) {}
    fun onNavControllerAttached(navController: NavController) {}
    
    /* =========================
       Navigation
       ========================= */

    fun navigateTo(
        id: Int,
        args: Bundle = Bundle(),
        extras: Navigator.Extras? = null,
        options: NavOptions? = null
    ) {
        // Uses the NavController that hosts this fragment; args default to a new empty Bundle.
        val navController = findNavController()

        navController.navigate(id, args, options, extras)
    }

    fun navigateToChildGraph(
        graphId: Int,
        hostFragmentId: Int,
        startDestinationId: Int,
        args: Bundle = Bundle()
    ) {
        val navController = findNavController()
        // The child graph is inflated with the outer controller's inflater, and its start
        // destination is overridden before it is compared or set.
        val graph = navController.navInflater.inflate(graphId)
        // If no NavHostFragment with this id is in the child fragment manager, every later step
        // does nothing.
        val navHostFragment = childFragmentManager.findFragmentById(hostFragmentId) as? NavHostFragment

        graph.setStartDestination(startDestinationId)
        // runCatching covers a host that has no graph yet, whose graph getter throws; that case
        // counts as not equal.
        val childNavController = navHostFragment?.navController
        // An equal graph is not set again and its host would keep its old screens: the host
        // starts afresh at the destination instead.
        if (childNavController != null && runCatching { childNavController.graph == graph }.getOrDefault(false)) {
            // popUpTo on the graph id, inclusive, clears the child back stack before the start
            // destination opens with args.
            childNavController.navigate(startDestinationId, args, NavOptions.Builder().setPopUpTo(graph.id, true).build())
            return
        }
        childNavController?.setGraph(graph, args)
        childNavController?.graph = graph
    }

    private fun dismissDialogOnClick(dialog: Dialog, view: View)  {
        dialog.dismiss()
    }

    fun hideProgressDialog() {
        // Dismisses only a dialog that is showing; a null or hidden dialog is left alone.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog?.dismiss()
        }
    }

    /**
     * A null dialog is ignored, and an exception from dismiss is printed instead of thrown.
     */
    fun dismissSafely(dialog: DialogInterface?) {
        try {
            dialog?.dismiss()
        } catch (it: Exception) {
            it.printStackTrace()
        }
    }

    // Navigates only when the current destination has the requested action
    fun navigateSafely(destination: NavDirections): Unit? {
        val navController = findNavController()
        val currentDestination = navController.currentDestination

        // Returns Unit when it navigated and null when the current destination has no such action,
        // so callers can tell the two cases apart.
        return if (currentDestination?.getAction(destination.actionId) != null) {
            navController.navigate(destination)
        } else {
            null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = createBinding(inflater, container)
        onBindingCreated(binding)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupListeners()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun showWalletDialog(body: String) {
        // Can be cancelled with back or an outside touch, and OK also dismisses it. The views are
        // looked up after setContentView, which they depend on.
        val dialog = Dialog(requireContext(), R.style.Dialog_No_Border)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_jeeny_wallet)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        val txtBody = dialog.findViewById<TextView>(R.id.txtBody)
        txtBody.text = body

        val btnOk = dialog.findViewById<Button>(R.id.btnOk)
        btnOk.setOnClickListener { view -> dismissDialogOnClick(dialog, view) }

        dialog.show()
    }

    fun showProgressDialog() {
        if (progressDialog == null) {
            // Made non-cancelable and given its message only when it is first created.
            progressDialog = ProgressDialog(requireContext()).apply {
                setCancelable(false)

            }
            progressDialog?.setMessage(getString(R.string.load_diagnose))
        }

        // Shows only when the dialog is not already showing; an exception from show is printed and
        // the dialog stays hidden.
        if (progressDialog !== null && !progressDialog!!.isShowing) {
            try {
                progressDialog?.show()
            } catch (it: Exception) {
                it.printStackTrace()
            }
        }
    }

    /**
     * Aliases for the progress dialog helpers.
     */
    fun showLoading() = showProgressDialog()

    fun hideLoading() = hideProgressDialog()

    /** A failed request's message in the app's alert, closed with OK. */
    fun showError(title: String?, message: String?) {
        AlertDialogHelper(requireContext(), title, message, true, true).apply {
            setNeutralButton(R.string.ok)
        }.build().show()
    }

}
