package original.skins.skinnsms.recyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<T>(protected var items: List<T>) :
        RecyclerView.Adapter<StarVH<in T>>() {

    override fun getItemCount() = items.size

    abstract fun getLayoutId(): Int

    /**
     * Every view type inflates the same layout from getLayoutId, and viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StarVH<T> {
        return StarVH(parent, getLayoutId())
    }
}
