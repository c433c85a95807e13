/*
 * Draws one country row for a bottom sheet, with the country's name and image stacked on the left
 * and its dial code pushed to the right. Tapping the row stores the country in local state, passes
 * it to the caller's callback, and then hides the sheet in a coroutine. The image is decoded from
 * a Base64 string into a bitmap.
 */
package me.com.mitario.core.compose.bottomsheet

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.com.mitario.data.datasource.local.models.Country
import me.com.mitario.ui.theme.FontsFamily

@ExperimentalMaterialApi
@Composable
fun content(
    onCountrySelected: (Country) -> Unit,
    country: Country,
    sheetState: ModalBottomSheetState,
    coroutineScope: CoroutineScope,
) {

    // Set once from the first country passed in; because remember has no key, later recompositions
    // with a different country do not reset it.
    val selectedCountry = remember {
        mutableStateOf(country)
    }

    // The cached lambda is rebuilt only when the state holder or callback instance changes, and
    // its parameter shadows the outer country.
    val onItemClick = remember(selectedCountry, onCountrySelected) {
        {
            country: Country ->
            selectedCountry.value = country
            onCountrySelected.invoke(country)
        }
    }

    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 24.dp)
            .clickable(
                onClick = {
                    onItemClick.invoke(country)

                    coroutineScope.launch {
                        // hide() suspends while the sheet animates, so it runs in the caller's
                        // scope rather than directly in the click handler.
                        sheetState.hide()
                    }
                }
            ),

        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start

    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            // Name and dial code are nullable, and a null value simply leaves out its Text.
            country.name?.let { it1 ->
                Text(
                    text = it1,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontsFamily,
                )
            }

            // Decoded again on every recomposition; Base64.DEFAULT accepts line breaks in the
            // input, and the resulting platform bitmap is wrapped for Compose below.
            val decodedString: ByteArray = Base64.decode(country.imageStr, Base64.DEFAULT)
            val image: Bitmap =
                BitmapFactory.decodeByteArray(
                    decodedString,
                    0,
                    decodedString.size
                )

            Image(
                bitmap = image.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .size(25.dp)
                    .padding(top = 2.dp),
            )
        }

        // Weight 1 takes all remaining width, which pushes the dial code to the row's end edge.
        Spacer(
            modifier = Modifier
                .weight(1.0f)
                .padding(start = 24.dp, end = 24.dp)
        )

        country.dialCode?.let { it1 ->
            Text(
                text = it1,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontsFamily,
            )
        }
    }
}
