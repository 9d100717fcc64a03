/*
 * Shows a ranked list of LeaderBoardModel entries and opens the tapped user's profile. Each row
 * uses its position as rank: the first ten rows get a badge background, and the figure shown is
 * totalMinutes divided by 60. items must be non-null before the list asks for its count, because
 * getItemCount and onBindViewHolder both dereference it with !!. updateItems replaces the whole
 * list and rebinds every row. onItemClick forwards to openProfile, which starts the profile screen
 * only when App.instance.user is set and otherwise shows a login toast.
 */
package app.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calbetor.animapp.App
import com.calbetor.animapp.activities.ProfileActivity
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.model.LeaderBoardModel
import com.snikpik.android.R

class LeaderboardAdapter(private var items: List<LeaderBoardModel>?, private val context: Context) : RecyclerView.Adapter<LeaderboardAdapter.LeaderboardViewHolder>() {

    inner class LeaderboardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.leader_board_user_name)
        val imageView: ImageView = itemView.findViewById(R.id.leader_board_user_image)
        val layoutView: RelativeLayout = itemView.findViewById(R.id.main_layout)
        val secondsView: TextView = itemView.findViewById(R.id.leader_board_total_seconds)
        val numberView: TextView = itemView.findViewById(R.id.leader_board_user_number)
    }

    override fun onBindViewHolder(holder: LeaderboardViewHolder, position: Int) {
        // A null items list throws here. The position stays in bounds because getItemCount reports
        // the size of the same list.
        val item = items!![position]

        holder.layoutView.setOnClickListener(LeaderBoardClickListener(this, item))
        holder.nameView.text = item.name

        try {
            // A null or non-numeric totalMinutes counts as 0.0, and the quotient is truncated, so
            // "150" gives 2.5 and shows "2", and "59" shows "0".
            val minutes = (item.totalMinutes?.toDoubleOrNull() ?: 0.0) / 60
            val newString = minutes.toInt().toString()
            holder.secondsView.text = newString
        } catch (e: NumberFormatException) {

        }

        // Only positions 0 to 9 set a badge; later rows clear the background.
        when (position) {
            // Recycled holders keep the background they last had, which is why every branch sets
            // one, including the else branch.
            0 -> holder.numberView.setBackgroundResource(R.drawable.badge_first)
            1 -> holder.numberView.setBackgroundResource(R.drawable.badge_second)
            2 -> holder.numberView.setBackgroundResource(R.drawable.badge_third)
            3 -> holder.numberView.setBackgroundResource(R.drawable.badge_four)
            4 -> holder.numberView.setBackgroundResource(R.drawable.badge_five)
            5 -> holder.numberView.setBackgroundResource(R.drawable.badge_six)
            6 -> holder.numberView.setBackgroundResource(R.drawable.badge_seven)
            7 -> holder.numberView.setBackgroundResource(R.drawable.badge_eight)
            8 -> holder.numberView.setBackgroundResource(R.drawable.badge_nine)
            9 -> holder.numberView.setBackgroundResource(R.drawable.badge_ten)
            else -> holder.numberView.setBackgroundResource(0)
        }

        // TextUtils.isEmpty treats null and "" alike, so both show the placeholder, which also
        // replaces any image left over in a recycled view.
        if (!TextUtils.isEmpty(item.image)) {
            AppHelper.loadDrawableInto(holder.imageView, item.image, null)
        } else {
            holder.imageView.setImageResource(R.drawable.comment_placeholder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaderboardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_leaderboard, parent, false)
        return LeaderboardViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    fun updateItems(data: List<LeaderBoardModel>) {
        // The data is copied into a new list, so later changes to the caller's list do not reach
        // the adapter until updateItems is called again.
        items = ArrayList(data)
        notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun onItemClick(adapter: LeaderboardAdapter, model: LeaderBoardModel, view: View) = openProfile(adapter, model, view)

        private fun openProfile(
            adapter: LeaderboardAdapter,
            model: LeaderBoardModel,
            view: View
        ) {
            if (App.instance.user != null) {
                val userId = model.userId
                // name and userTimestamp are required, and a null in either throws before any
                // screen opens. userId, image, coverImage and userType are passed on as they are.
                val name = model.name!!
                val imageUrl = model.image
                val coverImageUrl = model.coverImage
                val userType = model.userType
                val userTimeStamp = model.userTimestamp!!
                val intent = ProfileActivity.ProfileIntents.newIntentWithDetails(adapter.context,userId,name,imageUrl,coverImageUrl,userType,-1,userTimeStamp)
                adapter.context.startActivity(intent)
            }else{
                AppHelper.showToast(adapter.context.getString(R.string.login_to_view_profile))
            }
        }
    }
}
