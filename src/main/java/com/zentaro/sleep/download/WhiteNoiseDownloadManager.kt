/*
 * Runs white-noise downloads one at a time from a queue of DBWhiteNoiseAudioVO keyed by audioId,
 * through one lazily created shared instance. download and allDownload queue entries and start one
 * when none is current. startDownload fetches it with OkHttp, AES-encrypts it into
 * WHITE_NOISE_DOWNLOAD_PATH as md5(audioId) plus ".zm", and posts progress, completion or error to
 * a main-looper handler. That handler notifies the registered listeners. The queue moves on only
 * when completeDownload or errorDownload is called: each removes the finished entry, clears the
 * current item and starts the first one still waiting.
 */
package com.zentaro.sleep.download

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.google.android.exoplayer2.util.Util
import com.zentaro.sleep.common.AppSetting
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import com.zentaro.base.util.UtilAES
import com.zentaro.sleep.util.UtilMD5Encryption
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * 下载管理类
 *
 */
class WhiteNoiseDownloadManager {

    /**
     * Handler what codes; only UPDATE, COMPLETE and ERROR are posted in this class.
     */
    companion object {
        private const val HANDLE_START = 1
        private const val HANDLE_UPDATE = 2
        private const val HANDLE_STOP = 3
        private const val HANDLE_COMPLETE = 4
        private const val HANDLE_ERROR = 5

        private var instance: WhiteNoiseDownloadManager? = null
        @JvmStatic
        fun getInstance(): WhiteNoiseDownloadManager {
            if (instance == null) instance = WhiteNoiseDownloadManager()
            return this.instance!!
        }
    }
    private val client = OkHttpClient()
    /**
     * Null until the first listener is added; a listener added twice is notified twice.
     */
    private var listeners: MutableList<WhiteNoiseDownLoadListener?>? = null
    //这是等待列表集合
    private val waitingList: MutableList<DBWhiteNoiseAudioVO> = ArrayList()

    //当前下载任务
    private var currDownloadWhiteNoiseAudioVO: DBWhiteNoiseAudioVO? = null
    /**
     * Bound to the main looper, so handleMessage and every listener callback run on the main
     * thread although posts come from OkHttp threads.
     */
    private val handler = Util.createHandler(Looper.getMainLooper(), this::handleMessage)

    /**
     * 全部下载
     */
    fun allDownload(data:List<DBWhiteNoiseAudioVO>){
        //1.先检查一下data是否有数据
        if(data.isEmpty())
            return
        //2.再检查这个数据或者是这个数据里面已经有没下载完的数据
        val tempDownloadList = ArrayList<DBWhiteNoiseAudioVO>()
        // Only ids not yet queued are added, and none of them gets onStart, unlike download.
        data.forEach {
            if(!isExist(it)) {
                waitingList.add(it)
                tempDownloadList.add(it)
            }
        }
        // data[0] starts even if it was already queued before this call.
        if(currDownloadWhiteNoiseAudioVO == null){
            currDownloadWhiteNoiseAudioVO = data[0]
            Log.d("aaa", "waitingList=========$waitingList")

            //检查缓存路径
            val file = File(AppSetting.WHITE_NOISE_DOWNLOAD_PATH)
            if (!file.exists()) {
                file.mkdirs()
            }
            startDownload(currDownloadWhiteNoiseAudioVO!!)
        }
    }
    fun download(result: DBWhiteNoiseAudioVO){
        Log.d("aaa","开始下载=====download")
        //1.不在队列中时加入队列

        if (!isExist(result)) {
            // onStart runs directly on the caller's thread, not through the handler, and only for
            // a newly queued item.
            waitingList.add(result)
            //下载开始回调
            listeners?.forEach {
                it!!.onStart(result)
            }
        }
        //2.当前没有下载任务时开始下载
        if(currDownloadWhiteNoiseAudioVO == null){
            // While another item is current, the call only queues; the item starts later from
            // completeDownload or errorDownload.
            currDownloadWhiteNoiseAudioVO = result
            Log.d("aaa", "waitingList=========$waitingList")

            //检查缓存路径
            val file = File(AppSetting.WHITE_NOISE_DOWNLOAD_PATH)
            if (!file.exists()) {
                file.mkdirs()
            }
            // The directory is created here, not in startDownload, so startDownload expects it to
            // exist.
            startDownload(currDownloadWhiteNoiseAudioVO!!)
        }
    }
    /**
     * Example: queue [A, B, C] with A current; completeDownload(A) leaves [B, C] and clears
     * current, then download(B) finds B queued, skips onStart and starts B. If vo is not the
     * current item, current stays set and nothing new starts.
     */
    fun completeDownload(vo: DBWhiteNoiseAudioVO){
        //当前下载集合删除当前项目
        cancel(vo)

        //完成的就是当前下载时，把当前下载设置为空
        val completeKey = vo.audioId
        currDownloadWhiteNoiseAudioVO?.let {
            val currKey = it.audioId
            if(completeKey == currKey){
                currDownloadWhiteNoiseAudioVO = null
            }
        }
        Log.d("aaa","下载完成=====等待队列数据=====${waitingList}")
        //取出下载集合中第一项，然后进行下载
        val nextIterator = waitingList.iterator()
        // The break keeps only the head; an empty queue leaves the manager idle.
        while (nextIterator.hasNext()) {
            val nextDownloadVO = nextIterator.next()
            //有下一个就调用下载方法
            download(nextDownloadVO)
            break
        }
    }

