/*
 * Drives a camera screen that previews through a CameraController on a SurfaceView, lets the user
 * pick one of four capture modes from tabs, and passes the saved image to an edit or crop screen.
 * initParams stores the requested mode, and initView uses it to select the starting tab. Selecting
 * a tab swaps the ScanGuide overlay held in cameraOverlayModule, which supplies file paths and the
 * saved result. A capture runs off the main thread, saves into the overlay's next file, then
 * returns to the main thread to update the UI. Preview starts once the surface exists, stops in
 * onStop and is released in onDestroy.
 */
package cn.taltelix.scanner.ui.camera

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.SurfaceHolder
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import cn.taltelix.scanner.BaseTitleActivity
import cn.taltelix.scanner.R
import cn.taltelix.scanner.bean.MoreCardData
import cn.taltelix.scanner.binding.CameraBinding
import cn.taltelix.scanner.ui.camera.size.CameraController
import cn.taltelix.scanner.ui.camera.model.CardCoverView
import cn.taltelix.scanner.ui.camera.model.ExcelGuide
import cn.taltelix.scanner.ui.camera.model.PictureCameraModel
import cn.taltelix.scanner.ui.camera.model.ScanGuide
import cn.taltelix.scanner.ui.camera.model.TextGuide
import cn.taltelix.scanner.ui.crop.SCropActivity
import cn.taltelix.scanner.ui.edit.SImageEditActivity
import cn.taltelix.scanner.util.PrefsUtil
import com.google.android.material.tabs.TabLayout
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class CameraActivity : BaseTitleActivity<CameraBinding, CameraViewModel>() {
    /**
     * Each accepted value maps to a tab index in initView: card 0, text 1, picture 2, excel 3. An
     * unknown value selects no tab, so the first tab added stays selected.
     */
    private var functionType="function_card"
    private lateinit var modules: Array<String>

    /**
     * The button is disabled for the whole capture and save, so a second tap cannot start another
     * capture while one is still in progress.
     */
    private inner class CaptureClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // 禁用点键，避免拍照开启过程中用户多次点击引发事故
            view.isEnabled = false
            showLoading("")
            // takePicture and saveImage run on the IO dispatcher, so view work below has to be
            // posted back to the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                // 在 use 作用域内使用结果，并在作用域结束自动关闭以释放资源
                cameraController.takePicture(lifecycleScope, relativeOrientation)
                    .use { result ->
                        Log.d(TAG, "Result received: $result")
                        // The overlay chooses the destination file, and saveImage returns the
                        // written file, whose path drives the animation.
                        val output = cameraOverlayModule.createNextFile().let { file ->
                            viewModel.saveImage(result, file)
                        }
                        view.post {
                            dismissLoadingDialog()
                            viewModel.animateImageTransition(
                                binding.imageSuccessOverlay,
                                binding.imgChoice,
                                output.absolutePath
                            )
                            // Only when the overlay reports the capture as complete does the next
                            // screen open by itself; otherwise the user stays here and can use
                            // Next.
                            if (cameraOverlayModule.isCaptured()) {
                                launchSelectedModule()
                            }
                            binding.btnNext.visibility = View.VISIBLE
                        }
                    }
                // Re-enable the capturing button
                view.post {
                    // This is posted after the use block ends, so the button comes back only after
                    // the image is saved and the result is closed.
                    view.isEnabled = true
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_camera
    }

    override fun initView() {
        super.initView()
        cameraController = CameraController(this, binding.mCameraView.holder.surface, viewModel)
        binding.cameraMenu.setCameraController(cameraController)
        binding.mCameraView.holder.addCallback(surfaceCallback)
        // The orientation is passed to every takePicture call; the observer only logs it, but an
        // observer is needed for the LiveData to be active while the activity is started.
        relativeOrientation = OrientationLiveData(this, cameraController.characteristics).apply {
            observe(this@CameraActivity, OrientationObserver)
        }

        modules = resources.getStringArray(R.array.camera_modules)
        // The guide flags are read once here, so later changes to these prefs are not seen by the
        // tab listener until the activity is recreated.
        val guidDocument = PrefsUtil.getValue("guid_document",false) as Boolean
        val guidExcel = PrefsUtil.getValue("guid_excel",false) as Boolean
        val guidText = PrefsUtil.getValue("guid_text",false) as Boolean
        binding.listModule.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            // Tab 0 always shows the overlay; tabs 1 to 3 show it only when their flag is false.
            // For example, if guid_text is true, selecting tab 1 gives false, which hides the
            // overlay and shows capture and Next. Any other position skips the visibility changes
            // but still rebuilds the overlay.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    when (it.position) {
                        0->true
                        1->!guidText
                        2->!guidDocument
                        3->!guidExcel
                        else->null
                    }?.also {
                        if (it){
                            binding.layoutOverlay.visibility = View.VISIBLE
                            binding.captureButton.visibility = View.INVISIBLE
                            binding.btnNext.visibility = View.INVISIBLE
                        }else{
                            binding.layoutOverlay.visibility = View.GONE
                            binding.captureButton.visibility = View.VISIBLE
                            binding.btnNext.visibility = View.VISIBLE
                        }
                    }
                    refreshOverlay()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })
        // The listener is attached before the tabs are added because TabLayout selects the first
        // tab added, which fires onTabSelected and creates cameraOverlayModule before onResume
        // calls refreshOverlay(false).
        for (item in modules){
            binding.listModule.addTab(binding.listModule.newTab().setText(item))
        }
        when(functionType){
            "function_card"->{
                binding.listModule.getTabAt(0)?.select()
            }
            "function_text"->{
                binding.listModule.getTabAt(1)?.select()
            }
            "function_picture"->{
                binding.listModule.getTabAt(2)?.select()
            }
            "function_excel"->{
                binding.listModule.getTabAt(3)?.select()
            }
        }
    }

    override fun initParams() {
        super.initParams()
        intent.extras?.run {
            functionType = getString("function_name","function_card")
        }
    }

    override fun getVariableId(): Int {
        return 3
    }

    override fun initListener() {
        super.initListener()
        binding.captureButton.setOnClickListener(CaptureClickListener())
        binding.btnNext.setOnClickListener {
            launchSelectedModule()
        }
        binding.ivClose.setOnClickListener {
            onBackPressed()
        }
    }

    private lateinit var cameraOverlayModule: ScanGuide

    /**
     * With rebuild true, the overlay for the selected tab is created by matching the tab text
     * against modules; with false, the existing overlay is kept. Either way, Next is shown only if
     * the overlay's save path names an existing file. cameraOverlayModule must already be set when
     * rebuild is false or no tab matches.
     */
    fun refreshOverlay(rebuild: Boolean = true){
        binding.listModule.getTabAt(binding.listModule.selectedTabPosition)?.takeIf { rebuild }?.let {
            when(it.text){
                modules[0]-> {
                    cameraOverlayModule = CardCoverView(this, binding.layoutOverlay)
                }
                modules[1]->{
                    cameraOverlayModule = TextGuide(this, binding.layoutOverlay)
                }
                modules[2]->{
                    cameraOverlayModule = PictureCameraModel(this, binding.layoutOverlay)
                }
                modules[3]->{
                    cameraOverlayModule = ExcelGuide(this, binding.layoutOverlay)
                }
            }
            // Confirming the guide shows the capture button that onTabSelected hid while the
            // overlay was visible.
            cameraOverlayModule.setListener(object : ScanGuide.ConfirmListener {
                override fun onConfirm() {
                    binding.captureButton.visibility = View.VISIBLE
                }
            })
        }
        cameraOverlayModule.getSavePath().let {
            if (it.isNotEmpty() && File(it).exists()) {
                binding.btnNext.setVisibility(View.VISIBLE)
            } else {
                binding.btnNext.setVisibility(View.INVISIBLE)
            }
        }
    }

    /**
     * Does nothing when the overlay has no existing saved file. Tab 0 finishes this screen before
     * opening the editor; the crop tabs keep it on the back stack, so onResume re-checks Next on
     * return.
     */
    private fun launchSelectedModule() {
        val path = cameraOverlayModule.getSavePath()
        if (path.isNotEmpty() && File(path).exists()) {
            val bundle = Bundle()
            bundle.putString("intent_file_path", path)
            when(binding.listModule.selectedTabPosition){
                0->{
                    bundle.putInt("card_type", cameraOverlayModule.getCardType())
                    finish()
                    openActivityWithBundle(SImageEditActivity::class.java, bundle)
                }
                1->{
                    bundle.putString("intent_file_type", "orc_text")
                    openActivityWithBundle(SCropActivity::class.java, bundle)
                }
                2->{
                    bundle.putString("intent_file_type", "book_crop")
                    openActivityWithBundle(SCropActivity::class.java, bundle)
                }
                3->{
                    bundle.putString("intent_file_type", "orc_excel")
                    openActivityWithBundle(SCropActivity::class.java, bundle)
                }
            }
        }

    }


    private val surfaceCallback = object : SurfaceHolder.Callback {
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            Log.i(TAG, "surfaceChanged")

        }

        override fun surfaceCreated(holder: SurfaceHolder) {
            Log.i(TAG, "surfaceCreated")
            // The chosen preview size sets the view's aspect ratio so the preview is not
            // stretched.
            previewSize =  DisplayUtilsKt.chooseOptimalSize(binding.mCameraView.display,
                cameraController.characteristics, SurfaceHolder::class.java, null)
            binding.mCameraView.setAspectRatio(
                previewSize.width,
                previewSize.height
            )
            // Posting defers startPreview until after the queued layout pass that applies the new
            // aspect ratio.
            binding.root.post {
                // 启动相机显示
                cameraController.startPreview(lifecycleScope)
            }
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            Log.i(TAG, "surfaceDestroyed")

        }
    }

    private lateinit var previewSize: Size
    private lateinit var relativeOrientation: OrientationLiveData
    private lateinit var cameraController: CameraController

    private object OrientationObserver : Observer<Int> {
        override fun onChanged(orientation: Int) {
            Log.d(TAG, "Orientation changed: $orientation")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only a result with this code carries MoreCardData under "cardType". Its size is applied
        // only when the current overlay is the card overlay, as width and height floats.
        if (resultCode == 10001){
            val moreCardData = intent?.getParcelableExtra<MoreCardData>("cardType")
            moreCardData?.also {
                if (cameraOverlayModule is CardCoverView){
                    (cameraOverlayModule as CardCoverView).adjustFrameSize(arrayOf(it.size.width.toFloat(), it.size.height.toFloat()))
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraController.release()
    }

    override fun onResume() {
        super.onResume()
        // Re-checking the saved path on resume (the overlay is kept) makes Next reflect whether the
        // file still exists after returning from another screen.
        refreshOverlay(false)
        // imgChoice is the target of the capture animation, so it is hidden again when the user
        // comes back.
        binding.imgChoice.visibility = View.INVISIBLE
    }

    override fun onStop() {
        super.onStop()
        // The camera is stopped whenever the screen leaves view, and it is fully released only
        // when the activity is destroyed.
        cameraController.stop()
    }


    companion object {
        private val TAG = CameraActivity::class.java.simpleName

    }
}
