/*
 * Shows each source image on its own page of a swipeable pager so the user can set four-corner
 * crop bounds, then crops the visited pages and returns the list through the menu listener. Corner
 * detection runs SmartCropper.scan on a background thread and applies the points on the UI thread,
 * wrapped in the host activity's loading dialog. It runs for page 0 when that view is built and
 * for other pages when they are selected, and scannedPages keeps it from repeating. The adapter's
 * setPrimaryItem feeds currentCropView and cropViews, which the rotate, full-image and confirm
 * buttons then read. The context must be a BaseActivity, since the handlers cast it.
 */
package cn.taltelix.scanner.ui.edit.menu

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.taltelix.scanner.R
import cn.taltelix.scanner.bean.BitmapRotateData
import cn.taltelix.scanner.binding.CropLayoutBinding
import cn.taltelix.scanner.util.BitmapRotator
import com.blankj.utilcode.util.ImageUtils
import com.fensario.baselibrary.base.BaseActivity
import me.pqpo.smartcropperlib.SmartCropper
import me.pqpo.smartcropperlib.view.CropImageView
import kotlin.concurrent.thread

class CropMenu(
    context: Context,
    sourceBitmaps: ArrayList<BitmapRotateData>,
    onMenuSelectListener: BaseMenu.MenuSelectListener
) :
    BaseMenu(
        context,
        onMenuSelectListener
    ) {

    /**
     * Filled only by setPrimaryItem and keyed by page position. Entries are not removed when a
     * page is destroyed. A page that never became primary has no entry, so confirm leaves its
     * bitmap as it was.
     */
    val cropViews: HashMap<Int, CropImageView> = HashMap()
    /**
     * Page positions whose shown view has already had its corners detected, so swiping back to a
     * page does not rescan it. A page leaves it when its view is destroyed, since the view built for
     * it again starts without corners.
     */
    val scannedPages = ArrayList<Int>()
    /**
     * The view the pager last made primary. Rotation, the full-image toggle and the page-selected
     * scan all act on it, and it stays null until the pager first sets a primary item.
     */
    var currentCropView: CropImageView? = null
    init {
        val binding = DataBindingUtil.inflate<CropLayoutBinding>(
            LayoutInflater.from(mContext),
            R.layout.include_crop_menu_view,
            RelativeLayout(mContext),
            false
        )

        // The page indicator appears only for more than one image and starts at the first page,
        // e.g. "1/3" for three images.
        if (sourceBitmaps.size > 1) {
            binding.pageSizePosition.text = "1/" + sourceBitmaps.size
            binding.layoutIndex.visibility = View.VISIBLE
        } else {
            binding.layoutIndex.visibility = View.GONE
        }

        val pagerAdapter = object : PagerAdapter() {
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
                scannedPages.remove(position)
            }

            override fun getItemPosition(`object`: Any): Int {
                // Returning POSITION_NONE makes the pager treat every page as gone on a data
                // change, so each one is rebuilt through instantiateItem.
                return POSITION_NONE
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val cropView = CropImageView(context)
                container.addView(
                    cropView,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                cropView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                cropView.setShowGuideLine(false)
                // Built-in scanning is off, so corners come only from the explicit
                // SmartCropper.scan calls in this menu.
                cropView.setAutoScanEnable(false)
                cropView.setPointFillColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.text_color_white
                    )
                )
                sourceBitmaps[position].run {
                    cropView.setImageToCrop(ImageUtils.getBitmap(bitmapPath))
                }
                // The starting page gets no onPageSelected call, so page 0 is scanned here; the
                // other pages are scanned when they are selected.
                if (position == 0) {
                    try {
                        (context as BaseActivity<*, *>).showLoading("")
                        // Scanning runs off the main thread, and the points and the scanned mark
                        // are set only back on the UI thread.
                        thread(start = true) {
                            val bitmap = cropView.bitmap
                            val points = SmartCropper.scan(bitmap)
                            (context as Activity).runOnUiThread {
                                cropView.setCropPoints(points)
                                scannedPages.add(position)
                                (context as BaseActivity<*, *>).dismissLoadingDialog()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return cropView
            }

            override fun getCount(): Int {
                return sourceBitmaps.size
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view == `object`
            }

            override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
                // 设置当前页为主项
                currentCropView = `object` as CropImageView
                // The pager calls this again on later layout passes, so both values are
                // overwritten with the same view while the page stays current.
                cropViews[position] = `object` as CropImageView
            }
        }
        binding.cropPager.adapter = pagerAdapter
        // Confirm crops every page held in cropViews on a worker thread, then hands the same,
        // changed list to onConfirm on the UI thread.
        binding.btnConfirm.setOnClickListener {
            try {
                (context as BaseActivity<*, *>).showLoading("")
                // The worker reads a copy, since the pager may still put views into cropViews.
                val views = HashMap(cropViews)
                thread(start = true) {
                    // Indexes with no entry keep whatever bitmap they already had.
                    sourceBitmaps.forEachIndexed { index, bitmapRotateData ->
                        if (views.containsKey(index)) {
                            val cropImageView = views[index]
                            // The cropped bitmap replaces this entry's bitmap field in place.
                            bitmapRotateData.bitmap = cropImageView?.crop()
                        }
                    }
                    (context as Activity).runOnUiThread {
                        (context as BaseActivity<*, *>).dismissLoadingDialog()
                        mOnMenuSelectListener.onConfirm(sourceBitmaps)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding.cropPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Positions are zero-based, so selecting index 2 of 5 shows "3/5".
                binding.pageSizePosition.text = "${position + 1}/${sourceBitmaps.size}"
                // The scan uses currentCropView as the selected page's view and records its result
                // under the selected position.
                if (!scannedPages.contains(position)) {
                    currentCropView?.run {
                        try {
                            (context as BaseActivity<*, *>).showLoading("")
                            thread(start = true) {
                                val bitmap = this@run.bitmap
                                val points = SmartCropper.scan(bitmap)
                                (context as Activity).runOnUiThread {
                                    setCropPoints(points)
                                    scannedPages.add(position)
                                    (context as BaseActivity<*, *>).dismissLoadingDialog()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        binding.btnCancel.setOnClickListener {
            // Cancel reports no data, while retake below closes the host activity.
            mOnMenuSelectListener.onCancel(null)
        }
        binding.cropRetake.setOnClickListener {
            (context as BaseActivity<*, *>).finish()
        }
        binding.cropRotation.setOnClickListener {
            currentCropView?.run {
                // The data is looked up by the pager's current index while the new image goes to
                // currentCropView, so both must refer to the same page.
                val rotateData =  sourceBitmaps[binding.cropPager.currentItem]
                rotateData.run {
                    // Each tap lowers rotate by 90, so four taps starting from 0 give -360.
                    // BitmapRotator builds the new image from this stored value.
                    rotate -= 90
                    setImageToCrop(BitmapRotator.instance.rotateBitmap(rotateData))
                }
            }
        }
        binding.btnChoose.setOnCheckedChangeListener { buttonView, isChecked ->
            currentCropView?.run {
                try {
                    // When checked, the detected corners are replaced by the full image bounds;
                    // when unchecked, the page is scanned again. This rescan leaves scannedPages
                    // as it is.
                    if (isChecked) {
                        setFullImgCrop()
                    } else {
                        (context as BaseActivity<*, *>).showLoading("")
                        thread(start = true) {
                            val bitmap = this@run.bitmap
                            val points = SmartCropper.scan(bitmap)
                            (context as Activity).runOnUiThread {
                                setCropPoints(points)
                                (context as BaseActivity<*, *>).dismissLoadingDialog()
                            }
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Hands the inflated layout to BaseMenu as this menu's view.
        setMenuView(binding.root)
    }
}
