package original.skins.skinnsms.databinding

import android.view.LayoutInflater
import android.view.View
import original.skins.skinnsms.DontZl
import original.skins.skinnsms.R

/**
 * Written by hand in the shape that data binding generates for layout zak_shn, whose links call
 * zl::openLink when clicked; the data-binding compiler does not run in this build.
 */
class ZakShnBinding private constructor(val root: View) {

    var zl: DontZl? = null
        set(value) {
            field = value
            val listener = value?.let { zl -> View.OnClickListener { zl.openLink(it) } }
            root.findViewById<View>(R.id.starPrvc).setOnClickListener(listener)
            root.findViewById<View>(R.id.starTrms).setOnClickListener(listener)
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ZakShnBinding =
            ZakShnBinding(inflater.inflate(R.layout.zak_shn, null, false))
    }
}
