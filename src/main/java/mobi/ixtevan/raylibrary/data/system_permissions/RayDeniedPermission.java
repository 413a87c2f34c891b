package mobi.ixtevan.raylibrary.data.system_permissions;

/**
 * A runtime permission the user refused; permanently when Android will no longer ask (the user
 * chose "don't ask again"), so only the app settings can grant it.
 */
public final class RayDeniedPermission {

    private final String permission;
    private final boolean canAskAgain;

    public RayDeniedPermission(String permission, boolean canAskAgain) {
        this.permission = permission;
        this.canAskAgain = canAskAgain;
    }

    public String getPermission() {
        return permission;
    }

    public boolean isPermanentlyDenied() {
        return !canAskAgain;
    }
}
