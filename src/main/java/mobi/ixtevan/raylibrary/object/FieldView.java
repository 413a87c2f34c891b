package mobi.ixtevan.raylibrary.object;

import java.io.Serializable;

/**
 * One filled-in field of a submitted form: the field's title and the value given.
 */
public class FieldView implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String title;
    private final String value;

    public FieldView(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
