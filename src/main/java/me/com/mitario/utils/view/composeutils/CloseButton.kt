/*
 * Draws a light-gray close icon inset 17dp from the top and 18dp from the end, and calls
 * onClickedClose when the icon is tapped.
 */
package me.com.mitario.utils.view.composeutils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import me.com.mitario.R

@Composable
fun CloseButton(
    modifier: Modifier = Modifier,
    onClickedClose: () -> Unit) {
    // The caller's modifier comes first, so an alignment it passes places the whole padded column.
    Column(
        modifier = modifier.then(Modifier.padding(top = 17.dp, end = 18.dp))
    ) {
        Icon(
            modifier = Modifier.clickable(onClick = {onClickedClose.invoke()}),
            painter = painterResource(id = R.drawable.ic_close_sheet),
            contentDescription = "",
            tint = Color.LightGray,
            )
    }
}
