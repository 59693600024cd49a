/*
 * Provides a camera scan guide for photographing cards and certificates, with the card kind chosen
 * from a row of tabs. Selecting a tab sets the card type, cover image, module title and frame
 * size, then calls initSavePath. The create button hides the hint, notifies the listener and shows
 * a frame outline that suits the selected tab. Each call to createNextFile counts a shot, which
 * names the saved image and decides when isCaptured reports completion.
 */
package cn.taltelix.scanner.ui.camera.model

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import cn.taltelix.scanner.R
import cn.taltelix.scanner.binding.CardCoverBinding
import cn.taltelix.scanner.ui.camera.size.CardSizes
import com.google.android.material.tabs.TabLayout
import java.io.File

class CardCoverView(context: Context, container: ViewGroup) : ScanGuide(context, container) {


    /**
     * Module name returned by getModuleName. It is filled in only when a recognised tab is
     * selected and stays empty until then.
     */
    private var title = ""
    /**
     * Shots taken so far. It is incremented before each file is named, so the first file is 1.jpg.
     */
    private var shotCount = 0

    /**
     * Tabs 0, 2 and 6 need two shots (for example front and back) before capture counts as done.
     * Every other tab, and the case with no binding, needs one.
     */
    override fun isCaptured(): Boolean
        {
            val b = binding
            return if (b != null) {
                val coverBinding = b as CardCoverBinding
                val selectedTabPosition = coverBinding.categoryCard.selectedTabPosition
                if (selectedTabPosition == 0 || selectedTabPosition == 2 || selectedTabPosition == 6) {
                    shotCount >= 2
                } else {
                    shotCount >= 1
                }
            } else {
                shotCount >= 1
            }
        }

    override fun getModuleName(): String {
        return title
    }

