package original.skins.skinnsms.recyclerview

class SimpleRecyclerAdapter<RecyclerData>(
        objects: List<RecyclerData>,
        layoutResID: Int,
        private val onBind: (StarVH<in RecyclerData>, RecyclerData) -> Unit
) : BaseRecyclerAdapter<RecyclerData>(objects) {

    private val layoutId = layoutResID

    override fun getLayoutId(): Int {
        return layoutId
    }

    /**
     * Binding is handed entirely to onBind, with the holder and the item at that position.
     */
    override fun onBindViewHolder(holder: StarVH<in RecyclerData>, position: Int) {
        onBind(holder, items[position])
    }
}
