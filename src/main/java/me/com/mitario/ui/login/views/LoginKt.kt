/*
 * Builds the login screen where the user picks a country and types a phone number: Login stacks a
 * back button, a heading, the country and number input row, an error line and a Next button, and
 * shows a blocking spinner dialog while the view model's loading LiveData is true.
 * LoginByPhoneViewModel is the shared state: AddNumberView writes the typed number into it,
 * CountryCodeText writes the selected country into it, and ShowNextButton reads both back to
 * validate before calling onNextClick. Errors reach the screen two ways: the view model's
 * errorMessage LiveData, which each edit clears and an empty submit sets, and a local validity
 * flag that ShowNextButton passes up to Login and Login passes down to NumberValidationMessage.
 * The country picker is an outside modal bottom sheet that the flag row opens and closes.
 */
package me.com.mitario.ui.login.views

import android.graphics.BitmapFactory
import android.util.Base64

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import me.com.mitario.R
import me.com.mitario.data.datasource.local.models.Country
import me.com.mitario.ui.login.LoginByPhoneViewModel
import me.com.mitario.ui.theme.AppFontFamily
import me.com.mitario.ui.theme.ErrorColor
import me.com.mitario.ui.theme.PrimaryColor
import me.com.mitario.ui.theme.UnfocusedInputColor

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AddNumberView(
    phone: State<String>,
    selectedCountryState: Country,
    coroutineScope: CoroutineScope,
    state: ModalBottomSheetState,
    viewModel: LoginByPhoneViewModel
) {
    // Seeded from phone.value only on first composition; rememberSaveable then keeps the typed
    // text across configuration changes, so later changes to phone are not picked up here.
    var phoneNumber by rememberSaveable { mutableStateOf(phone.value) }
    // Runs on every recomposition, so the view model holds the shown number even when it was
    // restored from saved state without any edit.
    viewModel.updatePhoneNumber(phoneNumber)
    // Underline colour, changed by the focus handler below.
    var colorId by remember { mutableStateOf(UnfocusedInputColor) }
    // Forced left-to-right so the flag, dial code and number keep that order in right-to-left
    // locales.
    LeftToRightLayout {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 28.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier.clickable {
                        // Toggle the country picker sheet
                        coroutineScope.launch {
                            // One tap toggles the sheet: hide it if it is showing, otherwise show
                            // it.
                            if (state.isVisible) {
                                state.hide()
                            } else {
                                state.show()
                            }
                        }
                    }
                ) {
                    FlagIcon(selectedCountryState)
                    DropDownIcon()
                }
                CountryCodeText(selectedCountryState, viewModel)
                // The error text is cleared on every edit, even one that is rejected; an edit that
                // would make the text longer than 13 characters is dropped whole, so pasting 14
                // digits leaves the old number in place.
                TextField(
                    value = phoneNumber,
                    onValueChange = {
                        viewModel.errorMessage.value = ""
                        if (it.length <= 13) {
                            phoneNumber = it
                            viewModel.updatePhoneNumber(phoneNumber)
                        }
                    },
                    modifier = Modifier
                        .padding(start = 11.dp)
                        .background(Color.White)
                        .onFocusChanged {
                            // Reset first so that losing focus goes back to the unfocused colour;
                            // only a focused field gets PrimaryColor.
                            colorId = UnfocusedInputColor
                            if (it.isFocused) {
                                colorId = PrimaryColor
                            }
                        },
                    textStyle = TextStyle(
                        color = colorResource(R.color.defaultEditTextColor),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFontFamily
                    ),
                    placeholder = {
                        Text(text = stringResource(R.string.enter_mobile_num_label))
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    singleLine = true,
                    maxLines = 1,
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = Color.DarkGray,
                        disabledTextColor = Color.Transparent,
                        backgroundColor = Color.White,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent
                    )
                )
            }
            // Acts as the field's underline, since the TextField's own indicator colours are all
            // transparent.
            Divider(color = colorId, thickness = 1.dp)
        }
    }
}

@Composable
fun BackButton(onBackClick: (() -> Unit)?) {
    // With a null callback the button still shows but a tap does nothing.
    IconButton(
        onClick = { onBackClick?.invoke() },
        modifier = Modifier
            .height(19.dp)
            .width(11.dp)
    ) {
        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
    }
}

@Composable
fun CountryCodeText(country: Country, viewModel: LoginByPhoneViewModel) {
    val countryDialCode: String? = country.dialCode
    // A country without a dial code shows no code text, but it is still passed to the view model
    // below.
    if (countryDialCode != null) {
        Text(
            text = countryDialCode,
            modifier = Modifier.padding(start = 9.dp),
            style = TextStyle(
                color = Color.Black,
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFontFamily,
                textAlign = TextAlign.Center
            )
        )
    }
    // Called during composition, so the view model picks up whichever country the caller passes
    // each time this recomposes, for example after a choice in the sheet.
    viewModel.selectCountry(country)
}

@Composable
fun DropDownIcon() {
    Image(
        painter = painterResource(R.drawable.ic_dropdown),
        contentDescription = "",
        modifier = Modifier
            .height(42.dp)
            .padding(start = 6.dp),
        alignment = Alignment.CenterStart
    )
}

