package me.com.mitario.ui.otp

import android.content.ClipData
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil

import app.databinding.OtpViewLayoutBinding

import java.util.Locale

import me.com.mitario.R

/**
 * Custom OTP (One-Time Password) input view that manages a sequence of EditTexts
 * representing each digit/character of an OTP code.
 *
 * Features:
 * - Configurable number of OTP fields
 * - Automatic focus handling and keyboard management
 * - Support for pasting OTP codes
 * - Customizable styling for active, inactive, and filled states
 * - Auto-advancing to next field on input
 * - Possible Backspace navigation to previous fields
 */
internal class OTPView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, set, defStyleAttr, defStyleRes) {

    /** The current index of the focused EditText field */
    private var focusedIndex = 0

    /** Flag to prevent triggering focus changes during programmatic filling */
    private var isFillingInternally = false

    /** List of all EditText fields in the OTP sequence */
    private val editTexts = mutableListOf<EditText>()

    /** Lambda to handle the completion of the OTP */
    private var onFinishFunction: (String) -> Unit = { }

    /** Lambda to update the focusedCharacter */
    private var onCharacterUpdatedFunction: (Boolean) -> Unit = { }

    var binding: OtpViewLayoutBinding

    private val length: Int
    private val cursorVisible: Boolean
    private val useDefaultCursor: Boolean
    private val cursorDrawable: Drawable?
    private val inputType: Int
    private val importantForAutofill: Int
    private val autofillHints: String?
    private var fieldWidth: Int
    private var fieldHeight: Int
    private val fieldColor: Int
    private val allCaps: Boolean
    private val fieldSpacing: Int
    private val maskInput: Boolean

