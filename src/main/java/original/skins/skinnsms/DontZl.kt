/*
 * Opens the privacy or terms link, chosen by the clicked view's id, through an ACTION_VIEW intent.
 */
package original.skins.skinnsms

import android.content.Intent
import android.net.Uri
import android.view.View

object DontZl {
    fun openLink(view: View) {
        var link = ""
        when(view.id) {
            R.id.starPrvc -> link = view.context.getString(R.string.lnkStarPrvc)
            R.id.starTrms -> link = view.context.getString(R.string.linkStarTrms)
        }
        view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}
