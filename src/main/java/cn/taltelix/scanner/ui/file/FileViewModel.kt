/*
 * Backs a file-management screen: it lists files in a RecyclerView, tracks which rows are
 * selected, and runs delete, save-to-gallery, share and search actions on them. The screen binds
 * its buttons to the ConditionalAction commands. Each command reads the adapter's selectMode and
 * selectMap, and either deletes selectedFile as a whole or acts on the selected rows. Search
 * results come from folders under the app's external "local_file" directory, and each keyword is
 * recorded in a comma-joined preference that getSearchHistory splits again. Tapping a row opens
 * the file by type: images in ImageShowActivity, .xls in QbSdk's reader, and .doc as HTML
 * converted with POI and cached, or with the system opener on the "huawei" channel.
 */
package cn.taltelix.scanner.ui.file

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cn.taltelix.scanner.MyApplication
import cn.taltelix.scanner.R
import cn.taltelix.scanner.bean.FileSearchResult
import cn.taltelix.scanner.binding.FileItemBinding
import cn.taltelix.scanner.ui.WebActivity
import cn.taltelix.scanner.util.PrefsUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import com.fensario.baselibrary.base.BaseViewModel
import com.fensario.baselibrary.base.SingleLiveEvent
import com.fensario.baselibrary.base.adapter.BaseViewHolder
import com.fensario.baselibrary.base.callback.Action
import com.fensario.baselibrary.base.callback.ConditionalAction
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback
import app.ui.databinding.image.ImageLoader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.util.Date
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.apache.poi.hwpf.HWPFDocument
import org.apache.poi.hwpf.converter.WordToHtmlConverter

class FileViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Emitted without a value after the search history is cleared.
     */
    val loadingState = SingleLiveEvent<Boolean>()
    /**
     * The file or folder this screen shows. It is deleted as a whole when every row is selected,
     * or by deleteCommand when select mode is off.
     */
    var selectedFile: File? = null

    companion object {
        /**
         * Asks another app to view the file through a chooser. It returns silently if the path
         * does not exist.
         */
        fun openFile(filePath: String) {
            val file = File(filePath)
            if (!file.exists()) return
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
                val contentUri =
                    FileProvider.getUriForFile(
                        MyApplication.companion.getApplication(),
                        "cn.taltelix.scanner.fileprovider",
                        file
                    )
                intent.putExtra(Intent.EXTRA_STREAM, contentUri)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
            }
            // For example "sheet.xls" gives the Excel type and "notes.docx" gives the Word type,
            // because "xls" is tested before "doc".
            val type: String
            // Type is picked by a substring of the file's name; anything else is sent as an image.
            if (file.name.contains("xls")) {
                type = "application/vnd.ms-excel"
            } else if (file.name.contains("doc")) {
                type = "application/msword"
            } else {
                type = "image/*"
            }
            // The data URI is read back from EXTRA_STREAM, so the data and the stream carry the
            // same URI on either SDK branch.
            intent.setDataAndType(intent.getParcelableExtra(Intent.EXTRA_STREAM), type)
            // NEW_TASK is needed because this starts from the application context, outside an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ActivityUtils.startActivity(Intent.createChooser(intent, "打开文件"))
        }
    }

    /**
     * Holds the list and the selection that deleteCommand, saveCommand and shareCommand all read.
     */
    val fileAdapter = FileListAdapter(getApplication<Application>())

    /**
     * Returns null when no history is stored. Otherwise it splits on commas, so "a,b" gives ["a",
     * "b"].
     */
    fun getSearchHistory(): List<String>? {
        val history = PrefsUtil.getValue("file_search_history", "") as String
        var result: List<String>? = null
        if (history.isNotBlank()) {
            result = history.split(",")
        }
        return result;
    }

    /**
     * Removes the whole stored history in one step, whatever the Boolean condition carries.
     */
    val searchHistoryCommand = ConditionalAction<Boolean>(object : Action {
        override fun call() {
            PrefsUtil.removeValue("file_search_history")
            loadingState.emit()
        }

    })
    /**
     * In select mode it needs at least one selected row, otherwise it shows an error toast.
     * Outside select mode it deletes selectedFile and closes the screen only if the delete
     * succeeds.
     */
    val deleteCommand = ConditionalAction<Boolean>(object : Action {
        override fun call() {
            if (fileAdapter.isSelectMode()) {
                if (fileAdapter.selectMap.isNotEmpty()) {
                    // When every item is selected the whole selectedFile is removed
                    // and the screen closes, instead of deleting items one by one.
                    if (fileAdapter.selectMap.size == fileAdapter.dataList.size) {
                        FileUtils.delete(selectedFile)
                        // The screen closes because its whole content is gone.
                        postFinish()
                    } else {
                        // Deleting one item at a time while the map keys are positions.
                        for (item in fileAdapter.selectMap) {
                            FileUtils.delete(item.value)
                            fileAdapter.dataList.remove(item.value)
                            fileAdapter.notifyDataSetChanged()
                        }
                        // Cleared after the loop, so nothing stays selected once the rows are
                        // gone.
                        fileAdapter.selectMap.clear()
                    }
                } else {
                    showToastRes(R.string.file_manager_select_error)
                }
            } else {
                // A null selectedFile does nothing and shows no toast.
                if (selectedFile != null){
                    if (FileUtils.delete(selectedFile)) {
                        showToastRes(R.string.file_delete_toast_success)
                        postFinish()
                        return
                    }
                    showToastRes(R.string.file_delete_toast_fail)
                }
            }
        }

    })

    /**
     * Decodes each selected file as a bitmap and inserts it into the shared image store under the
     * file's name. This only happens once the STORAGE permission group is granted.
     */
    val saveCommand = ConditionalAction<Boolean>(object : Action {
        override fun call() {
            if (fileAdapter.selectMap.isNotEmpty()) {
                val storagePermission = PermissionUtils.permission("STORAGE")
                storagePermission.callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            // The string event is emitted before the insert loop and the dismiss
                            // event is posted after it, so both bracket the work.
                            getEvents().getStringEvent()?.emit()
                            for (item in fileAdapter.selectMap) {
                                val bitmap = BitmapFactory.decodeFile(item.value.path)
                                MediaStore.Images.Media.insertImage(getApplication<Application>().contentResolver, bitmap, item.value.name, null)
                            }
                            getEvents().getDismissEvent()?.postValue(null)
                            showToastRes(R.string.file_manager_save_success)
                        }

                        // A denial ends the command with no message.
                        override fun onDenied() {
                        }

                    })
                storagePermission.request()

            } else {
                showToastRes(R.string.file_manager_select_error)
            }
        }

    })

    /**
     * Works only with exactly one selected row. Two or more show a toast, and none does nothing.
     */
    val shareCommand = ConditionalAction<Boolean>(object : Action {
        override fun call() {
            if (fileAdapter.selectMap.size > 1) {
                showToastText("一次只能分享一个文件")
            } else if (fileAdapter.selectMap.size == 1) {
                val storagePermission = PermissionUtils.permission("STORAGE")
                storagePermission.callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        // With one entry in the map, index 0 is the only selected file.
                        shareFile(fileAdapter.selectMap.values.toTypedArray()[0].path)
                    }

                    override fun onDenied() {
                    }

                })
                storagePermission.request()
            }
        }

    })


    /**
     * Matches names that contain the keyword, with case respected. For example "Scan" matches
     * "MyScan1" but not "myscan1".
     */
    private class FileNameFilter(val keyword: String) : FileFilter {
        override fun accept(file: File): Boolean {
            val name = file.name
            return name.contains(keyword)
        }

    }

    /**
     * suspendCoroutine runs this block at once on the caller's thread, so all the disk work
     * happens there, and it resumes once with the finished list. As a side effect, the keyword is
     * stored in the history.
     */
    suspend fun searchFiles(keyword: String?): List<FileSearchResult> = suspendCoroutine { continuation ->
        val history = PrefsUtil.getValue("file_search_history", "") as String
        // The keyword must be non-null; a keyword containing a comma is split into two
        // entries by getSearchHistory.
        if (!history.split(",").contains(keyword!!)) {
            // Stored only if it is not an exact match of an existing entry. For example, history
            // "a,b" plus "c" becomes "a,b,c", and blank history plus "c" becomes "c".
            PrefsUtil.putValue("file_search_history", if (history.isBlank()) keyword else "$history,$keyword")
        }
        val resultList = ArrayList<FileSearchResult>()
        // A null directory skips the scan and returns an empty list.
        val filesDir = getApplication<Application>().getExternalFilesDir("")
        if (filesDir != null) {
            val targetPath = filesDir.path + File.separator + "local_file"
            // Only direct children of local_file are tested against the keyword.
            val folders = File(targetPath).listFiles(FileNameFilter(keyword))
            if (folders != null) {
                for (folder in folders) {
                    val children = folder.listFiles()
                    // Entries that list no children, including plain files and empty folders, are
                    // skipped.
                    if (children == null || children.isEmpty()) continue
                    val time = folder.lastModified()
                    val changeTime: String = TimeUtils.date2String(Date(time), "yyyy-MM-dd HH:mm")
                    // A folder with 3 children gives the string "3".
                    val fileCount: String = (if (folder.isDirectory) children.size else 0).toString()
                    // Only non-empty folders under local_file produce a result.
                    resultList.add(
                        FileSearchResult(
                            folder.path,
                            BitmapFactory.decodeFile(children[0].path),
                            folder.name,
                            changeTime,
                            fileCount
                        )
                    )
                    // Sorting runs after each add, so the list is ordered by time once the loop
                    // ends.
                    resultList.sortWith(FileTimeComparator)
                }
            }
        }
        // The list can be empty but never null.
        continuation.resume(resultList)
    }

    /**
     * Arguments are swapped, which gives descending order of time.
     */
    private object FileTimeComparator : Comparator<FileSearchResult> {

        override fun compare(s1: FileSearchResult, s2: FileSearchResult): Int {
            return s2.time.compareTo(s1.time)
        }
    }

    /**
     * Sends one file through a share chooser, with the MIME type chosen by the same name test as
     * openFile. A missing file only shows a toast.
     */
    fun shareFile(fileName: String) {
        val file = File(fileName)
        if (!file.exists()) {
            showToastText("分享文件不存在")
            return
        }
        val intent = Intent(Intent.ACTION_SEND)
        val contentUri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
            contentUri =
                FileProvider.getUriForFile(getApplication<Application>(), "cn.taltelix.scanner.fileprovider", file)
            intent.putExtra(Intent.EXTRA_STREAM, contentUri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        }
        val type = if (file.name.contains("xls")) {
            "application/vnd.ms-excel"
        } else if (file.name.contains("doc")) {
            "application/msword"
        } else {
            "image/*"
        }
        // Only the type is set and no data URI, so receivers take the file from EXTRA_STREAM.
        intent.type = type
        // Assigning flags replaces any set before, including the read grant on SDK 24 and above,
        // which the next line adds back.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Starting is left to whoever handles postIntent.
        postIntent(Intent.createChooser(intent, "分享文件"))

    }


    /**
     * Shows files with an icon or thumbnail, name and modified time. It records checked rows in
     * selectMap while select mode is on.
     */
    class FileListAdapter(private val context: Context) : RecyclerView.Adapter<BaseViewHolder>() {

        /**
         * When false, the check buttons are hidden.
         */
        private var selectMode: Boolean = false
        fun isSelectMode(): Boolean {
            return selectMode
        }

        val dataList: ArrayList<File> = arrayListOf()
        /**
         * Keys are adapter positions at bind time, and values are the files shown there.
         */
        val selectMap: HashMap<Int, File> = hashMapOf()

        fun setSelectMode(selectMode: Boolean) {
            this.selectMode = selectMode
            notifyDataSetChanged()
        }

        /**
         * Does not refresh the rows, so visible check buttons keep their old visibility until the
         * next rebind.
         */
        fun setSelectModeSilently(selectMode: Boolean) {
            this.selectMode = selectMode
        }

        /**
         * Appends to the current list rather than replacing it. An empty array changes nothing.
         */
        fun setData(dataList: Array<File>) {
            if (ObjectUtils.isNotEmpty(dataList)) {
                this.dataList.addAll(dataList)
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int = dataList.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val itemBinding: FileItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_item_file, parent, false)
            return BaseViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val binding = holder.binding as FileItemBinding
            val file = dataList[position]
            // The extension checks ignore case.
            if (file.path.endsWith("xls", true)) {
                ImageLoader.load(context, ContextCompat.getDrawable(context, R.drawable.icn_excel), binding.imageFile)
            } else if (file.path.endsWith("doc", true)) {
                ImageLoader.load(context, ContextCompat.getDrawable(context, R.drawable.icn_word), binding.imageFile)
            } else {
                // Any other file is handed to the loader as an image.
                ImageLoader.load(context, file, binding.imageFile)
            }

            binding.fileName.text = file.name
            binding.fileModifyTime.text = TimeUtils.date2String(Date(file.lastModified()), "yyyy-MM-dd HH:mm")
            // The visibility updates on every bind, so reused holders follow the current mode.
            binding.btnCheck.visibility = if (selectMode) View.VISIBLE else View.GONE
            if (selectMode) {
                // A reused holder still carries the listener of the position it showed before.
                binding.btnCheck.setOnCheckedChangeListener(null)
                binding.btnCheck.isChecked = selectMap.containsKey(position)
            }
            binding.root.setOnClickListener {
                if (file.path.endsWith("xls", true) || file.path.endsWith("doc", true)) {
                    // On this channel, spreadsheets and documents go to an outside app through
                    // openFile.
                    if ("huawei" == MyApplication.companion.getChannel(MyApplication.companion.getApplication())) {
                        FileViewModel.openFile(file.absolutePath)
                    } else {
                        // The dotted suffix is tested here, while the outer check had none.
                        if (file.absolutePath.endsWith(".xls", true)) {
                            openWithQbSdk(ActivityUtils.getTopActivity(), file.absolutePath)
                        } else {
                            val htmlPath = getHtmlPath(file.absolutePath)
                            // When conversion fails, getHtmlPath returns an empty string and the
                            // URL becomes just "file:".
                            WebActivity.Companion.start(ActivityUtils.getTopActivity(), "file:" + htmlPath)
                        }
                    }
                } else {
                    // Passes the whole list with the tapped position, so the viewer gets every
                    // file in the list.
                    ImageShowActivity.launcher.start(ActivityUtils.getTopActivity(), dataList, position)
                }
            }
            // Set after isChecked is restored, so restoring the state does not write into
            // selectMap.
            binding.btnCheck.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // The selection is keyed by adapter position, not by file.
                    selectMap[position] = file
                } else {
                    selectMap.remove(position)
                }
            }
        }



        /**
         * Opens the file in QbSdk's file reader with a map of string options. The outcome only
         * reaches OpenFileCallback.
         */
        private fun openWithQbSdk(context: Context, filePath: String) {
            val params = HashMap<String, String>()
            params["local"] = "true"
            params["style"] = "2"
            params["menuData"] = ""
            val callback = OpenFileCallback()
            // 调用打开文件接口
            QbSdk.openFileReader(context, filePath, params, callback)

        }

        /**
         * Only logs the value the reader reports, and nothing else acts on it.
         */
        private class OpenFileCallback : ValueCallback<String> {

            override fun onReceiveValue(value: String?) {
                LogUtils.i("openFileReader:$value")
            }

        }

        /**
         * Converts a .doc file to an HTML file in the external cache and returns its path, or an
         * empty string. For example, "/x/report.doc" maps to "<cache>/report.doc.html", which is
         * reused on later taps.
         */
        private fun getHtmlPath(filePath: String): String {
            var savePath = ""
            val file = File(filePath)
            try {
                savePath = MyApplication.companion.getApplication().externalCacheDir?.absolutePath + File.separator + file.name + ".html"
                // 如果已经转换过就不用转换了。
                if (File(savePath).exists()) {
                    return savePath
                }
                // A .xls path converts nothing and reaches the final return of an empty string.
                if (filePath.endsWith(".xls")) {
                } else if (filePath.endsWith(".doc", true)) {
                    // The stream is closed once HWPFDocument has read it.
                    val wordDocument = FileInputStream(filePath).use { HWPFDocument(it) }
                    val wordToHtmlConverter = WordToHtmlConverter(
                        DocumentBuilderFactory
                            .newInstance().newDocumentBuilder()
                            .newDocument()
                    )
                    // The Word content is written into the empty DOM document created above, which
                    // then becomes the HTML tree.
                    wordToHtmlConverter.processDocument(wordDocument)
                    val htmlDocument = wordToHtmlConverter.document
                    val out = ByteArrayOutputStream()
                    val domSource = DOMSource(htmlDocument)
                    val streamResult = StreamResult(out)
                    val tf = TransformerFactory.newInstance()
                    val serializer = tf.newTransformer()
                    // The tree is written as indented UTF-8 HTML into memory before anything is
                    // saved to disk.
                    serializer.setOutputProperty(OutputKeys.ENCODING, "utf-8")
                    serializer.setOutputProperty(OutputKeys.INDENT, "yes")
                    serializer.setOutputProperty(OutputKeys.METHOD, "html")
                    serializer.transform(domSource, streamResult)
                    // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns
                    // the bytes.
                    out.close()
                    // A failed write returns an empty string, so a later call tries the conversion
                    // again.
                    savePath = if (FileIOUtils.writeFileFromBytesByStream(savePath, out.toByteArray())) {
                        savePath
                    } else {
                        ""
                    }
                    return savePath
                }
            } catch (e: Exception) {
                // Any read, parse or transform error is printed, and the empty string is returned.
                e.printStackTrace()
            }
            return ""
        }
    }


}
