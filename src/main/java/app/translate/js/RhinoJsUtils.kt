/*
 * Runs JavaScript through the Rhino engine. Each call enters a new Rhino Context on the current
 * thread and exits it in a finally block. evaluate runs any expression in a fresh standard scope.
 * computeTk builds a scope exposing a UtilModule object as util, evaluates the gettk.js asset, and
 * calls its global tk function with the text and tkkCode. Both run interpreted at language version
 * 1.8, because Rhino cannot generate class files on Android.
 */
package app.translate.js

import android.content.Context
import android.util.Log
import app.translate.LogHelper
import app.translate.TranslateConfig
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.InvocationTargetException
import org.mozilla.javascript.ContextFactory
import org.mozilla.javascript.Function
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.Context as JsContext

object RhinoJsUtils {
    //执行js代码,获取执行函数的返回值
    fun evaluate(expression: String): String? {
        try {
            // enterContext binds the context to this thread, and the exit in finally releases it
            // even when evaluation throws.
            val context: JsContext = ContextFactory.getGlobal().enterContext()
            //初始化标准对象，获得全局作用域
            val global: Scriptable = context.initStandardObjects(null)

            //以解释模式执行JS
            context.setOptimizationLevel(-1)
            //设置JS语言版本为1.8
            context.setLanguageVersion(JsContext.VERSION_1_8)
            /**
             * 执行JS代码
             * scope 为执行当前代码时的作用域
             * sourceName 为JS文件名，一般调试的时候使用
             * lineno 为JS代码行号，一般调试的时候使用
             */
            val result = context.evaluateString(global, expression, null, 1, null)

            // A null result maps to null. Any other value is returned as its toString form.
            if (result == null) {
                return null
            }
            return result.toString()
        } finally {
            JsContext.exit()
        }
    }

    fun computeTk(androidContext: Context, text: String, tkkCode: String): String? {
        try {
            val context: JsContext = ContextFactory.getGlobal().enterContext()
            //初始化标准对象，获得全局作用域
            val global = context.initStandardObjects(null)
            //以解释模式执行JS
            context.setOptimizationLevel(-1)
            //设置JS语言版本为1.8
            context.setLanguageVersion(JsContext.VERSION_1_8)
            try {
                // Reflection failures while registering UtilModule are only logged, and execution
                // continues to newObject.
                ScriptableObject.defineClass(global, UtilModule::class.java)
            } catch (e: IllegalAccessException) {
                Log.e(TranslateConfig.instance.libraryName, "RhinoJsUtils 1", e)
            } catch (e: InstantiationException) {
                Log.e(TranslateConfig.instance.libraryName, "RhinoJsUtils 2", e)
            } catch (e: InvocationTargetException) {
                Log.e(TranslateConfig.instance.libraryName, "RhinoJsUtils 3", e)
            }
            // newObject calls the constructor registered under the name util in this scope. The
            // cast requires it to yield a UtilModule, and put makes it visible to gettk.js as the
            // global util.
            val nativeUtil = context.newObject(global, "util") as UtilModule
            global.put("util", global, nativeUtil)
            try {
                //预先加载gettk.js文件, 预先调用gettk.js
                val inputStreamReader =
                    InputStreamReader(
                        androidContext.resources.assets.open("gettk.js")
                    )

                //将转移函数加载到js中
                inputStreamReader.use { context.evaluateReader(global, it, "gettk.js", 1, null) }
                val tkFunction = global.get("tk", global)

                // If the script defines no tk, the lookup yields a non-Function marker and null is
                // returned.
                if (tkFunction !is Function) {
                    LogHelper.log(TranslateConfig.instance.libraryName, "RhinoJsUtils fObj is not function")
                    return null
                }
                val args = arrayOf<Any>(text, tkkCode)
                val result = tkFunction.call(context, global, global, args)
                LogHelper.log(TranslateConfig.instance.libraryName, "RhinoJsUtils end")
                // A non-String return, such as a number, gives null rather than a converted value.
                return if (result is String) result else null
            } catch (e: FileNotFoundException) {
                Log.e(TranslateConfig.instance.libraryName, "RhinoJsUtils 4", e)
            } catch (e: IOException) {
                Log.e(TranslateConfig.instance.libraryName, "RhinoJsUtils 5", e)
            }
            return null
        } finally {
            JsContext.exit()
        }
    }
}
