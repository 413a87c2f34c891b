package mobi.ixtevan.raylibrary;

/**
 * Told when a file the user opened must first be downloaded, and when that download ends.
 */
public interface DownloadingInterface {

    void downloading();

    void doneDownloading();
}
