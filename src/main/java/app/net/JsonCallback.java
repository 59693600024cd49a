/*
 * Turns an OkHttp response into a typed bean for subclasses. Cancelled calls and status codes
 * outside 200–299 go to onFailure. A 2xx body is parsed with JsonUtil.MAPPER into the class given
 * at construction and passed to onSuccess. Any exception in that path, including one thrown from
 * onSuccess, is logged and routed to onFailure, and the body is closed in every case.
 */
package app.net;

import app.log.Logger;
import app.translate.bean.HttpResult;
import app.translate.bean.GoogleResultBean;
import app.translate.core.util.json.JsonUtil;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class JsonCallback<T> extends AbstractCallback {
    private Class<T> clazz;

    public abstract void onSuccess(Call call, T data) throws UnsupportedEncodingException;

    public JsonCallback(Class<T> clz) {
        this.clazz = clz;
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (call.isCanceled()) {
                this.onFailure(call, new IOException("Canceled!"));
            } else {
                //返回码200~ 299内，都算正常
                int code = response.code();
                if (200 <= code && 299 >= code) {
                    ResponseBody content = response.body();
                    // string() consumes the body, so it is read exactly once here; a null body
                    // throws, and the catch below turns that into onFailure.
                    String str = content.string();
                    HttpResult httpResult = new HttpResult(str, response.code());
                    String json = new Gson().toJson(httpResult);
                    // GoogleResultBean holds the raw page; any other bean is the JSON reply itself
                    onSuccess(call, JsonUtil.MAPPER.fromJson(this.clazz == GoogleResultBean.class ? json : str, this.clazz));
                } else {
                    onFailure(call, new IOException("request failed , reponse's code is : " + response.code()));
                }
            }
        } catch (Exception e) {
            Logger.error("请求异常：" + e.toString());
            this.onFailure(call, e);
        } finally {
            // Runs on the success, failure and cancellation paths alike, so the connection is
            // released however the callback ends.
            if (response.body() != null) {
                ResponseBody body = response.body();
                body.close();
            }
        }
    }
}
