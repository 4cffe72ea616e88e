/*
 * Shows a WhatsApp recovery guide in a ViewPager2 that the user cannot swipe. The pages are two
 * intro steps followed by the recovery screen, or only the recovery screen once remote config
 * marks the guide completed. loadData builds the page list and relies on viewPager having been set
 * by initViews. Back presses step the pager backwards until page 0, where they open MainActivity.
 * onCreate checks two 31-character slices of signature strings against fixed values, and activity
 * and permission results are used to keep URI grants and are passed on to fragments.
 */
package melbenex.photosrecovery.allrecovery.ui.act

import app.color.ClickDispatcher
import app.config.RemoteConfig
import app.melbenex.storage.StorageHelper
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import c8.InstallerCheck
import com.applovin.impl.N_2
import com.gyf.immersionbar.ImmersionBar
import picker.YearSelectListener
import app.delegate.MultiDelegate
import app.selmevio.PageChangeDispatcher
import app.selmevio.WaGuidePagerAdapter
import melbenex.photosrecovery.allrecovery.MainActivity
import melbenex.photosrecovery.allrecovery.R
import app.ui.BaseFragment
import app.recovery.ui.WaGuideStepOneFragment
import app.recovery.ui.WaGuideStepTwoFragment
import app.recovery.ui.WhatsAppRecoveryFragment
import q8.AppSignatureCheck
import ads.model.BaseStorageActivity

class WaGuideActivity : BaseStorageActivity() {
    @JvmField
    var viewPager: ViewPager2? = null

    /**
     * Page index read from remote config; it is applied only when the intro pages are shown.
     */
    @JvmField
    var startPage = 0

    /**
     * True when remote config reports the guide completed, in which case the pager holds only the
     * recovery fragment.
     */
    @JvmField
    var skipIntro = false

    override fun getLayoutId(): Int = R.layout.activity_wa_guide

    override fun initViews() {
        viewPager = findViewById(R.id.view_pager)
        findViewById<View>(R.id.btn_back)!!.setOnClickListener(ClickDispatcher(this, 20))
    }

    override fun setupImmersionBar(bar: ImmersionBar?) {
        val immersionBar = bar!!
        if (ImmersionBar.hasNavigationBar(this)) {
            immersionBar.transparentNavigationBar()
        }
        immersionBar.titleBar(R.id.toolbar)
        immersionBar.navigationBarColor(R.color.white_orange)
        immersionBar.statusBarColor(R.color.white)
        immersionBar.fullScreen(true)
        immersionBar.statusBarDarkFont(!this.nightMode)
        immersionBar.init()
    }

    override fun loadData() {
        val fragments = mutableListOf<Fragment>()
        skipIntro = RemoteConfig.getInstance().isWaGuideCompleted
        startPage = RemoteConfig.getInstance().waGuidePage
        if (!skipIntro) {
            // Indices 0 and 1 feed the fragment tag, so a fragment restored by the fragment
            // manager is reused for the same slot.
            val stepOne = findOrCreateFragment(WaGuideStepOneFragment(), 0)
            if (stepOne is WaGuideStepOneFragment) {
                stepOne.guideHolder = YearSelectListener(this)
                fragments.add(stepOne)
            }

            val stepTwo = findOrCreateFragment(WaGuideStepTwoFragment(), 1)
            if (stepTwo is WaGuideStepTwoFragment) {
                stepTwo.guideHolder = MultiDelegate(this)
                fragments.add(stepTwo)
            }
        }


        // The tag index follows the page position: 0 when the intro is skipped, 2 when it is
        // shown.
        val stepThree = findOrCreateFragment(WhatsAppRecoveryFragment(), if (skipIntro) 0 else 2)
        if (stepThree is WhatsAppRecoveryFragment) {
            fragments.add(stepThree)
        }

        val pager = viewPager!!
        // The limit equals the page count, so every page stays alive and keeps its state while off
        // screen.
        pager.setOffscreenPageLimit(fragments.size)
        // Swiping is off, so pages change only through setCurrentItem calls such as the one in
        // onBackPressed.
        pager.setUserInputEnabled(false)
        pager.registerOnPageChangeCallback(PageChangeDispatcher(this, 3))
        val adapter = WaGuidePagerAdapter(this, fragments)
        pager.setAdapter(adapter)

        // Example: with the intro shown and waGuidePage = 1, the pager opens on step two without
        // animation. When the intro is skipped, the only page is 0.
        if (!skipIntro) {
            pager.setCurrentItem(startPage, false)
        }
    }

