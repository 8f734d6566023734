/*
 * Exposes the stored favorites as LiveData and gets the subject list from getDataSubjects; exist
 * and deleteOrInsert pass straight through to the repository.
 */
package original.skins.skinnsms.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import original.skins.skinnsms.App
import original.skins.skinnsms.getDataSubjects
import original.skins.skinnsms.data.models.SubjectModel
import original.skins.skinnsms.room.BudEntity
import original.skins.skinnsms.room.repository.SubjectsRepository

class ListViewModel : ViewModel() {
    private val repo = SubjectsRepository()

    // LiveData з усіма записами
    val favorites: LiveData<List<BudEntity>> = repo.getFavorites()

    /**
     * Calls getDataSubjects again on each call, with App.get() and the name duster.
     */
    fun getSubjects() = getDataSubjects(App.get() ,"duster")

    // Повертає true, якщо запис існує
    fun exist(hash: Int): Boolean {
        return repo.exists(hash)
    }

    // Видаляє або додає запис
    fun deleteOrInsert(subject: SubjectModel): Boolean {
        return repo.deleteOrInsert(subject)
    }


}
