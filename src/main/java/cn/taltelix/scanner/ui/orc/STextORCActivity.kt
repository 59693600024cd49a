/*
 * Shows the image pages of one folder in a ViewPager beside a list of their recognized text, and
 * lets the user copy, translate or export that text. initParams fills imageFiles from the folder
 * named in the intent. initView wires the pager and the result list to that list, then
 * getOcrResult runs recognition off the main thread and fills the adapter with one string per
 * file, in the same order. Because page i and list row i both refer to imageFiles[i], the pager,
 * the row click listener and the copy button can all index by the same position. Export goes
 * through viewModel.exportToWord, and the output path comes back on resultLiveData.
 */
package cn.taltelix.scanner.ui.orc

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.taltelix.scanner.BaseTitleActivity
import cn.taltelix.scanner.R
import cn.taltelix.scanner.binding.OrcBaseBinding
import cn.taltelix.scanner.dialog.LoadingDialog
import cn.taltelix.scanner.ui.file.OutPutFileActivity
import cn.taltelix.scanner.util.PrefsUtil
import cn.taltelix.scanner.util.VipGuard
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.StringUtils
import app.ui.databinding.image.ImageLoader
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class STextORCActivity : BaseTitleActivity<OrcBaseBinding, TextORCViewModel>() {

    /**
     * Pages in the order listFiles returned them. Every index used by the pager, the result list
     * and the copy button points into this list.
     */
    private val imageFiles = ArrayList<File>()

    override fun getLayoutId(): Int {
        return R.layout.activity_text_orc
    }

    override fun initView() {
        super.initView()
        applyTitle(binding.layoutTitle, "")
        // Reads "1/0" when the folder gave no files.
        binding.pageSizePosition.text = "1/" + imageFiles.size
        binding.layoutTitle.commonRight.setBackgroundResource(R.drawable.bg_green_corner_2)
        binding.layoutTitle.commonRight.text = getString(R.string.edit_title_output)
        binding.layoutTitle.commonRight.setTextColor(
            ContextCompat.getColor(this, R.color.text_color_white)
        )
        // 初始化ViewPager
        val adapter: PagerAdapter = object : PagerAdapter() {
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }

            override fun getCount(): Int {
                return imageFiles.size
            }

            // A new ImageView is built for each page and returned as the page key. That is why
            // isViewFromObject can compare the view with the object directly, and why destroyItem
            // can remove the object as a View.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val imageView = ImageView(this@STextORCActivity)
                container.addView(
                    imageView, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                ImageLoader.load(this@STextORCActivity, imageFiles[position], imageView)
                return imageView
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view == `object`
            }

        }
        binding.sourceViewpager.adapter = adapter
        // The adapter stores each row's position in its tag, so tapping a row moves the pager to
        // the matching image, which in turn fires onPageSelected.
        val resultAdapter = TextORCAdapter(this, object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (v != null) {
                    binding.sourceViewpager.currentItem = v.tag as Int
                }
            }

        })
        binding.sourceViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            // Keeps the list highlight, list scroll and the page counter in step with the pager.
            // For example, position 2 with 5 files shows "3/5".
            override fun onPageSelected(position: Int) {
                resultAdapter.setSelectedPosition(position)
                binding.listResult.scrollToPosition(position)
                binding.pageSizePosition.text = (position + 1).toString() + "/" + imageFiles.size
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        binding.listResult.adapter = resultAdapter
        binding.listResult.layoutManager = LinearLayoutManager(this)
        getOcrResult()
    }

    override fun initParams() {
        super.initParams()
        val extras: Bundle? = intent.extras
        if (extras != null) {
            // A missing path closes the screen. If the intent has no extras at all, nothing
            // happens and imageFiles stays empty.
            val filePath = extras.getString("intent_file_path")
            if (filePath != null) {
                val folder = File(filePath)
                // Every entry in the folder is added, with no filtering by file type.
                if (folder.exists() && folder.isDirectory) {
                    val files = folder.listFiles()
                    // listFiles() returns null when the folder cannot be read: no pages then.
                    imageFiles.addAll(files ?: arrayOf())

                }
            } else {
                finish()
            }
        }
    }

    override fun getVariableId(): Int {
        return 3
    }

    override fun initListener() {
        super.initListener()
        binding.btnReIdentify.setOnClickListener {
            getOcrResult()
        }
        binding.btnTranslate.setOnClickListener {
            // Puts a newline after each result, so three pages give three lines plus a trailing
            // newline. A page with no text still adds an empty line.
            val stringBuffer = StringBuffer()
            val adapter = binding.listResult.adapter as TextORCAdapter
            adapter.items?.forEach { str ->
                stringBuffer.append(str)
                stringBuffer.append('\n')
            }
            val bundle = Bundle()
            bundle.putString("intent_translate_text", stringBuffer.toString())
            openActivityWithBundle(TranslateActivity::class.java, bundle)
        }
        binding.btnCopy.setOnClickListener {
            // The page index is also the list index, because both follow imageFiles order.
            val position = binding.sourceViewpager.currentItem
            val value =
                (binding.listResult.adapter as TextORCAdapter).getItem(position)
            if (!value.isNullOrEmpty()) {
                ClipboardUtils.copyText(value)
                showToast(R.string.orc_copy_success)
            }
        }
        binding.btnCopyAll.setOnClickListener {
            val stringBuffer = StringBuffer()
            val adapter = binding.listResult.adapter as TextORCAdapter
            adapter.items?.forEach { str ->
                stringBuffer.append(str)
                stringBuffer.append('\n')
            }
            // After joining, an all-empty result set holds only newlines, so isBlank skips the
            // copy and the toast.
            if (!stringBuffer.isBlank()) {
                ClipboardUtils.copyText(stringBuffer.toString())
                showToast(R.string.orc_copy_success)
            }
        }
        binding.layoutTitle.commonRight.setOnClickListener {
            // The text is joined and exported only from onGranted, and nothing is exported when
            // every result is blank.
            VipGuard.checkAccess(this, object : VipGuard.Callback {
                override fun onGranted() {
                    val stringBuffer = StringBuffer()
                    val adapter = binding.listResult.adapter as TextORCAdapter
                    adapter.items?.forEach { str ->
                        stringBuffer.append(str)
                        stringBuffer.append('\n')
                    }
                    if (!stringBuffer.isBlank()) {
                        viewModel.exportToWord(stringBuffer.toString())
                    }
                }
            })
        }
        // A null or empty path means the export failed. Otherwise the output screen opens with the
        // path and this screen finishes.
        viewModel.resultLiveData.observe(this, Observer<String?> { outputPath ->
            dismissLoadingDialog()
            if (StringUtils.isEmpty(outputPath)) {
                showToast(R.string.output_file_fail)
            } else {
                PrefsUtil.putValue("user_free_count", System.currentTimeMillis())
                val bundle = Bundle()
                bundle.putString("filePath", outputPath)
                openActivityWithBundle(OutPutFileActivity::class.java, bundle)
                finish()
            }
        })
    }

    private fun getOcrResult() {
        // The dialog stays up until the results reach the adapter. Re-identify calls this again
        // and repeats the whole run.
        val loadingDialog = LoadingDialog.companion.show(this)
        lifecycleScope.launch(Dispatchers.IO) {
            val recognizedTextResults =
                viewModel.recognizeFiles(imageFiles)
            val resultList: ArrayList<String> = ArrayList<String>()

            for (file in imageFiles) {
                // The result map is keyed by absolute path. A file with no entry gets an empty
                // string, so resultList always has exactly one entry per file, in imageFiles
                // order.
                resultList.add(if (recognizedTextResults.containsKey(file.absolutePath)) recognizedTextResults[file.absolutePath]!! else "")
            }
            // Adapter and view updates must run on the main thread. The output button becomes
            // visible only after results have been set.
            lifecycleScope.launch(Dispatchers.Main) {
                val adapter = binding.listResult.adapter as TextORCAdapter
                adapter.setItems(resultList)
                loadingDialog.dismiss()
                binding.layoutTitle.commonRight.visibility = View.VISIBLE
            }
        }
    }
}