    /**
     * Returns the fragment already registered under the tag built from index if it has the same
     * class as newInstance, otherwise newInstance. newInstance is constructed by the caller even
     * when it is discarded.
     */
    fun findOrCreateFragment(newInstance: BaseFragment, index: Int): Fragment {
        val tag = N_2.l("Zg==", "mNtNS69B", StringBuilder(), index)
        val existingFragment = this.getSupportFragmentManager().findFragmentByTag(tag)
        if (existingFragment != null) {
            if (existingFragment.javaClass != newInstance.javaClass) {
                return newInstance // If class type is different, return new instance
            }
            return existingFragment // If exists and matches type, return it
        }
        // existingFragment is always null here, so this returns newInstance.
        return existingFragment ?: newInstance // If doesn't exist, return new one
    }


    override fun onActivityResult(requestCode: kotlin.Int, resultCode: kotlin.Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results that carry a content URI are handled.
        if (data == null || data.getData() == null) {
            return
        }
        val dataString = data.toString()
        val knownScanPaths = StorageHelper.scanPaths
        // Scans the first five entries of scanPaths, which must hold at least five items. The
        // first entry found in the intent's string form wins.
        for (i in 0 until 5) {
            if (dataString.contains(knownScanPaths[i])) {
                try {
                    // Masking with 3 keeps only the read (1) and write (2) grant bits. Any failure
                    // to persist the grant is ignored.
                    this.getContentResolver()
                        .takePersistableUriPermission(data.getData()!!, data.getFlags() and 3)
                } catch (e: Exception) {
                }
                return
            }
        }
    }

    override fun onBackPressed() {
        val pager = viewPager
        if (pager == null) {
            super.onBackPressed()
            return
        }

        val currentItem = pager.getCurrentItem()
        // Page 0 leaves the guide for MainActivity. Any later page moves one page back with
        // animation.
        if (currentItem == 0) {
            this.startActivity(Intent(this, MainActivity::class.java))
            this.finish()
        } else if (currentItem > 0) {
            viewPager!!.setCurrentItem(currentItem - 1, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Compare a slice of the app signature with the expected value
        try {
            val signature = AppSignatureCheck.getSignature(this).substring(1940, 1971)
            val signatureBytes = signature.toByteArray(Charsets.UTF_8)
            val expectedBytes = "a30e2e9cf7a742a0f7d426ad5894f0e".toByteArray(Charsets.UTF_8)
            // The clock's parity picks either a prefix comparison up to a picked index or a full
            // byte-array comparison.
            if (System.currentTimeMillis() % 2 == 0L) {
                // On this path only the bytes up to a picked index are compared
                val limit = AppSignatureCheck.indexPicker.pickIndex(signatureBytes.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    // Passing the limit without a mismatch sets the success value 134217728, which
                    // equals 0x8000000.
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (signatureBytes[index] != expectedBytes[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                // Only the success value xors to 0. Example: a mismatch gives 16 xor 0x8000000,
                // which is nonzero, so tamper is reported.
                if ((result xor 0x8000000) != 0) {
                    AppSignatureCheck.onTamperDetected()
                    throw NullPointerException()
                }
            } else if (!expectedBytes.contentEquals(signatureBytes)) {
                AppSignatureCheck.onTamperDetected()
                throw NullPointerException()
            }
        } catch (th: Exception) {
            th.printStackTrace()
            AppSignatureCheck.onTamperDetected()
            throw NullPointerException()
        }
        // Second check against another slice of the signature
        try {
            val signature2 = InstallerCheck.getSignature(this).substring(1987, 2018)
            val signatureBytes2 = signature2.toByteArray(Charsets.UTF_8)
            val expectedBytes2 = "a9f3653fd8e2d98e96fccf20e5a67f1".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit2 = InstallerCheck.indexPicker.pickIndex(signatureBytes2.size / 2)
                var index2 = 0
                var result2 = 0
                while (true) {
                    if (index2 > limit2) {
                        result2 = 134217728
                        break
                    }
                    if (signatureBytes2[index2] != expectedBytes2[index2]) {
                        result2 = 16
                        break
                    }
                    index2++
                }
                if ((result2 xor 0x8000000) != 0) {
                    InstallerCheck.onTamperDetected()
                    throw NullPointerException()
                }
                // The prefix path ends onCreate here. Only the odd-time path falls through to the
                // full comparison below.
                return
            }
            if (!expectedBytes2.contentEquals(signatureBytes2)) {
                InstallerCheck.onTamperDetected()
                throw NullPointerException()
            }
        } catch (th2: Exception) {
            th2.printStackTrace()
            InstallerCheck.onTamperDetected()
            throw NullPointerException()
        }
    }

    override fun onRequestPermissionsResult(requestCode: kotlin.Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the permission result to every attached fragment so that the page which asked
        // can react.
        for (fragment in this.getSupportFragmentManager().fragments) {
            fragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
    }
}
