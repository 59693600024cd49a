/*
 * Identifies the device ROM by running getprop for a series of vendor property keys, then checking
 * Build.DISPLAY, and falls back to the manufacturer name. The first result is stored in cachedRom,
 * so detection runs once per process and later isRom calls only compare labels. isFlyme and isMiui
 * are the two queries the status bar helpers use.
 */
package ui.statusbar

import android.os.Build
import android.text.TextUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

object RomUtils {
    //小米(MIUI)	的ROM是通过ro.miui.ui.version.name属性来获取
    private val KEY_VERSION_MIUI = "ro.miui.ui.version.name"
    //华为(EMUI)	的ROM是通过ro.build.version.emui属性来获取
    private val KEY_VERSION_EMUI = "ro.build.version.emui"
    //OPPO	的ROM是通过ro.build.version.opporom属性来获取
    private val KEY_VERSION_OPPO = "ro.build.version.opporom"
    //魅族(FLYME)	的ROM是通过手机Build.DISPLAY的内容里包含Flyme来获取
    private  val KEY_VERSION_FLYME = "FLYME"
    //vivo	的ROM是通过ro.vivo.os.version属性来获取
    private  val KEY_VERSION_VIVO = "ro.vivo.os.version"
    //锤子(Smartisan)	的ROM是通过ro.smartisan.version属性来获取
    private  val KEY_VERSION_SMARTISAN = "ro.smartisan.version"
    // 缓存的 ROM 类型及最近读取的属性值
    private var cachedRom: String? = null
    private var lastProperty: String? = null

    /**
     * Keys are tried in the order written, and the first property with a non-empty value wins.
     * Example: if only the second key returns text, cachedRom becomes the second label, and every
     * later isRom call compares against it without running getprop again.
     */
    fun isRom(rom: String): Boolean {
        // 已识别过则直接使用缓存
        if (cachedRom != null) {
            return cachedRom == rom;
        }

        lastProperty = getSystemProperty(KEY_VERSION_MIUI)
        if (!TextUtils.isEmpty(lastProperty)) {
            cachedRom = "MIUI"
            return cachedRom == rom;
        }
        lastProperty = getSystemProperty(KEY_VERSION_EMUI)
        if (!TextUtils.isEmpty(lastProperty)) {
            cachedRom = "EMUI"
            return cachedRom == rom;
        }
        lastProperty = getSystemProperty(KEY_VERSION_OPPO)
        if (!TextUtils.isEmpty(lastProperty)) {
            cachedRom = "OPPO"
            return cachedRom == rom
        }
        lastProperty = getSystemProperty(KEY_VERSION_VIVO)
        if (!TextUtils.isEmpty(lastProperty)) {
            cachedRom = "VIVO"
            return cachedRom == rom
        }
        lastProperty = getSystemProperty(KEY_VERSION_SMARTISAN)
        if (!TextUtils.isEmpty(lastProperty)) {
            cachedRom = "SMARTISAN"
            return cachedRom == rom
        }
        lastProperty = Build.DISPLAY
        if (lastProperty!!.uppercase(Locale.getDefault()).contains(KEY_VERSION_FLYME)){
            cachedRom = "FLYME"
            return cachedRom == rom
        }
        lastProperty = "unknown"
        // With no match, the label is the upper-cased manufacturer; for example "abc" gives "ABC".
        // It only matches an isRom argument spelled the same way.
        cachedRom = Build.MANUFACTURER.uppercase(Locale.getDefault())
        return cachedRom == rom
    }

    fun getSystemProperty(propName: String): String? {
        var line: String? = null
        var input: BufferedReader? = null
        try {
            // Runs the getprop shell command and reads only the first output line. An IOException
            // yields null, and isRom treats null and empty output alike through TextUtils.isEmpty.
            val p = Runtime.getRuntime().exec("getprop $propName")
            input = BufferedReader(InputStreamReader(p.inputStream), 1024)
            line = input.readLine()
            input.close()
        } catch (ex: IOException) {
            return null
        } finally {
            if (input != null) {
                try {
                    input.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return line
    }
    fun isFlyme(): Boolean  {
      return isRom("FLYME")
    }
    fun isMiui(): Boolean {
       return isRom("MIUI")
    }
}
