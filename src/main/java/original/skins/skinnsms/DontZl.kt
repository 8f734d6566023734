package original.skins.skinnsms

import android.content.Intent
import android.net.Uri
import android.view.View

object DontZl {
    fun loogleGo(view: View) {
        var urin = ""
        when(view.id) {
            R.id.starPrvc -> urin = view.context.getString(R.string.lnkStarPrvc)
            R.id.starTrms -> urin = view.context.getString(R.string.linkStarTrms)
        }
        view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urin)))
    }
}
