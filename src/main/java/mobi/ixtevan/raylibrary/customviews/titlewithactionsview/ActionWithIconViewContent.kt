/*
 * Holds what ActionWithIconView shows, plus a Runnable; the second constructor resolves titleResId
 * to text through App.get().getString.
 */
package mobi.ixtevan.raylibrary.customviews.titlewithactionsview

import mobi.ixtevan.raylibrary.App

data class ActionWithIconViewContent(
    val icon: Int?,
    val iconUrl: String?,
    val title: String?,
    val content: String?,
    val action: Runnable?
) {
    constructor(
        icon: Int?,
        iconUrl: String?,
        titleResId: Int,
        content: String?,
        action: Runnable?
    ) : this(
        icon, iconUrl, App.get().getString(titleResId), content, action
    )
}
