/*
 * Collects top-level helpers: attaching a SimpleRecyclerAdapter to a RecyclerView, inflating item
 * layouts, converting between pixels and dp, building SubjectModel lists from asset file names,
 * and making the system bars transparent.
 */
package original.skins.skinnsms

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import original.skins.skinnsms.data.models.SubjectModel
import original.skins.skinnsms.recyclerview.SimpleRecyclerAdapter
import original.skins.skinnsms.recyclerview.StarVH

/**
 * The binding lambda runs with a StarVH receiver for each item; the adapter is both attached and
 * returned, so callers can keep a reference to it.
 */
fun <T> littleAdapter(recyclerView: RecyclerView, subjectsList: List<T>, layoutResId: Int, onBindingView: StarVH<in T>.(T) -> Unit): SimpleRecyclerAdapter<T> {

    val adapter = SimpleRecyclerAdapter(subjectsList, layoutResId, onBindingView)
    recyclerView.setAdapter(adapter)
    return adapter
}

//VIEWS:
fun ViewGroup.inflater(layoutResId: Int): View {//for items (xml from activity or fragment)
    // With attachToRoot set to false the parent only supplies layout params, and the caller adds
    // the view itself.
    return LayoutInflater.from(context).inflate(layoutResId, this, false)
}

/**
 * dp divides by density and px multiplies, both truncating; at density 2.0, 100.dp is 50 and
 * 100.px is 200. System resources are used, so no context is needed.
 */
val Int.dp get() = (this / Resources.getSystem().displayMetrics.density).toInt()
val Int.px get() = (this * Resources.getSystem().displayMetrics.density).toInt()

//AssetManager::
//функция по контексту возвращает список объектов класса SubjectModel тчо бы заполнить приемник данных адаптера-from-path-custom-folders
fun getDataSubjects(context: Context, path: String): ArrayList<SubjectModel> {

    var subjects = ArrayList<SubjectModel>()

    // Each asset file name becomes a SubjectModel whose second value has every "image" replaced by
    // "res", e.g. image1.png gives res1.png; a null listing yields an empty list.
    context.assets.list(path)?.forEach {
        var res = it.replace("image", "res")
        subjects.add(SubjectModel(it, res))
    }

    return subjects
}

//заранее позаботиться о нав-баре для максимальных
fun Activity.makeBarsTransparent() {

    // From Lollipop on the status bar is drawn transparent by the app, while older versions fall
    // back to a translucent status flag.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.statusBarColor = Color.TRANSPARENT
    }
    else { window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) }
}
