/*
 * Queries for the favorites table, all keyed by the subject hash stored in clasHash.
 */
package original.skins.skinnsms.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SubjectsDao {
    /**
     * Removes every row that shares the hash, duplicates included.
     */
    @Query("DELETE FROM subjects WHERE clasHash = :hash")
    fun deleteSubject(hash: Int)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertSubject(subject: BudEntity)

    /**
     * Rows come newest first, capped at 100, and the LiveData emits again when the table changes.
     */
    @Query("SELECT * FROM subjects ORDER BY primariID DESC LIMIT 100")
    fun getAllSubjects(): LiveData<List<BudEntity>>
    @Query("SELECT * FROM subjects WHERE clasHash = :hash ORDER BY primariID DESC LIMIT 1")
    fun getSubject(hash: Int): BudEntity?
    @Query("DELETE FROM subjects")
    fun deleteAllSubjects()
}
