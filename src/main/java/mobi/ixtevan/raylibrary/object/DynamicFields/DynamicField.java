package mobi.ixtevan.raylibrary.object.DynamicFields;

import java.io.Serializable;

/**
 * The abstract class to support all Dynamic field types
 */

public abstract class DynamicField implements Serializable {

    /**
     * Neither constructor sets the type, so it stays null until setFieldType is called.
     */
    private DynamicFieldType fieldType;

    protected String fieldId;
    /**
     * Holds the display name passed to the constructor; getTitle and setTitle use it.
     */
    protected String title;
    protected boolean isRequired;
    protected boolean isAdmin;
    protected boolean isVisibleToAll;
    protected boolean isStatic;
    protected boolean isActive;


    /**
     * Leaves every field at its Java default: texts are null and all flags are false.
     */
    public DynamicField() {

    }

    public DynamicField(String fieldId, String displayName, boolean isRequired, boolean isAdmin, boolean isVisibleToAll) {
        this.fieldId = fieldId;
        this.title = displayName;
        this.isRequired = isRequired;
        this.isAdmin = isAdmin;
        this.isVisibleToAll = isVisibleToAll;
        // isActive is not set here, so a field built with this constructor reports inactive until
        // setActive(true) is called.
        isStatic = false;
    }

    /**
     * This is an internal id associated with this property
     */
    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public DynamicFieldType getFieldType() {
        return fieldType;
    }

    public void setFieldType(DynamicFieldType fieldType) {
        this.fieldType = fieldType;
    }

    /**
     * This is the display name associated with the property
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Indicates if the property is required or not
     */
    public boolean isRequired() {
        return isRequired;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    /**
     * Indicates if the property is for admin use only
     */
    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    /**
     * Indicates if the property is visible to all
     */
    public boolean isVisibleToAll() {
        return isVisibleToAll;
    }

    public void setVisibleToAll(boolean visibleToAll) {
        isVisibleToAll = visibleToAll;
    }

    /**
     * Indicates if the property is static
     */
    public void setIsStatic(boolean isStatic) {
        this.isStatic = isStatic;
    }

    public boolean isStatic() {
        return isStatic;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }
}
