/*
 * Declares one Retrofit GET to a caller-given URL; without @Streaming, the whole body is buffered
 * in memory.
 */
package com.elvidex.tongduimall.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DownloadApi {
    /**
     * 下载文件，无进度
     */
    @GET
    Call<ResponseBody> retrofitDownload(@Url String fileUrl);
}