@Composable
fun EnterPhoneText() {
    Text(
        text = stringResource(R.string.enter_mobile_num_label),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 23.dp),
        style = TextStyle(
            color = colorResource(R.color.grey13),
            fontSize = 25.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily
        )
    )
}

@Composable
fun FlagIcon(country: Country) {
    // The saved value is overwritten from country.imageStr on every composition, so what is shown
    // always follows the current country.
    var flagIcon by rememberSaveable { mutableStateOf("") }
    flagIcon = country.imageStr.toString()
    // The flag arrives as a Base64 encoded image
    val decodedBytes = try {
        Base64.decode(flagIcon, Base64.DEFAULT)
    } catch (e: IllegalArgumentException) {
        ByteArray(0)
    }
    val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    // Nothing is drawn when the string does not hold a decodable image.
    if (bitmap != null) Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = null,
        modifier = Modifier
            .width(42.dp)
            .height(42.dp)
            .padding(start = 7.dp),
        alignment = Alignment.CenterStart
    )
}

@Composable
fun LeftToRightLayout(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        content()
    }
}

@Composable
fun LoadingProgressBar(viewModel: LoginByPhoneViewModel) {
    // The dialog shows only while loading is true; a LiveData with no value yet counts as not
    // loading.
    val showDialog = viewModel.loading.observeAsState()
    if (showDialog.value == true) {
        // Back press and outside taps are turned off, so the spinner goes away only when loading
        // stops being true.
        Dialog(
            onDismissRequest = { showDialog.value },
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        ) {
            CircularProgressIndicator()
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Login(
    phone: State<String>,
    selectedCountryState: Country,
    scope: CoroutineScope,
    state: ModalBottomSheetState,
    onNextClick: (() -> Unit)?,
    onBackClick: (() -> Unit)?,
    viewModel: LoginByPhoneViewModel
) {
    // Starts true so the invalid-number message stays hidden until Next has been pressed once.
    var isNumberValid by remember { mutableStateOf(true) }
    val onPhoneNumberValidation: (Boolean) -> Unit = { isNumberValid = it }
    LoadingProgressBar(viewModel)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color.White)
            .padding(start = 16.dp, top = 18.dp, end = 19.dp, bottom = 21.dp)
    ) {
        BackButton(onBackClick)
        EnterPhoneText()
        AddNumberView(phone, selectedCountryState, scope, state, viewModel)
        NumberValidationMessage(isNumberValid, viewModel)
        // Takes all spare height, which pushes the Next button to the bottom.
        Spacer(modifier = Modifier.weight(1f))
        ShowNextButton(onNextClick, onPhoneNumberValidation, viewModel)
    }
}

@Composable
fun NumberValidationMessage(isValidNumber: Boolean, viewModel: LoginByPhoneViewModel) {
    val errorMessageColor = ErrorColor
    val errorMessage by viewModel.errorMessage.observeAsState()
    val isErrorMessageNotEmpty: Boolean? = errorMessage?.isNotEmpty()
    // The invalid-number text wins over any errorMessage, so a failed validation always shows that
    // text.
    val message: String = if (!isValidNumber) {
        stringResource(R.string.phone_number_invalid)
    } else {
        errorMessage.toString()
    }
    // Hidden when the number is valid and errorMessage is null or empty; for example, valid with
    // an empty message shows nothing, while invalid shows the row whatever errorMessage holds.
    if (!isValidNumber || isErrorMessageNotEmpty == true) {
        Row(
            modifier = Modifier.padding(top = 5.dp),
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_menu_e_wallet_info),
                contentDescription = "Info Icon",
                tint = errorMessageColor
            )
            Text(
                text = message,
                modifier = Modifier.padding(start = 4.dp, top = 5.dp),
                color = errorMessageColor,
                style = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFontFamily
                )
            )
        }
    }
}

@Composable
fun ShowNextButton(
    onNextClick: (() -> Unit)?,
    onPhoneNumberValidation: (Boolean) -> Unit,
    viewModel: LoginByPhoneViewModel
) {
    val isValidNumber = remember { mutableStateOf(true) }
    // Read here because stringResource can only be called from composable code, not from inside
    // the click lambda.
    val emptyNumberErrorText = stringResource(R.string.enter_mobile_num_label)
    // Keeps the local flag and Login's flag in step after each validation.
    val onClick: (Boolean) -> Unit = {
        isValidNumber.value = it
        onPhoneNumberValidation(it)
    }
    Button(
        onClick = {
            if (viewModel.phoneNumber.isEmpty()) {
                viewModel.errorMessage.value = emptyNumberErrorText
            } else {
                // Validates the number the view model holds together with the selected country's
                // dial code.
                val isValid = viewModel.isValidPhoneNumber(
                    viewModel.country.dialCode.toString(),
                    viewModel.phoneNumber
                )
                onClick(isValid)
                // The screen moves on only after a passing check, and the validity flag has been
                // updated first.
                if (isValid) {
                    onNextClick?.invoke()
                }
            }
        },
        modifier = Modifier.fillMaxWidth(),
        enabled = true,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = PrimaryColor)
    ) {
        Text(text = "Next")
    }
}
