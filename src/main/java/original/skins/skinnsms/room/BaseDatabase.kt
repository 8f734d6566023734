/*
 * Lazily builds one shared Room database named "subjects" and returns that same instance on every
 * later call.
 */
package original.skins.skinnsms.room

import android.content.Context
import androidx.room.Room

private var database: SubjectsDatabase? = null

fun getDatabase(context: Context): SubjectsDatabase {
    if (database == null) {
        synchronized(SubjectsDatabase::class.java) {
            if (database == null) {
                // The application context keeps the singleton from holding an activity; a version
                // change with no migration wipes the stored rows.
                database = Room.databaseBuilder(context.applicationContext, SubjectsDatabase::class.java, "subjects")
                        .allowMainThreadQueries().fallbackToDestructiveMigration().build()
            }
        }
    }
    return database!!
}
