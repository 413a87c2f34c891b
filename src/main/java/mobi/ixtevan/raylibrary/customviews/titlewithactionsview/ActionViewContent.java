/*
 * Holds the text and click fields, which are fixed by the constructors, and the three colour ids,
 * which can be set afterwards. Each shorter constructor fills the fields it lacks with null or
 * false and hands them to the five-argument constructor.
 */
package mobi.ixtevan.raylibrary.customviews.titlewithactionsview;

import androidx.annotation.ColorRes;

/**
 * One row of a TitleWithActionsView: a title, an optional subtitle and an optional content value
 * on the end side. A clickable row shows an arrow and reports its actionId when tapped. Text
 * colours are colour resource ids; 0 keeps the layout's colour.
 */
public class ActionViewContent {
    private String title;
    private String subTitle;
    private String content;
    private boolean clickable;
    private String actionId;
    /**
     * These stay 0 until their setter runs, and ActionView.applyColor skips a 0, so the row keeps
     * the layout's colour.
     */
    @ColorRes private int titleTextColor;
    @ColorRes private int subTitleTextColor;
    @ColorRes private int contentTextColor;

    public ActionViewContent(String title, String content) {
        // This makes a read-only row: no subtitle, not clickable, and no action id.
        this(title, null, content, false, null);
    }

    /**
     * The row has only a title; ActionView hides the subtitle and content lines because they are
     * null.
     */
    public ActionViewContent(String title, boolean clickable, String actionId) {
        this(title, null, null, clickable, actionId);
    }

    public ActionViewContent(String title, String content, boolean clickable, String actionId) {
        this(title, null, content, clickable, actionId);
    }

    /**
     * Any text may be null. ActionView hides an empty subtitle or content, and passes actionId to
     * its callback only when clickable is true.
     */
    public ActionViewContent(String title, String subTitle, String content, boolean clickable, String actionId) {
        this.title = title;
        this.subTitle = subTitle;
        this.content = content;
        this.clickable = clickable;
        this.actionId = actionId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getContent() {
        return content;
    }

    public boolean isClickable() {
        return clickable;
    }

    public String getActionId() {
        return actionId;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public void setTitleTextColor(@ColorRes int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public int getSubTitleTextColor() {
        return subTitleTextColor;
    }

    public void setSubTitleTextColor(@ColorRes int subTitleTextColor) {
        this.subTitleTextColor = subTitleTextColor;
    }

    public int getContentTextColor() {
        return contentTextColor;
    }

    public void setContentTextColor(@ColorRes int contentTextColor) {
        this.contentTextColor = contentTextColor;
    }
}
