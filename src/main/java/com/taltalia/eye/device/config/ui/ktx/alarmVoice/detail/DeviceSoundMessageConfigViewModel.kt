/*
 * Records microphone audio as raw 16-bit mono PCM at 8000 Hz into a cache file and plays that file
 * back through an AudioTrack, reporting progress through two LiveData fields. Recording and
 * playback each run as an RxJava loop on the io scheduler, and each loop ends when its
 * subscription, held in a CompositeDisposable, is disposed. A coroutine posts formatted clock text
 * every 10 ms while isTimerLoop stays true. init() must run first so the player exists; then
 * recordStart() and recordStop() capture audio, recordPlay() streams the file, and recordPause()
 * stops the track. onCleared() disposes both pipelines and releases the recorder and the player.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
import androidx.lifecycle.MutableLiveData
import com.taltalia.common.base.App
import com.taltalia.common.base.logE
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.publico.utils.LogUtil
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedOutputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeviceSoundMessageConfigViewModel : BaseDeviceViewModel(){
    companion object{
        const val STATUS_RECORD_INIT = 0
        const val STATUS_RECORDING = 1
        const val STATUS_RECORD_COMPLETE = 2
        const val STATUS_RECORD_PLAYING = 3
    }

    private var file : File? = null
    private var isRecord = false
    /**
     * Allocated only when the lazy audioRecord is first built, so onCleared checks whether it is
     * initialized to learn whether the recorder was ever created.
     */
    private lateinit var recordData : ByteArray
    internal var recordFile : File? = null
    /**
     * Set by initTrack; it sizes both the AudioTrack buffer and the chunks that play() writes.
     */
    private var bufferSize = 0
    private lateinit var audioPlayer: AudioTrack
    /**
     * Holds the STATUS_ constants and is updated through postValue, so background threads can set
     * it.
     */
    internal val statusState = MutableLiveData<Int>()
    internal var isTimerLoop = false
    private val disposeRecord = CompositeDisposable()
    private val disposablePlay = CompositeDisposable()
    @SuppressLint("SimpleDateFormat")
    private val simpleDateFormat = SimpleDateFormat(":SS")


    internal val notifyTimeState = MutableLiveData<String>()

    @delegate:SuppressLint("MissingPermission")
    private val audioRecord: AudioRecord by lazy {
        val minBufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        recordData = ByteArray(minBufferSize)
        AudioRecord(MediaRecorder.AudioSource.MIC,8000 , AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,minBufferSize )
    }


    /**
     * The scope is not stored, so only clearing isTimerLoop ends this loop. The flag is checked
     * before and after each 10 ms delay.
     */
    private fun countDownTime() {
        isTimerLoop = true
        CoroutineScope(Dispatchers.Default).launch {
            loop@while (true) {

                if (!isTimerLoop) break@loop
                delay(10)
                val stamp = stampToTime(System.currentTimeMillis())
                notifyTimeState.postValue(stamp)
                if (!isTimerLoop) break@loop
            }
        }
    }

    /**
     * Replaces audioPlayer on every call; init() calls it, and so does play() when the track is
     * not initialized.
     */
    private fun initTrack(){
        //初始化播放器
        //44.1KHz是所有安卓设备都能够保证支持的采样频率，8KHz是电话语音的采样率
        bufferSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT)
        audioPlayer = AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_CONFIGURATION_MONO,
            AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM)
    }


    private fun play() {

        // Streams the file in bufferSize chunks. With a bufferSize of 1280 and a 3000-byte file,
        // the writes are 1280, 1280 and 440 bytes, and the short last chunk ends the loop. If the
        // length is an exact multiple, a final zero-byte write ends it.
        Observable.create { subscribe: ObservableEmitter<Int> ->
            var input: FileInputStream?
            input = FileInputStream(recordFile)
            val d = DataInputStream(input)
            var i: Int
            if (audioPlayer.state != AudioRecord.STATE_INITIALIZED) {
                initTrack()
            }
            audioPlayer.play()

            // 创建临时buf
            val buffer = ByteArray(bufferSize)
            try {
                loop@while (true) {
                    // Disposal through disposablePlay.clear() stops playback between chunks.
                    if (subscribe.isDisposed) {
                        break
                    }
                    i = 0
                    // Reads one byte at a time; when available() reaches 0, i stays below
                    // bufferSize.
                    while (d.available() > 0 && i < bufferSize) {
                        buffer[i] = d.readByte()
                        i++
                    }
                    audioPlayer.write(buffer, 0, i)
                    if (i != bufferSize) {
                        break@loop
                    }
                }
            } catch (e: Exception) {
                LogUtil.printStackTrace(e)
            } finally {
                d.close()
                input.close()
            }
            // The single emission calls recordPause(), which stops the track and posts
            // STATUS_RECORD_COMPLETE once the whole file is written.
            if (!subscribe.isDisposed) {
                subscribe.onNext(0)
                subscribe.onComplete()
            }
        }.subscribeOn(Schedulers.io())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    disposablePlay.add(d)
                }

                override fun onNext(t: Any) {
                    recordPause()
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    private fun recordSwitch(isRecord: Boolean) {
        // Repeated calls with the same value do nothing, so a second start does not open another
        // capture loop.
        if(this.isRecord==isRecord){
            return
        }
        this.isRecord = isRecord
        if (isRecord) {
            // The status is posted before the state check, so it already reads RECORDING when that
            // check fails.
            setStatus(STATUS_RECORDING)
            if (audioRecord.state != AudioRecord.STATE_INITIALIZED) {
                logE("audio record state error, current state: ${audioRecord.state}")
                showResult(-10016)
                return
            }
            if (recordFile != null && recordFile!!.exists()) {
                recordFile?.delete()
            }
            audioRecord.startRecording()
            // Each recording replaces the same fixed cache file and reads until the subscription
            // is disposed; the flush and close after the loop save the buffered data.
            Observable.create<Any> { subscribe ->
                val path = App.instances.cacheDir.toString() + File.separator + "voiceRecordCache.pcm"
                recordFile = File(path)
                if (recordFile!!.exists()) {
                    recordFile!!.delete()
                }
                recordFile!!.createNewFile()
                val outputStream = BufferedOutputStream(FileOutputStream(recordFile))
                while(!subscribe.isDisposed){
                    // A negative result is an error code and is skipped, so the loop keeps
                    // reading.
                    val partialRead = audioRecord.read(recordData,0,recordData.size)
                    if(partialRead>0){//录音成功，已经把录音转成了声音数据到 recordData

                        outputStream.write(recordData, 0, partialRead)//把声音数据写入 缓冲输出流里面
                    }
                }
                outputStream.flush()
                outputStream.close()
            }
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {
                        disposeRecord.add(d)
                    }

                    override fun onNext(t: Any) {
                    }

                    override fun onError(e: Throwable) {
                        logE(e)
                    }

                    override fun onComplete() {
                    }
                })
        } else {
            cancleTime()
            // Disposing the capture subscription ends its while loop; the recorder is stopped
            // afterwards.
            disposeRecord.clear()
            if (audioRecord.state == AudioRecord.STATE_INITIALIZED) {
                audioRecord.stop()
            }
            setStatus(STATUS_RECORD_COMPLETE)
        }
    }



    override fun retry() {
    }

    private fun release(){
        audioPlayer.stop()
        audioPlayer.release()
    }

    fun init(){
        setStatus(STATUS_RECORD_INIT)
        initTrack()
    }

    override fun onCleared() {
        super.onCleared()
        disposablePlay.clear()
        cancleTime()
        disposeRecord.clear()
        // Touching audioRecord here would create it, so the recorder is released only if it was
        // built.
        if (::recordData.isInitialized) {
            if (audioRecord.state == AudioRecord.STATE_INITIALIZED) audioRecord.stop()
            audioRecord.release()
        }
        // Needs init() to have run; otherwise the lateinit audioPlayer access throws.
        release()
    }

    /**
     * Called both from outside and when play() finishes, so the state returns to a finished
     * recording.
     */
    fun recordPause(){
        setStatus(STATUS_RECORD_COMPLETE)
        if(audioPlayer.state == AudioRecord.STATE_INITIALIZED) audioPlayer.stop()
    }

    fun recordPlay(){
        // Stays null until the first recording starts.
        if(recordFile!=null){
            setStatus(STATUS_RECORD_PLAYING)
            play()
        }


    }

    fun recordStart(){
        // The timer starts even if recording is already on, because recordSwitch ignores repeat
        // starts.
        countDownTime()
        recordSwitch(true)
    }

    /**
     * Returns false below 200: 150 gives false and STATUS_RECORD_INIT; 200 gives true and keeps
     * COMPLETE from recordSwitch. The file is not deleted here.
     */
    fun recordStop(duration : Int) : Boolean{
        var isComplete = false
        recordSwitch(false)
        if(duration<200) {
            setStatus(STATUS_RECORD_INIT)
            cancleTime()
        } else isComplete = true
        return isComplete
    }

    /**
     * recordFile keeps its reference after the file is deleted.
     */
    fun reset(){
        recordPause()
        setStatus(STATUS_RECORD_INIT)
        recordFile?.delete()
    }

    /**
     * With the ":SS" pattern, only the millisecond part of the timestamp appears.
     */
    fun stampToTime(timestamp: Long): String {
        val data = Date(timestamp)
        return simpleDateFormat.format(data)
    }

    /**
     * Only clears the flag; the timer coroutine exits at its next check.
     */
    private fun cancleTime(){
        isTimerLoop = false
    }

    /**
     * postValue can be called from any thread. Posts made before the main thread runs collapse
     * into the last one, so reset() may show only INIT.
     */
    private fun setStatus(status:Int){
        statusState.postValue(status)
    }
}
