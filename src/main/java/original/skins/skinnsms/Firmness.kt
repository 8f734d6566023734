/*
 * Hosts the main screen: a TabLayout switches between a list fragment and a favorites fragment.
 * All three fragments are added once into the same container and are toggled with show and hide
 * instead of being replaced. showTab with index 2 and a SubjectModel fills and shows the item
 * fragment. While the item fragment is visible, back returns to the tab that is currently
 * selected.
 */
package original.skins.skinnsms

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayout
import original.skins.skinnsms.data.models.SubjectModel
import original.skins.skinnsms.ui.favorites.FavoritesSubjectsFragment
import original.skins.skinnsms.ui.item.ItemFragment
import original.skins.skinnsms.ui.main.ListFragment

class Firmness : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeBarsTransparent()
        setContentView(R.layout.activity_main)

        // Selected and reselected do the same thing: they set the arrow background by position
        // (left for 0, right for others) and show that tab. Unselected clears the background.
        findViewById<TabLayout>(R.id.tabsLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    if(tab.position == 0) {
                        tab.view.background = getDrawable(R.drawable.ic_angle_left)
                    }
                    else {
                        tab.view.background = getDrawable(R.drawable.ic_angle_right)
                    }
                    showTab(tab.position)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    if(tab.position == 0) {
                        tab.view.background = getDrawable(R.drawable.ic_angle_left)
                    }
                    else {
                        tab.view.background = getDrawable(R.drawable.ic_angle_right)
                    }
                    showTab(tab.position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.view?.background = null
            }

        })
        // Fragments already held by the manager are removed before fresh ones are added, so the
        // container holds one instance of each; the property initializers below have already run
        // during construction.
        supportFragmentManager.beginTransaction().apply { supportFragmentManager.fragments.forEach { remove(it) } }.add(R.id.frameContainer, listFragment).add(R.id.frameContainer, favoritesFragment).add(R.id.frameContainer, itemFragment).commit()
        // The starting tab's background is set directly, because no selection event is relied on
        // for it.
        findViewById<TabLayout>(R.id.tabsLayout).getTabAt(0)?.view?.background = getDrawable(R.drawable.ic_angle_left)  //default current position tab
        showTab(0)
    }

    /**
     * These same instances are the ones showTab hides and shows, so each keeps its state across
     * tab switches.
     */
    private val listFragment = ListFragment()
    private val favoritesFragment = FavoritesSubjectsFragment()
    private var itemFragment = ItemFragment()

    fun showTab(tab: Int, subject: SubjectModel? = null) {

        // Clears the whole back stack before switching, so no earlier entry can reappear on back.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        supportFragmentManager.beginTransaction().let {
            when(tab) {
                0 -> {
                    it.show(listFragment)
                    it.hide(favoritesFragment)
                    it.hide(itemFragment)
                }
                1 -> {
                    it.hide(itemFragment)
                    it.hide(listFragment)
                    it.show(favoritesFragment)
                }
                2 -> {
                    // Index 2 requires a non-null subject, and the fragment is filled before it is
                    // shown; indexes outside 0 to 2 commit an empty transaction.
                    itemFragment.fillSubject(subject!!)
                    it.hide(listFragment)
                    it.hide(favoritesFragment)
                    it.show(itemFragment)
                }
            }

            it.commit()
        }
    }

    override fun onBackPressed() {
        // While the list or favorites is showing, back behaves normally; otherwise the item
        // fragment is open, and back shows tab 0 or tab 1 according to the selected tab.
        if(listFragment.isVisible || favoritesFragment.isVisible) {
            super.onBackPressed()
        }
        else {
            if(findViewById<TabLayout>(R.id.tabsLayout).selectedTabPosition == 0) showTab(0) //listfragment
            else showTab(1) //favfragment
        }
    }
}
