/*
 * Carries a list of Recent entries in its items field.
 */
package mobi.ixtevan.raylibrary.features.recents.api

import mobi.ixtevan.raylibrary.features.recents.model.Recent

data class GetRecentsResponse(val items: List<Recent>)
