/*
 * Keeps a queue of audio items and downloads them one at a time, while a subclass's startDownload
 * does the actual transfer. allDownload and download add items to waitingList, keyed by getKey,
 * and start a transfer only when no item is current. The subclass reports progress, success or
 * failure through postHandleMessage, and a main-looper handler turns those codes into listener
 * calls. completeDownload and errorDownload drop the finished item and start the first one still
 * waiting, so the queue moves forward only when one of them is called.
 */
package com.zentaro.sleep.download

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.google.android.exoplayer2.util.Util
import com.zentaro.sleep.common.AppSetting
import com.zentaro.sleep.db.vo.BaseDBAudio
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import java.io.File
import okhttp3.OkHttpClient

abstract class DownloadManager<T : BaseDBAudio>(val listener: DownLoadListener<T>) {

    /**
     * Shared with subclasses so that each startDownload can send its requests through one client.
     */
    protected val client = OkHttpClient()

    /**
     * Items not yet finished, including the current one; cancel removes entries, and the head of
     * the list is what completeDownload and errorDownload start next.
     */
    private var waitingList = mutableListOf<T>()

    /**
     * The item being transferred, or null when idle; while it is set, allDownload and download
     * only queue and do not start anything.
     */
    private var currDownloadVO: T? = null

    /**
     * Runs on the main looper, so listener callbacks arrive on the main thread whichever thread
     * posted them. Codes 2, 4 and 5 map to onProgress, onComplete and onError; 1 and 3 are
     * consumed with no effect; any other code returns false, which leaves the message unhandled. A
     * message whose obj is not a T is dropped by the safe cast.
     */
    private val handler: Handler = Util.createHandler(Looper.getMainLooper()) { msg: Message ->
        Log.d("aaa", "收到消息")
        when (msg.what) {
            1 -> {}
            2 ->
                (msg.obj as? T)?.let {
                    listener.onProgress(it)
                }
            3 -> {}
            4 -> {
                val audio = msg.obj as? T
                Log.d("aaa","发送下载成功的消息")
                audio?.let {
                    listener.onComplete(it)
                }
            }
            5 ->
                (msg.obj as? T)?.let {
                    listener.onError(it)
                }
            else -> {
                return@createHandler false
            }
        }
        true
    }

    fun allDownload(data: List<T>) {
        if (data.isEmpty()) {
            return
        }
        val needDownList = mutableListOf<T>()
        data.forEach {
            // An item whose getKey() is already queued is skipped, so repeated calls add no
            // duplicates.
            if (!isExist(it)) {
                waitingList.add(it)
                needDownList.add(it)
            }
        }
        // Only an idle manager starts a transfer, and it picks data[0] even if that item was
        // queued by an earlier call; the download directory is created first so startDownload has
        // a parent to write into.
        if (currDownloadVO == null) {
            currDownloadVO = data[0]
            Log.d("aaa", "waitingList=========$waitingList")
            val downLoadDir = File(AppSetting.WHITE_NOISE_DOWNLOAD_PATH)
            if (!downLoadDir.exists()) {
                downLoadDir.mkdirs()
            }
            currDownloadVO?.let {
                startDownload(it)
            }
        }
    }

    abstract fun startDownload(vo:T)

    /**
     * 停止下载
     */
    fun stopDownload(result: DBWhiteNoiseAudioVO) {

    }

    /**
     * 下载
     */
    fun download(result: T) {

        Log.d("aaa","开始下载=====download")

        //保存到下载队列
        if (!isExist(result)) {
            waitingList.add(result)

            //放入到下载等待队列中
            listener.onStart(result)
        }
        // Unlike allDownload, this fires onStart only for a newly added item; calling download
        // with an already-queued item while idle just starts it, which is how completeDownload
        // moves on to the next item.
        if (currDownloadVO == null) {
            currDownloadVO = result
            Log.d("aaa", "waitingList=========$waitingList")
            val downLoadDir = File(AppSetting.WHITE_NOISE_DOWNLOAD_PATH)
            if (!downLoadDir.exists()) {
                downLoadDir.mkdirs()
            }

            currDownloadVO?.let {
                startDownload(it)
            }
        }
    }

    /**
     * cancel removes by getPrimaryKey, while the current-item check below uses getKey. If the keys
     * differ, current stays set and the later download call starts nothing. Example: waiting [A,B]
     * with current A; completing A leaves [B] and clears current, and download(B) makes B current
     * and starts it without a second onStart.
     */
    fun completeDownload(vo: T) {
        //当前下载的已经完成，将其从待下载列表删除
        cancel(vo)
        //完成的是当前下载项时清空
        val voKey = vo.getKey()
        val currVo = currDownloadVO
        if (currVo != null && voKey == currVo.getKey()) {
            currDownloadVO = null
        }
        Log.d("aaa", "下载完成=====等待队列数据=====$waitingList")
        //开始下载等待队列中的下一个
        waitingList.forEach {
            // The return after the first call means at most the head of the list is started; an
            // empty list leaves the manager idle.
            download(it)
            return
        }
    }

    /**
     * Unlike completeDownload, this clears the current item whatever vo is, so the head of the
     * remaining list always starts next if there is one.
     */
    fun errorDownload(vo: T) {
        Log.d("aaa", "下载错误，继续下一个下载")
        //将出错项从待下载列表删除
        cancel(vo)
        currDownloadVO = null
        //开始下载等待队列中的下一个
        waitingList.forEach {
            download(it)
            return
        }
    }

    /**
     * Removes only the first entry whose getPrimaryKey equals the argument's; if nothing matches,
     * the list is left unchanged.
     */
    private fun cancel(result: T) {
        Log.d("aaa", "cancel======$result")
        val key = result.getPrimaryKey()
        var deleteAudioVO: T? = null
        for (audio in waitingList) {
            val tempKey = audio.getPrimaryKey()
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
    private fun isExist(vo: T): Boolean {
        val key = vo.getKey()
        waitingList.forEach {
            if (key == it.getKey()) {
                return true
            }
        }
        return false
    }

    /**
     * Can be called from any thread; the message carries vo itself, so the listener sees the
     * object as it is when the handler runs.
     */
    protected fun postHandleMessage(what: Int, vo: T) {
        Log.d("aaa", "发送msg")
        handler.obtainMessage(what, vo).sendToTarget()
    }


    /**
     * Callbacks for one queued item. The handler delivers onProgress, onComplete and onError on
     * the main thread, and download calls onStart on its caller's thread when it queues a new
     * item.
     */
    interface DownLoadListener<T> {
        /**
         * 等待下载
         */
        fun onStart(result: T)

        fun onProgress(result: T)

        fun onComplete(result: T)

        fun onError(result: T)
    }
}
