/*
 * Two-method outcome contract that RequestBuilder's adapter forwards OkHttp results into.
 */
package app.net;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbstractCallback {
    public abstract void onFailure(Call call, Exception error);

    public abstract void onResponse(Call call, Response response);
}
