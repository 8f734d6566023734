/*
 * Shows stored favorites in a list that is rebuilt from the shared view model each time the stored
 * rows change. Each row loads its picture from assets, toggles the favorite when its button is
 * tapped, and asks the hosting activity to show the subject when its info area is tapped. The view
 * model must be set in onCreate, before onViewCreated starts observing it.
 */
package original.skins.skinnsms.ui.favorites

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import original.skins.skinnsms.Firmness
import original.skins.skinnsms.R
import original.skins.skinnsms.littleAdapter
import original.skins.skinnsms.room.BudEntity

class FavoritesSubjectsFragment : Fragment() {
    private lateinit var favoritesViewModel: FavoritesSubjectsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so other fragments of the same activity share this instance and
        // its data.
        favoritesViewModel = ViewModelProvider(requireActivity()).get(
            FavoritesSubjectsViewModel::class.java
        )
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_favorites, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once this fragment's view is destroyed.
        favoritesViewModel.subjects.observe(viewLifecycleOwner,
            object : Observer<List<BudEntity>> {
                override fun onChanged(it: List<BudEntity>?) {
                    littleAdapter(
                        requireView().findViewById(R.id.subjectslist),
                        it!!.map { it.classSubj },
                        R.layout.item_subject
                    ) { item ->
                        containerView.findViewById<AppCompatImageView>(R.id.imageSubject)
                            .setImageDrawable(
                                context?.assets?.open("duster/${item.imekSubj}")?.use {
                                    // use closes the asset stream after decoding; with no context
                                    // the image is set to null.
                                    Drawable.createFromStream(it, null)
                                }
                            )
                        containerView.findViewById<AppCompatImageView>(R.id.bxuttxonFavoriteSave)
                            .setOnClickListener {
                                // Every listed subject is already stored, so a tap removes it, and
                                // the observer then rebuilds the list without it.
                                favoritesViewModel.deleteOrInsert(item)
                            }
                        containerView.findViewById<ConstraintLayout>(R.id.infoViews).setOnClickListener {
                            (activity as Firmness).showTab(2, item)
                        }

                    }
                }
            })
    }
}
