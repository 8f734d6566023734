package original.skins.skinnsms.recyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<Kt>(protected var stars: List<Kt>) :
        RecyclerView.Adapter<StarVH<in Kt>>() {

    override fun getItemCount() = stars.size

    abstract fun getStarId(): Int

    /**
     * Every view type inflates the same layout from getStarId, and viewTypes is ignored.
     */
    override fun onCreateViewHolder(lolkek: ViewGroup, viewTypes: Int): StarVH<Kt> {
        return StarVH(lolkek, getStarId())
    }
}
