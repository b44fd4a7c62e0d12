/*
 * Binds a list of past bookings to RecyclerView rows showing pickup and drop names, price, the
 * partner's name and photo, vehicle details with a matching service icon, and the user's rating. A
 * booking's partner field and the services constructor argument are JSON strings that are parsed
 * again on every bind, and the vehicle entry inside the partner JSON is itself a JSON string
 * parsed a second time. Row clicks go through ActionClickListener, which receives this adapter and
 * the bound booking.
 */
package app.activity

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.account.ActionClickListener
import app.graphql.GetMyBookingHistoryQuery
import com.bumptech.glide.Glide
import com.three60.cabioclient.R
import org.json.JSONObject

/**
 * listOfData is typed Any, but every element must be a GetMyBookingHistoryQuery.Booking because
 * onBindViewHolder casts it; services, when non-null, must be a JSON object whose services array
 * holds objects with title and imageUrl.
 */
class PersonalRideAdapter(
    val listOfData: ArrayList<Any>,
    @JvmField
    val listener: OnRideClickListener,
    val services: String?,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Holds the UI elements of each item
    class PersonalRideViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val profileImageView: ImageView
        val nameTextView: TextView
        val ratingBar: RatingBar
        val priceTextView: TextView
        val pickUpAddressTextView: TextView
        val vehicleNameTextView: TextView
        val destinationAddressTextView: TextView
        val iconImageView: ImageView
        val rootView: ConstraintLayout

        init {
            profileImageView =
                itemView.findViewById(R.id.item_activity_personal_ride_profile_image_view)
            nameTextView = itemView.findViewById(R.id.item_activity_personal_ride_name_text_view)
            val dateTextView: TextView =
                itemView.findViewById(R.id.item_activity_personal_ride_date_text_view)
            ratingBar = itemView.findViewById(R.id.fragment_activity_item_rating_view)
            val repeatedNameTextView: TextView =
                itemView.findViewById(R.id.item_activity_personal_ride_name_text_view)
            priceTextView = itemView.findViewById(R.id.item_activity_personal_ride_price_text_view)
            pickUpAddressTextView =
                itemView.findViewById(R.id.item_activity_personal_ride_pick_up_address_text_view)
            vehicleNameTextView =
                itemView.findViewById(R.id.item_activity_personal_ride_vehicle_name_text_view)
            val pickUpTimeTextView: TextView =
                itemView.findViewById(R.id.item_activity_personal_ride_pick_up_time_text_view)
            destinationAddressTextView =
                itemView.findViewById(R.id.item_activity_personal_ride_destination_address_text_view)
            val destinationTimeTextView: TextView =
                itemView.findViewById(R.id.item_activity_personal_ride_destination_time_text_view)
            iconImageView = itemView.findViewById(R.id.item_activity_personal_ride_icon_image_view)
            val timeTextView: TextView =
                itemView.findViewById(R.id.item_activity_personal_ride_time_text_view)
            rootView = itemView.findViewById(R.id.item_activity_personal_ride_root_view)
        }
    }

    // Create and inflate the layout for each item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_activity_personal_ride, parent, false)
        return PersonalRideViewHolder(view)
    }

    // Return the number of items in the list
    override fun getItemCount(): Int {
        return listOfData.size
    }

    // Bind data to the views for each item
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // There is only one view type, so the holder is always a PersonalRideViewHolder; a list
        // element of any other type throws ClassCastException here.
        val personalRideHolder = holder as PersonalRideViewHolder
        val item = listOfData[position] as GetMyBookingHistoryQuery.Booking
        Log.i("wopeiwpewe", (listOfData.size.toString() + " " + position + " " + item))
        personalRideHolder.pickUpAddressTextView.text = item.locations?.pickup?.name
        personalRideHolder.destinationAddressTextView.text = item.locations?.drop?.name
        // For example, a totalAmount of 250 shows as NRP 250.
        personalRideHolder.priceTextView.text = "NRP ${item.totalAmount}"

        // A null partner leaves the name, photo and vehicle unset below; a non-null partner that
        // lacks the name, photo or vehicle key throws JSONException from getString.
        val partner = if (item.partner != null) {
            JSONObject(item.partner)
        } else {
            null
        }

        personalRideHolder.nameTextView.text = partner?.getString("name")


        // A null photo URL, or one that fails to load, shows the ic_male drawable instead.
        Glide.with(personalRideHolder.rootView)
            .load(partner?.getString("photo"))
            .placeholder(R.drawable.ic_male)
            .error(R.drawable.ic_male)
            .into(personalRideHolder.profileImageView)

        val vehicle = partner?.getString("vehicle")
        // Rows are recycled, so the vehicle text and icon left by the previous booking are cleared
        // first; otherwise a booking with no vehicle data or no matching service would show the
        // old row's values.
        personalRideHolder.vehicleNameTextView.text = ""
        Glide.with(personalRideHolder.rootView).clear(personalRideHolder.iconImageView)
        if (vehicle != null) {
            val vehicleObject = JSONObject(vehicle)
            // An empty vehicle object ({}) keeps the cleared text and icon; otherwise type and
            // vehicle_number are joined, e.g. type Bike and number 12 give "Bike, 12".
            if (vehicleObject.length() > 0) {
                personalRideHolder.vehicleNameTextView.text =
                    vehicleObject.getString("type") +
                            ", " + vehicleObject.getString("vehicle_number")
                val servicesObject = if (services != null) {
                    JSONObject(services)
                } else {
                    null
                }
                val jsonArray = servicesObject?.optJSONArray("services")

                // Show the icon of the service matching the vehicle type
                if (jsonArray != null && jsonArray.length() > 0) {
                    val l = jsonArray.length()
                    for (i in 0..<l) {
                        val elem = jsonArray.optJSONObject(i)
                        if (elem.getString("title") == vehicleObject.getString("type")) {
                            val imageUrl = elem.getString("imageUrl")
                            Glide.with(personalRideHolder.rootView)
                                .load(imageUrl)
                                .into(personalRideHolder.iconImageView)
                            break
                        }
                    }
                }
            }
        }
        // A missing rating shows as zero stars; for example, a yourRating of 4 shows four stars.
        personalRideHolder.ratingBar.rating = item.yourRating?.toFloat() ?: 0.0f
        // The listener is set on every bind so a click refers to the booking now in this row, not
        // one bound earlier to the recycled view.
        personalRideHolder.rootView.setOnClickListener(ActionClickListener(1, this, item))
    }

    // Interface for handling item clicks
    interface OnRideClickListener {
        /**
         * Receives the id of the clicked ride; this adapter never calls it itself, so whether it
         * is called depends on ActionClickListener.
         */
        fun onItemClick(rideId: String)
    }
}
