package mobi.ixtevan.raylibrary.customviews.imageslider;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of an ImageSliderView, given by its URL. Parcelable so lists of them can travel in
 * fragment arguments together with the models that hold them.
 */
public class MediaSliderItem implements Parcelable {

    private String url;

    public MediaSliderItem(String url) {
        this.url = url;
    }

    protected MediaSliderItem(Parcel in) {
        url = in.readString();
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaSliderItem> CREATOR = new Creator<MediaSliderItem>() {
        @Override
        public MediaSliderItem createFromParcel(Parcel in) {
            return new MediaSliderItem(in);
        }

        @Override
        public MediaSliderItem[] newArray(int size) {
            return new MediaSliderItem[size];
        }
    };
}
