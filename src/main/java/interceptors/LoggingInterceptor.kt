/*
 * Logs each request and response with decrypted payloads and picks a log channel by URL and
 * outcome. The request text holds the URL with its scheme masked, the headers, and the body for
 * JSON or form bodies, decrypted first for hosts starting with wmc. After proceeding, a JSON
 * response body is read from a buffered copy and decoded as EncryptBaseEntity to judge success and
 * decrypt string data, with NetRequestInfo and JavaNetEntity as fallbacks. URLs with
 * POINT_URL_HEAD go to logPointer, others to info when ok or debug otherwise; errors are logged,
 * then rethrown.
 */
package interceptors

import app.config.DebugSettings
import app.crypto.DecryptHelper
import app.log.AuthLogger
import app.network.NetLogger
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.daltato.data.net.daltato.BaseData
import com.daltato.data.net.daltato.JavaNetEntity
import com.daltato.data.net.daltato.NetRequestInfo
import com.daltato.net.EncryptBaseEntity
import curl.CurlBuilder
import curl.CurlFormat
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import network.result.ApiResult
import okio.Buffer

class LoggingInterceptor : Interceptor {

    companion object {

        /**
         * 符合此前缀的请求通过 logPointer 输出日志
         */
        private const val POINT_URL_HEAD =
            "http://log-project.example/logstores"

    }

    /**
     * Subclassing TypeToken keeps the generic type at runtime so Gson can deserialize into the
     * parameterized type.
     */
    private class JavaNetEntityTypeToken : TypeToken<JavaNetEntity<*>>()
    private class NetRequestInfoTypeToken : TypeToken<NetRequestInfo<BaseData?>?>()

    /**
     * The log blocks in intercept log this builder's build() result as one entry; the success
     * paths do so only when DebugSettings.isDebug().
     */
    fun getCurlBuilder2(request: Request): CurlBuilder {
        return CurlBuilder(
            request,
            10485760L,
            ArrayList(),
            CurlFormat.WINFILE,
            " "
        )
    }

    /**
     * 判断是否为 Json MediaType
     *
     * @param mediaType MediaType
     */
    fun isJsonMediaType(mediaType: MediaType?): Boolean {
        // Prefix match, so a type with parameters such as application/json; charset=utf-8 also
        // counts; a null type gives false.
        return mediaType?.toString()?.startsWith("application/json") ?: false
    }

    /**
     * 判断是否成功
     *
     * @param resultBean EncryptBaseEntity
     */
    fun isSuccessCode(resultBean: EncryptBaseEntity<*>): Boolean {
        // A body code of 0 or 200 counts as success, independent of the HTTP status.
        return resultBean.code == 0 || resultBean.code == 200
    }

