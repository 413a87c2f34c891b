package mobi.ixtevan.raylibrary.features.forms;

/**
 * The role in which the user received a submitted form ("receiver_as"). A regular receiver is the
 * form's manager.
 */
public enum FormReceiveAs {

    RECEIVE_AS_REGULAR(0),
    RECEIVE_AS_VIEWER(1),
    RECEIVE_AS_ASSIGNEE(2),
    RECEIVE_AS_MANAGER(3);

    private final int value;

    FormReceiveAs(int value) {
        this.value = value;
    }

    /**
     * Unknown values give RECEIVE_AS_REGULAR, so callers can switch on the result.
     */
    public static FormReceiveAs getByValue(int value) {
        for (FormReceiveAs receiveAs : values()) {
            if (receiveAs.value == value) {
                return receiveAs;
            }
        }
        return RECEIVE_AS_REGULAR;
    }

    public int getValue() {
        return value;
    }
}
