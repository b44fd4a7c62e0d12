/*
 * Binds one business-account application through ApplicationsAdapter on a plain application and
 * maps each of the row's three text view ids to its text. One call per flag pair checks the name,
 * the email and the status wording.
 */
package businessaccounts

import android.widget.FrameLayout
import android.widget.TextView
import app.graphql.GetMyApplicationsQuery
import com.three60.cabioclient.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApplicationsAdapterTest {

    /**
     * Only the two flags vary between calls, and the last constructor argument stays null.
     */
    private fun row(approved: Boolean?, enrolled: Boolean?): Map<Int, String> {
        val adapter = ApplicationsAdapter()
        adapter.items.add(GetMyApplicationsQuery.GetMyApplication("desk@acme.np", "Acme", approved, enrolled, null))
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 0)
        return listOf(R.id.business_account_name, R.id.business_account_email, R.id.business_account_status)
            .associateWith { holder.itemView.findViewById<TextView>(it).text.toString() }
    }

    @Test
    fun rowShowsNameEmailAndStatusFromTheFlags() {
        val inReview = row(approved = false, enrolled = false)
        assertEquals("Acme", inReview[R.id.business_account_name])
        assertEquals("desk@acme.np", inReview[R.id.business_account_email])
        assertEquals("In Review", inReview[R.id.business_account_status])
        // approved true with enrolled false reads Accepted, and enrolled alone reads Active. Both
        // false reads In Review, as asserted above. Both true is not exercised.
        assertEquals("Accepted", row(approved = true, enrolled = false)[R.id.business_account_status])
        assertEquals("Active", row(approved = false, enrolled = true)[R.id.business_account_status])
    }
}
