/*
 * Captures HashMap<String,String> so Gson can read the serialized BaseHeader back as request
 * headers.
 */
package cn.taltelix.scanner.ui.user;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class MapTypeToken extends TypeToken<HashMap<String,String>> {

}
