/*
 * Lets Room keep a SubjectModel column as text by serialising it to JSON with Gson and reading it
 * back.
 */
package original.skins.skinnsms.room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import original.skins.skinnsms.data.models.SubjectModel

class PojoConverters {

    @TypeConverter
    fun fromSubject(subject: SubjectModel): String {
        val gson = Gson()
        return gson.toJson(subject)
    }

    @TypeConverter
    fun toSubject(json: String): SubjectModel {
        // The TypeToken gives Gson the full SubjectModel type to rebuild.
        val type = object : TypeToken<SubjectModel>() {
        }.type
        val gson = Gson()
        return gson.fromJson(json, type)
    }
}
