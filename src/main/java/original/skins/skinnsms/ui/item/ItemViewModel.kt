/*
 * Wraps a SubjectsRepository so an item screen can check whether a subject's hash is stored and
 * toggle that stored state.
 */
package original.skins.skinnsms.ui.item

import androidx.lifecycle.ViewModel
import original.skins.skinnsms.data.models.SubjectModel
import original.skins.skinnsms.room.repository.SubjectsRepository

class ItemViewModel : ViewModel() {
    /**
     * Each view model creates its own repository.
     */
    private val repo = SubjectsRepository()

    // Повертає true, якщо запис існує
    fun exist(hash: Int): Boolean {
        return repo.exists(hash)
    }

    // Видаляє або додає запис
    fun deleteOrInsert(subject: SubjectModel): Boolean {
        return repo.deleteOrInsert(subject)
    }


}
