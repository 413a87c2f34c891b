/*
 * Holds one visit request, both as a row of the Room visits table and as the object built from one
 * server visit JSON. Room builds rows through the no-argument constructor and the setters, and
 * stores the status and the two lists as text through VisitConverters. The JSON constructor fills
 * every field except history and builds a Visitor or Vehicle for each object in the nested arrays.
 * canCancel and canResubmit combine the server's flags with the status held here, so changing the
 * status locally changes what they return.
 */
package mobi.ixtevan.raylibrary.data.api.model.visitor_management;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.Domain.DomainManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A visit request, as the server sends it and as the local database keeps it (table "visits").
 * Times are epoch seconds, and 0 means unset. The history flag is local: it tells which list the
 * visit belongs to.
 */
@Entity(tableName = "visits")
@TypeConverters(VisitConverters.class)
public class Visit {

    /**
     * The server's visit id also serves as the Room key, so saving a visit whose id is already
     * stored goes through whatever conflict rule the DAO sets.
     */
    @PrimaryKey
    private int id;
    @ColumnInfo(name = "domain_id")
    private int domainId;
    @ColumnInfo(name = "start_time")
    private long startTime;
    @ColumnInfo(name = "end_time")
    private long endTime;
    private String purpose;
    @ColumnInfo(name = "purpose_required")
    private boolean purposeRequired;
    @ColumnInfo(name = "purpose_visible")
    private boolean purposeVisible = true;
    /**
     * Null when the server value is missing or unknown; canCancel and canResubmit then rely on the
     * server flags alone.
     */
    private VisitStatus status;
    private String code;
    private boolean cancelable;
    private boolean resubmittable;
    /**
     * Both lists start empty, so a visit without visitors or vehicles arrays never holds a null
     * list.
     */
    private ArrayList<Visitor> visitors = new ArrayList<>();
    private ArrayList<Vehicle> vehicles = new ArrayList<>();
    /**
     * Only set through setHistory; a visit read from JSON always starts as false.
     */
    private boolean history;

    public Visit() {
    }

    /**
     * Reads id, domain_id, start_time, end_time, visit_purpose, is_purpose_visible,
     * is_purpose_required, status, code, can_cancel, can_resubmit, visitors and vehicles. Without
     * domain_id the visit is put in the active domain.
     */
    @Ignore
    public Visit(JSONObject o) {
        id = o.optInt("id");
        // has() is checked instead of relying on optInt's 0, so an explicit domain_id of 0 is kept
        // rather than replaced by the active domain.
        domainId = o.has("domain_id") ? o.optInt("domain_id") : parseDomainId(DomainManager.getActiveDomainId());
        startTime = o.optLong("start_time");
        endTime = o.optLong("end_time");
        // Visitor.optString gives null for a missing key or a JSON null, where optString alone
        // would give an empty string.
        purpose = Visitor.optString(o, "visit_purpose");
        purposeVisible = o.optBoolean("is_purpose_visible", true);
        purposeRequired = o.optBoolean("is_purpose_required");
        status = VisitStatus.fromValue(Visitor.optString(o, "status"));
        code = Visitor.optString(o, "code");
        cancelable = o.optBoolean("can_cancel");
        resubmittable = o.optBoolean("can_resubmit");

        JSONArray visitorsArr = o.optJSONArray("visitors");
        if (visitorsArr != null) {
            for (int i = 0; i < visitorsArr.length(); i++) {
                // Entries that are not JSON objects are skipped, so the list may be shorter than
                // the array.
                JSONObject visitor = visitorsArr.optJSONObject(i);
                if (visitor != null) {
                    visitors.add(new Visitor(visitor));
                }
            }
        }

        JSONArray vehiclesArr = o.optJSONArray("vehicles");
        if (vehiclesArr != null) {
            for (int i = 0; i < vehiclesArr.length(); i++) {
                JSONObject vehicle = vehiclesArr.optJSONObject(i);
                if (vehicle != null) {
                    vehicles.add(new Vehicle(vehicle));
                }
            }
        }
    }

    /**
     * Any failure becomes 0, including a null active domain id. For example, "12" gives 12, while
     * null or "abc" gives 0.
     */
    private static int parseDomainId(String domainId) {
        try {
            return Integer.parseInt(domainId);
        } catch (Exception e) {
            return 0;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDomainId() {
        return domainId;
    }

    public void setDomainId(int domainId) {
        this.domainId = domainId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public boolean isPurposeRequired() {
        return purposeRequired;
    }

    public void setPurposeRequired(boolean purposeRequired) {
        this.purposeRequired = purposeRequired;
    }

    public boolean isPurposeVisible() {
        return purposeVisible;
    }

    public void setPurposeVisible(boolean purposeVisible) {
        this.purposeVisible = purposeVisible;
    }

    public VisitStatus getStatus() {
        return status;
    }

    public void setStatus(VisitStatus status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isResubmittable() {
        return resubmittable;
    }

    public void setResubmittable(boolean resubmittable) {
        this.resubmittable = resubmittable;
    }

    /**
     * The server's can_cancel flag; a visit already cancelled here cannot be cancelled again.
     */
    public boolean canCancel() {
        return cancelable && status != VisitStatus.CANCELED;
    }

    /**
     * The server's can_resubmit flag; a cancelled visit cannot be resubmitted.
     */
    public boolean canResubmit() {
        return resubmittable && status != VisitStatus.CANCELED;
    }

    public ArrayList<Visitor> getVisitors() {
        return visitors;
    }

    public void setVisitors(ArrayList<Visitor> visitors) {
        // Replaces the list itself; the getter hands back this same list, so a caller's edits to
        // it change the visit.
        this.visitors = visitors;
    }

    public ArrayList<Vehicle> getVehicles() {
        return vehicles;
    }

    public void setVehicles(ArrayList<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }

    public boolean isHistory() {
        return history;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }
}
