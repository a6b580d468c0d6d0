package listener

/**
 * 拍摄按钮的事件：长按开始/结束录像，单击拍照
 */
interface CameraEventListener {
    fun onRecordEvent(isLongPress: Boolean)

    fun onTakePhoto()
}
