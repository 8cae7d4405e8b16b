/*
 * Downloads white noise audio files one after another inside an Android service and encrypts each
 * one with AES as it is written to disk. onStartCommand loads the requested rows from the
 * repository and hands them to allDownload, which queues them in waitingList and starts the first
 * if nothing is current. startDownload runs the HTTP transfer on an OkHttp worker thread and posts
 * codes 2, 4 or 5 to a main-looper handler, which drives downloadListener. The listener saves each
 * status change through the repository, and on success or error it removes the item and starts the
 * next one waiting.
 */
package com.zentaro.sleep.download

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.Log
import com.google.android.exoplayer2.util.Util
import com.zentaro.sleep.common.AppSetting
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import com.zentaro.sleep.repository.DownloadWhiteNoiseRepository
import com.zentaro.base.util.UtilAES
import com.zentaro.sleep.util.UtilMD5Encryption
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

@AndroidEntryPoint
class DownloadWhiteNoiseService : Hilt_DownloadWhiteNoiseService() {

    @Inject
    lateinit var downloadRepository: DownloadWhiteNoiseRepository

    /**
     * A single client serves every request this service enqueues.
     */
    private val client = OkHttpClient()

    /**
     * Main-thread scope for repository calls; onDestroy cancels it, which also stops saves that
     * have not yet run.
     */
    private val scope = MainScope()

    /**
     * Matched by audioId; it keeps the current item until that item completes or fails.
     */
    private var waitingList = mutableListOf<DBWhiteNoiseAudioVO>()

    /**
     * Null when idle; while it is set, allDownload and download only queue.
     */
    private var currDownloadWhiteNoiseAudioVO: DBWhiteNoiseAudioVO? = null

    /**
     * Uses the main looper, so downloadListener, and through it the queue methods, run on the main
     * thread, just like the coroutines launched from MainScope. The lambda reads downloadListener
     * only when a message arrives, which is after construction has finished. Code 2 is progress, 4
     * is success and 5 is failure; 1 and 3 are consumed doing nothing, and any other code returns
     * false.
     */
    private val handler: Handler = Util.createHandler(Looper.getMainLooper()) { msg: Message ->
        Log.d("aaa", "收到消息")
        when (msg.what) {
            1 -> {}
            2 ->
                (msg.obj as? DBWhiteNoiseAudioVO)?.let {
                    downloadListener.onProgress(it)
                }
            3 -> {}
            4 -> {
                val vo = msg.obj as? DBWhiteNoiseAudioVO
                Log.d("aaa","发送下载成功的消息")
                vo?.let {
                    downloadListener.onComplete(it)
                }
            }
            5 ->
                (msg.obj as? DBWhiteNoiseAudioVO)?.let {
                    downloadListener.onError(it)
                }
            else -> {
                return@createHandler false
            }
        }
        true
    }

    /**
     * Status values written are 1 when download queues a new item, 2 on each progress message and
     * 4 on success. An error writes no status and only moves the queue on. Items queued by
     * allDownload never get status 1, because allDownload does not call onStart.
     */
    private val downloadListener = object : WhiteNoiseDownLoadListener {

        override fun onStart(result: DBWhiteNoiseAudioVO) {
            Log.d("aaa", "开始下载")
            result.status = 1
            save(result)
        }

        override fun onProgress(result: DBWhiteNoiseAudioVO) {
            Log.d("aaa", "下载进行中=======${result.audioId}==========${result.completeSize}")
            result.status = 2
            save(result)
        }

        override fun onComplete(result: DBWhiteNoiseAudioVO) {
            Log.d("aaa", "下载完成====$result")
            result.status = 4
            // Records when it was downloaded, which the main screen's update check compares.
            result.insertDate = System.currentTimeMillis()
            save(result)
            // The save is launched before completeDownload, so the completed row is queued for
            // writing even if the next item starts at once.
            completeDownload(result)
        }

        override fun onError(result: DBWhiteNoiseAudioVO) {
            Log.d("aaa", "下载错误")
            // The row keeps whatever status it was last saved with.
            errorDownload(result)
        }
    }

    override fun onCreate() {
        super.onCreate()
        Log.d("aaa", "DownloadWhiteNoiseService=====onCreate")
    }

