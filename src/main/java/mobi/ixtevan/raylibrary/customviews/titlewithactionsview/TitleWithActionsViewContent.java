package mobi.ixtevan.raylibrary.customviews.titlewithactionsview;

import java.util.List;

/**
 * What a TitleWithActionsView shows: a section title and its rows. In MODE.ACTIONS (the default)
 * the rows are the ActionViewContent list; in MODE.ACTIONS_WITH_ICONS they are the
 * ActionWithIconViewContent list.
 */
public class TitleWithActionsViewContent {
    private String title;
    private TitleWithActionsView.MODE mode = TitleWithActionsView.MODE.ACTIONS;
    private List<ActionViewContent> actions;
    private List<ActionWithIconViewContent> actionsWithIcons;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TitleWithActionsView.MODE getMode() {
        return mode;
    }

    public void setMode(TitleWithActionsView.MODE mode) {
        this.mode = mode;
    }

    public List<ActionViewContent> getActions() {
        return actions;
    }

    public void setActions(List<ActionViewContent> actions) {
        this.actions = actions;
    }

    public List<ActionWithIconViewContent> getActionsWithIcons() {
        return actionsWithIcons;
    }

    public void setActionsWithIcons(List<ActionWithIconViewContent> actionsWithIcons) {
        this.actionsWithIcons = actionsWithIcons;
    }
}
