/*
 * Turns translation response bodies into plain text in two ways. parseResult maps a JSON object
 * through Gson onto TranslationResponse and joins the text of its sentences. extractText walks a
 * nested JSON array by position. Both report syntax errors and return an empty or partial string
 * instead of throwing them.
 */
package app.response

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.translate.TranslateConfig
import org.json.JSONArray

object ParseHelper {

    fun parseResult(content: String): String {
        var response: TranslationResponse? = null
        // An empty body returns "" before Gson is touched.
        if (TextUtils.isEmpty(content)) return ""
        try {
            // On a JsonSyntaxException, response stays null and the method returns "".
            response = Gson().fromJson(content, TranslationResponse::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
        val translateText = StringBuilder()
        if (response != null) {
            val sentences = response.sentences
            // A null or empty sentences list gives "". Pieces are joined with no separator, so
            // sentences "Hel" and "lo" give "Hello".
            if (sentences != null && sentences.isNotEmpty()) {
                sentences.forEach { sentence ->
                    translateText.append(sentence.text)
                }
            }
        }
        return translateText.toString()
    }

    fun extractText(content: String): String {
        val translateText = StringBuilder()
        try {
            // Expects an outer array of arrays of arrays. Only index 0 of each innermost array is
            // kept, and only when it is a String: [[["Hola","Hello"],["mundo","world"]]] gives
            // "Holamundo".
            val respJsonData = JSONArray(content)
            val len = respJsonData.length()
            for (i in 0 until len) {
                val firstResult = respJsonData[i]
                // Leading non-array entries are skipped until the first array is found.
                if (!isJsonArray(firstResult)) continue
                val firstResultArray = firstResult as JSONArray

                val len2 = firstResultArray.length()
                for (j in 0 until len2) {
                    val secondResult = firstResultArray[j]
                    if (!isJsonArray(secondResult)) continue
                    val secondResultArray = secondResult as JSONArray
                    if (secondResultArray.length() > 0) {
                        val thirdResult = secondResultArray[0]
                        if (thirdResult != null && thirdResult is String) {
                            translateText.append(thirdResult)
                        }
                    }
                }
                // Only the first array-typed top-level entry is read: ["x", [["a"]], [["b"]]]
                // gives "a".
                break
            }
        } catch (e: Exception) {
            // Any failure, such as content that is not a JSON array, is logged under the library
            // name, and the text gathered so far is returned.
            Log.e(TranslateConfig.instance.libraryName, "ParseHelper", e)
        }
        return translateText.toString()
    }

    private fun isJsonArray(obj: Any?): Boolean {
        return obj != null && obj is JSONArray
    }
}
