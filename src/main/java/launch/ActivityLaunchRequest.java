package launch;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A settings screen to open for one permission (auto-start, battery, overlay...), with the guide
 * page that explains it. Passed to the guide pages as the "permissionIntent" extra.
 */
public final class ActivityLaunchRequest implements Parcelable {
    public final int permissionType;
    // how the screen is opened; -2: no screen, only the guide page
    public int intentType;
    public Intent intent;
    // the screen the guide page leads to
    public Intent target;
    public String tag;
    public String guideUrl;
    public String language;

    public ActivityLaunchRequest(int permissionType) {
        this.permissionType = permissionType;
    }

    public void attach(Intent target, String tag) {
        this.target = target;
        this.tag = tag;
    }

    private ActivityLaunchRequest(Parcel in) {
        permissionType = in.readInt();
        intentType = in.readInt();
        intent = in.readParcelable(Intent.class.getClassLoader());
        target = in.readParcelable(Intent.class.getClassLoader());
        tag = in.readString();
        guideUrl = in.readString();
        language = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(permissionType);
        dest.writeInt(intentType);
        dest.writeParcelable(intent, flags);
        dest.writeParcelable(target, flags);
        dest.writeString(tag);
        dest.writeString(guideUrl);
        dest.writeString(language);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ActivityLaunchRequest> CREATOR = new Creator<ActivityLaunchRequest>() {
        @Override
        public ActivityLaunchRequest createFromParcel(Parcel in) {
            return new ActivityLaunchRequest(in);
        }

        @Override
        public ActivityLaunchRequest[] newArray(int size) {
            return new ActivityLaunchRequest[size];
        }
    };
}
