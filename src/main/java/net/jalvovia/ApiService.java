/*
 * A Retrofit interface with one POST method and one GET method. Each takes a per-call URL plus
 * query parameters, and each returns the raw, unparsed response body.
 */
package net.jalvovia;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    @POST
    Call<ResponseBody> post(@Url String subUrl, @QueryMap Map<String, String> queryMap, @Body RequestBody dataBody);
    @GET
    Call<ResponseBody> get(@Url String subUrl, @QueryMap Map<String, String> queryMap);
}
