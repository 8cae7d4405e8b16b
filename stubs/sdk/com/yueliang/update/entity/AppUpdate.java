// Stand-in for the AppUpdate entity of the com.yueliang.update library, which no registry
// serves: the update offer (download url, title, text, silent and force flags) handed to the
// update dialog as a Parcelable.
package com.yueliang.update.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppUpdate implements Parcelable {
  private String updateUrl;
  private String updateTitle;
  private String updateContent;
  private boolean silent;
  private int forceUpdate;

  private AppUpdate() {
  }

  public String getUpdateUrl() {
    return updateUrl;
  }

  public String getUpdateTitle() {
    return updateTitle;
  }

  public String getUpdateContent() {
    return updateContent;
  }

  public boolean isSilent() {
    return silent;
  }

  public int getForceUpdate() {
    return forceUpdate;
  }

  public static class Builder {
    private final AppUpdate update = new AppUpdate();

    public Builder setUpdateUrl(String url) {
      update.updateUrl = url;
      return this;
    }

    public Builder setUpdateTitle(String title) {
      update.updateTitle = title;
      return this;
    }

    public Builder setUpdateContent(String content) {
      update.updateContent = content;
      return this;
    }

    public Builder setSilent(boolean silent) {
      update.silent = silent;
      return this;
    }

    public Builder setForceUpdate(int forceUpdate) {
      update.forceUpdate = forceUpdate;
      return this;
    }

    public AppUpdate build() {
      return update;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(updateUrl);
    dest.writeString(updateTitle);
    dest.writeString(updateContent);
    dest.writeInt(silent ? 1 : 0);
    dest.writeInt(forceUpdate);
  }

  public static final Creator<AppUpdate> CREATOR = new Creator<AppUpdate>() {
    @Override
    public AppUpdate createFromParcel(Parcel in) {
      AppUpdate update = new AppUpdate();
      update.updateUrl = in.readString();
      update.updateTitle = in.readString();
      update.updateContent = in.readString();
      update.silent = in.readInt() == 1;
      update.forceUpdate = in.readInt();
      return update;
    }

    @Override
    public AppUpdate[] newArray(int size) {
      return new AppUpdate[size];
    }
  };
}