    /**
     * Work is done only for ACTION_ALL_DOWN with a non-empty audioIds list; a null intent or any
     * other action just returns the Service default. The rows are fetched in a MainScope
     * coroutine, so allDownload runs on the main thread.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId)
        }
        val action = intent.getIntExtra("action", 0)
        if (action == ACTION_ALL_DOWN) {//全部下载
            val audioIds = intent.getStringArrayListExtra("audioIds")
            Log.d("aaa", "要更新的白噪音数据列表====$audioIds")
            if (audioIds != null && audioIds.isNotEmpty()) {
                scope.launch {
                    allDownload(downloadRepository.getWhiteNoiseAudioVOByAudioIds(audioIds))
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    /** Writes the row with the status the listener set. */
    private fun save(vo: DBWhiteNoiseAudioVO) {
        // The caller does not wait for the write, and the row saved is the same object that the
        // download thread keeps updating.
        scope.launch { downloadRepository.insertWhiteNoiseVO(vo) }
    }

    /**
     * Returning null means clients cannot bind; the service is only started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    fun allDownload(data: List<DBWhiteNoiseAudioVO>) {
        if (data.isEmpty()) {
            return
        }
        //添加到下载队列
        val needDownList = mutableListOf<DBWhiteNoiseAudioVO>()
        data.forEach {
            if (!isExist(it)) {
                waitingList.add(it)
                needDownList.add(it)
            }
        }
        if (currDownloadWhiteNoiseAudioVO == null) {
            // data[0] becomes current even if an earlier call had already queued it; the directory
            // is created so the file write in startDownload has a parent.
            currDownloadWhiteNoiseAudioVO = data[0]
            Log.d("aaa", "waitingList=========$waitingList")
            val downLoadDir = File(AppSetting.WHITE_NOISE_DOWNLOAD_PATH)
            if (!downLoadDir.exists()) {
                downLoadDir.mkdirs()
            }

            currDownloadWhiteNoiseAudioVO?.let {
                startDownload(it)
            }
        }
    }

    /**
     * 下载
     */
    private fun download(result: DBWhiteNoiseAudioVO) {

        Log.d("aaa","开始下载=====download")

        //保存到下载队列
        if (!isExist(result)) {
            waitingList.add(result)

            //放入到下载等待队列中
            downloadListener.onStart(result)
        }
        // An already-queued item skips onStart, so when completeDownload and errorDownload call
        // this with the head of the queue, its status is not reset to 1.
        if (currDownloadWhiteNoiseAudioVO == null) {
            currDownloadWhiteNoiseAudioVO = result
            Log.d("aaa", "waitingList=========$waitingList")
            val downLoadDir = File(AppSetting.WHITE_NOISE_DOWNLOAD_PATH)
            if (!downLoadDir.exists()) {
                downLoadDir.mkdirs()
            }

            currDownloadWhiteNoiseAudioVO?.let {
                startDownload(it)
            }
        }
    }

    /**
     * Both the removal and the current check match by audioId. If the completed item is not
     * current, current stays set and the download call below starts nothing. Example: waiting
     * [A,B] with current A; A completes, the list becomes [B], current clears, and B is started.
     */
    private fun completeDownload(vo: DBWhiteNoiseAudioVO) {
        //当前下载的已经完成，将其从待下载列表删除
        cancel(vo)
        //完成的是当前下载项时清空
        val voKey = vo.audioId
        val currVo = currDownloadWhiteNoiseAudioVO
        if (currVo != null && voKey == currVo.audioId) {
            currDownloadWhiteNoiseAudioVO = null
        }
        Log.d("aaa", "下载完成=====等待队列数据=====$waitingList")
        //开始下载等待队列中的下一个
        waitingList.forEach {
            // The return exits after the first item, so at most one transfer starts; an empty list
            // leaves the service idle.
            download(it)
            return
        }
    }

    private fun errorDownload(vo: DBWhiteNoiseAudioVO) {
        Log.d("aaa", "下载错误，继续下一个下载")
        //将出错项从待下载列表删除
        cancel(vo)
        // Cleared unconditionally, unlike in completeDownload.
        currDownloadWhiteNoiseAudioVO = null
        //开始下载等待队列中的下一个
        waitingList.forEach {
            download(it)
            return
        }
    }

