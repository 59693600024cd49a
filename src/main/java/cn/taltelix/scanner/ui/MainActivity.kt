/*
 * Runs the scanner's home screen: a list of scanned-file search results that opens a folder screen
 * on tap, a file count, and the user's avatar. initView records whether OpenCV loaded, builds the
 * list adapter, shows the privacy dialog when needed and asks the view model to restore user info.
 * initListener then watches the cached user info. Each onResume reloads the results off the main
 * thread and switches between the list and the empty layout. The OpenCV result is kept in the
 * companion object, so every instance shares it and other code reads it through isOpenCvLoaded.
 */
package cn.taltelix.scanner.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.databinding.image.ImageLoader
import cn.taltelix.scanner.BaseTitleActivity
import cn.taltelix.scanner.R
import cn.taltelix.scanner.bean.FileSearchResult
import cn.taltelix.scanner.bean.request.UserInfoData
import cn.taltelix.scanner.binding.MainActivityBase
import cn.taltelix.scanner.dialog.PrivacyPolicyDialog
import cn.taltelix.scanner.ui.file.SFileListActivity
import cn.taltelix.scanner.util.UserInfoManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.fensario.baselibrary.base.adapter.DataBindingAdapter
import com.fensario.baselibrary.base.adapter.SpaceItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.opencv.android.OpenCVLoader

class MainActivity : BaseTitleActivity<MainActivityBase, MainViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun getVariableId(): Int = 3

    override fun initView() {
        super.initView()
        // initDebug is tried on each initView, and its result overwrites the shared flag. A
        // failure only logs and sets false; the rest of the setup still runs.
        openCvLoaded = if (!OpenCVLoader.initDebug()) {
            LogUtils.e("Internal OpenCV library not found. Using OpenCV Manager for initialization")
            false
        } else {
            LogUtils.e("OpenCV library found inside package. Using it!")
            true
        }
        // The count reads 0 until onResume has loaded the real results.
        binding.textFileSize.text = String.format(getString(R.string.main_file_formal, 0))

        // Each row uses list_item_search_file, and the whole row root is the click target. A click
        // passes the item's folderPath under the intent_file_folder key to SFileListActivity.
        val fileAdapter = DataBindingAdapter<FileSearchResult>(
            this,
            R.layout.list_item_search_file,
            2,
            object : DataBindingAdapter.DefaultItemListener<FileSearchResult>() {
                override fun findClickView(binding: ViewDataBinding): View {
                    return binding.root
                }

                override fun onItemClick(position: Int, itemData: FileSearchResult) {
                    super.onItemClick(position, itemData)
                    openActivityWithBundle(SFileListActivity::class.java, Bundle().apply {
                        putString("intent_file_folder", itemData.folderPath)
                    })
                }

            })
        binding.listFile.adapter = fileAdapter
        binding.listFile.layoutManager = LinearLayoutManager(this)
        // Adds 5dp of spacing on each of the four sides, converted to pixels for the device
        // density.
        binding.listFile.addItemDecoration(SpaceItemDecoration(SizeUtils.dp2px(5f), SizeUtils.dp2px(5f), SizeUtils.dp2px(5f), SizeUtils.dp2px(5f)))
        PrivacyPolicyDialog.showIfNeeded(this)
        viewModel.restoreUserInfo()
    }


    override fun initListener() {
        super.initListener()
        UserInfoManager.userInfoCache.observe(this, object : Observer<UserInfoData?> {

            // Null user info is ignored. The avatar loads only when userid is above 0, so a value
            // with userid 0 leaves the current image unchanged.
            override fun onChanged(t: UserInfoData?) {
                t?.let { userInfo ->
                    if (userInfo.userid > 0) {
                        ImageLoader.load(
                            this@MainActivity,
                            userInfo.faceurl,
                            binding.imageAppIcon,
                            R.drawable.icn_main_default_user_photo
                        )
                    }
                }
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // The load runs on the IO dispatcher, and its result goes to a Main coroutine because
        // views may only be touched on the main thread. Both coroutines belong to lifecycleScope
        // and are cancelled with the activity. Running this on every resume refreshes the list
        // after the user returns from other screens.
        lifecycleScope.launch(Dispatchers.IO) {
            val data = viewModel.loadFileSearchResults()
            lifecycleScope.launch(Dispatchers.Main) {
                if (data.size > 0) {
                    binding.textFileSize.text =
                        String.format(getString(R.string.main_file_formal, data.size))
                    val listFile = binding.listFile
                    val adapter: DataBindingAdapter<FileSearchResult> =
                        listFile.adapter as DataBindingAdapter<FileSearchResult>
                    adapter.setItems(data)
                    listFile.visibility = View.VISIBLE
                    binding.layoutFolderEmpty.visibility = View.GONE
                } else {
                    // With no results, the list is hidden and the empty layout is shown. The count
                    // text keeps its previous value.
                    binding.listFile.visibility = View.GONE
                    binding.layoutFolderEmpty.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Static, so any class can check the OpenCV state without an activity reference. It starts as
     * true until an initView runs.
     */
    companion object {
        private var openCvLoaded = true
        val isOpenCvLoaded get() = openCvLoaded
    }
}
