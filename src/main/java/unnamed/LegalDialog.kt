/*
 * Draws a dimmed full-screen layer with a centred card holding a title, the scrollable legal text
 * and two buttons. Decline takes the overlay view off the window's decor view itself and explains
 * why in a long toast. It also enables the register button so registration can be tried again.
 * Accept leaves all further work to FlowCollectTask kind 2, handing it the doc, the overlay and
 * the continuation.
 */
package unnamed

import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.example.velox.R
import com.example.velox.RegisterActivity
import kotlinx.coroutines.launch

// The legal text shown over the registration screen (see showLegalContent). Accepting records the
// acceptance, removes the overlay and continues; declining removes the overlay and stops.
@Composable
fun LegalDialog(activity: RegisterActivity, doc: String, overlay: ComposeView, onContinue: () -> Unit) {
    // Half-transparent black over the whole size dims the screen beneath without hiding it.
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)),
        contentAlignment = Alignment.Center,
    ) {
        Surface(
            modifier = Modifier.padding(24.dp),
            shape = RoundedCornerShape(16.dp),
        ) {
            Column(modifier = Modifier.padding(20.dp)) {
                Text(stringResource(R.string.legal_title), style = MaterialTheme.typography.titleLarge)
                Spacer(Modifier.height(12.dp))
                // weight with fill = false lets the text take only the height it needs, yet shrink
                // and scroll when it is longer than the room left. The buttons below therefore
                // stay on screen.
                Text(
                    stringResource(R.string.legal_text),
                    modifier = Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState()),
                )
                Spacer(Modifier.height(16.dp))
                // Arrangement.End puts both buttons at the right edge, decline first and accept
                // last.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // The overlay is a view added to the decor view, not composition state, so
                    // closing it means removing that view directly.
                    TextButton(onClick = {
                        (activity.window.decorView as ViewGroup).removeView(overlay)
                        Toast.makeText(activity, "Debes aceptar los Términos y Condiciones para registrarte", Toast.LENGTH_LONG).show()
                        activity.binding.registerButton.isEnabled = true
                    }) {
                        Text(stringResource(R.string.legal_decline))
                    }
                    Button(onClick = {
                        // The activity's scope, not the composition's: the overlay goes away while it runs.
                        activity.lifecycleScope.launch {
                            // run is called inside the coroutine, so it runs on the lifecycle
                            // scope's main dispatcher and is cancelled if the activity is
                            // destroyed first.
                            FlowCollectTask(2, activity, doc, overlay, onContinue).run()
                        }
                    }) {
                        Text(stringResource(R.string.legal_accept))
                    }
                }
            }
        }
    }
}
