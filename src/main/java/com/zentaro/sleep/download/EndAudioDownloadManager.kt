/*
 * Downloads one end audio with OkHttp, encrypting the stream with the UtilAES cipher as it reads,
 * and writes it to END_AUDIO_DOWNLOAD_PATH as md5(endAudioId) plus ".zm". The OkHttp callback sets
 * endAudioSize and completeSize on the passed DBEndAudio. It posts message 4 once the whole stream
 * is written and 5 on any failure. downloadEndAudio wraps one manager in a coroutine that resumes
 * with true from onComplete and false from onError.
 */
package com.zentaro.sleep.download

import android.util.Log
import com.zentaro.sleep.common.AppSetting
import com.zentaro.sleep.db.vo.DBEndAudio
import com.zentaro.base.util.UtilAES
import com.zentaro.sleep.util.UtilMD5Encryption
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 尾音下载
 */
class EndAudioDownloadManager(listener:DownloadManager.DownLoadListener<DBEndAudio>) : DownloadManager<DBEndAudio>(listener){

    override fun startDownload(vo: DBEndAudio){
        Log.d("aaa", "尾音下载链接=======${vo.endAudioUrl}")
        // Request.Builder.url throws IllegalArgumentException for a malformed endAudioUrl, on the
        // calling thread, before any message is posted.
        val request = Request.Builder().url(vo.endAudioUrl).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.d("aaa", "尾音下载错误=======$e")
                //5：下载错误
                postHandleMessage(5,vo)
            }
            override fun onResponse(call: Call, response: Response) {
                var inputStream: InputStream? = null
                val buf = ByteArray(2048)
                var len = 0
                var fos: FileOutputStream? = null
                try {
                    val body = response.body!!
                    inputStream = body.byteStream()
                    // A non-2xx status takes the same error path (message 5) as an I/O failure;
                    // inputStream is already set, so finally still closes the body.
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    val total = body.contentLength()

                    // contentLength is -1 when the length is unknown; endAudioSize then keeps its
                    // earlier value.
                    if (total > 0) {
                        vo.endAudioSize = total.toInt()
                    }

                    val file = File(AppSetting.END_AUDIO_DOWNLOAD_PATH)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    // The same id always maps to the same file, and append=false below overwrites
                    // it from the start.
                    val outFile = UtilMD5Encryption.getMd5Value("${vo.endAudioId}")+".zm"
                    var sum: Long = 0
                    fos = FileOutputStream(
                        File(AppSetting.END_AUDIO_DOWNLOAD_PATH, outFile),
                        false
                    )
                    val mCipher = UtilAES.initAESCipher(Cipher.ENCRYPT_MODE)
                    // The plain audio never reaches disk, and sum and completeSize count encrypted
                    // bytes.
                    val cipherInputStream = CipherInputStream(inputStream, mCipher)

                    var timeLog:Long = 0
                    var temp:Long
                    // completeSize is sampled about every 50 ms; timeLog starts at 0, so the first
                    // chunk always updates it. With chunks at t, t+20 and t+60 ms, updates fall at
                    // t and t+60. No progress message is posted from this loop.
                    while (cipherInputStream.read(buf).also { len = it } != -1) {
                        fos.write(buf, 0, len)
                        sum += len
                        temp = System.currentTimeMillis() - timeLog
                        if(temp >= 50)
                        {
                            timeLog = System.currentTimeMillis()
                            Log.d("aaa","下载中")
                            vo.completeSize = sum.toInt()
                        }
                    }
                    fos.flush()

                    //下载完成（4）
                    postHandleMessage(4,vo)

                } catch (e: Exception) {
                    Log.d("aaa", "下载错误内容====${e.message}")
                    postHandleMessage(5,vo)
                }finally {
                    // Close errors are swallowed so they cannot replace the message already
                    // posted.
                    try {
                        inputStream?.close()
                    } catch (e: IOException) {
                    }
                    try {
                        fos?.close()
                    } catch (e: IOException) {
                    }
                }
            }
        })
    }
}

/**
 * Downloads one end audio to END_AUDIO_DOWNLOAD_PATH/md5(endAudioId).zm and answers whether it
 * arrived.
 */
suspend fun downloadEndAudio(vo: DBEndAudio): Boolean = suspendCoroutine { cont ->
    EndAudioDownloadManager(object : DownloadManager.DownLoadListener<DBEndAudio> {
        override fun onStart(result: DBEndAudio) {}
        override fun onProgress(result: DBEndAudio) {}
        // suspendCoroutine accepts one resume, and the coroutine stays suspended until one of
        // these two callbacks fires.
        override fun onComplete(result: DBEndAudio) = cont.resume(true)
        override fun onError(result: DBEndAudio) = cont.resume(false)
    }).download(vo)
}
