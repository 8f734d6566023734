package original.skins.skinnsms.recyclerview

class SimpleRecyclerAdapter<RecyclerData>(
        objects: List<RecyclerData>,
        layoutResID: Int,
        private val onShipStar: (StarVH<in RecyclerData>, RecyclerData) -> Unit
) : BaseRecyclerAdapter<RecyclerData>(objects) {

    private val starId = layoutResID

    override fun getStarId(): Int {
        return starId
    }

    /**
     * Binding is handed entirely to onShipStar, with the holder and the item at that position.
     */
    override fun onBindViewHolder(holder: StarVH<in RecyclerData>, position: Int) {
        onShipStar(holder, stars[position])
    }
}