    /**
     * Removes only the first entry with a matching audioId; if there is no match, the list is left
     * unchanged.
     */
    private fun cancel(result: DBWhiteNoiseAudioVO) {
        Log.d("aaa", "cancel======$result")
        val key = result.audioId
        var deleteAudioVO: DBWhiteNoiseAudioVO? = null
        for (audio in waitingList) {
            val tempKey = audio.audioId
            Log.d("aaa", "key=======$key======tempKey=======$tempKey")
            if (key == tempKey) {
                deleteAudioVO = audio
                break
            }
        }
        deleteAudioVO?.let {
            waitingList.remove(it)
        }
    }

    /**
     * 是否存在列表中
     */
    private fun isExist(vo: DBWhiteNoiseAudioVO): Boolean {
        val key = vo.audioId
        waitingList.forEach {
            if (key == it.audioId) {
                return true
            }
        }
        return false
    }

    @Synchronized
    fun startDownload(vo: DBWhiteNoiseAudioVO) {
        val request = Request.Builder().url(vo.audioUrl).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Network failures, including a cancelled call, post code 5 so the queue moves on.
                postHandleMessage(5, vo)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                val buf = ByteArray(2048)
                var len = 0
                var fos: FileOutputStream? = null
                var inputStream: InputStream? = null
                try {
                    inputStream = response.body!!.byteStream()
                    // A non-2xx response is turned into an exception so that it takes the same
                    // code 5 path as read errors.
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    // OkHttp reports -1 when the length is unknown; in that case audioSize keeps
                    // its earlier value.
                    val total = response.body!!.contentLength()
                    //设置当前下载的总大小
                    if (total > 0) {
                        vo.audioSize = total.toInt()                 //文件总大小
                    }
                    var sum = 0L
                    // The file name is the MD5 of the audioId plus ".zm", and append is false, so
                    // downloading the same id again overwrites the earlier file.
                    val file = File(
                        AppSetting.WHITE_NOISE_DOWNLOAD_PATH,
                        UtilMD5Encryption.getMd5Value(vo.audioId.toString()) + ".zm"
                    )
                    fos = FileOutputStream(file,false)

                    // The cipher is in encrypt mode on the read side, so the bytes written are the
                    // AES-encrypted form of the response body; sum, and therefore completeSize,
                    // counts those encrypted bytes.
                    val cipher = UtilAES.initAESCipher(Cipher.ENCRYPT_MODE)
                    val cipherInputStream = CipherInputStream(inputStream, cipher)
                    var lastUpdate: Long = 0
                    while (cipherInputStream.read(buf).also { len = it } != -1) {
                        fos.write(buf, 0, len)
                        sum += len
                        // Limits progress to at most one message per 50 ms. lastUpdate starts at
                        // 0, so the first chunk always posts. Example: reads at t, t+20 and t+55
                        // post only at t and t+55.
                        if (System.currentTimeMillis() - lastUpdate >= 50) {
                            lastUpdate = System.currentTimeMillis()
                            Log.d("aaa", "下载中")
                            // completeSize is written on this thread while the main thread may be
                            // reading the same object.
                            vo.completeSize = sum.toInt()
                            postHandleMessage(2, vo)
                        }
                    }
                    fos.flush()
                    // Success is posted only after the stream is flushed; no final progress
                    // message is sent, so completeSize can be behind the file's size.
                    postHandleMessage(4, vo)
                } catch (e: Exception) {
                    Log.d("aaa","下载错误内容===="+e.message)
                    // Any exception, including one from the file or the cipher, becomes code 5; a
                    // partly written file stays on disk.
                    postHandleMessage(5, vo)
                } finally {
                    // Errors while closing are ignored so they cannot replace the result already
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


    /**
     * Called from the OkHttp thread; obtainMessage puts vo in obj, and sendToTarget queues the
     * message for the main looper.
     */
    private fun postHandleMessage(what: Int, vo: DBWhiteNoiseAudioVO) {
        Log.d("aaa", "发送msg")
        handler.obtainMessage(what, vo).sendToTarget()
    }



    companion object {
        /**
         * The only action value onStartCommand acts on, read from the "action" int extra.
         */
        const val ACTION_ALL_DOWN = 1
    }
}
