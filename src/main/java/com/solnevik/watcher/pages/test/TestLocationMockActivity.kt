/*
 * Replays a list of recorded locations into the app's location pipeline for testing. Pressing
 * start makes sure a JSON file of Location entries is in the external cache, downloading it once
 * when it is missing. It then launches a job in AppScope that stops real tracking and feeds in one
 * entry every two seconds. The job is kept in the companion so it outlives this screen and later
 * instances can see whether a replay is running. The end button cancels the job and restarts real
 * tracking.
 */
package com.solnevik.watcher.pages.test

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.toast
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.Location
import com.solnevik.watcher.databinding.ActivityTestLocationMockBinding
import com.solnevik.watcher.manager.LocationTracker
import com.solnevik.watcher.widget.im.CmdMsgManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import session.AppScope
import java.io.File
import java.io.FileOutputStream
import kotlin.time.Duration.Companion.milliseconds

class TestLocationMockActivity :BaseFrameActivity<ActivityTestLocationMockBinding>(){

    companion object{
        /**
         * Shared across activity instances because the replay runs in AppScope rather than this
         * activity's lifecycle scope, so it keeps running after the screen closes.
         */
        var mockJob : Job?=null
    }



    override fun onCreateContent(savedInstanceState: Bundle?) {

        // Reopening the screen during a replay keeps start disabled, so the UI cannot launch a
        // second job.
        if( mockJob?.isActive == true){
            binding.btnStart.isEnabled = false
            binding.btnStart.text = "已开始"
        }

        binding.ivBack.setDebouncedClick {
            finish()
        }


        binding.btnStart.setDebouncedClick {
            // Ignores presses while a replay is still active.
            if(mockJob?.isActive == true) return@setDebouncedClick
            mockLocation()
        }
        binding.btnEnd.setDebouncedClick {
            mockJob?.cancel()
            // Real tracking is resumed even if no replay was running.
            LocationTracker.getInstance().startTracking()
            binding.btnStart.isEnabled =true
            "模拟取消".toast()
        }

    }

    /**
     * Downloads the mock file to filePath on the IO dispatcher and returns true only when a
     * non-empty file was written; every failure path deletes the file and shows a toast.
     */
    suspend fun downLoadMockData(filePath:String):Boolean
    {
        val url = "https://cdn.example/watcher/CMS/test/location.txt"
        return withContext(Dispatchers.IO) {
            try {
                val client = OkHttpClient()
                val request = Request.Builder()
                    .url(url)
                    .build()
                val response = client.newCall(request).execute()
                if (!response.isSuccessful || response.body == null) {
                    response.close()
                    "数据下载失败".toast()
                    return@withContext false
                }
                val body = response.body
                body?.use {
                    val file = File(filePath)
                    FileOutputStream(file).use { fos ->
                        it.source().use { source ->
                            fos.write(source.readByteArray())
                        }
                    }
                }
                // An empty leftover has to be removed because mockLocation downloads only when the
                // file is absent, so a kept file would be parsed on every later start.
                if (File(filePath).length() == 0L) {
                    File(filePath).delete()
                    "数据下载失败".toast()
                    return@withContext false
                }
                return@withContext  true
            } catch (e: Exception) {
                e.printStackTrace()
                File(filePath).delete()
                "数据下载失败".toast()
                return@withContext  false
            }
        }
    }



    fun mockLocation(){
        val filePath="${externalCacheDir?.absolutePath}/location.txt"
          lifecycleScope.launch {
              if(! File(filePath).exists()) {
                  showLoading()
                  // The Boolean result is not used here; the existence check below decides whether
                  // a replay starts.
                  downLoadMockData(filePath)
                  hideLoading()
              }
              if( File(filePath).exists()) {
                  binding.btnStart.text = "已开始"
                  binding.btnStart.isEnabled = false
                  // Read once on the main thread, so toggling the checkbox during a replay has no
                  // effect.
                  var isUploadUrl=  binding.cbUpload.isChecked
                  mockJob=  AppScope.get().launch{
                      // 在后台线程中异步解析文件中的JSON
                      val mock = withContext(Dispatchers.IO) {
                          val json = File(filePath).readText(Charsets.UTF_8)
                          val gson: Gson = Gson()
                          gson.fromJson<List<Location>>(
                              json,
                              object : TypeToken<List<Location>?>() {}.type
                          )
                      }
                      // Real tracking stops only after parsing succeeds, so a parse error leaves
                      // it running.
                      LocationTracker.getInstance().stopTracking()

                      "模拟开始".toast()
                      for (location in mock!!) {
                          // Each point gets the current time in seconds instead of its recorded
                          // time, e.g. 1,700,000,000,500 ms becomes 1,700,000,000.
                          location.timePeriod = System.currentTimeMillis()/1000
                          location.type = 0
                          if(isUploadUrl) {
                              LocationTracker.getInstance().onLocationReceived(location)
                          }
                          else {
                              LocationTracker.getInstance().locationLiveData.postValue(location)
                              CmdMsgManager.UploadLogApiCall.getInstance().sendLocation(location)
                          }
                          // Points are spaced two seconds apart, so a file of 30 points takes
                          // about a minute; this suspension point is also where a cancel from the
                          // end button takes effect.
                          delay(2000.milliseconds)
                      }
                  }

              }
          }
    }



}
