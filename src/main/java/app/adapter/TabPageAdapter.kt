/*
 * Backs a ViewPager with fragments and titles stored in pages, in insertion order.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible fragment reach RESUMED.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.calbetor.animapp.model.PageModel

class TabPageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    val pages: MutableList<PageModel> = arrayListOf()

    override fun getCount(): Int {
        return pages.size
    }

    override fun getItem(position: Int): Fragment {
        // Throws if the page's fragment is null, so every page needs a fragment before it is
        // shown.
        return pages[position].fragment!!
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return pages[position].title
    }

    fun addPage(title: String, fragment: Fragment) {
        // check if the array list contains title
        // if contains then not add
        var haveTitle = false
        for (model in pages) {
            // Titles are compared exactly, so titles that differ only in case count as separate
            // pages.
            if (model.title.equals(title)) {
                haveTitle = true
                break
            }
        }
        if (!haveTitle) {
            pages.add(PageModel(title, fragment))
        }
    }

    fun addPageAt(title: String?, fragment: Fragment, posn: Int) {
        // Appends without the title check, so duplicate titles are possible; posn goes to
        // PageModel, and the page still lands at the end of the list.
        pages.add(PageModel(title, fragment, posn))
    }
}