    /**
     * 判断 ApiResult 是否成功
     * @return 是否是有效返回
     */
    fun isResponseOk(responseBean: ApiResult<*>?): Boolean {
        if (responseBean == null) return false
        return responseBean.isOK
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        //构建日志
        val mRequestSb = StringBuilder("\n")
        //1.url
        mRequestSb.append("request url: ")
            .append(
                request.url.toString().replace("http:", "acme:")
                    .replace("https:", "acme:")
            )
            .append("\n")

        //2.headers
        val headers = request.headers
        mRequestSb.append("request headers: ").append(NetLogger.instance.mapToString(headers.toMap()))

        // Selects the logPointer channel in both the success and the error paths below.
        val isPointUrl = request.url.toString().startsWith(POINT_URL_HEAD)

        //3.参数
        request.body?.let { body ->

            val buffer = Buffer()
            // The body is copied into a local buffer so it can be read as text for the log.
            body.writeTo(buffer)

            // Other body types log a fixed placeholder instead of their content.
            if (isJsonMediaType(body.contentType()) || body is FormBody) {

                var requestBody = buffer.readString(Charsets.UTF_8)
                if(requestBody.isNotEmpty()){
                    //对专服的请求做解密

                    val uniq=request.url.run {
                        //拼接出 url的主地址
                        var domain= "${this.scheme}://${this.host}"
                        domain="$domain/".trim()
                        domain
                    }
                    //匹配当前专线url
                    if(uniq.startsWith("http://wmc") || uniq.startsWith("https://wmc")){
                        // A null or empty result logs the body as empty rather than as ciphertext.
                        val decrypt = DecryptHelper.decrypt(requestBody)
                        requestBody= if(!decrypt.isNullOrEmpty()){
                            decrypt
                        }else{
                            ""
                        }
                    }
                }

                mRequestSb.append("request body: ").append(requestBody)
            } else {
                mRequestSb.append("request body: ").append("过长的请求参数不执行打印")
            }
        }

        val mResponseSb = StringBuilder("\t")
        return try {
            val response: Response = chain.proceed(request)
            val responseBody = response.body
            // Starts from the HTTP status and is replaced by the body's own code when the body
            // decodes.
            var isOk = response.isSuccessful
            if (responseBody != null) {
                val bodySource = responseBody.source()
                // A closed source logs no response text and keeps the HTTP-based success flag.
                if (bodySource.isOpen()) {
                    if (isJsonMediaType(responseBody.contentType())) {
                        // request(Long.MAX_VALUE) buffers the whole body, and reading a clone of
                        // the buffer leaves it intact for the caller.
                        bodySource.request(Long.MAX_VALUE)
                        var responseBody1 = bodySource.buffer.clone().readString(Charsets.UTF_8)
                        val gson = Gson().newBuilder().create()
                        try { //判断code字段,并将加密的data数据解密后替换进返回值
                            val resultBean = gson.fromJson(
                                responseBody1,
                                EncryptBaseEntity::class.java
                            )
                            isOk = isSuccessCode(resultBean)
                            if (resultBean.data != null) {
                                if(resultBean.data is String) {
                                    val data = resultBean.data as String
                                    val decrypt = DecryptHelper.decrypt(data)
                                    // Decrypted data is tried as a JSON object first and as an
                                    // array if that fails; if both fail, the outer catch takes
                                    // over.
                                    try {
                                        resultBean.setNewData(
                                            JsonParser.parseString(
                                                decrypt
                                            ).asJsonObject
                                        )
                                    } catch (e: Exception) {
                                        resultBean.setNewData(
                                            JsonParser.parseString(
                                                decrypt
                                            ).asJsonArray
                                        )
                                    }
                                    // Only the logged text is rewritten; the returned response
                                    // keeps the encrypted body.
                                    responseBody1 = gson.toJson(resultBean)
                                }
                            }
                        } catch (e: Exception) {
                            // Reached when decoding, decryption or parsing of the decrypted data
                            // fails; an empty body makes Gson return null, which fails the
                            // non-null parameter of isSuccessCode and also lands here.
                            AuthLogger.logError(e.message)
                            try {
                                val responseBean =
                                    gson.fromJson<NetRequestInfo<BaseData?>?>(
                                        responseBody1,
                                        NetRequestInfoTypeToken().type
                                    )
                                //仅仅是做日志区分,不影响其他功能
                                isOk = isResponseOk(responseBean)
                            } catch (ex: Exception) {
                                try {
                                    val responseBean =
                                        gson.fromJson<JavaNetEntity<*>>(
                                            responseBody1, JavaNetEntityTypeToken().type
                                        )
                                    //仅仅是做日志区分,不影响其他功能
                                    isOk = isResponseOk(responseBean)
                                } catch (e2: Exception) {
                                    AuthLogger.logError(e2.message)

                                    // With all three decodings failed, a non-point URL is logged
                                    // on the debug channel.
                                    isOk = false
                                }
                            }
                        }
                        // The raw text is logged even when every decoding failed.
                        mResponseSb.append(responseBody1)

                    } else {
                        // Non-JSON responses log a placeholder.
                        mResponseSb.append("过长的响应内容不执行打印")
                    }
                }

            }


            // Point URLs go to logPointer whatever isOk says.
            if (isPointUrl) {
                //打印阿里云日志
                NetLogger.instance.logPointer("👇====request====👇")
                if (DebugSettings.isDebug()) {
                    NetLogger.instance.logPointer(
                        getCurlBuilder2(request).build()
                    )
                }
                NetLogger.instance.logPointer(mRequestSb.toString())
                NetLogger.instance.logPointer("response: ")
                NetLogger.instance.logPointer(mResponseSb.toString())
                NetLogger.instance.logPointer("👆====END====👆")
            } else if (isOk) {
                // Successful exchanges go to the info channel, failed ones to the debug channel
                // below.
                NetLogger.logNetRequestInfo("👇====request====👇")
                if (DebugSettings.isDebug()) {
                    NetLogger.logNetRequestInfo(
                        getCurlBuilder2(request).build()
                    )
                }
                NetLogger.logNetRequestInfo(mRequestSb.toString())
                NetLogger.logNetRequestInfo("response: ")
                NetLogger.logNetRequestInfo(mResponseSb.toString())
                NetLogger.logNetRequestInfo("👆====END====👆")
            } else {
                NetLogger.logNetRequestDebug("👇====request====👇")
                if (DebugSettings.isDebug()) {
                    NetLogger.logNetRequestDebug(
                        getCurlBuilder2(request).build()
                    )
                }
                NetLogger.logNetRequestDebug(mRequestSb.toString())
                NetLogger.logNetRequestDebug("response: ")
                NetLogger.logNetRequestDebug(mResponseSb.toString())
                NetLogger.logNetRequestDebug("👆====END====👆")
            }
            // The response is returned untouched; logging only read copies of its body.
            response
        } catch (e: Exception) {
            // On errors the curl line is logged regardless of debug mode.
            if (!isPointUrl) {
                NetLogger.logNetRequestDebug("👇====request====👇")
                NetLogger.logNetRequestDebug(
                    getCurlBuilder2(request).build()
                )
                NetLogger.logNetRequestDebug(mRequestSb.toString())
                NetLogger.logNetRequestDebug("response: ")
                // Non-point URLs log the exception message, or a fallback text when it is null.
                NetLogger.logNetRequestDebug(e.message ?: "request error")
                NetLogger.logNetRequestDebug("👆====END====👆")
            } else {
                //打印阿里云日志
                NetLogger.instance.logPointer("👇====request====👇")
                NetLogger.instance.logPointer(
                    getCurlBuilder2(request).build()
                )
                NetLogger.instance.logPointer(mRequestSb.toString())
                NetLogger.instance.logPointer("response: ")
                // Point URLs log whatever response text was gathered, which is empty if proceed
                // itself threw.
                NetLogger.instance.logPointer(mResponseSb.toString())
                NetLogger.instance.logPointer("👆====END====👆")
            }
            // Rethrown so the caller still sees the failure after it is logged.
            throw e
        }
    }
}
