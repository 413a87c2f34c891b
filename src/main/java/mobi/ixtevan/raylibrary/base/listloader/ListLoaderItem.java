package mobi.ixtevan.raylibrary.base.listloader;

/**
 * The "loading more" row kept last in a paged list while more pages can come.
 */
public class ListLoaderItem {
}
