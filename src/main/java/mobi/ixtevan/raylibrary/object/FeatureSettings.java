package mobi.ixtevan.raylibrary.object;

import mobi.ixtevan.raylibrary.base.RayBaseObject;

import org.json.JSONObject;

/**
 * The settings of a feature.
 * Indicates whether the feature has icons, notifications, etc. and which texts to show in its views.
 */
public class FeatureSettings extends RayBaseObject {
	/**
	 * Flags and texts come from the server's feature settings JSON; see the parsing constructor
	 * for how each value is read.
	 */
	private static long serialVersionUID = -297287724587189015L;
	private boolean canNotification;
	private boolean canComment;
	private boolean canStarRating;
	private boolean hasIcon;
	private String nextViewTitle;
	private String noContentText;
	private String nextViewTitleArchived;
	private String noContentTextArchived;
	private String noContentTextMyForms;
	private boolean isOneFormFeature;
	private String categoryName;

	/**
	 * Default constructor
	 */
	public FeatureSettings() {
		// Only these four texts start empty; noContentTextMyForms and categoryName stay null on a
		// default instance, so callers must handle null for those two.
		nextViewTitle = "";
		noContentText = "";
		nextViewTitleArchived = "";
		noContentTextArchived = "";
	}

	/**
	 * Parseable constructor
	 * @param o the JSON object with all the values
	 */
	public FeatureSettings(JSONObject o) {
		// Any nonzero integer counts as true, so 2 or -1 enable the flag; a missing or non-numeric
		// value gives 0 and therefore false.
		canNotification = o.optInt("can_notification")!=0;
		canComment = o.optInt("can_comment")!=0;
		canStarRating = o.optInt("can_star_rating")!=0;
		hasIcon = o.optInt("has_icon")!=0;
		// optString gives an empty string for a missing key, so these texts are never null after
		// JSON parsing.
		nextViewTitle = o.optString("next_view_title");
		noContentText = o.optString("no_content_text");
		nextViewTitleArchived = o.optString("next_view_title_archived");
		noContentTextArchived = o.optString("no_content_text_archived");
		noContentTextMyForms = o.optString("no_content_text_my_forms");
		// Unlike the flags above, only exactly 1 counts as true here, so a value of 2 leaves this
		// false.
		isOneFormFeature = o.optInt("is_one_form_feature") == 1;
		categoryName = o.optString("category_name");
	}

	/**
	 * Whether notifications are active for objects of the feature or not.
	 * @return true, if notifications are enabled
	 */
	public boolean isCanNotification() {
		return canNotification;
	}

	/**
	 * Whether commenting is active for objects of the feature or not.
	 * @return true, if commenting is enabled
	 */
	public boolean isCanComment() {
		return canComment;
	}

	/**
	 * Whether star rating is active for objects of the feature or not.
	 * @return true, if star rating is enabled
	 */
	public boolean isCanStarRating() {
		return canStarRating;
	}

	/**
	 * Whether the feature uses icons or not.
	 * @return true, if the feature has an icon
	 */
	public boolean isHasIcon() {
		return hasIcon;
	}

	/**
	 * The title for the next view of the feature.
	 * @return next view's title (if any)
	 */
	public String getNextViewTitle() {
		return nextViewTitle;
	}

	/**
	 * When the feature doesn't have content to show this will be the text to show.
	 * @return text
	 */
	public String getNoContentText() {
		return noContentText;
	}

	/**
	 * The title for the next view of the feature's archived content.
	 * @return next view's title (if any)
	 */
	public String getNextViewTitleArchived() {
		return nextViewTitleArchived;
	}

	/**
	 * When the feature doesn't have archived content to show this will be the text to show.
	 * @return text
	 */
	public String getNoContentTextArchived() {
		return noContentTextArchived;
	}

	/**
	 * @return The no-content text for the user's forms.
	 */
	public String getNoContentTextMyForms() {
		return noContentTextMyForms;
	}

	/**
	 * @return The name of the category for this feature
	 */
	public String getCategoryName() {
		return categoryName;
	}

	/**
	 * @return Whether this feature has only one form
	 */
	public boolean isOneFormFeature() {
		return isOneFormFeature;
	}
}
