/*
 * Provides a picture-capture camera mode on top of ScanGuide: its display name, a first-use guide
 * overlay, and sequentially numbered output files. createBinding inflates the guide and fills a
 * three-page ViewPager of images with captions from a string array. A Timer advances the pages
 * automatically, and the confirm button records the guide as seen and hides it. The page listener
 * keeps the caption and dot indicator in step with the current page. createNextFile numbers files
 * from a per-instance counter, so each new model starts numbering again.
 */
package cn.taltelix.scanner.ui.camera.model

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.databinding.image.ImageLoader
import cn.taltelix.scanner.R
import cn.taltelix.scanner.binding.GuideBinding
import cn.taltelix.scanner.util.PrefsUtil
import java.io.File
import java.util.Timer
import java.util.TimerTask

class PictureCameraModel(context: Context, view: ViewGroup) : ScanGuide(context, view) {
    private var pictureCount: Int = 0

    override fun getModuleName(): String
        = context.getString(R.string.main_menu_picture)

    override fun createBinding(): ViewDataBinding {
        val binding =
            DataBindingUtil.inflate<GuideBinding>(
                LayoutInflater.from(context),
                R.layout.include_documentation_cover_view,
                RelativeLayout(context),
                false
            )
        //初始化指引内容
        val guideImgs = arrayOf(
            ContextCompat.getDrawable(context, R.drawable.book_scan_guid_1),
            ContextCompat.getDrawable(context, R.drawable.book_scan_guid_2),
            ContextCompat.getDrawable(context, R.drawable.book_scan_guid_3)
        )
        // Indexed by page position here and in GuidePageListener. It therefore needs at least
        // three entries, one for each guide image.
        val guideTips = context.resources.getStringArray(R.array.camera_cover_document)
        // 设置viewPager
        binding.guidPager.setAdapter(object : PagerAdapter() {
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }

            override fun getCount(): Int {
                return guideImgs.size
            }

            // Returning POSITION_NONE makes the ViewPager treat every page as changed after a
            // data-set change and rebuild it.
            override fun getItemPosition(obj: Any): Int {
                return POSITION_NONE
            }

            // Pages are plain ImageViews created on demand. The returned view is itself the page
            // key, which isViewFromObject compares and destroyItem removes.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = ImageView(context)
                container.addView(
                    view, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                view.scaleType = ImageView.ScaleType.CENTER_INSIDE
                ImageLoader.load(context, guideImgs[position], view)
                return view
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view == obj
            }

            override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            }
        })
        // 设置监听器
        binding.guidPager.addOnPageChangeListener(GuidePageListener(binding, guideTips))
        // 自动轮播初始化说明
        binding.tips.setText(guideTips[0])
        // Worked timing: the first run, at 2 s, moves page 0 to 1, and the run at 5 s moves 1 to
        // 2. The run at 8 s sees page 2, the last of three, and cancels the timer. If the user
        // swipes to the last page, the next tick also cancels it. TimerTask runs on a background
        // thread, so the page change is posted to the UI thread, which requires the context to be
        // an Activity.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                val currentPage = binding.guidPager.getCurrentItem()
                if (currentPage >= 2) {
                    timer.cancel()
                } else {
                    (context as Activity).runOnUiThread {
                        binding.guidPager.setCurrentItem(currentPage + 1)
                    }
                }
            }
        }, 2000, 3000)
        // Notifies the listener first, then stores guid_document as true and hides the guide
        // overlay.
        binding.createNowButton.setOnClickListener {
            listener?.onConfirm()
            PrefsUtil.putValue("guid_document", true)
            binding.root.visibility = View.GONE
        }
        // Three dots to match the three guide images, with dot sizes and the grey and green
        // colours passed to the indicator.
        binding.indicatorView.setPageCount(3)
        binding.indicatorView.setDotSize(3, 15)
        binding.indicatorView.setColors(
            Color.parseColor("#BBBBBB"),
            ContextCompat.getColor(context, R.color.text_color_green)
        )
        return binding
    }

    override fun isCaptured(): Boolean {
        return false
    }

    override fun createNextFile(): File {
        // The counter lives in this instance and starts from zero, giving names 1.jpg, 2.jpg and
        // so on, in this model's own savePath.
        pictureCount++
        val name = "$pictureCount.jpg"
        // Creates the folder on demand so the first file can be written. mkdirs also creates any
        // missing parent folders.
        val dir = File(savePath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return File(savePath, name)
    }

    class GuidePageListener(
        private val binding: GuideBinding,
        private val texts: Array<String>
    ) : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        /**
         * Runs for both swipes and timer-driven changes, moving the caption and the highlighted
         * dot to the new index.
         */
        override fun onPageSelected(position: Int) {
            binding.tips.setText(texts[position])
            binding.indicatorView.setSelectedPosition(position)
        }

        override fun onPageScrollStateChanged(state: Int) {

        }

    }
}
