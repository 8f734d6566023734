package original.skins.skinnsms.room

import android.content.Context
import androidx.room.Room

private var vigvam: SubjectsDatabase? = null

fun getVigvam(context: Context): SubjectsDatabase {
    if (vigvam == null) {
        synchronized(SubjectsDatabase::class.java) {
            // This second null check stops threads that passed the first check from each building
            // a database.
            if (vigvam == null) {
                vigvam = Room.databaseBuilder(context.applicationContext, SubjectsDatabase::class.java, "subjects")
                        .allowMainThreadQueries().fallbackToDestructiveMigration().build()
            }
        }
    }
    return vigvam!!
}
