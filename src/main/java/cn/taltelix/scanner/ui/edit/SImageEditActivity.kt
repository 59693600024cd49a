/*
 * Provides an editing screen for a folder of scanned pages. initParams reads the folder path and
 * card type from the intent and collects each file as a BitmapRotateData. initView then relies on
 * those values to build the shared BitmapEditParameter around that same list, draw a composed
 * preview, and hand the parameter to the menu view. Each confirmed menu change re-renders a
 * medium-size preview on a background coroutine and posts it on the main thread. The output
 * button, once VipGuard grants access, asks for a size, renders, saves to MediaStore and returns
 * to MainActivity, while a back press asks whether to save and deletes the folder if not.
 */
package cn.taltelix.scanner.ui.edit

import android.content.Intent
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.taltelix.scanner.BaseTitleActivity
import cn.taltelix.scanner.R
import cn.taltelix.scanner.bean.BitmapEditParameter
import cn.taltelix.scanner.bean.BitmapRotateData
import cn.taltelix.scanner.bean.WaterMarkParameter
import cn.taltelix.scanner.binding.ImageEditBinding
import cn.taltelix.scanner.dialog.SaveFileDialog
import cn.taltelix.scanner.dialog.SizeSelectDialog
import cn.taltelix.scanner.ui.MainActivity
import cn.taltelix.scanner.ui.camera.size.CardSizes
import cn.taltelix.scanner.util.PrefsUtil
import cn.taltelix.scanner.util.VipGuard
import com.blankj.utilcode.util.FileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SImageEditActivity : BaseTitleActivity<ImageEditBinding, ImageEditViewModel>() {
    private var folderName = ""
    private var filePath = ""
    private var cardType = 0
    /**
     * Filled in initParams, and the same list object is later passed into bitmapEditParameter, so
     * both refer to one list.
     */
    private val cropBitmaps: ArrayList<BitmapRotateData> = ArrayList()
    private lateinit var bitmapEditParameter: BitmapEditParameter

    override fun getLayoutId(): Int {
        return R.layout.activity_image_edit
    }

    override fun getVariableId(): Int {
        return 3
    }

    override fun initView() {
        super.initView()
        applyTitle(binding.layoutTitle, folderName)

        binding.layoutTitle.commonRight.setBackgroundResource(R.drawable.bg_green_corner_2)
        binding.layoutTitle.commonRight.text = getString(R.string.edit_title_output)
        binding.layoutTitle.commonRight.setTextColor(ContextCompat.getColor(this, R.color.text_color_white))
        binding.layoutTitle.commonRight.visibility = View.VISIBLE
        // The watermark starts with empty text, size 16 and gray, and the filter type starts at
        // -1.
        bitmapEditParameter = BitmapEditParameter(WaterMarkParameter("", 16, Color.GRAY), -1, cropBitmaps)
        // An empty folder leaves the preview blank.
        if (cropBitmaps.isNotEmpty()) {
            val photoSize = CardSizes.instance.photoSizeM
            // The first two entries of the size array are passed as the render dimensions.
            val cropBitmap = viewModel.composeSourceBitmaps(photoSize[0], photoSize[1], cropBitmaps, cardType)
            binding.previewImage.setImageBitmap(cropBitmap)
        }
        binding.editMainMenu.editParameter = bitmapEditParameter
        binding.editMainMenu.menuConfirmListener = MenuConfirmHandler()
    }

    override fun initParams() {
        super.initParams()
        // A missing bundle, a path that is not an existing directory, or a failed listing all call
        // finish. finish does not return early, so the remaining lines in the block still run.
        val bundle = getIntent().extras
        if (bundle != null) {
            filePath = bundle.getString("intent_file_path", "")
            val file = File(filePath)
            if (file.exists() && file.isDirectory()) {
                folderName = file.getName()
                // listFiles returns null on an I/O error, and the File API does not guarantee the
                // order of entries, so pages keep whatever order it returns.
                val files = file.listFiles()
                if (files != null) {
                    for (pageFile in files) {
                        cropBitmaps.add(BitmapRotateData(null, pageFile.path, 0))
                    }
                } else {
                    finish()
                }
            } else {
                finish()
            }
            // Defaults to 1 when the extra is absent.
            cardType = bundle.getInt("card_type", 1)
        } else {
            finish()
        }
    }

    fun getTitleBarMode(): Int {
        return 3
    }

    override fun initListener() {
        super.initListener()

        binding.layoutTitle.commonRight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The output dialog opens only from onGranted, and nothing here handles a denial.
                VipGuard.checkAccess(this@SImageEditActivity, object : VipGuard.Callback {
                    override fun onGranted() {
                        showOutputBitmapDialog()
                    }
                })
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (REQUEST_CODE == requestCode && data != null) {
            val extras = data.extras
            val results = extras?.getSerializable("intent_file_path") as ArrayList<*>
        }
    }

    override fun onBackPressed() {
        // The system back action runs only when the dialog reports the work as not saved. When
        // isSaved is true, the activity stays open.
        SaveFileDialog.companion.show(this, object : SaveFileDialog.SaveFileListener {
            override fun onResult(isSaved: Boolean) {
                if (!isSaved) {
                    // Leaving without saving discards the captured folder
                    FileUtils.delete(filePath)
                    // The qualified super is needed because this call sits inside an anonymous
                    // object.
                    super@SImageEditActivity.onBackPressed()
                }
            }
        })
    }

    /**
     * 展示输出图片的尺寸
     */
    private fun showOutputBitmapDialog() {
        SizeSelectDialog.companion.show(this, object : SizeSelectDialog.SizeSelectListener {
            override fun onSizeSelected(size: Int) {
                lifecycleScope.launch(Dispatchers.Default) {
                    // Code 1 selects XL, 2 selects L and 4 selects S. Any other code, such as 3,
                    // falls back to M.
                    val photoSize = when (size) {
                        1 -> CardSizes.instance.photoSizeXL
                        2 -> CardSizes.instance.photoSizeL
                        4 -> CardSizes.instance.photoSizeS
                        else -> CardSizes.instance.photoSizeM
                    }
                    // Rendering runs on Dispatchers.Default, and the result is handed to a
                    // Main-dispatcher coroutine for the UI work.
                    val bitmap = viewModel.renderWatermarkedBitmap(photoSize[0], photoSize[1], bitmapEditParameter, cardType)
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Success needs both a rendered bitmap and a non-null URI string from
                        // insertImage; otherwise the failure toast shows and the screen stays.
                        if (bitmap != null && MediaStore.Images.Media.insertImage(contentResolver, bitmap, null, null) != null) {
                            // Records the current time under this key after each successful
                            // export.
                            PrefsUtil.putValue("user_free_count", System.currentTimeMillis())
                            showToast(R.string.dialog_output_success)
                            openActivity(MainActivity::class.java)
                            finish()
                        } else {
                            showToast(R.string.dialog_output_fail)
                        }
                    }
                }
            }
        })
    }

    private val REQUEST_CODE = 100

    private inner class MenuConfirmHandler : EditMainMenuView.MenuConfirmListener {
        override fun onConfirm(editParameter: BitmapEditParameter) {
            // The activity's parameter is replaced so a later export uses the latest edits. The
            // menu passes its editParameter, which is the same object assigned in initView.
            this@SImageEditActivity.bitmapEditParameter = editParameter
            // The loading dialog is dismissed on Main after rendering, even when the bitmap is
            // null and the preview stays unchanged.
            showLoading("")
            lifecycleScope.launch(Dispatchers.Default) {
                val photoSize = CardSizes.instance.photoSizeM
                val bitmap = viewModel.renderWatermarkedBitmap(photoSize[0], photoSize[1], editParameter, cardType)
                lifecycleScope.launch(Dispatchers.Main) {
                    if (bitmap != null) binding.previewImage.setImageBitmap(bitmap)
                    dismissLoadingDialog()
                }
            }
        }
    }
}