    fun errorDownload(vo: DBWhiteNoiseAudioVO){
        Log.d("aaa","下载错误，继续下一个下载")
        cancel(vo)
        // Unlike completeDownload, current is cleared without comparing audioId.
        currDownloadWhiteNoiseAudioVO = null
        val nextIterator = waitingList.iterator()
        while (nextIterator.hasNext()) {
            val nextDownloadVO = nextIterator.next()
            download(nextDownloadVO)
            break
        }
    }
    /**
     * Matches by audioId, so a different instance with the same id still removes the queued entry;
     * removal happens after the iteration ends.
     */
    private fun cancel(result: DBWhiteNoiseAudioVO){
        Log.d("aaa","cancel======$result")
        val key = result.audioId
        var removeDownloadVO:DBWhiteNoiseAudioVO? = null
        val currIterator = waitingList.iterator()
        while (currIterator.hasNext()) {
            val currDownloadVO = currIterator.next()
            val tempKey = currDownloadVO.audioId
            Log.d("aaa","key=======${key}======tempKey=======${tempKey}")
            if(key == tempKey){
                removeDownloadVO = currDownloadVO
                break
            }
        }
        removeDownloadVO?.let {
            waitingList.remove(it)
        }
    }
    /**
     * Because both adders check this first, the queue holds at most one entry per audioId.
     */
    private fun isExist(vo: DBWhiteNoiseAudioVO):Boolean{
        val key = vo.audioId
        for (downloadVO in waitingList) {
            val tempKey = downloadVO.audioId
            if(key == tempKey){
                return true
            }
        }
        return false
    }
    fun stopDownload(result: DBWhiteNoiseAudioVO){

    }

