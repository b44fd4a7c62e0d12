/*
 * Binds one promo through PromoAdapter's own create and bind calls on a plain Robolectric
 * application, then reads the row's three text views. The assertions therefore check only how a
 * single promo's fields are formatted, with no screen or server involved.
 */
package app.promo

import android.widget.FrameLayout
import android.widget.TextView
import app.graphql.GetPromosQuery
import com.three60.cabioclient.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PromoAdapterTest {

    /**
     * A fresh adapter is built on each call, so each promo type is bound in isolation. The parent
     * is a bare FrameLayout and the view type is 0. The texts come back in title, description,
     * details order.
     */
    private fun texts(type: String): List<String> {
        val adapter = PromoAdapter()
        adapter.items.add(GetPromosQuery.Promo("New rider", null, "First ride off", "NEW10", 10.0, type, "Ride"))
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 0)
        return listOf(R.id.title, R.id.description, R.id.details).map { holder.itemView.findViewById<TextView>(it).text.toString() }
    }

    @Test
    fun flatPromosShowAnAmountOthersAPercentage() {
        // Flat type: the title puts "Flat Rs" before the amount 10.0. The details join the code,
        // the last constructor argument and the type with " | ".
        assertEquals(listOf("Flat Rs 10.0 New rider", "First ride off", "NEW10 | Ride | flat"), texts("flat"))
        // Any other type, here percent, shows the amount as 10.0% before the title, and only the
        // title is checked.
        assertEquals("10.0% New rider", texts("percent")[0])
    }
}
