/*
 * Captures the generic type BaseResp<String> so Gson can parse the decrypted deletion reply into
 * it.
 */
package cn.taltelix.scanner.ui.user;

import cn.taltelix.scanner.bean.result.BaseResp;

import com.google.gson.reflect.TypeToken;

public final class BaseRespStringType extends TypeToken<BaseResp<String>> {

}
