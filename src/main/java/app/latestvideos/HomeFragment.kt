package app.latestvideos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.TabPageAdapter
import app.databinding.TabPagerBinding
import app.ui.upcoming.HomeLatestFragment
import app.ui.upcoming.UpcomingFragment
import com.calbetor.animapp.App
import com.snikpik.android.R

class HomeFragment : BaseFragment() {
    private lateinit var binding: TabPagerBinding
    private var latestFragment: HomeLatestFragment? = null
    private var dubFragment: HomeLatestFragment? = null
    private var upcomingFragment: UpcomingFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View = inflater.inflate(R.layout.fragment_home, container, false)
        // The fragment_home layout must contain the views TabPagerBinding expects.
        binding = TabPagerBinding.bind(rootView)
        // Tab titles come from the page adapter's page titles.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        latestFragment = HomeLatestFragment()
        dubFragment = HomeLatestFragment()
        // The "dub" argument is all that distinguishes this list from the latest list, since both
        // use the same class.
        dubFragment?.arguments = Bundle().apply { putString("dub", "dub") }
        upcomingFragment = UpcomingFragment()
        if (App.instance.settings.isTheme) {
            binding.tabLayout.setBackgroundResource(R.color.colorThemeBlack)
        }
        // The child manager ties the pages to this fragment's lifecycle.
        val pageAdapter = TabPageAdapter(childFragmentManager)
        // The order of addPage calls sets the tab order: latest, dub, upcoming.
        pageAdapter.addPage(getString(R.string.latest), latestFragment!!)
        pageAdapter.addPage(getString(R.string.dub_menu), dubFragment!!)
        pageAdapter.addPage(getString(R.string.upcoming), upcomingFragment!!)
        binding.viewPager.adapter = pageAdapter
        return rootView
    }
}
