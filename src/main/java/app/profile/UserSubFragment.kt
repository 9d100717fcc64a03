/*
 * Shows a three-column grid of anime items on a profile screen, filled either from a list of ids
 * held by the hosting ProfileActivity or from the current user's collection observed through
 * CollectionViewModel. onCreateView binds the layout and may apply an alternate color scheme. It
 * then creates the adapter and picks the data source by whether the arguments contain an "id" key.
 * Both load paths wait on AnimeRepository.awaitAnimeList before reading, replace the adapter
 * contents and hide the progress bar. Tapping an item opens DetailActivity with a shared-element
 * transition on its image.
 */
package app.profile

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.BindingAdapter
import app.billing.GridSpacingDecoration
import app.databinding.HeaderRecyclerBinding
import app.latestvideos.BaseFragment
import app.viewmodel.CollectionViewModel
import api.repo.AnimeRepository
import com.calbetor.animapp.App
import com.calbetor.animapp.activities.DetailActivity
import com.calbetor.animapp.activities.ProfileActivity
import com.calbetor.animapp.model.AnimeModel
import com.snikpik.android.R
import kotlinx.coroutines.launch

class UserSubFragment : BaseFragment() {
    private var binding: HeaderRecyclerBinding? = null
    private var adapter: BindingAdapter<AnimeModel>? = null

    /**
     * Observes the collection of the current user, using userId 0 when no user is set; each
     * emission replaces the whole grid contents.
     */
    private fun loadFromDB() {
        val viewModel: CollectionViewModel by viewModels()
        viewLifecycleOwner.lifecycleScope.launch {
            AnimeRepository.awaitAnimeList()
            val liveData = viewModel.animesFor(App.instance.user?.userId ?: 0)
            // Tying the observer to viewLifecycleOwner stops updates once the fragment's view is
            // destroyed.
            liveData.observe(viewLifecycleOwner) {
                adapter?.replaceItems(it)
                binding?.progressBar?.visibility = View.GONE
            }
        }
    }

    /**
     * Empties the grid first; a null ids list leaves it empty and the progress bar untouched.
     */
    fun updateResult(ids: List<Int>?) {
        // Needs onCreateView to have created the adapter already, otherwise the non-null assertion
        // throws.
        adapter!!.clear()
        if (ids != null) {
            lifecycleScope.launch {
                AnimeRepository.awaitAnimeList()
                // Look the ids up in batches of 20
                val result = ids.chunked(20).map {
                    // Results are joined in chunk order, so 45 ids run three queries of 20, 20 and
                    // 5 ids.
                    App.database
                        .animeDao().getAnimesByIds(it)
                }.flatten()
                adapter?.replaceItems(result)
                binding?.progressBar?.visibility = View.GONE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.user_sub_fragment, container, false)
        binding = HeaderRecyclerBinding.bind(view)
        val client = App.instance
        // Recoloring is skipped when the fragment has no activity.
        if (client.isFeatureEnabled) {
            activity?.let { activity ->
                binding!!.apply {
                    headerText.setTextColor(ContextCompat.getColor(activity, R.color.white))
                    headerLayout.setBackgroundColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.colorText
                        )
                    )
                    headerIcon.setColorFilter(
                        ContextCompat.getColor(activity, R.color.white),
                        PorterDuff.Mode.SRC_IN
                    )
                    recyclerView.setBackgroundColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.colorThemeBlack
                        )
                    )
                    rootView.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorText))
                }
            }
        }
        // Both load paths below write into this adapter, so it is created before either one runs.
        adapter = BindingAdapter(R.layout.anime_item, 6)
        val args = arguments
        if (args != null && args.containsKey("id")) {
            // The cast requires the hosting activity to be a ProfileActivity.
            updateResult((activity as ProfileActivity).animeIds)
        } else {
            loadFromDB()
        }
        val spacingTop = resources.getDimensionPixelSize(R.dimen.spacing)
        val decoration = GridSpacingDecoration(spacingTop)
        binding!!.recyclerView.layoutManager = GridLayoutManager(activity, 3)
        binding!!.recyclerView.addItemDecoration(decoration)
        binding!!.recyclerView.adapter = adapter
        // The tapped item's image is paired with the transition name "newsImage" for the
        // shared-element animation, and data.animeId selects what DetailActivity shows.
        adapter?.setOnItemClickListener { data, view ->
            val p = Pair.create<View, String>(view.findViewById<ImageView>(R.id.image), "newsImage")
            activity?.let {
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(it, p)
                startActivity(
                    DetailActivity.createIntent(it, data.animeId),
                    options.toBundle()
                )
            }
        }
        return view
    }
}
