/*
 * Runs one request described by a RequestBuilder and reports the result as a stream of JSON
 * strings. observe wraps execute in an Observable that completes after a single emission. execute
 * assembles a multipart form from the builder's maps, chooses GET or POST, runs the call
 * synchronously, and emits either the response body or a serialized ApiResponse with code "-1".
 * Failed HTTP calls and non-200 statuses therefore arrive as ordinary emissions, not through
 * onError.
 */
package net.jalvovia;

import com.alibaba.fastjson.JSON;
import com.base.base.R;

import date.CollectionUtils;
import app.text.StringUtils;

import app.log.Logger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import resource.ResourceUtils;

public class RequestHelper {

    /**
     * Nothing runs until subscription. An exception thrown by execute outside its try block
     * reaches subscribers through onError.
     */
    public static Observable<String> observe(final RequestBuilder builder) {
        return Observable.create(e -> {
            execute(builder, e);
            e.onComplete();
        });
    }

    public static void execute(RequestBuilder builder, ObservableEmitter<String> emitter) throws Exception {
        Map<String, String> dataBody = builder.getDataBody();
        Map<String, String> commonBody = builder.getCommonBody();
        Map<String, String> queryParams = builder.getQueryParams();
        Map<String, String> imageParams = builder.getImageParams();
        Map<String, String> videoParams = builder.getVideoParams();
        Map<String, List<String>> listParams = builder.getListParams();
        MultipartBody.Builder builderBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Writes into the builder's own dataBody map, e.g. tags=[x,y] adds tags[0]=x and
        // tags[1]=y; null or empty lists add nothing.
        for (String key : listParams.keySet()) {
            List<String> params = listParams.get(key);
            if (!CollectionUtils.isEmpty(params)) {
                int size = params.size();
                for (int i = 0; i < size; i++) {
                    dataBody.put(key + "[" + i + "]", params.get(i));
                }
            }
        }
        // All data fields travel together as one JSON object inside a single form field named
        // data.
        if (!dataBody.isEmpty()) {
            builderBody.addFormDataPart("data", JSON.toJSON(dataBody).toString());
        }
        if (!commonBody.isEmpty()) {
            for (String key : commonBody.keySet()) {
                builderBody.addFormDataPart(key, commonBody.get(key));
            }
        }
        // The loop ends at the first key whose path is empty. Entries after it in HashMap
        // iteration order are not uploaded.
        for (String key : imageParams.keySet()) {
            if (!StringUtils.isNotEmpty(imageParams.get(key))) {
                break;
            }
            File file = new File(imageParams.get(key));
            builderBody.addPart(MultipartBody.Part.createFormData
                    (key, file.getName(), RequestBody.create(MediaType.parse("image/*"), file)));
        }
        // Uses the same early stop as the image loop, and every part is named video whatever its
        // key.
        for (String key : videoParams.keySet()) {
            if (!StringUtils.isNotEmpty(videoParams.get(key))) {
                break;
            }
            File file = new File(videoParams.get(key));
            builderBody.addPart(MultipartBody.Part.createFormData
                    ("video", file.getName(), RequestBody.create(MediaType.parse("video/*"), file)));
        }

        Logger.logMap("url", queryParams);
        Logger.logMap("dataBody", dataBody);
        Logger.logMap("commonBody", commonBody);
        Logger.logMap("imageBody", imageParams);

        // Guarantees the form has at least one part, because OkHttp's MultipartBody.Builder.build
        // throws when no parts were added.
        if (commonBody.isEmpty()) {
            builderBody.addFormDataPart("timestamp", "");
        }

        Call<ResponseBody> call;
        // Only an exact match with GET_METHOD sends a GET, which ignores the multipart body; every
        // other value posts it.
        if (RequestBuilder.GET_METHOD.equals(builder.getMethod())) {
            call = builder.getService().get(builder.getUrl(), queryParams);
        } else {
            call = builder.getService().post(builder.getUrl(), queryParams, builderBody.build());
        }
        Response<ResponseBody> response;
        try {

            // Blocks the subscribing thread until the server answers or the 30-second timeouts
            // expire.
            response = call.execute();
            if (response.code() == 200) {
                String xml = response.body().string();
                Logger.log(builder.getUrl() + "    请求接口返回: " + xml);
                emitter.onNext(xml);
            } else {
                // The failure is reported as a JSON envelope so the downstream parser still
                // receives a string. Its code "-1" makes isSuccess false.
                ApiResponse result = new ApiResponse();
                result.code = "-1";
                result.msg = ResourceUtils.getString(R.string.message_server_error);
                Logger.log(response.errorBody().string());
                emitter.onNext(result.toJson());
            }
        } catch (Exception e) {
            // Any exception in the call or in reading the body pauses for half a second before the
            // network-error envelope is emitted. An interrupt during the pause restores the
            // thread's interrupt flag.
            try {
                Thread.sleep(500);
            } catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
                Thread.currentThread().interrupt();
            }
            ApiResponse result = new ApiResponse();
            result.code = "-1";
            result.msg = ResourceUtils.getString(R.string.message_net_error);
            emitter.onNext(result.toJson());
        }
    }
}
