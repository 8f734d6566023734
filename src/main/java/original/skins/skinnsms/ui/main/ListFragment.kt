/*
 * Shows the subjects from ListViewModel in a RecyclerView, where the user can toggle each
 * subject's favorite state or open its details. The view model is shared with the host activity
 * and set in onCreate, before onViewCreated reads it. Rows are bound through littleAdapter, which
 * sets an image, a heart icon and a background for each item. The favorites LiveData refreshes the
 * whole list whenever the stored set changes.
 */
package original.skins.skinnsms.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import android.graphics.drawable.Drawable
import original.skins.skinnsms.Firmness
import original.skins.skinnsms.R
import original.skins.skinnsms.data.models.SubjectModel
import original.skins.skinnsms.littleAdapter

class ListFragment : Fragment() {

    lateinit var subjectsViewModel: ListViewModel

    /**
     * Each read calls getSubjects again; littleAdapter reads it once, when the rows are set up.
     */
    private val subjects: List<SubjectModel>
        get() = subjectsViewModel.getSubjects()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_subjects, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subjectsViewModel = ViewModelProvider(requireActivity()).get(ListViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any change to the stored favorites redraws every row, because each row's icon and
        // background depend on exist().
        subjectsViewModel.favorites.observe(viewLifecycleOwner, Observer { budEntities ->
            requireView().findViewById<RecyclerView>(R.id.subjectslist).adapter?.notifyDataSetChanged();
        })


        // Loads each image from the assets folder duster, using the item's file name.
        littleAdapter( requireView().findViewById(R.id.subjectslist),subjects, R.layout.item_subject) { item ->
              containerView.findViewById<AppCompatImageView>(R.id.imageSubject).setImageDrawable(
                  context?.assets?.open("duster/${item.imekSubj}")?.use { Drawable.createFromStream(it , null) })

            // Shows the filled heart when a record with the item's hashCode exists and the empty
            // one otherwise; the background below uses the same test.
            containerView.findViewById<AppCompatImageView>(R.id.bxuttxonFavoriteSave).setImageDrawable(
                if (subjectsViewModel.exist(item.hashCode())) ContextCompat.getDrawable(requireContext() , R.drawable.ic_favorite) else ContextCompat.getDrawable(requireContext() , R.drawable.ic_favorite_none)
            )

            containerView.findViewById<ConstraintLayout>(R.id.infoViews).setBackgroundResource(
                if (subjectsViewModel.exist(item.hashCode())) R.drawable.item_background else R.drawable.item_background_empty
            )

            containerView.findViewById<AppCompatImageView>(R.id.bxuttxonFavoriteSave).setOnClickListener {

                 subjectsViewModel.deleteOrInsert(item);


                // Redraws only this row, so its icon and background show the new state at once.
                requireView().findViewById<RecyclerView>(R.id.subjectslist).adapter?.notifyItemChanged(adapterPosition)
            }

            containerView.findViewById<ConstraintLayout>(R.id.infoViews).setOnClickListener {
                (activity as Firmness).showTab(2 , item)
            }
        }
    }
}
