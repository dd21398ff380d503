/*
 * One TopAppBar with a fixed title and a back arrow. All colors are set here, with white for the
 * title and the icon. The bar holds no state: the click goes straight to actions, so the caller
 * that passes it decides what closing does.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * The history screen's top bar. The back arrow runs actions, which closes the screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HistoryTopBar(actions: ActionHandler) {
    TopAppBar(
        title = { Text("Mis pedidos", fontWeight = FontWeight.Bold) },
        navigationIcon = {
            IconButton(onClick = { actions.invoke() }) {
                // contentDescription gives screen readers a label for this button, which shows
                // only an icon.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Volver")
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color(0xFFEF0606),
            titleContentColor = Color.White,
            navigationIconContentColor = Color.White
        )
    )
}
