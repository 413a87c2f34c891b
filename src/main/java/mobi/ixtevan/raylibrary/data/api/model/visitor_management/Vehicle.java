package mobi.ixtevan.raylibrary.data.api.model.visitor_management;

import java.util.Objects;

import org.json.JSONObject;

/**
 * A vehicle of a visit. An id of 0 means a new vehicle, which the visit request sends with all its
 * fields; a stored vehicle (id above 0) is sent by id only.
 */
public class Vehicle {

    private int id;
    private String plateNumber;
    private String owner;
    private String make;
    private String model;
    private String color;
    private String year;

    public Vehicle() {
    }

    /**
     * Reads the keys the visit request sends: id, plate_num, owner, make, model, color, year.
     * Missing keys stay 0 or null.
     */
    public Vehicle(JSONObject o) {
        id = o.optInt("id");
        plateNumber = Visitor.optString(o, "plate_num");
        owner = Visitor.optString(o, "owner");
        make = Visitor.optString(o, "make");
        model = Visitor.optString(o, "model");
        color = Visitor.optString(o, "color");
        year = Visitor.optString(o, "year");
    }

    public int getId() {
        return id;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getOwner() {
        return owner;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Equal when every field is equal, so a vehicle can be removed from a list by an equal copy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Vehicle)) return false;
        Vehicle other = (Vehicle) o;
        return id == other.id
                && Objects.equals(plateNumber, other.plateNumber)
                && Objects.equals(owner, other.owner)
                && Objects.equals(make, other.make)
                && Objects.equals(model, other.model)
                && Objects.equals(color, other.color)
                && Objects.equals(year, other.year);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, plateNumber, owner, make, model, color, year);
    }
}
