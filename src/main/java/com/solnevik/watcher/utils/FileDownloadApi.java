/*
 * Retrofit service with one suspending GET whose full URL is given on each call; @Streaming leaves
 * the body unbuffered, so the caller reads and closes the ResponseBody.
 */
package com.solnevik.watcher.utils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FileDownloadApi {
   @GET
   @Streaming
   Object downloadFile(@Url @NotNull String fileUrl, @NotNull Continuation<? super Response<ResponseBody>> continuation);
}
