// Stand-in for the okhttputils library (com.zhy.http.okhttp), not served by any registry: the
// callback a request reports to; parseNetworkResponse runs off the main thread, the rest on it.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** Upload or download progress; these requests report none. */
    public void inProgress(float progress, long total, int id) {
    }
}
