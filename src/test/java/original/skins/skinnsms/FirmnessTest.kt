/*
 * Robolectric tests of Firmness with its three fragments: the subject list, the favorites and the
 * single subject page, switched by tabs and showTab. Before each test, freshStorage makes Room and
 * LiveData run on the test's thread and empties the table, and then the activity is built. The
 * helpers find one fragment by type, list the visible fragments by simple class name, read the
 * resource id a drawable was created from, and reach rows of the subjectslist RecyclerView. A
 * separate SubjectsRepository reads the same database as the screen, so it sees the UI's writes.
 */
package original.skins.skinnsms

import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import original.skins.skinnsms.data.models.SubjectModel
import original.skins.skinnsms.room.repository.SubjectsRepository
import original.skins.skinnsms.ui.favorites.FavoritesSubjectsFragment
import original.skins.skinnsms.ui.item.ItemFragment
import original.skins.skinnsms.ui.main.ListFragment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FirmnessTest {

    private lateinit var activity: Firmness

    @Before
    fun openBehindPaywall() {
        freshStorage()
        activity = Robolectric.buildActivity(Firmness::class.java).setup().get()
        idle()
    }

    /**
     * idleFor moves the main looper's clock ahead by 100 ms and runs every task that falls due,
     * delayed posts included.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * single() throws when there are zero or several instances, so a duplicated fragment fails any
     * test that uses it.
     */
    private inline fun <reified F : Fragment> fragment(): F =
        activity.supportFragmentManager.fragments.filterIsInstance<F>().single()

    private fun shown(): List<String> = activity.supportFragmentManager.fragments
        .filter { it.isVisible }.map { it.javaClass.simpleName }

    private fun resId(drawable: Drawable?) = shadowOf(drawable).createdFromResId

    private fun rows(fragment: Fragment) = fragment.requireView().findViewById<RecyclerView>(R.id.subjectslist)

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, and the !! then
     * fails the test.
     */
    private fun row(fragment: Fragment, position: Int): View =
        rows(fragment).findViewHolderForAdapterPosition(position)!!.itemView

    private fun tap(view: View, id: Int) {
        view.findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun tabsSwitchListsAndBackReturnsFromSubjectPage() {
        val tabs = activity.findViewById<TabLayout>(R.id.tabsLayout)
        assertEquals(listOf("ListFragment"), shown())
        // The selected tab shows a background from its drawable, the left angle at index 0 and the
        // right angle at index 1.
        assertEquals(R.drawable.ic_angle_left, resId(tabs.getTabAt(0)!!.view.background))

        tabs.getTabAt(1)!!.select()
        idle()
        assertEquals(listOf("FavoritesSubjectsFragment"), shown())
        assertEquals(R.drawable.ic_angle_right, resId(tabs.getTabAt(1)!!.view.background))
        // Selecting another tab clears the background of the tab it leaves.
        assertNull(tabs.getTabAt(0)!!.view.background)

        // Index 2 opens the subject page for the given subject, outside the two tabs.
        activity.showTab(2, SubjectModel("image1.png", "res1.png"))
        idle()
        assertEquals(listOf("ItemFragment"), shown())
        // Back from the subject page returns to the tab that was showing, here the favorites
        // rather than the list.
        activity.onBackPressed()
        idle()
        assertEquals(listOf("FavoritesSubjectsFragment"), shown())
        assertFalse(activity.isFinishing)

        // With no subject page open, back finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun recreatedScreenHoldsOneOfEachFragment() {
        // recreate acts out a configuration change; exactly 3 fragments means the restored ones
        // were reused, not added again.
        activity = Robolectric.buildActivity(Firmness::class.java).setup().recreate().get()
        idle()
        assertEquals(3, activity.supportFragmentManager.fragments.size)
        assertEquals(listOf("ListFragment"), shown())
        tap(row(fragment<ListFragment>(), 0), R.id.infoViews)
        assertEquals(listOf("ItemFragment"), shown())
    }

    @Test
    fun subjectListStoresAndRemovesFavoritesAndOpensPage() {
        val list = fragment<ListFragment>()
        // The list holds 3 subjects, and row 0's subject equals SubjectModel("image1.png",
        // "res1.png").
        assertEquals(3, rows(list).adapter!!.itemCount)
        val repository = SubjectsRepository()
        val first = SubjectModel("image1.png", "res1.png")

        // The first tap stores the subject and fills the heart and the row background; the second
        // tap below removes it and empties both.
        tap(row(list, 0), R.id.bxuttxonFavoriteSave)
        assertTrue(repository.exists(first.hashCode()))
        assertEquals(R.drawable.ic_favorite, resId(row(list, 0).findViewById<ImageView>(R.id.bxuttxonFavoriteSave).drawable))
        assertEquals(R.drawable.item_background, resId(row(list, 0).background))

        tap(row(list, 0), R.id.bxuttxonFavoriteSave)
        assertFalse(repository.exists(first.hashCode()))
        assertEquals(R.drawable.ic_favorite_none, resId(row(list, 0).findViewById<ImageView>(R.id.bxuttxonFavoriteSave).drawable))
        assertEquals(R.drawable.item_background_empty, resId(row(list, 0).background))

        tap(row(list, 0), R.id.infoViews)
        assertEquals(listOf("ItemFragment"), shown())
    }

    @Test
    fun favoritesShowNewestFirstAndHeartRemoves() {
        val repository = SubjectsRepository()
        val older = SubjectModel("image1.png", "res1.png")
        val newer = SubjectModel("image2.png", "res2.png")
        // Stored in this order, newer gets the higher primariID and so comes first in the
        // favorites, which are read newest first.
        repository.deleteOrInsert(older)
        repository.deleteOrInsert(newer)
        activity.findViewById<TabLayout>(R.id.tabsLayout).getTabAt(1)!!.select()
        idle()
        val favorites = fragment<FavoritesSubjectsFragment>()
        assertEquals(2, rows(favorites).adapter!!.itemCount)

        // The heart on row 0 removes newer only, and the list shrinks to 1 through its LiveData.
        tap(row(favorites, 0), R.id.bxuttxonFavoriteSave)
        assertFalse(repository.exists(newer.hashCode()))
        assertTrue(repository.exists(older.hashCode()))
        assertEquals(1, rows(favorites).adapter!!.itemCount)

        tap(row(favorites, 0), R.id.infoViews)
        assertEquals(listOf("ItemFragment"), shown())
    }

    @Test
    fun subjectPageTogglesFavoriteAndListFollows() {
        val list = fragment<ListFragment>()
        tap(row(list, 0), R.id.infoViews)
        val page = fragment<ItemFragment>().requireView()
        val heart = page.findViewById<ImageView>(R.id.buttonFavoriteItem)
        assertTrue(page.findViewById<ImageView>(R.id.imageItem).drawable != null)
        assertEquals(R.drawable.ic_favorite_none, resId(heart.drawable))

        heart.performClick()
        assertEquals(R.drawable.ic_favorite, resId(heart.drawable))
        // A fresh repository instance sees the row, since every repository reads the same
        // database.
        assertTrue(SubjectsRepository().exists(SubjectModel("image1.png", "res1.png").hashCode()))

        activity.onBackPressed()
        idle()
        assertEquals(listOf("ListFragment"), shown())
        // After going back, the list row shows the favorite set on the subject page.
        assertEquals(R.drawable.ic_favorite, resId(row(list, 0).findViewById<ImageView>(R.id.bxuttxonFavoriteSave).drawable))
    }
}
