package com.garvavan.merchant.module.im.component.listener;

import java.io.File;

/**
 * 录制音频Listener
 */

public interface RecordVoiceListener {

    //开始录制
    void onStartRecord();

    //结束录制
    void  onFinishRecord(File file, int duration);

}
