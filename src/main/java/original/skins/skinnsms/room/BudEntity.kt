/*
 * One stored favorite: Room generates primariID when it is null, clasHash keys the lookups, and
 * the subject is saved as JSON.
 */
package original.skins.skinnsms.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import original.skins.skinnsms.data.models.SubjectModel

@Entity(tableName = "subjects")
class BudEntity (
    @PrimaryKey(autoGenerate = true)
    var primariID: Int?,
    var clasHash: Int,
    @field:TypeConverters(PojoConverters::class)
    val classSubj: SubjectModel
)
