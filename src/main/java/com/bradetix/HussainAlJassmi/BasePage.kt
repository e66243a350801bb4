/*
 * A start screen that shows a banner ad and, when its buttons are tapped, opens the video screen
 * or the store's developer page. onCreate sets up the ad SDK, loads the banner and prepares an
 * interstitial. The two public methods take a View, the signature the layout's onClick attributes
 * need.
 */
package com.bradetix.HussainAlJassmi

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

class BasePage : AppCompatActivity() {
     public lateinit var mAdView : AdView
    private lateinit var mInterstitialAd: InterstitialAd
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_page)
       MobileAds.initialize(this) {}
        mAdView= findViewById<AdView>(R.id.adView) as AdView
        mAdView.loadAd(AdRequest.Builder().build())
        // The interstitial is created and starts loading as soon as the screen opens.
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        mInterstitialAd.loadAd(AdRequest.Builder().build())
        mInterstitialAd.adListener = object: AdListener() {
        }
    }
    fun startButton(view: View) {
        val myIntent = Intent(this, MainActivity::class.java)
        // If MainActivity is already on the back stack, the activities above it are finished
        // instead of another copy being stacked on top.
        myIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(myIntent)
    }
    fun moreApp(view: View) {
        // With ACTION_VIEW, the system picks the app that opens the link. If no app can handle it,
        // startActivity throws ActivityNotFoundException.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://play.google.com/store/apps/developer?id=exampledev")
        startActivity(intent)
    }
}
