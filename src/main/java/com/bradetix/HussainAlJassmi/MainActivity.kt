/*
 * Plays a video bundled in raw resources through a VideoView with playback controls, shows a
 * banner ad, and offers an interstitial ad on touch. onCreate calls adRequest before anything
 * else, so the lateinit interstitial exists before a touch can reach displayInterstitialAd. That
 * method shows the ad if it has loaded, or else starts a new load through adRequest. The share and
 * rate handlers send or open the same store link.
 */
package com.bradetix.HussainAlJassmi

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.MediaController
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity() {

    lateinit var mAdView : AdView

    // Stays null until onCreate creates it. The null check keeps a single controller for this
    // activity instance.
    private var mediaController: MediaController? = null


    // Playback offset in milliseconds that onPrepared seeks to. A value of 0 starts playback, and
    // any other value seeks there and stays paused.
    private var position: Int = 0
    private lateinit var mInterstitialAd: InterstitialAd
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // This must run before the touch listener is set. Otherwise displayInterstitialAd would
        // read mInterstitialAd before it is set, and Kotlin would throw
        // UninitializedPropertyAccessException.
        adRequest()


        // The `!!` throws a NullPointerException if the activity's theme gives it no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)


        MobileAds.initialize(this)  {}
        mAdView= findViewById<AdView>(R.id.adView) as AdView
        mAdView.loadAd(AdRequest.Builder().build())


        if (mediaController == null) {

            mediaController = MediaController(this@MainActivity)

        }
        // Any exception from this setup is only logged, and the activity keeps running.
        try {
            vvVideoView.setMediaController(mediaController)


            vvVideoView.setVideoURI(Uri.parse("android.resource://" + packageName + "/" + R.raw.starizo))


            vvVideoView.setOnTouchListener(object : View.OnTouchListener
            {

                // Returning false leaves the touch unhandled, so the VideoView still gets the
                // event after the ad attempt.
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    if (vvVideoView.isPlaying) {
                        displayInterstitialAd()
                    } else if (vvVideoView.isPlaying) {
                        adRequest()
                        Log.d("TAG", "The interstitial wasn't loaded yet.")

                    }
                    return false
                }
            })

        } catch (e: Exception) {
            Log.e("Error", e.message.toString())

        }


        vvVideoView.requestFocus()



        // Runs once the video source is ready, which is the earliest point at which seekTo takes
        // effect.
        vvVideoView.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer) {
                vvVideoView.seekTo(position)
                if (position == 0) {
                    vvVideoView.start()
                } else {

                    vvVideoView.pause()
                }

            }

        })

    }

    // Each call replaces any earlier InterstitialAd object with a new one and starts loading it.
    fun adRequest() {

        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        mInterstitialAd.loadAd(AdRequest.Builder().build())

        mInterstitialAd.adListener = object: AdListener() {
        }
    }
    fun displayInterstitialAd() {
        // isLoaded stays false while a load is still running or after it failed. In that case a
        // touch starts a fresh request.
        if (mInterstitialAd.isLoaded) {
            mInterstitialAd.show()
        } else {
            adRequest()
            Log.d("TAG", "The interstitial wasn't loaded yet.")
        }
    }


    fun btn_share(view: View) {

        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(Intent.EXTRA_TEXT,

            "https://play.google.com/store/apps/details?id=com.example.videoapp")
        sharingIntent.type = "text/plain"
        // createChooser shows the app picker every time, instead of reusing a default app for
        // ACTION_SEND.
        startActivity(Intent.createChooser(sharingIntent, "send to"))
    }
    fun btn_rate(view: View) {

        var intent = Intent(Intent.ACTION_VIEW)

        // This follows the same ACTION_VIEW pattern as the developer page link, so whichever app
        // handles store links opens it.
        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.videoapp")

        startActivity(intent)
    }

}
