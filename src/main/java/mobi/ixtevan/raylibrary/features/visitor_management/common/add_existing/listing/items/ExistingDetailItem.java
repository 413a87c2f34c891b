package mobi.ixtevan.raylibrary.features.visitor_management.common.add_existing.listing.items;

/**
 * A row showing one earlier visitor or vehicle, with whether its box is ticked.
 */
public abstract class ExistingDetailItem<T> extends ExistingListItem {

    private final T value;
    private boolean selected;

    protected ExistingDetailItem(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getType() {
        return TYPE_DETAIL;
    }
}
