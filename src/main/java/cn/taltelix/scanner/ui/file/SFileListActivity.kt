/*
 * Shows one folder's files in a two-column grid backed by the view model's fileAdapter. showFolder
 * is the single loading step: it records the folder on both the screen and the view model,
 * retitles, refills the adapter and leaves select mode. The right title button either leaves
 * select mode or opens the operations dialog. In that dialog, rename reloads the renamed folder,
 * manage enters select mode and delete runs the view model's delete command.
 */
package cn.taltelix.scanner.ui.file

import android.app.Dialog
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import cn.taltelix.scanner.BaseTitleActivity
import cn.taltelix.scanner.R
import cn.taltelix.scanner.binding.FileListBinding
import cn.taltelix.scanner.binding.FileOperateBinding
import cn.taltelix.scanner.dialog.RenameDialog
import com.fensario.baselibrary.base.view.ConfirmDialog
import java.io.File

/**
 * One document folder: its pages and files in a grid; the title bar's right button opens rename /
 * manage / delete, and manage shows check boxes with save / share / delete below the list.
 */
class SFileListActivity : BaseTitleActivity<FileListBinding, FileViewModel>() {

    private var folder = File("")

    override fun getLayoutId(): Int = R.layout.activity_file_list

    // Data binding variable id
    override fun getVariableId(): Int = 3

    override fun initParams() {
        super.initParams()
        folder = File(intent.getStringExtra("intent_file_folder") ?: "")
    }

    override fun initView() {
        super.initView()
        binding.commonBack.commonRight.visibility = View.VISIBLE
        binding.listFile.layoutManager = GridLayoutManager(this, 2)
        binding.listFile.adapter = viewModel.fileAdapter
        showFolder(folder)
    }

    override fun initListener() {
        super.initListener()
        binding.commonBack.commonRight.setOnClickListener {
            // While select mode is on, this button cancels it; setSelectMode switches its label
            // between cancel and more to match.
            if (viewModel.fileAdapter.isSelectMode()) setSelectMode(false) else showOperateDialog()
        }
    }

    // Pages are named 1.jpg, 2.jpg ...: shorter names first keeps 10.jpg after 9.jpg
    private fun showFolder(dir: File) {
        folder = dir
        // Kept on the view model so its commands act on the folder now shown, including after a
        // rename.
        viewModel.selectedFile = dir
        applyTitle(binding.commonBack, dir.name)
        viewModel.fileAdapter.dataList.clear()
        val files = dir.listFiles() ?: arrayOf()
        // With 1.jpg, 10.jpg and 2.jpg, the lengths 5, 6 and 5 put 1.jpg and 2.jpg first and
        // 10.jpg last. A folder that cannot be listed gives an empty grid.
        viewModel.fileAdapter.setData(files.sortedWith(compareBy({ it.name.length }, { it.name })).toTypedArray())
        setSelectMode(false)
    }

    private fun setSelectMode(selectMode: Boolean) {
        // Selections are dropped on each switch, entering or leaving, so no checks carry over.
        viewModel.fileAdapter.selectMap.clear()
        viewModel.fileAdapter.setSelectMode(selectMode)
        binding.layoutFileEdit.visibility = if (selectMode) View.VISIBLE else View.GONE
        binding.commonBack.commonRight.setText(if (selectMode) R.string.btn_cancel else R.string.file_more)
    }

    private fun showOperateDialog() {
        val dialogBinding: FileOperateBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_file_setting, null, false)
        val dialog = Dialog(this)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.btnFileRename.setOnClickListener {
            dialog.dismiss()
            RenameDialog.companion.show(this, folder.path, object : ConfirmDialog.ConfirmListener {
                override fun onNegative() {}

                override fun onPositive(obj: Any?) {
                    // The rename dialog returns the new path as a String; reloading from it also
                    // leaves select mode.
                    showFolder(File(obj as String))
                }
            })
        }
        dialogBinding.btnFileManager.setOnClickListener {
            dialog.dismiss()
            setSelectMode(true)
        }
        // Outside select mode the delete command removes the whole folder and closes the screen
        dialogBinding.btnFileDelete.setOnClickListener {
            dialog.dismiss()
            viewModel.deleteCommand.execute()
        }
        dialog.show()
    }
}
