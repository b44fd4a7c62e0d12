/*
 * Shows a ride booking screen titled with the "ride_type" argument and a list of stops whose rows
 * can be removed. onCreate reads the argument. onViewCreated connects StopsAdapter to the stops
 * list it shares with this fragment. The adapter calls back onStopRemoved, which edits that shared
 * list and then notifies the adapter.
 */
package app.bookride

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import com.three60.cabioclient.R
import layout.binding.EmailVerificationBinding
import layout.binding.BookRideBinding

class BookRideFragment : BaseFragment(), StopsAdapter.OnStopRemovedListener {
    lateinit var binding: BookRideBinding
    private var rideType: String? = null
    private lateinit var stopsAdapter: StopsAdapter
    private val stops = ArrayList<String>()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the argument is missing, rideType stays null and the title shows no text.
            rideType = it.getString("ride_type")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_book_ride, container, false)
        binding = BookRideBinding.bind(view)
        return binding.root
    }

    override fun onStopRemoved(position: Int, stop: String) {
        // The item is removed from the shared list before notifying, so getItemCount already
        // matches when RecyclerView processes the removal.
        stops.removeAt(position)
        stopsAdapter.notifyItemRemoved(position)
        // Rows after the removed one are rebound so that their click listeners capture new
        // positions. For example, with A,B,C,D and index 1 removed, C and D were bound at 2 and 3
        // and are rebound at 1 and 2.
        stopsAdapter.notifyItemRangeChanged(position,stops.size)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        stopsAdapter = StopsAdapter(stops,this)
        binding.stopRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.stopRecyclerView.adapter = stopsAdapter
        binding.addStopsView.setOnClickListener {
            // Stops are added on a separate destination reached through this navigation action.
            findNavController().navigate(R.id.action_bookRideFragment_to_addStopsFragment)
        }
        binding.titleTextView.text = rideType

        binding.backImageView.setOnClickListener {
            findNavController().navigateUp()
        }


    }

}
