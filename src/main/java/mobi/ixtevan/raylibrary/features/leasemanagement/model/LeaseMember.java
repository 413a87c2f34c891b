package mobi.ixtevan.raylibrary.features.leasemanagement.model;

/**
 * A person on a lease: the lessee, or a member the lessee invited. member_type 1 is an owner
 * member (may manage the lease like the lessee), 2 a regular member.
 */
public class LeaseMember {

    public static final int TYPE_OWNER = 1;
    public static final int TYPE_REGULAR = 2;

    private int id;
    private String firstName;
    private String lastName;
    private String email;
    private int memberType;

    public int getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public int getMemberType() {
        return memberType;
    }

    public boolean isOwner() {
        return memberType == TYPE_OWNER;
    }
}
