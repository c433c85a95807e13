/*
 * Builds an AlertDialog around one inflated custom layout, setting its title, message, three text
 * buttons, close icon and alert icon directly rather than through the builder's own slots. The
 * constructor fills the texts and icon visibility, the setters attach labels and click actions,
 * and build() hides empty views, applies the cancelable flag and creates the dialog. Each button
 * or close click runs its action and then dismisses the dialog that build() stored.
 */
package me.com.mitario.utils.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import me.com.mitario.R
import me.com.mitario.utils.view.setHiddenOrInvisible
import me.com.mitario.utils.view.show

class AlertDialogHelper(
    context: Context,
    title: CharSequence?,
    message: CharSequence?,
    isCancelable: Boolean,
    isAlert: Boolean
) {
    /**
     * Inflated with a null parent, and first touched by the builder below, so inflation happens
     * during construction.
     */
    private val dialogView: View by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_generic_dialog, null)
    }

    private val builder = AlertDialog.Builder(context).setView(dialogView)

    private val titleView: AppCompatTextView by lazy {
        dialogView.findViewById(
            R.id.dialogInfoTitleTextView
        )
    }

    private val messageView: AppCompatTextView by lazy {
        dialogView.findViewById(
            R.id.dialogInfoMessageTextView
        )
    }

    private val positiveButton: AppCompatButton by lazy {
        dialogView.findViewById(
            R.id.dialogInfoPositiveButton
        )
    }

    private val negativeButton: AppCompatButton by lazy {
        dialogView.findViewById(
            R.id.dialogInfoNegativeButton
        )
    }

    private val neutralButton: AppCompatButton by lazy {
        dialogView.findViewById(
            R.id.dialogInfoNeutralButton
        )
    }
    private val closeButton: AppCompatImageView by lazy {
        dialogView.findViewById(R.id.btnClose)
    }

    private val alertIcon: AppCompatImageView by lazy {
        dialogView.findViewById(R.id.imgAlert)
    }

    /**
     * Starts as true and changes only through setCancelable(); the constructor's isCancelable
     * argument affects just the close icon.
     */
    private var cancelable = true
    /**
     * Null until build() stores the created dialog; the click handlers dismiss through it.
     */
    private var dialog: AlertDialog? = null

    /**
     * Registers on the builder, so it reaches the dialog only if called before build().
     */
    fun setOnDismissListener(func: () -> Unit) {
        builder.setOnDismissListener { func.invoke() }
    }

    /**
     * Runs after every property above is initialised, so the lazy views can be resolved here.
     */
    init {
        titleView.text = title
        messageView.text = message
        // The close button is only offered when the dialog may be cancelled
        if (isCancelable){
            closeButton.show()
        }
        else closeButton.setHiddenOrInvisible(true)

        if (isAlert) {
            alertIcon.show()
            titleView.setTextColor(Color.BLACK)
        }
        else alertIcon.setHiddenOrInvisible(true)
    }

    /**
     * The string resource is resolved through the builder's context, which is the one passed to
     * the constructor.
     */
    fun setPositiveButton(@StringRes text: Int, action: (() -> Unit)? = null) {
        positiveButton.text = builder.context.getString(text)
        setButtonAction(positiveButton, action)
    }

    fun setPositiveButton(text: CharSequence, action: (() -> Unit)? = null) {
        positiveButton.text = text
        setButtonAction(positiveButton, action)
    }

    /**
     * The action runs before the dismiss, so it sees the dialog still open; with a null action a
     * click only dismisses.
     */
    private fun setButtonAction(button: Button, action: (() -> Unit)?) {
        button.setOnClickListener {
            action?.invoke()
            dialog?.dismiss()
        }
    }

    private fun setIconAction(icon: ImageView, action: (() -> Unit)?) {
        icon.setOnClickListener {
            action?.invoke()
            dialog?.dismiss()
        }
    }

    /**
     * Only stored; build() applies it, so a call after build() leaves the created dialog
     * unchanged.
     */
    fun setCancelable(isCancelable: Boolean) {
        this.cancelable = isCancelable
    }

    fun isCancelable(): Boolean = cancelable

    fun setCloseListener(action: (() -> Unit)? = null) {
        setIconAction(closeButton, action)
    }

    /**
     * Example: if only setPositiveButton was called and the other buttons' layout text is empty,
     * the negative and neutral buttons become GONE and only the positive one shows.
     */
    fun build(): AlertDialog {
        updateTextVisibility(titleView)
        updateTextVisibility(messageView)
        updateButtonVisibility(positiveButton)
        updateButtonVisibility(negativeButton)
        updateButtonVisibility(neutralButton)
        builder.setCancelable(cancelable)
        val alertDialog = builder.create()
        dialog = alertDialog
        // Clears the window's default background so only the inflated layout's own drawing is
        // visible.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return alertDialog
    }

    fun setNegativeButton(@StringRes text: Int, action: (() -> Unit)? = null) {
        negativeButton.text = builder.context.getString(text)
        setButtonAction(negativeButton, action)
    }

    fun setNegativeButton(text: CharSequence, action: (() -> Unit)? = null) {
        negativeButton.text = text
        setButtonAction(negativeButton, action)
    }

    fun setNeutralButton(@StringRes text: Int, action: (() -> Unit)? = null) {
        neutralButton.text = builder.context.getString(text)
        setButtonAction(neutralButton, action)
    }

    fun setNeutralButton(text: CharSequence, action: (() -> Unit)? = null) {
        neutralButton.text = text
        setButtonAction(neutralButton, action)
    }

    /**
     * Null or empty text means GONE, so the view takes no space.
     */
    private fun updateTextVisibility(view: TextView) {
        view.visibility = if (view.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun updateButtonVisibility(view: AppCompatButton) {
        view.visibility = if (view.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
