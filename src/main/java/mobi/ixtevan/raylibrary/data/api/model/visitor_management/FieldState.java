package mobi.ixtevan.raylibrary.data.api.model.visitor_management;

/**
 * How the visit settings want one form field shown: not at all, optional, or required.
 */
public enum FieldState {
    HIDDEN("hidden"),
    VISIBLE("visible"),
    REQUIRED("required");

    private final String value;

    FieldState(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Matches the settings JSON value ignoring case. A missing or unknown value gives null, which
     * the form presenters treat as hidden.
     */
    public static FieldState fromValue(String value) {
        if (value == null) {
            return null;
        }
        for (FieldState state : values()) {
            if (state.value.equalsIgnoreCase(value.trim())) {
                return state;
            }
        }
        return null;
    }
}
