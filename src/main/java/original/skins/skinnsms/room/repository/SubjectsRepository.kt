/*
 * Reads and toggles favorites through the shared database. A subject is identified only by its
 * hashCode, so two subjects with equal hash codes count as one entry. getFavorites feeds the
 * observed list, exists answers single lookups, and deleteOrInsert is the only write path.
 */
package original.skins.skinnsms.room.repository

import androidx.lifecycle.LiveData
import original.skins.skinnsms.App
import original.skins.skinnsms.data.models.SubjectModel
import original.skins.skinnsms.room.BudEntity
import original.skins.skinnsms.room.getDatabase

class SubjectsRepository {
    fun getFavorites(): LiveData<List<BudEntity>> {
        return getDatabase(App.get()).subjectsDao().getAllSubjects()
    }

    fun exists(hash: Int): Boolean {
        return getDatabase(App.get()).subjectsDao().getSubject(hash) != null
    }

    // Inserts the subject when it is not stored yet, removes it otherwise; true means it was inserted
    fun deleteOrInsert(subject: SubjectModel): Boolean {
        var inserted = false
        // The check and the write share one transaction; calling twice with the same subject first
        // inserts and returns true, then deletes and returns false.
        getDatabase(App.get()).runInTransaction {
            val stored = getDatabase(App.get()).subjectsDao().getSubject(subject.hashCode())
            inserted = if (stored == null) {
                getDatabase(App.get()).subjectsDao().insertSubject(
                        BudEntity(
                                null,
                                subject.hashCode(),
                                subject
                        )
                )
                true
            } else {
                getDatabase(App.get()).subjectsDao().deleteSubject(subject.hashCode())
                false
            }
        }
        return inserted
    }
}
