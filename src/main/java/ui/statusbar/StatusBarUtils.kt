/*
 * Makes the status bar translucent, tints it, reports its height and switches its icons and text
 * to a dark style. Dark mode is chosen per ROM: setStatusBarDarkMode asks RomUtils which vendor
 * path applies and dispatches through setStatusBarDarkModeByType to a reflection-based vendor
 * method or to the API 23 light-status-bar flag. Version checks gate each path: API 19 uses a
 * translucent-status window flag and a tint view, while API 21 and later set the window's status
 * bar color directly.
 */
package ui.statusbar

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.readystatesoftware.systembartint.SystemBarTintManager

object StatusBarUtils {
   // statusbar 高度
   fun getStatusBarHeight(context: Context): Int {
      var statusBarHeight = 0
      // Looks up the platform dimension by name. An id of 0 means not found, and the height stays
      // 0. Example: a 24dp dimension at density 3 gives 72 pixels.
      val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
      if (resourceId > 0) {
         statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
      }
      return statusBarHeight
   }

   fun setLightStatusBarM(activity: Activity, darkText: Boolean): Boolean {
      val result = false
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         val decor = activity.window.decorView
         if (decor != null) {
            // Assigning replaces the whole visibility flag set, so with darkText the LAYOUT_STABLE
            // flag from setTranslucentStatusBar is no longer set.
            decor.systemUiVisibility = if (darkText) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN else View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            return true
         }
      }
      return result
   }

   fun setMeizuStatusBarDarkIcon(activity: Activity, dark: Boolean): Boolean {
      var result = false
      try {
         val window = activity.window
         val lp = window.attributes
         val darkFlag = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
         val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
         darkFlag.isAccessible = true
         meizuFlags.isAccessible = true
         // The bit comes from a static field and is merged into the per-window field. With value
         // 0b0100 and bit 0b0001, dark gives 0b0101 and light gives 0b0100. A missing field
         // throws, is printed, and the method returns false.
         val bit = darkFlag.getInt(null)
         var value = meizuFlags.getInt(lp)
         if (dark) {
            value = value or bit
         } else {
            value = value and bit.inv()
         }
         meizuFlags.setInt(lp, value)
         window.attributes = lp
         result = true
      } catch (e: Exception) {
         e.printStackTrace()
      }
      return result
   }

   fun setMiuiStatusBarDarkIcon(activity: Activity, darkText: Boolean): Boolean {
      var result = false
      try {
         val window: Window? = activity.window
         if (window != null) {
            val clazz: Class<*> = activity.window.javaClass
            val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            val darkModeFlag = field.getInt(layoutParams)
            // The two calls below use setExtraFlags as value then mask: passing the flag twice
            // sets the bit, and passing 0 with the flag clears it. Reflection failure is printed,
            // and the method returns false.
            val extraFlagField = clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            if (darkText) {
               extraFlagField.invoke(window, darkModeFlag, darkModeFlag) //黑色字体
            } else {
               extraFlagField.invoke(window, 0, darkModeFlag) //清除黑色字体
            }
            // 同时通过系统 API 设置状态栏字体颜色
            result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
               val decor = activity.window.decorView
               decor.systemUiVisibility = if (darkText) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN else View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
               true
            } else {
               true
            }
         }
      } catch (e: java.lang.Exception) {
         e.printStackTrace()
      }
      return result
   }


   fun setContentFitsSystemWindows(activity: Activity, isContentFitsSystemWindows: Boolean) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
         val contentView = activity.findViewById<View>(android.R.id.content) as ViewGroup
         // The content frame's first child is the inflated layout root, so this must run after
         // setContentView; with no child it does nothing.
         if (contentView.childCount > 0) {
            (contentView.getChildAt(0) as ViewGroup).fitsSystemWindows = isContentFitsSystemWindows
         }
      }
   }
   fun setStatusBarColor(activity: Activity, statusBarColor: Int) {
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window
            window.statusBarColor = statusBarColor
         } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // API 19 has no window color property, so the bar is made translucent and
            // SystemBarTintManager draws the color behind it. Below API 19 nothing changes.
            setTranslucentStatusBar(activity)
            val tintManager = SystemBarTintManager(activity)
            tintManager.setStatusBarTintEnabled(true)
            tintManager.setStatusBarTintColor(statusBarColor)
         }
   }
   fun setStatusBarDarkMode(activity: Activity, darkMode: Boolean): Boolean {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
         // Returns false below API 19, and below API 23 when neither vendor check matches.
         // Otherwise it returns true whether or not the dispatched call succeeded.
         if (RomUtils.isMiui()){
            setStatusBarDarkModeByType(activity,0,darkMode)
         }else if (RomUtils.isFlyme()){
            setStatusBarDarkModeByType(activity,1,darkMode)
         }else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
               setStatusBarDarkModeByType(activity, 3, darkMode)
            } else {
               return false
            }
         }
      } else {
         return false
      }
      return true
   }
   fun setStatusBarDarkModeByType(activity: Activity, statusBarType: Int, darkMode: Boolean): Boolean {
      // 0 selects setMiuiStatusBarDarkIcon, 1 selects setMeizuStatusBarDarkIcon, and any other
      // value, such as the 3 passed above, takes the API 23 flag path.
      when(statusBarType){
         0->{
           return  setMiuiStatusBarDarkIcon(activity, darkMode)
         }
         1->{
            return setMeizuStatusBarDarkIcon(activity, darkMode)
         }
         else ->{
            return setLightStatusBarM(activity, darkMode)
         }
      }

   }
   /**
    * Set a translucent statusBar, whcih is available for the above API 19.
    *
    * @param activity
    */
   @TargetApi(Build.VERSION_CODES.KITKAT)
   fun setTranslucentStatusBar(activity: Activity) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         // 沉浸式
         val window = activity.window
         val decorView = window.decorView
         // The layout flags let content draw under the bar. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
         // required for the transparent color to take effect.
         val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
         decorView.systemUiVisibility = option
         window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
         window.statusBarColor = Color.TRANSPARENT //状态栏透明
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
         val winParams = activity.window.attributes
         val bits: Int = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
         winParams.flags = winParams.flags or bits
         activity.window.attributes = winParams
      }
   }



}
