/*
 * Stand-in for the JMessage IM SDK (not served by any registry):
 * cn.jpush.im.android.api.content.VoiceContent.
 */
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Voice message content: the recorded file and its duration in seconds.
 */
public class VoiceContent extends MediaContent {

    private final int mDuration;

    /**
     * @throws FileNotFoundException when the recording is missing
     */
    public VoiceContent(File voiceFile, int duration) throws FileNotFoundException {
        super(checkFile(voiceFile));
        mDuration = duration;
    }

    private static String checkFile(File voiceFile) throws FileNotFoundException {
        if (voiceFile == null || !voiceFile.isFile()) {
            throw new FileNotFoundException("voice file not found: " + voiceFile);
        }
        return voiceFile.getAbsolutePath();
    }

    public int getDuration() {
        return mDuration;
    }

    public void downloadVoiceFile(Message message, DownloadCompletionCallback callback) {
        answerFile(getLocalPath(), callback);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.voice;
    }
}
