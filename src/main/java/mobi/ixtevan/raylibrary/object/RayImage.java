package mobi.ixtevan.raylibrary.object;

import java.io.Serializable;

/**
 * An image picked for a form field: a file on the device (path, "" for the empty "add" cell) until
 * it has a server address.
 */
public class RayImage implements Serializable {

    private static final long serialVersionUID = -7811431566839005329L;

    private final String path;
    private String serverPath;

    public RayImage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getServerPath() {
        return serverPath;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    /**
     * True while the image has no server address.
     */
    public boolean isLocalPath() {
        return serverPath == null || serverPath.isEmpty();
    }
}
