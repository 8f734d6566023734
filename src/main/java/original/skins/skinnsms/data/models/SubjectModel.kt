package original.skins.skinnsms.data.models

/**
 * One subject from the "duster" assets: imekSubj is its file name, resSubj the name getDataSubjects
 * derives from it. A data class, so a copy read back from Room's JSON has the same hashCode.
 */
data class SubjectModel(val imekSubj: String, val resSubj: String)
