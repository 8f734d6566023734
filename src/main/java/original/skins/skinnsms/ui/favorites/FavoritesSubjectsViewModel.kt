/*
 * Holds the favorites LiveData for the activity scope and passes toggles to the repository, which
 * runs them synchronously on the caller's thread.
 */
package original.skins.skinnsms.ui.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import original.skins.skinnsms.data.models.SubjectModel
import original.skins.skinnsms.room.BudEntity
import original.skins.skinnsms.room.repository.SubjectsRepository

class FavoritesSubjectsViewModel : ViewModel() {
    private val repo = SubjectsRepository()

    val subjects: LiveData<List<BudEntity>> = repo.getFavorites()

    fun deleteOrInsert(subject: SubjectModel): Boolean {
        return repo.deleteOrInsert(subject)
    }
}
