/*
 * Two tutorial screen styles: DEFAULT or FULLSCREEN.
 */
package mobi.ixtevan.raylibrary.appconfiguration.model

enum class TutorialScreensStyle {
    DEFAULT,
    FULLSCREEN
}
