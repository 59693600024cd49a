/*
 * Shows image files as swipeable pages, starting at a chosen index. Launcher packs the list and
 * the index into the intent, and initParams reads them back. initView builds the pager, titles the
 * screen with the starting file's folder name and keeps the n/m counter in step with page changes.
 * Each page is a bare ImageView filled through ImageLoader.
 */
package cn.taltelix.scanner.ui.file

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.databinding.image.ImageLoader
import cn.taltelix.scanner.BaseTitleActivity
import cn.taltelix.scanner.R
import cn.taltelix.scanner.binding.ImgBrowserBinding
import com.fensario.baselibrary.base.BaseViewModel
import java.io.File

/**
 * Image browser: pages through the given files from the tapped one, showing "n/m".
 */
class ImageShowActivity : BaseTitleActivity<ImgBrowserBinding, BaseViewModel>() {

    object Launcher {
        fun start(activity: Activity, files: ArrayList<File>, position: Int) {
            val intent = Intent(activity, ImageShowActivity::class.java)
            // An ArrayList of File is Serializable, which matches the getSerializableExtra cast in
            // initParams.
            intent.putExtra("intent_files", files)
            intent.putExtra("intent_position", position)
            activity.startActivity(intent)
        }
    }

    companion object {
        @JvmField
        val launcher = Launcher
    }

    private var files = ArrayList<File>()
    private var position = 0

    override fun getLayoutId(): Int = R.layout.activity_show_picture

    // The layout has no view-model variable
    override fun getVariableId(): Int = 0

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun initParams() {
        super.initParams()
        files = intent.getSerializableExtra("intent_files") as ArrayList<File>
        position = intent.getIntExtra("intent_position", 0)
    }

    override fun initView() {
        super.initView()
        // position must be a valid index into files, or this line throws; a file with no parent
        // gives a blank title.
        applyTitle(binding.includedBack, files[position].parentFile?.name ?: "")
        binding.imgBrowserViewpager.adapter = ImagePagerAdapter(files)
        binding.imgBrowserViewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showPosition(position)
            }
        })
        // The direct showPosition call covers index 0: setting currentItem to the page already
        // current fires no onPageSelected.
        binding.imgBrowserViewpager.currentItem = position
        showPosition(position)
    }

    private fun showPosition(position: Int) {
        // One-based for display: index 0 of 5 files reads 1/5.
        binding.textPosition.text = "${position + 1}/${files.size}"
    }

    private class ImagePagerAdapter(private val files: List<File>) : PagerAdapter() {
        override fun getCount(): Int = files.size

        /**
         * instantiateItem returns the ImageView itself as the page key, so identity decides the
         * match.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(container.context)
            ImageLoader.load(container.context, files[position], imageView)
            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