    /**
     * @param vo 下载内容
     */
    @Synchronized
    fun startDownload(vo:DBWhiteNoiseAudioVO){
        // @Synchronized covers only building and enqueuing the call; the response is handled later
        // on an OkHttp thread.
        val request = Request.Builder().url(vo.audioUrl).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                postHandleMessage(HANDLE_ERROR,vo)
            }
            // vo is changed here and the same object is posted, so a listener sees the values
            // current when the message is handled, not when it was sent.
            override fun onResponse(call: Call, response: Response) {
                var inputStream: InputStream? = null
                val buf = ByteArray(2048)
                var len = 0
                var fos: FileOutputStream? = null
                try {
                    val body = response.body!!
                    inputStream = body.byteStream()
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    val total = body.contentLength()
                    // contentLength is -1 when the length is unknown; audioSize then keeps its
                    // earlier value.
                    if (total > 0) {
                        vo.audioSize = total.toInt()
                    }
                    val outFile = UtilMD5Encryption.getMd5Value("${vo.audioId}")+".zm"
                    var sum: Long = 0
                    // append=false makes a retry of the same audioId overwrite the earlier file
                    // rather than extend it.
                    fos = FileOutputStream(
                        File(AppSetting.WHITE_NOISE_DOWNLOAD_PATH, outFile),
                        false
                    )
                    val mCipher = UtilAES.initAESCipher(Cipher.ENCRYPT_MODE)
                    // What is written, and what sum counts, is ciphertext.
                    val cipherInputStream = CipherInputStream(inputStream, mCipher)
                    var timeLog:Long = 0
                    var temp:Long
                    while (cipherInputStream.read(buf).also { len = it } != -1) {
                        fos.write(buf, 0, len)
                        sum += len
                        temp = System.currentTimeMillis() - timeLog
                        // At most one progress message per 50 ms; timeLog starts at 0, so the
                        // first chunk always posts. Chunks at t, t+30 and t+55 ms post at t and
                        // t+55.
                        if(temp >= 50)
                        {
                            timeLog = System.currentTimeMillis()
                            Log.d("aaa","下载中")
                            vo.completeSize = sum.toInt()
                            postHandleMessage(HANDLE_UPDATE,vo)
                        }
                    }
                    // No update follows the last chunk, so completeSize can stay below the final
                    // sum when HANDLE_COMPLETE arrives.
                    fos.flush()
                    //下载完成
                    postHandleMessage(HANDLE_COMPLETE,vo)

                } catch (e: Exception) {
                    Log.d("aaa", "下载错误内容====${e.message}")
                    postHandleMessage(HANDLE_ERROR,vo)
                }finally {
                    // Close errors are ignored so no second message follows the one already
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

    private fun postHandleMessage(type:Int,vo:DBWhiteNoiseAudioVO){
        Log.d("aaa","发送msg")
        handler.obtainMessage(type,vo).sendToTarget()
    }

    /**
     * Handler.Callback: true marks the message handled, false leaves unknown codes unhandled. An
     * obj that is not a DBWhiteNoiseAudioVO reaches no listener but still returns true.
     */
    private fun handleMessage(msg: Message):Boolean{
        Log.d("aaa","收到消息")
        when(msg.what){
            HANDLE_START -> {
            }
            HANDLE_UPDATE -> {
                val vo = if(msg.obj is DBWhiteNoiseAudioVO){
                    msg.obj as DBWhiteNoiseAudioVO
                }else{
                    null
                }
                vo?.let {
                    listeners?.forEach { downloadCallback ->
                        downloadCallback!!.onProgress(vo)
                    }
                }
            }
            HANDLE_STOP -> {
            }
            HANDLE_COMPLETE -> {
                val vo = if(msg.obj is DBWhiteNoiseAudioVO){
                    msg.obj as DBWhiteNoiseAudioVO
                }else{
                    null
                }
                Log.d("aaa","发送下载成功的消息")
                vo?.let {
                    listeners?.forEach { downloadCallback ->
                        downloadCallback!!.onComplete(vo)
                    }
                }
            }
            HANDLE_ERROR -> {
                val vo = if(msg.obj is DBWhiteNoiseAudioVO){
                    msg.obj as DBWhiteNoiseAudioVO
                }else{
                    null
                }
                vo?.let {
                    listeners?.forEach { downloadCallback ->
                        downloadCallback!!.onError(vo)
                    }
                }
            }
            else -> return false
        }
        return true
    }

    /**
     * 添加回调监听
     */
    fun addDownloadCallBackListener(listener: WhiteNoiseDownLoadListener) {
        if (listeners == null) {
            listeners = ArrayList()
        }
        listeners?.add(listener)
    }

    /**
     * 移除回调
     */
    fun removeDownloadCallBackListener(listener: WhiteNoiseDownLoadListener) {
        // Removes one occurrence; before any add, listeners is null and this does nothing.
        listeners?.remove(listener)
    }
}
