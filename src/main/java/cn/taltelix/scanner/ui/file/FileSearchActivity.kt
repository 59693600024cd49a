/*
 * Provides a file search screen: typed text sets the search button's label, saved history entries
 * appear as clickable tags, and a search runs the view model's file search and shows the results
 * in a list. Text typed or picked from history is kept in searchText, which both the button and
 * the tags read. clickSearch hides the keyboard, shows loading, searches on the IO dispatcher and
 * passes the result list to ShowResultsRunnable on the UI thread. Tapping a result opens
 * SFileListActivity for that result's folder.
 */
package cn.taltelix.scanner.ui.file

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.taltelix.scanner.BaseTitleActivity
import cn.taltelix.scanner.R
import cn.taltelix.scanner.bean.FileSearchResult
import cn.taltelix.scanner.binding.FileSearchBase
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.flexbox.FlexboxLayout
import com.fensario.baselibrary.base.adapter.DataBindingAdapter
import com.fensario.baselibrary.base.adapter.SpaceItemDecoration
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class FileSearchActivity : BaseTitleActivity<FileSearchBase, FileViewModel>() {

    /**
     * Follows the input box through SearchTextWatcher and is also set directly by history tags.
     * When empty, the button acts as cancel.
     */
    var searchText = ""

    override fun getLayoutId(): Int = R.layout.activity_file_search

    override fun initView() {
        super.initView()
        addTextWatcher(binding.inputSearch) { text ->
            searchText = text
            // Typing "a" switches the label to search, and deleting it switches the label back to
            // cancel.
            binding.btnSearch.text = getString(if (text.isNotEmpty()) R.string.btn_search else R.string.btn_cancel)
        }
        val history = viewModel.getSearchHistory()
        // A null history adds no tags, and an empty list also adds none.
        if (history != null) {
            // One LayoutParams instance is shared by every history tag, giving each tag a 5dp
            // margin on all four sides.
            val params = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                val margin = SizeUtils.dp2px(5f)
                leftMargin = margin
                rightMargin = margin
                topMargin = margin
                bottomMargin = margin
            }
            history.forEach { item ->
                binding.searchHistory.addView(TextView(this).apply {
                    text = item
                    background = ContextCompat.getDrawable(this@FileSearchActivity, R.drawable.bg_search_item)
                    layoutParams = params
                    setOnClickListener(TagClickListener(item, this@FileSearchActivity))
                })
            }
        }
        binding.listSearchFile.layoutManager = LinearLayoutManager(this)
        // Tapping anywhere on an item's root view opens the folder list, passing the result's
        // folderPath under "intent_file_folder".
        binding.listSearchFile.adapter = DataBindingAdapter(this, R.layout.list_item_search_file, 2, object : DataBindingAdapter.DefaultItemListener<FileSearchResult>() {
            override fun findClickView(binding: ViewDataBinding): View = binding.root

            override fun onItemClick(position: Int, itemData: FileSearchResult) {
                val bundle = Bundle()
                bundle.putString("intent_file_folder", itemData.folderPath)
                openActivityWithBundle(SFileListActivity::class.java, bundle)
            }
        })
        binding.listSearchFile.addItemDecoration(SpaceItemDecoration(SizeUtils.dp2px(5f), SizeUtils.dp2px(5f), SizeUtils.dp2px(5f), SizeUtils.dp2px(5f)))
    }

    // Data binding variable id
    override fun getVariableId(): Int = 3

    override fun initListener() {
        super.initListener()
        // With no text the button reads cancel and closes the screen.
        binding.btnSearch.setOnClickListener { if (searchText.isEmpty()) finish() else clickSearch(searchText) }
        // Every loadingState emission, whether true, false or null, clears and hides the history
        // tags, because the value itself is never read.
        viewModel.loadingState.observe(this, object : Observer<Boolean?> {
            override fun onChanged(it: Boolean?) {
                binding.searchHistory.removeAllViews()
                binding.searchHistory.visibility = View.GONE
            }
        })
    }

    private fun clickSearch(keyword: String) {
        // An empty keyword does nothing, so no loading dialog appears and no search starts.
        if (keyword.isNotEmpty()) {
            KeyboardUtils.hideSoftInput(this)
            showLoading("")
            // searchFiles runs off the main thread, so the views must be updated through
            // runOnUiThread rather than from this coroutine.
            lifecycleScope.launch(Dispatchers.IO) {
                val files = viewModel.searchFiles(keyword)
                runOnUiThread(ShowResultsRunnable(files))
            }
        }
    }

    private fun addTextWatcher(editText: EditText, callback: (String) -> Unit) {
        editText.addTextChangedListener(SearchTextWatcher(callback))
    }

    private class SearchTextWatcher(private val callback: (String) -> Unit) : TextWatcher {
        /**
         * Only the text after each change is reported; the other two callbacks do nothing.
         */
        override fun afterTextChanged(s: Editable?) {
            callback(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    // Puts a history entry into the search box and searches for it
    private class TagClickListener(
        private val tag: String,
        private val activity: FileSearchActivity
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // setText below also triggers SearchTextWatcher, which sets searchText again and
            // switches the button label to search for a non-empty tag.
            activity.searchText = this.tag
            activity.binding.inputSearch.setText(activity.searchText)
            activity.clickSearch(activity.searchText)
        }
    }

    /**
     * Dismisses the loading dialog and hides the history layout, then shows either the list with
     * its items replaced or the empty-result text. For example, zero results leave the list hidden
     * and show textNoSearchFile.
     */
    private inner class ShowResultsRunnable(private val results: List<FileSearchResult>) : Runnable {
        override fun run() {
            dismissLoadingDialog()
            LogUtils.i("getSearchFiles${results.size}")
            binding.layoutHistory.visibility = View.GONE
            if (results.isNotEmpty()) {
                binding.listSearchFile.visibility = View.VISIBLE
                binding.textNoSearchFile.visibility = View.GONE
                (binding.listSearchFile.adapter as DataBindingAdapter<FileSearchResult>).setItems(results)
            } else {
                binding.listSearchFile.visibility = View.GONE
                binding.textNoSearchFile.visibility = View.VISIBLE
            }
        }
    }
}
