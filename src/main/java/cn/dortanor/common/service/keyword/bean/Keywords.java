/*
 * Carries a keyword record between Android components as a Parcelable. The no-argument constructor
 * and the setters fill id, keyName, date and keType, which writeToParcel and the Parcel
 * constructor move in the same order. The two-argument constructor fills only itemId and itemName,
 * which have getters but no setters and are not part of the parcel, so an instance rebuilt from a
 * Parcel has them null.
 */
package cn.dortanor.common.service.keyword.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Keywords implements Parcelable {
    private int id;
    private String keyName;
    private String date;
    private String keType;//关键字类型

    private String itemId;//id
    private String itemName;//名称

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These four writes must stay in the order the Parcel constructor reads them, so adding or
        // moving a field means changing both places together.
        dest.writeInt(this.id);
        dest.writeString(this.keyName);
        dest.writeString(this.date);
        dest.writeString(this.keType);
    }

    public Keywords() {
    }

    protected Keywords(Parcel in) {
        this.id = in.readInt();
        this.keyName = in.readString();
        this.date = in.readString();
        this.keType = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild single instances and typed arrays when reading this class
     * back from a Parcel.
     */
    public static final Parcelable.Creator<Keywords> CREATOR = new Parcelable.Creator<Keywords>() {
        @Override
        public Keywords createFromParcel(Parcel source) {
            return new Keywords(source);
        }

        @Override
        public Keywords[] newArray(int size) {
            return new Keywords[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getKeType() {
        return keType;
    }

    public void setKeType(String keType) {
        this.keType = keType;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public Keywords(String itemId, String itemName) {
        this.itemId = itemId;
        this.itemName = itemName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