    // Styling attributes for different field states
    private val inactiveTextSize: Int
    private val inactiveTextColor: Int
    private val inactiveBackground: Drawable
    private val inactiveTypeface: Typeface?
    private val activeTextSize: Int
    private val activeTextColor: Int
    private val activeBackground: Drawable
    private val activeTypeface: Typeface?
    private val filledTextSize: Int
    private val filledTextColor: Int
    private val filledBackground: Drawable
    private val filledTypeface: Typeface?

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.otp_view_layout, this, true
        )

        // Load custom attributes from XML (indices within R.styleable.OTPView)
        val a = context.theme.obtainStyledAttributes(set, R.styleable.OTPView, 0, 0)
        try {
            // Attribute indices point into R.styleable.OTPView. The field count defaults to 1.
            length = a.getInteger(17, 1)
            cursorVisible = a.getBoolean(21, false)
            useDefaultCursor = a.getBoolean(24, false)
            cursorDrawable = a.getDrawable(7)
            inputType = a.getInteger(0, InputType.TYPE_NULL)

            // Autofill attributes
            importantForAutofill = a.getInteger(
                2,
                IMPORTANT_FOR_AUTOFILL_AUTO,
            )
            autofillHints = a.getString(1)

            // Field dimensions and styling
            fieldWidth = a.getDimensionPixelSize(19, 44)
            fieldHeight = a.getDimensionPixelSize(18, 44)
            fieldColor = a.getColor(6, Color.BLACK)
            allCaps = a.getBoolean(4, false)
            fieldSpacing = a.getDimensionPixelSize(
                20,
                8.dpToPx(),
            )
            maskInput = a.getBoolean(16, false)

            // Inactive state styling
            inactiveTextSize = a.getDimensionPixelSize(
                23,
                14.dpToPx(),
            )
            inactiveTextColor = a.getInteger(
                22,
                Color.BLACK,
            )
            inactiveBackground = a.getDrawable(5)
                ?: defaultBackground()
            // The font comes from a fixed resource, not from an XML attribute.
            inactiveTypeface = ResourcesCompat.getFont(context, R.font.nonuntu_regular)

            // Active (focused) state styling
            activeTextSize = a.getDimensionPixelSize(
                15,
                inactiveTextSize,
            )
            activeTextColor = a.getInteger(
                14,
                inactiveTextColor,
            )
            activeBackground =
                a.getDrawable(12) ?: inactiveBackground
            activeTypeface =
                ResourcesCompat.getFont(context, R.font.nonuntu_regular) ?: inactiveTypeface

            // Filled state styling
            filledTextSize = a.getDimensionPixelSize(
                11,
                inactiveTextSize,
            )
            filledTextColor = a.getInteger(
                10,
                inactiveTextColor,
            )
            filledBackground =
                a.getDrawable(8) ?: inactiveBackground
            filledTypeface =
                ResourcesCompat.getFont(context, R.font.nonuntu_regular) ?: inactiveTypeface

            // Initialize the OTP fields
            createFields()
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            a.recycle()
        }
    }

    /**
     * Fills OTP fields starting from a specific index with the provided text.
     * If clearAll is true, clears all fields from the start index before filling.
     *
     * @param string The text to fill into the fields
     * @param startIndex The index to start filling from
     * @param clearAll Whether to clear all fields before filling
     */
    private fun fillFromIndex(
        string: String,
        startIndex: Int,
        clearAll: Boolean,
    ) {
        // Caps the text to the fields left from startIndex. With length 6 and startIndex 2,
        // "123456" becomes "1234" and nextIndex is 6.
        var text = string.take(length - startIndex)

        // Index of the first field after the ones being filled
        val nextIndex = startIndex + text.length

        // Set while fields are written so the text watchers skip their focus moves; each setText
        // below fires afterTextChanged.
        isFillingInternally = true

        // Fill each field sequentially with the remaining text
        for ((i, editText) in editTexts.withIndex().drop(startIndex)) {
            if (text.isNotEmpty()) {
                // Convert to uppercase if allCaps is enabled
                val char = if (allCaps) {
                    // Only the stored character is upper-cased here. isAllCaps on each field also
                    // changes how text is displayed.
                    text.first().toString().uppercase(Locale.getDefault())
                } else {
                    text.first().toString()
                }
                editText.setText(char)
                // Drops the character just written so the next field gets the following one.
                text = text.removeRange(startIndex = 0, endIndex = 1)
                continue
            }
            // With clearAll false, fields after the pasted text keep their content.
            if (clearAll) editText.setText("")
        }

        if (nextIndex < editTexts.size) {
            // Not all fields filled - focus the next empty field
            focusedIndex = nextIndex
            focusedIndex.let {
                // The flag is cleared before the keyboard is shown so later typing is handled by
                // the watchers again.
                isFillingInternally = false
                editTexts[it].requestFocus()
                toggleKeyboard(show = true, editTexts[it])
            }
        } else {
            // All fields filled - clear focus and hide keyboard
            editTexts.forEach { it.clearFocus() }
            // Setting focusedIndex to the field count makes updateFieldStyles give every field the
            // filled style.
            focusedIndex = editTexts.size
            isFillingInternally = false
            toggleKeyboard(show = false, editTexts.last())
            // The watchers skipped these writes, so completion is reported here.
            if (isComplete()) onFinishFunction(stringFromFields)
        }
        onCharacterUpdatedFunction.invoke(isComplete())
        updateFieldStyles()
    }

    // --------------------- Keyboard Management ----------------------- //

    /**
     * Toggles keyboard visibility for the given EditText.
     *
     * @param show Whether to show or hide the keyboard
     * @param text The EditText that should receive/lose focus
     */
    private fun toggleKeyboard(
        show: Boolean,
        text: EditText,
    ) {
        val inputMethodManager = (
            context.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager?
            )
        if (show) {
            inputMethodManager?.showSoftInput(
                /* view = */
                text,
                /* flags = */
                0,
            )
        } else {
            inputMethodManager?.hideSoftInputFromWindow(
                /* windowToken = */
                text.applicationWindowToken,
                /* flags = */
                0,
            )
        }
    }

    // --------------------- Visual Styling ----------------------- //

    /**
     * Applies inactive (unfocused, empty) styling to an EditText.
     *
     * @param text The EditText to style
     */
    private fun styleInactive(text: EditText) {
        text.setTextSize(
            /* unit = */
            TypedValue.COMPLEX_UNIT_PX,
            /* size = */
            inactiveTextSize.toFloat(),
        )
        text.setTextColor(inactiveTextColor)
        text.background = inactiveBackground
        text.typeface = inactiveTypeface
    }

    /**
     * Applies active (focused, empty) styling to an EditText.
     *
     * @param text The EditText to style
     */
    private fun styleActive(text: EditText) {
        text.setTextSize(
            /* unit = */
            TypedValue.COMPLEX_UNIT_PX,
            /* size = */
            activeTextSize.toFloat(),
        )
        text.setTextColor(activeTextColor)
        text.background = activeBackground
        text.typeface = activeTypeface
    }

    /**
     * Applies filled styling to an EditText.
     *
     * @param text The EditText to style
     */
    private fun styleFilled(text: EditText) {
        text.setTextSize(
            /* unit = */
            TypedValue.COMPLEX_UNIT_PX,
            /* size = */
            filledTextSize.toFloat(),
        )
        text.setTextColor(filledTextColor)
        text.background = filledBackground
        text.typeface = filledTypeface
    }

    // --------------------- Field Creation and Management ----------------------- //

    /**
     * Adds a new EditText to the OTP sequence.
     *
     * @param index The index position for the new EditText
     */
    private fun addEditText(index: Int) {
        val text = EditText(context)
        text.isCursorVisible = cursorVisible

        // textCursorDrawable needs API 29. A drawable given in XML wins over the default
        // underscore cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cursorDrawable?.let {
                text.textCursorDrawable = it
            } ?: run {
                if (useDefaultCursor) {
                    text.textCursorDrawable =
                        ContextCompat.getDrawable(context, R.drawable.underscore)!!
                }
            }
        }

        text.inputType = inputType

        // The autofill setters need API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            text.importantForAutofill = importantForAutofill
            text.setAutofillHints(autofillHints)
        }
        val layoutParams = LayoutParams(fieldWidth, fieldHeight)
        text.isAllCaps = allCaps
        // Only the first field gets a left margin. Every field gets fieldSpacing on its right, the
        // last one included.
        layoutParams.setMargins(
            if (index == 0) 8.dpToPx() else 0.dpToPx(),
            8.dpToPx(),
            fieldSpacing,
            8.dpToPx(),
        )
        text.layoutParams = layoutParams
        text.gravity = Gravity.CENTER
        styleInactive(text)
        text.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Posted so the selection is set after focus handling finishes.
                text.post {
                    text.setSelection(0)
                }
            }
        }
        editTexts.add(text)
        binding.rootLayout.addView(text)
    }

    /**
     * Attaches text watchers and key listeners to an EditText for handling input.
     *
     * @param index The index of the EditText to attach listeners to
     */
    private fun attachWatchers(index: Int) {
        editTexts[index].addTextChangedListener(
            object : TextWatcher {
                var beforeText = ""
                var afterText = ""
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                    print("Before Text Changed! $start $count $after")
                    beforeText = s.toString()
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    print("on Text Changed! $start $count $before")
                    afterText = s.toString()
                }

                override fun afterTextChanged(s: Editable?) {
                    if (!isFillingInternally) {
                        // An edit that empties the field, such as a cut or a replace with nothing,
                        // steps focus back one field.
                        if (editTexts[index].text.isEmpty()) {
                            moveFocus(goForward = false)
                        } else if (editTexts[index].text.length > 1) {
                            if (s != null) {
                                // More than one character inserted at once is spread over this
                                // field and the ones after it. A single extra character is trimmed
                                // so the field keeps one.
                                if (isMultiCharChange()) {
                                    fillFromIndex(s.toString(), index, clearAll = false)
                                } else {
                                    // This setText fires afterTextChanged again with a length of
                                    // 1, which takes the last branch and moves focus forward.
                                    editTexts[index].setText(s.first().toString())
                                }
                            }
                        } else {
                            moveFocus(goForward = true)
                        }
                    }
                }
                fun isMultiCharChange(): Boolean {
                    // Example: before "5", after "5123" gives 3 inserted characters, which counts
                    // as a paste. Typing one more character gives 1.
                    val insertedChars = afterText.length - beforeText.length
                    return insertedChars > 1
                }
            },
        )

        editTexts[index].setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                // The flag stops the watcher from also moving focus back when this field is
                // emptied. Otherwise delete would step back two fields.
                isFillingInternally = true
                editTexts[index].setText("")
                moveFocus(goForward = false)
                isFillingInternally = false
            }

            // Enter reports the code only when every field holds a character.
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                if (isComplete()) {
                    onFinishFunction(stringFromFields)
                }
            }
            // Returning false lets the field still handle the key itself.
            false
        }

        editTexts[index].setOnFocusChangeListener { view, hasFocus: Boolean ->
            if (hasFocus) {
                focusedIndex = index
            }
            updateFieldStyles()
            // Posted so the cursor is placed after the focus change has finished.
            view.post {
                // Move the cursor to the end of the focused field
                if (focusedIndex < editTexts.size) {
                    editTexts[focusedIndex].setSelection(editTexts[focusedIndex].length())
                }
            }
        }

        // Applied to every field created so far, so the call for the last index covers all of
        // them.
        if (maskInput) {
            editTexts.forEach {
                it.transformationMethod = PasswordMaskTransformation()
            }
        }
    }

    /**
     * Moves focus to the next or previous EditText field.
     *
     * @param goForward Whether to move forward or backward
     */
    private fun moveFocus(goForward: Boolean) {
        // focusedIndex may go to -1 or to the field count. Both ends are handled below.
        val newIndex = if (goForward) (focusedIndex + 1) else (focusedIndex - 1)
        focusedIndex = newIndex
        when {
            // Stepping back from the first field stays on it without asking for focus.
            focusedIndex < 0 -> {
                focusedIndex = 0
            }

            focusedIndex < editTexts.size -> {
                editTexts[focusedIndex].requestFocus()
            }

            else -> {
                editTexts.forEach { it.clearFocus() }
                toggleKeyboard(show = false, editTexts.last())

                if (isComplete()) {
                    onFinishFunction(stringFromFields)
                }
            }
        }
        // Called on every move, whether or not input is complete.
        onCharacterUpdatedFunction.invoke(isComplete())
        updateFieldStyles()
    }

    /**
     * Gets the default background drawable for OTP fields.
     *
     * @return The default background Drawable
     */
    private fun defaultBackground(): Drawable =
        ContextCompat.getDrawable(context, R.drawable.otp_input_bg)!!

    /**
     * Converts the entire text in the OTP fields to a single string.
     *
     * @return The combined text from all fields with uppercase if allCaps is true
     */
    val stringFromFields: String
        get() {
            var newString = ""
            editTexts.forEach {
                val char = it.text.firstOrNull()
                if (char != null) newString += char
            }
            if (allCaps) {
                newString = newString.uppercase(Locale.getDefault())
            }
            return newString
        }

    // ------------------- PUBLIC METHODS ----------------------//

    /**
     * Clears all OTP fields and resets focus.
     *
     * @param showKeyboard Whether to show the keyboard after clearing
     */
    internal fun clear(showKeyboard: Boolean) {
        isFillingInternally = true
        editTexts.forEach { it.setText("") }
        focusedIndex = 0
        isFillingInternally = false
        // Needs at least one field. The default length of 1 covers this.
        toggleKeyboard(showKeyboard, editTexts[0])
    }

    /**
     * Enables or disables all OTP fields.
     *
     * @param enabled Whether the fields should be enabled
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Child fields do not follow the parent's enabled state on their own, so each is set
        // directly.
        editTexts.forEach { it.isEnabled = enabled }
    }

    /**
     * Sets a listener to be called when the OTP entry is complete.
     *
     * @param func Lambda to be called with the complete OTP string
     */
    fun setOnFinishListener(func: (String) -> Unit) {
        onFinishFunction = func
    }

    /**
     * Sets a listener to be called when the focused character on the OTP entry changes.
     *
     * @param func Lambda to be called with a boolean if the enry is complete
     */
    fun setOnCharacterUpdatedListener(func: (Boolean) -> Unit) {
        onCharacterUpdatedFunction = func
    }

    /**
     * Pastes OTP code from the system clipboard into the fields.
     */
    internal fun pasteFromClipboard() {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE)
            as android.content.ClipboardManager

        // Only the first clip item is used. A longer paste is cut to the field count by
        // fillFromIndex.
        clipboardManager.primaryClip?.let { clip ->
            val pastedCode = clip.getItemAt(0).text?.toString() ?: return@let
            setText(pastedCode)
        }
    }

    /**
     * Sets the text in the OTP fields, filling from the first field.
     *
     * @param str The text to set in the OTP fields
     */
    fun setText(str: String) {
        fillFromIndex(str, startIndex = 0, clearAll = true)
    }

    /**
     * Copies the current OTP to the system clipboard.
     */
    internal fun copyToClipboard() {
        val clipboard = context.getSystemService(
            Context.CLIPBOARD_SERVICE,
        ) as android.content.ClipboardManager
        val clip = ClipData.newPlainText("Copied", stringFromFields)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Creates dynamic layout parameters for the EditText fields to fit the available width
     */
    fun layoutFields(availableWidth: Int) {
        // Example: width 1080 at density 2.625 gives 8dp = 21px, so usable is 1038. With 6 fields
        // and 21px spacing, each field is 1038 / 6 - 21 = 152px wide and 190px high.
        val usableWidth = availableWidth - (8.dpToPx() * 2) // L/R padding
        fieldWidth = (usableWidth / editTexts.size) - fieldSpacing // total spacing calc
        // Fields are kept at a 4:5 width-to-height ratio.
        fieldHeight = (fieldWidth * 1.25f).toInt()

        editTexts.forEachIndexed { index, otpField ->
            val layoutParams = LayoutParams(fieldWidth, fieldHeight)
            layoutParams.setMargins(
                if (index == 0) 8.dpToPx() else 0.dpToPx(),
                8.dpToPx(),
                fieldSpacing,
                8.dpToPx(),
            )
            otpField.layoutParams = layoutParams
        }
    }

    /**
     * Checks if all OTP fields are filled (complete).
     *
     * @return True if all fields contain non-blank text, false otherwise
     */
    internal fun isComplete(): Boolean = editTexts.all { !it.text.isNullOrBlank() }

    /**
     * Initializes and adds all OTP fields to the layout.
     * Sets up the layout parameters and finally focuses on the first field.
     */
    private fun createFields() {
        // Add EditTexts to the Linear Layout
        repeat(times = length) { index ->
            addEditText(index)
            attachWatchers(index)
        }
        updateFieldStyles()
        // Delayed so the fields are attached before focus and the keyboard are requested.
        // focusedIndex is read when the block runs, not when it is posted.
        editTexts[0].postDelayed({
            // Focus the current field and show the keyboard
            val currentEditText = editTexts.getOrNull(focusedIndex) ?: return@postDelayed
            currentEditText.requestFocus()
            updateFieldStyles()
            toggleKeyboard(show = true, text = currentEditText)
        }, 100L)
    }

    /**
     * Converts Dp to Pixels
     */
    private fun Int.dpToPx() = (this * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * Updates the styling for each EditText based on it focus state.
     * Applies filled, active, or inactive styling based on field position.
     */

    private fun updateFieldStyles() {
        // Style depends only on position relative to focusedIndex, not on whether a field holds
        // text.
        editTexts.forEachIndexed { index, editText ->
            when {
                index < focusedIndex -> styleFilled(editText) // Character filled
                index == focusedIndex -> styleActive(editText) // Character currently being targeted
                index > focusedIndex -> styleInactive(editText) // Character yet to be targeted
            }
        }
    }
}