    /**
     * Creates the save directory on demand and returns the next numbered file under savePath.
     * After the shot is counted, tab 0 swaps the outline to the back-side frame and tab 6 swaps it
     * to the front-side frame.
     */
    override fun createNextFile(): File {
        shotCount++
        val name = "$shotCount.jpg"
        val dir = File(savePath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(savePath, name)
        val b = binding
        if (b != null) {
            val coverBinding = b as CardCoverBinding
            when (coverBinding.categoryCard.selectedTabPosition) {
                0 -> {
                    coverBinding.frameImage.setImageResource(R.drawable.icn_id_card_frame_back)
                }
                6 -> {
                    coverBinding.frameImage.setImageResource(R.drawable.icn_id_card_frame_front)
                }
            }
        }
        return file
    }

    /**
     * Builds the layout, fills the category tabs from resources and wires tab selection and the
     * create button. The temporary RelativeLayout only supplies layout params, since attachToRoot
     * is false.
     */
    override fun createBinding(): ViewDataBinding {
        val inflater = LayoutInflater.from(context)
        val binder = DataBindingUtil.inflate<CardCoverBinding>(inflater, R.layout.include_card_cover_view, RelativeLayout(context), false)


        val category = context.resources.getStringArray(R.array.category_card_text)
        // Icon ids are copied out so the typed array can be recycled right away. A missing entry
        // yields 0. The icon array must be at least as long as category, or coverId[i] below goes
        // out of bounds.
        val coverArray = context.resources.obtainTypedArray(R.array.category_card_icon)
        val coverSize = coverArray.length()
        val coverId = IntArray(coverSize)
        for (i in 0 until coverSize) {
            coverId[i] = coverArray.getResourceId(i, 0)
        }
        coverArray.recycle()


        // The listener is registered before any tabs are added, so the selection TabLayout makes
        // when the first tab is added reaches this code.
        binder.categoryCard.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {

                    val tabName = tab.text
                    // Matches on tab text against the same strings used to create the tabs. If two
                    // category strings were equal, the first branch would win.
                    when (tabName) {
                        category[0] -> {
                            setCardType(1)
                            binder.imgCoverShowOne.setImageResource(R.drawable.icn_camera_cover_id_card)
                            title = context.getString(R.string.camera_cover_id_card)
                            adjustFrameSize(CardSizes.instance.idCard)
                        }
                        category[1] -> {
                            setCardType(2)
                            binder.imgCoverShowOne.setImageResource(R.drawable.icn_camera_cover_account)
                            title = context.getString(R.string.camera_cover_account)
                            adjustFrameSize(CardSizes.instance.householdRegister)
                        }
                        category[2] -> {
                            setCardType(3)
                            binder.imgCoverShowOne.setImageResource(R.drawable.icn_camera_cover_account_more)
                            title = context.getString(R.string.camera_cover_account_more)
                            adjustFrameSize(CardSizes.instance.householdRegisterPages)
                        }
                        category[3] -> {
                            setCardType(4)
                            binder.imgCoverShowOne.setImageResource(R.drawable.icn_camera_cover_passport)
                            title = context.getString(R.string.camera_cover_passport)
                            adjustFrameSize(CardSizes.instance.passport)
                        }
                        category[4] -> {
                            setCardType(5)
                            binder.imgCoverShowOne.setImageResource(R.drawable.icn_camera_cover_driver_license)
                            title = context.getString(R.string.camera_cover_driver_license)
                            adjustFrameSize(CardSizes.instance.drivingLicence)
                        }
                        category[5] -> {
                            setCardType(6)
                            binder.imgCoverShowOne.setImageResource(R.drawable.icn_camera_cover_car_license)
                            title = context.getString(R.string.camera_cover_card_license)
                            adjustFrameSize(CardSizes.instance.vehicleLicence)
                        }
                        category[6] -> {
                            setCardType(7)
                            binder.imgCoverShowOne.setImageResource(R.drawable.icn_camera_cover_bank_card)
                            title = context.getString(R.string.camera_cover_bank_card)
                            adjustFrameSize(CardSizes.instance.bankCard)
                        }
                        category[7] -> {
                            setCardType(8)
                            binder.imgCoverShowOne.setImageResource(R.drawable.icn_camera_cover_deed)
                            title = context.getString(R.string.camera_cover_deed)
                            adjustFrameSize(CardSizes.instance.propertyDeed)
                        }
                        category[8] -> {
                            setCardType(9)
                            binder.imgCoverShowOne.setImageResource(R.drawable.icn_camera_cover_business)
                            title = context.getString(R.string.camera_cover_business)
                            adjustFrameSize(CardSizes.instance.businessLicence)
                        }
                        // This entry opens MoreCardActivity with request code 1000 instead of
                        // configuring a frame. The cast requires the context to be an Activity,
                        // otherwise a ClassCastException is thrown.
                        category[9] -> {
                            (context as Activity).startActivityForResult(Intent(context, MoreCardActivity::class.java), 1000)
                        }
                    }
                    // Runs after every selection, including the more-cards entry and text that
                    // matches no branch.
                    initSavePath()
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        })

        // Tabs follow resource order, so tab position i pairs category[i] with coverId[i]. The
        // position checks in isCaptured and createNextFile rely on this order.
        var i = 0
        for (tab in category) {
            val newTab = binder.categoryCard.newTab()
            newTab.setIcon(coverId[i])
            newTab.setText(tab)
            binder.categoryCard.addTab(newTab)
            i++
        }

        // The hint becomes INVISIBLE here, which keeps its space, whereas adjustFrameSize sets it
        // to GONE for the last tab.
        binder.btnCreateNow.setOnClickListener {
            binder.layoutHint.setVisibility(View.INVISIBLE)
            listener?.onConfirm()

            val tab = binder.categoryCard.getTabAt(binder.categoryCard.selectedTabPosition)
            if (tab != null) {
                binder.frameImage.setVisibility(View.VISIBLE)

                // The ID card tab starts on the front frame, and createNextFile switches it to the
                // back frame after the first shot.
                when (tab.text) {
                    category[0] -> {
                        adjustFrameSize(CardSizes.instance.idCard)
                        binder.frameImage.setImageResource(R.drawable.icn_id_card_frame_front)
                    }
                    category[6] -> {
                        binder.frameImage.setImageResource(R.drawable.icn_bank_card_frame)
                    }
                    else -> {
                        binder.frameImage.setImageResource(R.drawable.icn_card_frame_default)
                    }
                }
            }
        }
        return binder
    }


    /**
     * Sizes the frame outline from the aspect ratio of size[0]:size[1], using 75% of the root
     * view's height or width. Nothing happens without a binding or when either dimension is not
     * positive.
     */
    fun adjustFrameSize(size: Array<Float>) {
        val b = binding
        // 更新图片尺寸，比例偏小
        if (b != null && size[0] > 0 && size[1] > 0) {
            val binder = b as CardCoverBinding
            val params = binder.frameImage.layoutParams
            // Example with scale > 1: size 4:3 gives scale 1.333; a root height of 1200 gives
            // width 1200 / 1.333 × 0.75 = 675 and height 900. Example otherwise: 3:4 gives 0.75; a
            // root width of 1080 gives width 607 and height 810. If the root has not been laid out
            // yet, its size is 0 and so is the frame.
            val scale = size[0] / size[1]
            val width: Int
            val height: Int
            if (scale > 1) {
                width = (binder.root.height / scale * 0.75f).toInt()
                height = (binder.root.height * 0.75f).toInt()
            } else {
                width = (binder.root.width * scale * 0.75f).toInt()
                height = (binder.root.width * 0.75f).toInt()
            }
            params.width = width
            params.height = height
            // Without requestLayout, the changed params would not be applied until some other
            // layout pass.
            binder.frameImage.requestLayout()

            // more card
            if (binder.categoryCard.selectedTabPosition == binder.categoryCard.tabCount - 1) {
                binder.layoutHint.setVisibility(View.GONE)
                listener?.onConfirm()
                binder.frameImage.setVisibility(View.VISIBLE)
                binder.frameImage.setImageResource(R.drawable.icn_card_frame_default)
            }
        }
    }
}
