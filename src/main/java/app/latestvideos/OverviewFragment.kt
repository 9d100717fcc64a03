/*
 * Shows an item's details, decoded from fragment arguments, and then keeps the description area in
 * sync with results from the hosting activity. onCreateView inflates the layout, parses the JSON
 * argument into animeModel, and fills in the title, genres, description and a date part. When a
 * feature flag is on, it also turns the text white. If the host is DetailActivity, each Result
 * emitted by descriptionLiveData goes to updateUi, which hides the progress indicator and shows
 * either the text or an error message.
 */
package app.latestvideos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.billing.isNotNullOrBlank
import app.databinding.DetailInfoBinding
import com.calbetor.animapp.App
import com.calbetor.animapp.activities.DetailActivity
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.model.AnimeModel
import com.google.gson.Gson
import com.snikpik.android.R

class OverviewFragment : BaseFragment() {

    /**
     * Bound in onCreateView; updateUi does nothing while this is null.
     */
    private var binding: DetailInfoBinding? = null
    private var animeModel: AnimeModel? = null

    // Shows the loaded description, or the error message when loading failed
    private fun updateUi(result: Result<String?>) = binding?.run {
        if (result.isSuccess) {
            message.isGone = true
            // A null or blank successful result keeps whatever description text is already shown.
            result.getOrNull().takeIf { it.isNotNullOrBlank() }?.let {
                description.text = it
            }
        } else {
            message.isVisible = true
            // A fixed message is used when the failure carries no message of its own.
            val errorMessage = result.exceptionOrNull()?.message ?: "Something Went Wrong Please try again later!"
            message.text = errorMessage
        }
        // The progress indicator is hidden for both success and failure.
        progress.isGone = true
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        var root=inflater.inflate(R.layout.fragment_overview, container, false)
        binding=DetailInfoBinding.bind(root)



        // The "anime_id" argument holds JSON for the whole model, not just an id. The non-null
        // reads below depend on animeModel being set here.
        this.arguments?.let {
            animeModel =
                Gson().fromJson(it.getString("anime_id"), AnimeModel::class.java)
        }

        try {
            // Only the first formatted part is shown, and any exception from formatting or
            // indexing leaves the detail text as it was.
            binding!!.detail.text =AppHelper.formatDateTimeParts(animeModel?.releaseDate ?: "")[0]
        } catch (exception: Exception) {

        }


        if (App.instance.isFeatureEnabled) {

            getActivity()?.run {

                binding?.description?.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding?.title?.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding?.genres?.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding?.detail?.setTextColor(ContextCompat.getColor(this, R.color.white))

            }
        }

        binding!!.description.setText(animeModel!!.description)
        binding!!.title.setText(animeModel!!.title)
        binding!!.genres.setText(animeModel!!.genres)

        // The progress indicator stays visible until a description exists, either here or later
        // through updateUi.
        if (animeModel!!.description.isNotNullOrBlank()) {
            binding!!.progress.visibility = View.GONE
        }

        try {
            binding!!.detail.text =
                AppHelper.formatDateTimeParts(animeModel?.releaseDate ?: "")[0]
        } catch (exception: Exception) {

        }

        getActivity().let {
            if (it is DetailActivity) {
                // Observing with viewLifecycleOwner ties updates to this view, so they stop when
                // the view is destroyed.
                it.descriptionLiveData.observe(viewLifecycleOwner) { result -> updateUi(result) }
            }
        }



        return root
    }

}
