package mobi.ixtevan.raylibrary.object.DynamicFields;

/**
 * The kind of input a dynamic field takes. The value is the "type" text the server sends for a
 * field ("text", "number", "date", "dropdown").
 */
public enum DynamicFieldType {

    TEXT("text"),
    NUMBER("number"),
    DATE("date"),
    DROPDOWN("dropdown");

    private final String value;

    DynamicFieldType(String value) {
        this.value = value;
    }

    /**
     * Matching ignores case; an unknown or missing type is taken as TEXT, the input that accepts
     * anything.
     */
    public static DynamicFieldType fromString(String text) {
        for (DynamicFieldType type : values()) {
            if (type.value.equalsIgnoreCase(text)) {
                return type;
            }
        }
        return TEXT;
    }

    public String getValue() {
        return value;
    }
}
