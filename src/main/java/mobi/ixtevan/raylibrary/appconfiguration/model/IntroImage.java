package mobi.ixtevan.raylibrary.appconfiguration.model;

/**
 * One tutorial screen from the app config's "tutorial_screens": an image (a drawable name or a URL),
 * a title and a text. Filled by Gson.
 */
public class IntroImage {
    private String image;
    private String title;
    private String description;

    public IntroImage() {
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
