/*
 * Shows each PreferredGenderData as a row with its name, an icon chosen from the name, and a
 * background and icon tint that follow isSelected. The owner fills `items`, sends the notify
 * calls, and sets `onSelected`. A row tap passes the entry's name to that callback, and the owner
 * then changes the selection flags and rebinds.
 */
package ui.gender

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.three60.cabioclient.R
import databinding.PreferredGenderItemViewBinding

class PreferredGenderAdapter () : RecyclerView.Adapter<PreferredGenderAdapter.GenderViewHolder>() {
    /**
     * Only the owner adds to this list. The adapter never changes it, so the caller must send the
     * matching notify call after editing it.
     */
    val items = ArrayList<PreferredGenderData>()
    /**
     * Read once on each bind, so a row bound before this is set stays inert to clicks until it is
     * bound again.
     */
    var onSelected: ((String) -> Unit)? = null

    class GenderViewHolder(layout: ConstraintLayout) : RecyclerView.ViewHolder(layout) {
        /**
         * Made once per holder, so later binds reuse the found views instead of searching the
         * layout again.
         */
        val binding = PreferredGenderItemViewBinding.bind(layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenderViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val item = LayoutInflater.from(parent.context)
            .inflate(R.layout.preferred_gender_item_view, parent, false)

        return GenderViewHolder(PreferredGenderItemViewBinding.bind(item).root as ConstraintLayout)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: GenderViewHolder, position: Int) {
        val gender = items[position]
        val listener = onSelected

        (holder.binding.genderName as TextView).apply {
            text = gender.name
        }

        var background = if(gender.isSelected) {
            R.drawable.preferred_gender_selected
        } else R.drawable.preferred_gender_unselected

        // A null name falls back to "Any" for the icon only. Any name other than Male or Female,
        // such as "Other", also gets gender_any.
        val genderName = if(gender.name != null) gender.name else "Any"

        val name = when (genderName) {
            "Male" -> {
                R.drawable.gender_male
            }

            "Female" -> {
                R.drawable.gender_female
            }

            "Any" -> {
                R.drawable.gender_any
            }

            else -> {
                R.drawable.gender_any
            }
        }

        // The selected row's icon is tinted with SecondaryColor and the others with BlackFade3,
        // matching the background chosen above.
        val color = if(gender.isSelected) {
            R.color.SecondaryColor
        } else R.color.BlackFade3

        Log.i("woeiwpoew", "$gender $color $background")

        (holder.binding.genderIcon as ImageView).apply {
            setColorFilter(ContextCompat.getColor(holder.itemView.context, color))
            setImageResource(name)
        }

        (holder.binding.root as ConstraintLayout).apply {
           setBackground(ContextCompat.getDrawable(holder.itemView.context, background))
        }

        (holder.binding.root as ConstraintLayout).setOnClickListener {
            // Sends the stored name, not the "Any" display fallback used for the icon.
            listener?.invoke(gender.name!!)
        }
    }
}
