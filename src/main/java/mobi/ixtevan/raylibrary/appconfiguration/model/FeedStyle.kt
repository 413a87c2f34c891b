/*
 * String constants naming the two feed styles: normal and threaded.
 */
package mobi.ixtevan.raylibrary.appconfiguration.model

object FeedStyle {
    const val NORMAL = "normal"
    const val THREADED = "threaded"
}
