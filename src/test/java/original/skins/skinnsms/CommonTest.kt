/*
 * Robolectric tests of Common, started from the package's launch intent and checked as a paywall:
 * default price texts, gif and video, the privacy and terms links, billing callbacks and the
 * outlined price text view. Each test goes through openPaywall, which sets the activity up and
 * then repeatedly drains the main looper so that work finished on other threads is posted back and
 * run before the assertions. Billing callbacks are called directly on the activity to act out
 * connection loss and acknowledgment results.
 */
package original.skins.skinnsms

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.bumptech.glide.load.resource.gif.GifDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import original.skins.skinnsms.ui.custom.CustomColoredTextView

@RunWith(RobolectricTestRunner::class)
class CommonTest {

    // Starts the paywall as the launcher does and lets billing's connection and Glide answer
    private fun openPaywall(): Common {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // getLaunchIntentForPackage gives null when no launcher activity is declared, and the !!
        // then fails the test.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(Common::class.java, launch).setup().get()
        // Five rounds of idle plus a 50 ms sleep, about 250 ms in all, so callbacks posted from
        // background threads reach the main looper and get run.
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return activity
    }

    @Test
    fun paywallOpensWithDefaultPricesGifAndVideo() {
        val activity = openPaywall()
        // With no product details from the Play Store under Robolectric, both price views keep the
        // default text.
        assertEquals("23.99$", activity.findViewById<TextView>(R.id.titleStars).text.toString())
        assertEquals("23.99$", activity.findViewById<TextView>(R.id.fullcheaStar).text.toString())
        assertTrue(activity.findViewById<ImageView>(R.id.suriken).drawable is GifDrawable)
        val video = shadowOf(activity.findViewById<VideoView>(R.id.zakVid))
        // The expected path is built from the android.resource scheme, the package name and the
        // raw resource id.
        assertEquals("android.resource://original.skins.skinnsms/${R.raw.zak}", video.videoPath)
        assertEquals(ShadowVideoView.START, video.currentVideoState)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.stopper).visibility)
    }

    @Test
    fun privacyAndTermsOpenTheirLinks() {
        val activity = openPaywall()
        activity.findViewById<View>(R.id.starPrvc).performClick()
        // nextStartedActivity removes the intent it returns, so the call for terms below sees only
        // the terms intent.
        val privacy = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals(Uri.parse(activity.getString(R.string.lnkStarPrvc)), privacy.data)
        activity.findViewById<View>(R.id.starTrms).performClick()
        assertEquals(Uri.parse(activity.getString(R.string.linkStarTrms)), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun unpaidWithoutPlayStoreStaysOnPaywall() {
        val activity = openPaywall()
        // A null here means nothing was started, so without a purchase the activity neither moves
        // on nor finishes.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
        assertEquals("23.99$", activity.findViewById<TextView>(R.id.titleStars).text.toString())

        // Calling the billing listener directly acts out a lost connection; only a toast is
        // expected, no new activity.
        activity.onBillingServiceDisconnected()
        assertEquals("No connection!", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun buyWithoutSkuAndAcknowledgement() {
        val activity = openPaywall()
        activity.findViewById<View>(R.id.suriken).performClick()
        assertEquals("No sku", ShadowToast.getTextOfLatestToast())

        // An ERROR acknowledgment starts nothing; the OK below must start Firmness and finish the
        // paywall.
        activity.onAcknowledgePurchaseResponse(BillingResult.newBuilder().setResponseCode(BillingResponseCode.ERROR).build())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)

        activity.onAcknowledgePurchaseResponse(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build())
        assertEquals(Firmness::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun priceTextIsOutlinedFromItsAttributesAndRestoredAfterDrawing() {
        val title = openPaywall().findViewById<CustomColoredTextView>(R.id.titleStars)
        // 0xFF000000 is opaque black; both values come from the view's layout attributes.
        assertEquals(0xFF000000.toInt(), title.strokeColorOutline)
        assertEquals(0.08f, title.strokeWidth, 0f)

        // After a real draw into a 400 by 100 bitmap, the paint must be back to FILL and the text
        // white, so the outline pass leaves no state behind.
        title.draw(Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888)))
        assertEquals(Paint.Style.FILL, title.paint.style)
        assertEquals(0xFFFFFFFF.toInt(), title.currentTextColor)
    }
}
