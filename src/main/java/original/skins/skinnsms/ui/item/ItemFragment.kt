/*
 * Shows one subject's asset image and a heart whose icon says whether the view model reports that
 * subject stored under its hashCode. fillSubject may arrive before or after the view exists:
 * before, onViewCreated draws it through showSubject; after, fillSubject draws it at once. A heart
 * tap passes the subject to deleteOrInsert and shows the Boolean it returns.
 */
package original.skins.skinnsms.ui.item

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import original.skins.skinnsms.R
import original.skins.skinnsms.data.models.SubjectModel

/**
 * One subject's page: its image and its favorite state, which the heart toggles.
 */
class ItemFragment : Fragment() {

    private lateinit var itemViewModel: ItemViewModel
    /**
     * Stays null until fillSubject runs; while null, heart taps and showSubject do nothing.
     */
    private var subject: SubjectModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the fragment as owner scopes the view model to this fragment.
        itemViewModel = ViewModelProvider(this).get(ItemViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_item, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatImageView>(R.id.buttonFavoriteItem).setOnClickListener {
            // The returned Boolean becomes the icon directly, with no second exist lookup.
            subject?.let { showFavorite(itemViewModel.deleteOrInsert(it)) }
        }
        showSubject()
    }

    fun fillSubject(subject: SubjectModel) {
        this.subject = subject
        // Before onCreateView or after the view is destroyed, view is null and requireView in
        // showSubject would throw.
        if (view != null) showSubject()
    }

    private fun showSubject() {
        val item = subject ?: return
        // The image is read from the "duster" assets folder by imekSubj, and use closes the stream
        // after decoding.
        requireView().findViewById<AppCompatImageView>(R.id.imageItem).setImageDrawable(
            requireContext().assets.open("duster/${item.imekSubj}").use { Drawable.createFromStream(it, null) }
        )
        // The data-class hashCode covers both fields, so it matches the clasHash the favorites
        // rows were stored under.
        showFavorite(itemViewModel.exist(item.hashCode()))
    }

    private fun showFavorite(stored: Boolean) {
        requireView().findViewById<AppCompatImageView>(R.id.buttonFavoriteItem).setImageResource(
            if (stored) R.drawable.ic_favorite else R.drawable.ic_favorite_none
        )
    }
}
