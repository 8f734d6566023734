/*
 * Tests SubjectsRepository against the app's Room database: deleteOrInsert as a toggle and its
 * Boolean result, exists by hash, the newest-first order of getFavorites and the PojoConverters
 * round trip. freshStorage runs before each test, so queries run at once and the table starts
 * empty.
 */
package original.skins.skinnsms.room

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import original.skins.skinnsms.App
import original.skins.skinnsms.data.models.SubjectModel
import original.skins.skinnsms.freshStorage
import original.skins.skinnsms.room.repository.SubjectsRepository

@RunWith(RobolectricTestRunner::class)
class SubjectsStorageTest {

    private val repository = SubjectsRepository()
    private val first = SubjectModel("image1.png", "res1.png")
    private val second = SubjectModel("image2.png", "res2.png")

    @Before
    fun empty() = freshStorage()

    @Test
    fun deleteOrInsertInsertsThenDeletesEveryRowOfThatHash() {
        assertTrue(repository.deleteOrInsert(first))
        assertTrue(repository.exists(first.hashCode()))
        assertFalse(repository.exists(second.hashCode()))

        // clasHash is not unique, so a direct insert makes a second row with the same hash;
        // deleteOrInsert then reports false, and exists shows that both rows are gone.
        getDatabase(App.get()).subjectsDao().insertSubject(BudEntity(null, first.hashCode(), first))
        assertFalse(repository.deleteOrInsert(first))
        assertFalse(repository.exists(first.hashCode()))
    }

    @Test
    fun favoritesComeNewestFirstAndKeepTheirHash() {
        var seen: List<BudEntity> = emptyList()
        // The test executor runs posts at once, so seen is refreshed after each insert.
        repository.getFavorites().observeForever { seen = it }
        repository.deleteOrInsert(first)
        repository.deleteOrInsert(second)
        assertEquals(listOf(second, first), seen.map { it.classSubj })

        val converters = PojoConverters()
        // The JSON round trip rebuilds an equal data class, so its hashCode matches the hash the
        // rows are stored under.
        assertEquals(first.hashCode(), converters.toSubject(converters.fromSubject(first)).hashCode())
    }
}
