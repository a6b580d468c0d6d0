package com.solnevik.watcher.utils;

import jm.l_2;
import jm.m_2;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;

import vm.f;

public interface FileDownloadApi {
   /**
    * Suspending call returning the full Response, so the status can be checked before reading the
    * body.
    */
   @f
   @vm.w_2
   @m_2
   Object downloadFile(@vm.y_2 @l_2 String fileUrl, @l_2 Continuation<? super Response<ResponseBody>> continuation);
}
