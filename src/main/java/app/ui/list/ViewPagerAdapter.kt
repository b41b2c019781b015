/*
 * Shows a fixed list of prebuilt views as pages: instantiateItem adds the view at position and
 * returns that view as its key, isViewFromObject matches by equality, and destroyItem removes it.
 */
package app.ui.list

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class ViewPagerAdapter(private val pageViews: List<View>, val pageTitles: ArrayList<String>) : PagerAdapter() {
    override fun getCount(): Int {
        return pageViews.size
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(pageViews[position])
        return pageViews[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(pageViews[position] as View)
    }

    /**
     * pageTitles is indexed like pageViews and needs an entry for each page.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return pageTitles[position]
    }

}
