package mobi.ixtevan.raylibrary.constant;

import mobi.ixtevan.raylibrary.App;

/**
 * Folders of the app's files dir for files kept on the device. Callers create them when missing.
 */
public class PathConstants {

    private PathConstants() {
    }

    /**
     * Attachments opened from the app, named "<id>.<fileType>" (AttachmentHandler).
     */
    public static String getAttachmentPath() {
        return App.get().getFilesDir() + "/Attachments";
    }

    /**
     * Files downloaded from chats (FileDownloadTask writes them here).
     */
    public static String getFilePath() {
        return App.get().getFilesDir() + "/Documents";
    }

    /**
     * Voice notes downloaded from chats.
     */
    public static String getVoiceNotePath() {
        return App.get().getFilesDir() + "/VoiceNotes";
    }
}
