/*
 * Inflates a data-binding layout, obtains the view model whose class is the activity's second type
 * argument, and links the two through a layout variable id supplied by the subclass. onCreate runs
 * a fixed sequence: subclass parameters, binding and view model creation, status bar styling,
 * subscription to the view model's event streams, then subclass view and listener setup. The view
 * model triggers navigation, finishing, back presses and a single loading dialog by posting to its
 * events, which are observed against this activity's lifecycle. Resume and pause report page start
 * and end to the analytics agent under the activity's class name.
 */
package com.fensario.baselibrary.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import app.ui.databinding.Styles
import app.ui.databinding.ViewIds
import ui.statusbar.StatusBarUtils
import com.umeng.analytics.MobclickAgent
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseActivity<V: ViewDataBinding, VM: BaseViewModel> : AppCompatActivity() {

    protected lateinit var binding: V
    protected lateinit var viewModel: VM

    // xml 中 viewModel 变量的 id
    private var variableId = 0

    //加载
    private var loadingDialog: LoadingDialog? = null

    /**
     * Returning false selects the non-immersive branch of initStatusBar. A subclass returning true
     * gets a translucent status bar and a top spacer sized to it.
     */
    override fun isImmersive():Boolean {
        return false
    }

    protected abstract fun getLayoutId(): Int

    /**
     * Bundle参数，初始化
     */
    open fun initParams(){

    }

    /**
     * The provider scopes the instance to the activity, so a recreated activity receives the same
     * view model it had before.
     */
    fun <T : ViewModel> createViewModel(activity: FragmentActivity, cls: Class<T>): T {
        return ViewModelProviders.of(activity).get(cls)
    }

    /**
     * Id of the layout variable that receives viewModel in initDataBinding; it has to name a
     * variable declared in the layout from getLayoutId.
     */
    abstract fun getVariableId():Int

    /**
     * 初始化View，包括绑定事件
     */
    open fun initView(){

    }
    /**
     * activity 需要在onCreat() 中afterInitData
     */

    fun afterInitData (bundle: Bundle?) {

    }
    /**
     * 初始化监听
     */
    open  fun initListener() {

    }

    /**
     * 注册ViewModel与View的蚕绑定事件回调
     */
    protected fun observeViewModel(){
        //加载对话框显示
        viewModel.events.stringEvent?.observe(this, Observer<String?> {
            showLoading(it)
        })
        //加载对比框消失
        viewModel.events.dismissEvent?.observe(this, Observer {
            dismissLoadingDialog()
        })
        //跳入新界面携带数据
        viewModel.events.startActivityEvent?.observe(this, Observer<Map<String, Any>> {
            // The posted map must be non-null. The class and bundle are read from the two keys,
            // and a missing bundle entry starts the activity with no extras.
            val cls: Class<*>? = it!![BaseViewModel.ExtraKeys.classKey] as Class<*>?
            val bundle: Bundle? = it[BaseViewModel.ExtraKeys.bundleKey] as Bundle?
            openActivityWithBundle(cls,bundle)
        })
        //跳入新的activity
        viewModel.events.intentEvent?.observe(this, Observer<Intent> {
            startActivity(it)
        })
        // A null event stream means no subscription. For finish and back, the posted value itself
        // is ignored.
        viewModel.events.finishEvent?.observe(this, Observer {
            finish()
        })
        viewModel.events.backEvent?.observe(this, Observer {
            onBackPressed()
        })

    }

    private fun  adjustTopView(){
        try {
            // When the layout has no view with this id, nothing changes; any exception during the
            // resize is printed and swallowed.
            val layoutTopView = findViewById<View>(ViewIds.layout_top_view)
            if (layoutTopView != null) {
                val params: ViewGroup.MarginLayoutParams?
                if (layoutTopView.parent is RelativeLayout) {
                    // The view spans the width and is exactly one status bar tall, filling the area
                    // drawn under in immersive mode. Parents other than RelativeLayout or
                    // LinearLayout are skipped.
                    params =
                        RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            StatusBarUtils.getStatusBarHeight(this)
                        )
                } else if (layoutTopView.parent is LinearLayout) {
                    params =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            StatusBarUtils.getStatusBarHeight(
                                this
                            )
                        )
                } else {
                    return
                }
                layoutTopView.layoutParams = params
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun initStatusBar() {
        // Immersive screens draw under the status bar, so the top spacer takes its height.
        // Otherwise the layout root fits system windows and sits below the bar.
        if(isImmersive()) { // 沉浸式
            StatusBarUtils.setTranslucentStatusBar(this)
            adjustTopView()
        } else {
            StatusBarUtils.setContentFitsSystemWindows(this, true)
        }

        var statusBarTintColor :Int
        // setStatusBarDarkMode reports false below API 19, and below API 23 when neither vendor
        // check matches, so those devices get a fixed tint instead of a transparent bar.
        if (!StatusBarUtils.setStatusBarDarkMode(this, true)) {
            // 无法修改 statusbar 字体颜色
            statusBarTintColor =  0x55000000
        } else {
            statusBarTintColor = ContextCompat.getColor(this, android.R.color.transparent)
        }
        StatusBarUtils.setStatusBarColor(this, statusBarTintColor)
    }

    private fun initDataBinding(savedInstanceState: Bundle?) {

        binding = DataBindingUtil.setContentView(this, getLayoutId())
        variableId = getVariableId()
        // The direct superclass's second type argument is VM: for class A : BaseActivity<ABinding,
        // AViewModel>(), actualTypeArguments[1] is AViewModel. When the direct superclass is not
        // parameterized, as for a subclass of a subclass that already fixed both types,
        // BaseViewModel is used.
        var vmType: Type? = javaClass.genericSuperclass
        val vmClass: Class<VM>
        if (vmType is ParameterizedType) {
            vmClass = vmType.actualTypeArguments[1] as Class<VM>
        } else {
            vmClass = BaseViewModel::class.java as Class<VM>
        }
        viewModel = createViewModel(this, vmClass)
        // 关联ViewModel
        binding.setVariable(variableId, viewModel)
        // 让ViewModel拥有View的生命周期感应
        lifecycle.addObserver(viewModel)

        afterInitData(savedInstanceState)
    }

    /**
     * 隐藏加载对话框
     */
    open fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * 显示加载对话框
     */
    open fun showLoading(message: String?) {
        try {
            if (loadingDialog != null) {
                if (loadingDialog!!.isShowing()) {
                    loadingDialog!!.dismiss()
                }
            }
            // A fresh dialog replaces any previous one each time, after the old one is dismissed
            // if it was showing.
            loadingDialog = LoadingDialog(this, Styles.loadding_style)
            loadingDialog!!.showLoading(message)
            // Set after showing, so each new dialog can be cancelled by the user.
            loadingDialog!!.setCancelable(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 短时间显示Toast
     * @param stringRes
     */
    fun showToast(stringRes: Int) {
        Toast.makeText(this, getString(stringRes), Toast.LENGTH_SHORT).show()
    }

    /**
     * 跳入新的activity
     * @param cls
     */
    fun openActivity(cls: Class<*>?) {
        startActivity(Intent(this, cls))
    }

    /**
     * 含有Bundle通过Class跳转页面
     */
    fun openActivityWithBundle(cls: Class<*>?, bundle: Bundle?) {
        val intent = Intent(this, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    /**
     * Order matters: params come before binding, binding creates viewModel, and the status bar is
     * styled before observers and views are wired. observeViewModel reads viewModel.events, so it must
     * run after initDataBinding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initParams()
        initDataBinding(savedInstanceState)
        initStatusBar()
        observeViewModel()
        initView()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the binding's listeners once the framework has torn down the activity.
        binding.unbind()
    }

    override fun onPause() {
        super.onPause()
        // Page end and pause pair with the page start and resume calls in onResume, both keyed by
        // localClassName.
        MobclickAgent.onPageEnd(localClassName)
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(localClassName)
        MobclickAgent.onResume(this)
    }
}
