/*
 * Renders one row per stop string and forwards taps on a row's cancel view to
 * OnStopRemovedListener, passing the bound position and the stop. The adapter holds the caller's
 * list and never changes it, so the listener performs the removal and must notify the adapter.
 */
package app.bookride

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.three60.cabioclient.R

class StopsAdapter(listOfStops: ArrayList<String>, listener: OnStopRemovedListener) :
    RecyclerView.Adapter<StopsAdapter.StopViewHolder>() {
    class StopViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cancelView: RelativeLayout = view.findViewById(R.id.item_add_stop_cancel_view)
    }

    interface OnStopRemovedListener{
        fun onStopRemoved(position: Int, stop: String)
    }


    private val stops = listOfStops
    private val listener = listener

    override fun getItemCount(): Int {
        return stops.size
    }

    override fun onBindViewHolder(holder: StopViewHolder, position: Int) {
        val stop = stops[position]
        holder.cancelView.setOnClickListener {
            // The position is captured at bind time and becomes stale after an earlier row is
            // removed unless the later rows are rebound.
            listener.onStopRemoved(position,stop)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StopViewHolder {
       val view = LayoutInflater.from(parent.context)
           .inflate(R.layout.item_add_stop,parent,false)
        return StopViewHolder(view)

    }

}
