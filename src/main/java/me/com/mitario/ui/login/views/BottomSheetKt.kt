/*
 * Wraps the phone login screen in a modal bottom sheet whose sheet lists countries, and keeps the
 * chosen country in saveable state. The view model supplies the country list, and tapping a row in
 * the sheet calls onCountrySelected, which records that the user made a choice. Until then, each
 * composition of the body sets a default country. It uses the country matching the phone-code
 * flow, or a fixed dial code when there is no SIM, or the detected location, or the third list
 * entry. Login then receives that country, the phone value, the coroutine scope and the shared
 * sheet state.
 */
@file:JvmName("BottomSheetKt")

package me.com.mitario.ui.login.views

import android.content.Context

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import bottomsheet.BottomSheetViewState

import kotlinx.coroutines.flow.StateFlow

import me.com.mitario.R
import me.com.mitario.core.compose.bottomsheet.Alignment as BottomSheetContentState
import me.com.mitario.core.compose.bottomsheet.CountryBottomSheetContent
import me.com.mitario.core.compose.bottomsheet.ButtonConfig as SheetFooterState
import me.com.mitario.core.compose.bottomsheet.SheetHeader as SheetHeaderState
import me.com.mitario.data.datasource.local.models.Country
import me.com.mitario.ui.login.LoginByPhoneViewModel
import me.com.mitario.utils.CountryDetector
import me.com.mitario.utils.PhoneDialer

import saver.CountrySaver

/**
 * Country selection bottom sheet wrapping the phone login body.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CountryBottomSheet(
    flagState: StateFlow<String>,
    phoneCodeState: StateFlow<String>,
    phoneState: StateFlow<String>,
    context: Context,
    headerData: SheetHeaderState,
    contentData: BottomSheetContentState,
    footer: SheetFooterState,
    viewModel: LoginByPhoneViewModel,
    onNextClick: (() -> Unit)?,
    onBackClick: (() -> Unit)?
) {
    // State Management
    val countries = viewModel.loadCountryCodes(context)
    // Saved across recreation; once true, the when block below no longer overwrites
    // selectedCountry, so the user's pick beats every default.
    var isCountrySelected by rememberSaveable { mutableStateOf(false) }
    val phoneCode = phoneCodeState.collectAsState()
    val phone = phoneState.collectAsState()

    // CountrySaver lets the Country survive recreation; it starts as an empty Country(), which the
    // default branches replace on first composition.
    var selectedCountry by rememberSaveable(saver = CountrySaver) {
        mutableStateOf(Country())
    }

    // Keyed on both states so the lambda is rebuilt when either changes; picking the country
    // already selected leaves both states untouched.
    val onCountrySelected: (Country) -> Unit = remember(selectedCountry, isCountrySelected) {
        {   pickedCountry ->
            val oldSelected = selectedCountry
            if (oldSelected == pickedCountry) {
                /**
                 * do nothing
                 */

            } else {
            // Setting the flag is what stops the default-selection branches from replacing this
            // pick on later recompositions.
            isCountrySelected = true
            selectedCountry = pickedCountry
                }
        }
    }

    // Bottom Sheet State
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )

    // Coroutine Scope
    val scope = rememberCoroutineScope()

    // Content State Configuration
    val contentState = BottomSheetViewState(
        headerData = headerData,
        contentData = contentData,
        footer = footer
    )

    // The sheet starts Hidden; its content and the Login body get the same sheet state and scope,
    // so either side can open or close the one sheet.
    ModalBottomSheetLayout(
        sheetContent = {
            CountryBottomSheetContent(
                onCountrySelected = onCountrySelected,
                state = contentState,
                coroutineScope = scope,
                sheetState = bottomSheetState,
                title = stringResource(R.string.txt_current_location),
                countryList = viewModel.loadCountryCodes(LocalContext.current)
            )
        },
        sheetState = bottomSheetState,
        modifier = Modifier.padding(0.dp),
        sheetShape = RoundedCornerShape(
            topStart = 10.dp,
            topEnd = 10.dp
        )
    ) {
        // Dynamic Country Selection Logic
        when {
            // A phone code from the flow wins first; first throws NoSuchElementException if no
            // loaded country has that exact dial code.
            phoneCode.value.isNotEmpty() && !isCountrySelected -> {
                selectedCountry = countries.first { it.dialCode == phoneCode.value }
            }
            // Reached only with an empty phone code: without a SIM, the country with this
            // hard-coded dial code becomes the default.
            !PhoneDialer.hasSim(context) && !isCountrySelected -> {
                selectedCountry = countries.first { it.dialCode == "+966" }
            }
            !isCountrySelected -> {
                val location = CountryDetector.detectCountry(context, null)
                // the last country whose code matches the location wins
                for (country in countries) {
                    // Matches the detected location against each country code case-insensitively;
                    // a null location matches nothing.
                    if (location != null && location.equals(country.code.toString(), true))
                        selectedCountry = country
                }
                // With no location match, the third list entry is used; the !! and getOrNull mean
                // a list shorter than three entries throws here.
                if (selectedCountry?.code.isNullOrEmpty())
                    selectedCountry = countries.getOrNull(2)!!
            }
        }

    // Bottom Sheet Body
        Login(
            selectedCountryState = selectedCountry,
            phone = phone,
            scope = scope,
            state = bottomSheetState,
            onNextClick = onNextClick,
            onBackClick = onBackClick,
            viewModel = viewModel
        )
    }
}
