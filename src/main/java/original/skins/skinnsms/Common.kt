/*
 * Shows the subscription offer screen: a looping background video plays and an animated image acts
 * as the buy button. On creation the activity connects a BillingClient and is its own listener for
 * setup, purchase and acknowledgement callbacks. When setup succeeds, any subscription already
 * purchased for this package opens Firmness; otherwise the details for remoteSku are fetched
 * asynchronously and their price is written into two text views. A tap then starts the purchase
 * flow, onPurchasesUpdated acknowledges each purchased item, and a successful acknowledgement
 * opens Firmness. The shared state is skuDetails, which stays null until that asynchronous query
 * returns a match.
 */
package original.skins.skinnsms

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.bumptech.glide.Glide
import original.skins.skinnsms.databinding.ZakShnBinding

/**
 * The one subscription id that is requested, and the only one accepted in the details callback.
 */
const val remoteSku = "lemon_juice"

class Common : AppCompatActivity(), BillingClientStateListener, AcknowledgePurchaseResponseListener, PurchasesUpdatedListener {

    private lateinit var binding: ZakShnBinding

    /**
     * Filled only inside the querySkuDetailsAsync callback, so the buy click and the price texts
     * depend on that query having finished.
     */
    private var skuDetails: SkuDetails? = null
    private val skusList = mutableListOf(remoteSku)

    private lateinit var billingClient: BillingClient

    /**
     * Set when setup finds an existing purchase, which skips the details query.
     */
    private var LEMON_JUICE = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ZakShnBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // Exposes the DontZl object to the layout as its zl variable, so the layout can reach
        // openLink.
        binding.zl = DontZl

        val suriken: ImageView = findViewById(R.id.suriken)
        Glide.with(this)
            .asGif()
            .load(R.drawable.purplgif)
            .into(suriken)

        // Setup results arrive at onBillingSetupFinished and finished purchases at
        // onPurchasesUpdated, because this activity is passed as both listeners.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build()
        billingClient.startConnection(this)

        setupBuyClick()

        // skuDetails is only set asynchronously after setup, so here it is still null; the default
        // texts are shown and are overwritten later if a price arrives.
        if (skuDetails == null) {
            findViewById<TextView>(R.id.titleStars).text = getString(R.string.low)
            findViewById<TextView>(R.id.fullcheaStar).text = getString(R.string.max)
        }
    }

    private fun setupBuyClick() {
        // Until the details are loaded, a tap only shows a toast.
        findViewById<ImageView>(R.id.suriken).setOnClickListener {
            if (skuDetails != null) {
                billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails(skuDetails!!).build())
            }
            else showNoSku()
        }
    }

    private fun showNoSku() {
        Toast.makeText(this, "No sku", Toast.LENGTH_LONG).show()
    }
    //BILLINGCLIENT LOGIC:
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Any other response code leaves the default texts and skuDetails null, so taps keep
        // showing the toast.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // A purchase counts only when it belongs to this package and is in the PURCHASED
            // state; a matching one sets the flag and leaves this screen.
            billingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList?.listIterator()?.forEach {
                if (it.packageName == packageName && it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    LEMON_JUICE = true
                    openFirmness()
                }
            }

            if (!LEMON_JUICE) {
                // The stopper view is hidden only when no active purchase was found.
                findViewById<ImageView>(R.id.stopper).visibility = View.GONE

                billingClient.querySkuDetailsAsync(
                    SkuDetailsParams.newBuilder().setSkusList(skusList).setType(BillingClient.SkuType.SUBS).build()
                ) { billingResult: BillingResult, det: MutableList<SkuDetails>? ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        if (!det.isNullOrEmpty()) {
                            det.forEach { item ->
                                if (item.sku == remoteSku) { //если нет подписки - добавить внимание покупки

                                    // Storing the item enables the buy click.
                                    skuDetails = item

                                    //Обновить сумму в альтштрис:
                                    findViewById<TextView>(R.id.titleStars).text = getString(R.string.low).replace("23.99$", item.price)
                                    // Replaces the literal 23.99$ in each resource text with the
                                    // store-formatted price; a text without that literal stays
                                    // unchanged.
                                    findViewById<TextView>(R.id.fullcheaStar).text = getString(R.string.max).replace("23.99$", item.price)

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        // Reconnects immediately on every disconnect and shows a toast each time.
        billingClient.startConnection(this)
        showNoConnection()
    }

    private fun showNoConnection() {
        Toast.makeText(this, "No connection!", Toast.LENGTH_LONG).show()
    }


    //метод ОКЕЙ для get method BillingResponse
    private fun getOk() = BillingClient.BillingResponseCode.OK

    //открыть user subscriber after success buy named LEMON
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        // Opening the next screen waits for a successful acknowledgement rather than for the
        // purchase itself.
        if (billingResult.responseCode == getOk()) {
            openFirmness()
        }
    }

    private fun openFirmness() {
        val intent = Intent(this, Firmness::class.java)
        startActivity(intent)
        // Finishing removes this screen, so going back from Firmness does not return here.
        finish()
    }

    override fun onResume() {
        super.onResume()
        //присвоение адреса для самого медиа:
        val videoPath = "android.resource://" + packageName + "/" + R.raw.zak

        //присвоение видео-плеера:
        val zakVideo = findViewById<VideoView>(R.id.zakVid)
        // Runs on every resume, so the video path is set again and playback restarts; looping is
        // switched on once the player is prepared.
        zakVideo.apply {
            setVideoPath(videoPath)
            setOnPreparedListener {mp ->
                mp?.isLooping = true
            }
            start()
        }
    }

    //когда покупки обновлены
    override fun onPurchasesUpdated(billingResult: BillingResult, purches: MutableList<Purchase>?) {
        // A null list or a failed result is ignored; matching purchases are only acknowledged
        // here, and onAcknowledgePurchaseResponse handles navigation.
        if (billingResult.responseCode == getOk() && purches != null) {
            purches.forEach { purchase ->
                if (purchase.packageName == packageName && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) billingClient.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build(), this)
            }
        }
    }
}
