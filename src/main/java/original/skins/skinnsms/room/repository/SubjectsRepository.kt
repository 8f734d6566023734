package original.skins.skinnsms.room.repository

import androidx.lifecycle.LiveData
import original.skins.skinnsms.App
import original.skins.skinnsms.data.models.SubjectModel
import original.skins.skinnsms.room.BudEntity
import original.skins.skinnsms.room.getVigvam

class SubjectsRepository {
    fun takeitRate(): LiveData<List<BudEntity>> {
        return getVigvam(App.get()).subjsDao().getAllOfSubjjEct()
    }

    /**
     * True when any row carries this hash, so subjects with equal hashCode count as the same.
     */
    fun _1sDone(hashtoken: Int): Boolean {
        return getVigvam(App.get()).subjsDao().getThisObj(hashtoken) != null
    }

    // Inserts the subject when it is not stored yet, removes it otherwise; true means it was inserted
    fun hitAndRun(oneSub: SubjectModel): Boolean {
        var ref = false
        // The lookup and the insert or delete run in one transaction, so the check and the write
        // are applied together.
        getVigvam(App.get()).runInTransaction {
            val thisObj = getVigvam(App.get()).subjsDao().getThisObj(oneSub.hashCode())
            ref = if (thisObj == null) {
                getVigvam(App.get()).subjsDao().insSubj(
                        BudEntity(
                                null,
                                oneSub.hashCode(),
                                oneSub
                        )
                )
                true
            } else {
                // Deletes every row with this hash, not just the one found.
                getVigvam(App.get()).subjsDao().droppSubjekt(oneSub.hashCode())
                false
            }
        }
        return ref
    }
}
