/*
 * Room database over the subjects table, at version 2 with no exported schema.
 */
package original.skins.skinnsms.room

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [BudEntity::class], version = 2, exportSchema = false)
abstract class SubjectsDatabase : RoomDatabase() {
    abstract fun subjectsDao(): SubjectsDao
}
