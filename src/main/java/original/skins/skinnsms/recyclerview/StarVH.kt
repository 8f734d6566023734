/*
 * Row holder built by inflating the given layout into the parent; returning itemView as
 * containerView lets LayoutContainer view lookups search this row.
 */
package original.skins.skinnsms.recyclerview

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import original.skins.skinnsms.inflater

open class StarVH<T>(
        parent: ViewGroup,
        @LayoutRes layoutResId: Int
) : RecyclerView
.ViewHolder(parent.inflater(layoutResId)), LayoutContainer{
    override val containerView: View
        get() = itemView
}
