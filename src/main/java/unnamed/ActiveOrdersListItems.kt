/*
 * Holds two composable list-item lambdas that frame the active-orders section of a lazy list: a
 * bold heading above it and a divider below it. Because they are vals of an object, they are
 * created once and every use shares the same lambda instances.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The fixed list items around the active orders in OrderListContent.
 */
object ActiveOrdersListItems {
    /**
     * Full-width bold 16sp heading, padded 16dp horizontally and 8dp vertically.
     */
    val activeOrdersHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            "Pedidos en curso",
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp
        )
    }

    /**
     * A light-grey divider with 8dp vertical padding that closes the section.
     */
    val activeOrdersFooter: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(Modifier.padding(vertical = 8.dp), color = Color.LightGray)
    }
}
