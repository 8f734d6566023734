package original.skins.skinnsms.ui.item

import androidx.lifecycle.ViewModel
import original.skins.skinnsms.data.models.SubjectModel
import original.skins.skinnsms.room.repository.SubjectsRepository

/**
 * Uses the same repository calls as ListViewModel, each view model holding its own repository.
 */
class ItemViewModel : ViewModel() {
    private val repo = SubjectsRepository()

    // Повертає true, якщо запис існує
    fun wtfExite(kash: Int): Boolean {
        return repo._1sDone(kash)
    }

    // Видаляє або додає запис
    fun whatToDo(obj: SubjectModel): Boolean {
        return repo.hitAndRun(obj)
    }


}
